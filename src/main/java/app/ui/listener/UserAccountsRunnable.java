/*
 * Fills UserActivity's mainLayout with one row for each social account once the account list is
 * available. Each row shows the platform icon, platform name and @-handle. Each row also gets a
 * UserAccountRequestListener whose behaviour depends on the button label set here. That label
 * comes first from the viewed profile's auto-accept setting and then from the account's request
 * status.
 */
package app.ui.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.SocialAppHelper;
import com.minovex.app.R;
import com.minovex.app.model.account.Account;
import com.minovex.app.plugin.PText;

import java.util.ArrayList;
import java.util.Iterator;

public final class UserAccountsRunnable implements Runnable {
    public final UserAccountsCallback holder;
    public final ArrayList accounts;

    public UserAccountsRunnable(UserAccountsCallback holder, ArrayList accounts) {
        this.holder = holder;
        this.accounts = accounts;
    }

    @Override
    public final void run() {
        holder.activity.progressBar.setVisibility(View.GONE);
        // An empty list shows the no-account text and line and stops, so no rows are inflated.
        if (accounts.size() == 0) {
            holder.activity.noAccountText.setVisibility(View.VISIBLE);
            holder.activity.noAccountLine.setVisibility(View.VISIBLE);
            return;
        }

        Iterator it = accounts.iterator();
        LayoutInflater inflater = (LayoutInflater) holder.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        while (it.hasNext()) {
            Account account = (Account) it.next();

            // mainLayout is passed only for layout parameters. attachToRoot is false, and the row
            // is added explicitly at the end of the loop.
            View v = inflater.inflate(R.layout.view_account, holder.activity.mainLayout, false);
            ImageView platformImage = v.findViewById(R.id.img_platform);
            TextView platformText = v.findViewById(R.id.txt_platform);
            TextView usernameText = v.findViewById(R.id.txt_username);
            Button button = v.findViewById(R.id.btn_account);
            // The listener reads the button's text when tapped, so the updateButton calls below
            // decide what a tap does.
            button.setOnClickListener(new UserAccountRequestListener(holder.activity, button, account));

            String text;
            platformImage.setImageDrawable(holder.activity.getResources().getDrawable(SocialAppHelper.getIconResId(account.getPlatform())));
            platformText.setText(account.getPlatform());
            StringBuilder sb = new StringBuilder();
            sb.append("@");
            sb.append(account.getUsername());
            // The handle is passed through dottedString with 3. The full handle replaces it only
            // in the auto-accept and Accepted cases.
            usernameText.setText(PText.getInstance().dottedString(3, sb.toString()));
            holder.activity.noAccountText.setVisibility(View.GONE);
            holder.activity.noAccountLine.setVisibility(View.GONE);
            // With auto-accept on, each row starts as + Add with the full handle.
            if (holder.activity.profile.autoAcceptRequests()) {
                StringBuilder fullHandle = new StringBuilder();
                fullHandle.append("@");
                fullHandle.append(account.getUsername());
                usernameText.setText(fullHandle.toString());
                holder.activity.updateButton("+ Add", button);
            }
            // The status switch runs after the auto-accept step and overrides it: auto-accept with
            // status Pending ends as Requested. Statuses other than the three cases leave the
            // label as it was. Switching on a null status throws a NullPointerException.
            if (account.getRequested()) {
                switch (account.getStatus()) {
                    case "Accepted":
                        text = "+ Add";
                        holder.activity.updateButton(text, button);
                        StringBuilder fullHandle = new StringBuilder();
                        fullHandle.append("@");
                        fullHandle.append(account.getUsername());
                        usernameText.setText(fullHandle.toString());
                        break;
                    case "Declined":
                        text = "Request";
                        holder.activity.updateButton(text, button);
                        break;
                    case "Pending":
                        text = "Requested";
                        holder.activity.updateButton(text, button);
                        break;
                }
            }
            holder.activity.mainLayout.addView(v);
        }
        holder.activity.noAccountText.setVisibility(View.GONE);
        holder.activity.noAccountLine.setVisibility(View.GONE);
    }
}
