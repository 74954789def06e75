/*
 * Maps the chosen sort order onto the filter: "Newest" sets order 1, and any other selection,
 * including "Oldest", sets order 2. The filter views are then refreshed.
 */
package app.account.listeners;

import com.minovex.app.activity.account.AccountRequestFilterActivity;

public final class OrderSelectedRunnable implements Runnable {
    public final AccountRequestFilterActivity activity;
    public final String selection;

    public OrderSelectedRunnable(AccountRequestFilterActivity accountRequestFilterActivity, String selection) {
        this.activity = accountRequestFilterActivity;
        this.selection = selection;
    }

    @Override
    public final void run() {
        if (selection.equals("Newest")) {
            activity.filter.setOrder(1);
        } else {
            activity.filter.setOrder(2);
        }
        activity.refreshFilterViews();
    }
}
