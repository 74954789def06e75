/*
 * Lists the user's linked accounts and lets each one be removed after a confirm prompt. A row's
 * remove button opens a PAlert selector; choosing "Remove" sends an authorised DELETE through the
 * adapter's ApiClient, with a RemoveAccountCallback stored in api.listeners so the reply can be
 * matched to that account. The adapter's accounts list and its alert are shared with that reply
 * path, which takes the row out of both this list and the activity's list, or shows an error
 * through the same alert.
 */
package app.adapter.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.R;
import com.minovex.app.model.account.Account;
import app.data.AppPrefs;
import app.data.SocialAppHelper;
import app.network.ApiClient;
import app.network.ProfileUrls;
import app.network.SocialAccountCallback;
import com.minovex.app.plugin.PAlert;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * Adapter for the user's own linked accounts (MySocialAccountActivity), each row with a remove
 * button; the remove reply comes back through SocialAccountCallback.
 */
public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountViewHolder> {

    /**
     * Shared with the remove result, which takes the removed account out of it; its size is the
     * row count.
     */
    public ArrayList<Account> accounts;
    public Context context;
    public LayoutInflater inflater;
    public ApiClient api = new ApiClient();
    /**
     * One alert for all rows; each tap on remove sets its selection handler again, so the handler
     * refers to the account of the button tapped last.
     */
    public PAlert alert;

    public AccountsAdapter(final Context context, final ArrayList<Account> accounts) {
        this.context = context;
        this.accounts = accounts;
        this.inflater = LayoutInflater.from(context);
        alert = new PAlert(this.context);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public AccountViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        final View view = inflater.inflate(R.layout.cell_account, parent, false);
        return new AccountViewHolder(view);
    }

    /**
     * Binds icon, platform, username and the remove button of a row; removing asks first.
     */
    @Override
    public void onBindViewHolder(final AccountViewHolder holder, final int position) {
        final Account account = accounts.get(position);
        holder.platformImage.setImageDrawable(context.getResources().getDrawable(SocialAppHelper.getIconResId(account.getPlatform())));
        holder.platformText.setText(account.getPlatform());
        holder.usernameText.setText("@" + account.getUsername());
        holder.removeButton.setOnClickListener(v -> {
            alert.setOnItemSelected(choice -> {
                // Only the exact "Remove" choice goes on; "Cancel" or any other value does
                // nothing.
                if (choice.equals("Remove")) {
                    removeAccount(account);
                }
            });
            alert.showSelector("Remove " + account.getPlatform(), "Do you want to remove @" + account.getUsername() + "?", "Remove", "Cancel");
        });
    }

    /**
     * DELETE ACCOUNT_URL/<id>; the listener is set first so the reply finds this row.
     */
    public void removeAccount(final Account account) {
        api.listeners.removeListener = new RemoveAccountCallback(this, account);
        Request request = new Request.Builder()
                .url(ProfileUrls.ACCOUNT_URL + "/" + account.get_id())
                .addHeader("Authorization", AppPrefs.getInstance().getToken(context))
                .delete()
                .build();
        // enqueue returns at once and OkHttp delivers the reply on a background thread, which is
        // why the row change is made by a Runnable run on the UI thread.
        api.httpClient.newCall(request).enqueue(new SocialAccountCallback(api));
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {

        public ImageView platformImage;
        public TextView platformText;
        public TextView usernameText;
        public Button removeButton;

        public AccountViewHolder(View view) {
            super(view);
            this.platformImage = (ImageView) view.findViewById(R.id.img_platform);
            this.platformText = (TextView) view.findViewById(R.id.txt_platform);
            this.usernameText = (TextView) view.findViewById(R.id.txt_username);
            this.removeButton = (Button) view.findViewById(R.id.btn_remove);
        }
    }
}
