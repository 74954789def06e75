/*
 * Stores the chosen status on the filter and refreshes the filter views. "Default" becomes an
 * empty string; any other selection, such as "Pending", is stored as the literal label.
 */
package app.account.listeners;

import com.minovex.app.activity.account.AccountRequestFilterActivity;

public final class StatusSelectedRunnable implements Runnable {
    public final AccountRequestFilterActivity activity;
    public final String selection;

    public StatusSelectedRunnable(AccountRequestFilterActivity accountRequestFilterActivity, String selection) {
        this.activity = accountRequestFilterActivity;
        this.selection = selection;
    }

    @Override
    public final void run() {
        if (selection.equals("Default")) {
            activity.filter.setStatus("");
        } else {
            activity.filter.setStatus(selection);
        }
        activity.refreshFilterViews();
    }
}
