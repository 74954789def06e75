/*
 * Ends the loading state of the activity held by a UserAccountsCallback. It hides the progress bar
 * and shows the no-account text and line, as UserAccountsRunnable does for an empty list.
 */
package app.ui.listener;

import android.view.View;

public final class UserLoadingHiddenRunnable implements Runnable {
    public final UserAccountsCallback holder;

    public UserLoadingHiddenRunnable(UserAccountsCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.progressBar.setVisibility(View.GONE);
        holder.activity.noAccountText.setVisibility(View.VISIBLE);
        holder.activity.noAccountLine.setVisibility(View.VISIBLE);
    }
}
