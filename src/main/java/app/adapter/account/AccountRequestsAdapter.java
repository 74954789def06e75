/*
 * Shows social-account requests in a RecyclerView and wires each row's controls to small listener
 * classes that use the adapter's ApiClient. Each bind creates fresh listeners holding the adapter
 * and that row's AccountRequest. The decline, delete and accept listeners put a reply callback
 * into api.listeners before calling the server, and the decline and delete callbacks later change
 * or remove the request in the requests list and call notifyDataSetChanged on the UI thread. The
 * requests list and the api instance are shared state between the adapter and all its listeners.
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
import com.minovex.app.model.account.AccountRequest;

import app.data.SocialAppHelper;
import app.network.ApiClient;
import app.network.ImageLoader;

import com.minovex.app.plugin.PDate;

import java.util.ArrayList;

/**
 * Adapter for the social-account requests: the other member, the account, the status, and accept
 * and decline for a received pending request, delete for any request.
 */
public class AccountRequestsAdapter extends RecyclerView.Adapter<AccountRequestsAdapter.RequestViewHolder> {

    /**
     * Shared with the request callbacks, which set statuses on its items or remove items from it;
     * its size is the row count.
     */
    public ArrayList<AccountRequest> requests;
    public Context context;
    public LayoutInflater inflater;
    /**
     * One client for every row; each slot in its listeners holds one callback at a time, set by a
     * click listener right before its server call.
     */
    public ApiClient api = new ApiClient();

    public AccountRequestsAdapter(final Context context, final ArrayList<AccountRequest> requests) {
        this.context = context;
        this.requests = requests;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public RequestViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        final View view = inflater.inflate(R.layout.cell_account_request, parent, false);
        return new RequestViewHolder(view);
    }

    /**
     * Binds avatar, name, account, status and date of a row, and the buttons that fit its status.
     */
    @Override
    public void onBindViewHolder(final RequestViewHolder holder, final int position) {
        final AccountRequest request = requests.get(position);
        // An empty URL means no picture; the placeholder is set in that case so a reused row does
        // not keep an older avatar.
        if (!request.getProfile().getImageUrl().equals("")) {
            ImageLoader.getInstance().load(context, request.getProfile().getImageUrl(), holder.avatar);
        } else {
            holder.avatar.setImageDrawable(null);
            holder.avatar.setImageDrawable(context.getDrawable(R.drawable.no_profile_image));
        }
        holder.avatar.setOnClickListener(new RequestProfileClickListener(this, request));
        holder.nameText.setText(request.getProfile().getName());
        holder.platformImage.setImageDrawable(context.getResources().getDrawable(SocialAppHelper.getIconResId(request.getPlatform())));
        holder.usernameText.setText(request.getUsername());
        // The username only acts when tapped on an accepted request this user sent; on any other
        // row the tap does nothing.
        holder.usernameText.setOnClickListener(new RequestUsernameClickListener(this, request));
        // The status string is shown as stored, after a direction prefix: a sent request reads
        // "Sent · " followed by its status.
        holder.statusText.setText(request.isReceived() ? "Received · " + request.getStatus() : "Sent · " + request.getStatus());
        holder.dateText.setText(PDate.getInstance().timeToDescription(context, request.getUpdatedAt()));
        // Only a received request that is still pending can be accepted or declined.
        if (request.isReceived() && request.getStatus().equals(AccountRequest.STATUS_PENDING)) {
            holder.acceptButton.setVisibility(View.VISIBLE);
            holder.declineButton.setVisibility(View.VISIBLE);
        } else {
            // Both buttons are hidden here so a reused row that once held a pending received
            // request does not keep them.
            holder.acceptButton.setVisibility(View.GONE);
            holder.declineButton.setVisibility(View.GONE);
        }
        // Listeners are set even when the buttons are hidden; a view that is GONE takes no taps.
        holder.acceptButton.setOnClickListener(new RequestAcceptClickListener(this, request));
        holder.declineButton.setOnClickListener(new RequestDeclineClickListener(this, request));
        // Delete is offered for every status; its row leaves the list only after the server
        // reports success.
        holder.deleteButton.setOnClickListener(new RequestDeleteClickListener(this, request));
    }

    public static class RequestViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nameText;
        public ImageView platformImage;
        public TextView usernameText;
        public TextView statusText;
        public TextView dateText;
        public Button acceptButton;
        public Button declineButton;
        public Button deleteButton;

        public RequestViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.img_profile);
            this.nameText = (TextView) view.findViewById(R.id.txt_name);
            this.platformImage = (ImageView) view.findViewById(R.id.img_platform);
            this.usernameText = (TextView) view.findViewById(R.id.txt_username);
            this.statusText = (TextView) view.findViewById(R.id.txt_status);
            this.dateText = (TextView) view.findViewById(R.id.txt_date);
            this.acceptButton = (Button) view.findViewById(R.id.btn_accept);
            this.declineButton = (Button) view.findViewById(R.id.btn_decline);
            this.deleteButton = (Button) view.findViewById(R.id.btn_delete);
        }
    }
}
