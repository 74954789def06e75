package app.account.listeners;

import com.minovex.app.activity.account.AccountRequestFilterActivity;

/**
 * Maps the chosen sort label to an order code and redraws the filter.
 */
public final class OrderSelectedRunnable implements Runnable {
    public final AccountRequestFilterActivity activity;
    public final String selection;

    public OrderSelectedRunnable(AccountRequestFilterActivity accountRequestFilterActivity, String selection) {
        this.activity = accountRequestFilterActivity;
        this.selection = selection;
    }

    @Override
    public final void run() {
        OrderSelectedRunnable orderSelectedRunnable = this;
        AccountRequestFilterActivity accountRequestFilterActivity = orderSelectedRunnable.activity;
        String str = orderSelectedRunnable.selection;
        // Only "Newest" gives 1; any other text, including "Oldest", gives 2.
        if (str.equals("Newest")) {
            accountRequestFilterActivity.filter.setOrder(1);
        } else {
            accountRequestFilterActivity.filter.setOrder(2);
        }
        orderSelectedRunnable.activity.refreshFilterViews();
    }
}
