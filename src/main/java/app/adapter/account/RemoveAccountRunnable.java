package app.adapter.account;

import android.view.View;

import com.minovex.app.activity.account.MySocialAccountActivity;
import com.minovex.app.model.account.Account;

/**
 * Runs on the UI thread with the remove-account result: the row goes, and the empty state shows
 * when no account is left; a failure keeps the row and says so.
 */
public final class RemoveAccountRunnable implements Runnable {
    public final AccountsAdapter adapter;
    public final boolean success;
    public final Account account;

    public RemoveAccountRunnable(final AccountsAdapter adapter, final boolean success, final Account account) {
        this.adapter = adapter;
        this.success = success;
        this.account = account;
    }

    @Override
    public final void run() {
        // The adapter's context must be a MySocialAccountActivity, or this cast throws.
        MySocialAccountActivity activity = (MySocialAccountActivity) adapter.context;
        if (success) {
            // The account leaves both lists, since the activity keeps its own list.
            adapter.accounts.remove(account);
            activity.accounts.remove(account);
            adapter.notifyDataSetChanged();
            // Removing the last account brings back the empty-state views.
            if (adapter.accounts.size() == 0) {
                activity.noAccountText.setVisibility(View.VISIBLE);
                activity.bigAddAccountButton.setVisibility(View.VISIBLE);
                activity.dotView.setVisibility(View.VISIBLE);
            }
        } else if (!activity.isFinishing()) {
            adapter.alert.show("Something went wrong, please try again later.");
        }
    }
}
