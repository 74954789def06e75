/*
 * Stores the chosen upper age bound on the filter, with "Default" mapped to an empty string, then
 * refreshes the filter views. The lower bound set earlier is left as it is.
 */
package app.account.listeners;

import com.minovex.app.activity.account.AccountRequestFilterActivity;

public final class AgeToSelectedRunnable implements Runnable {
    public final AccountRequestFilterActivity activity;
    public final String selection;

    public AgeToSelectedRunnable(AccountRequestFilterActivity accountRequestFilterActivity, String selection) {
        this.activity = accountRequestFilterActivity;
        this.selection = selection;
    }

    @Override
    public final void run() {
        if (selection.equals("Default")) {
            activity.filter.setAgeTo("");
        } else {
            activity.filter.setAgeTo(selection);
        }
        activity.refreshFilterViews();
    }
}
