/*
 * Sets the filter type to 2 and refreshes the filter views. It is one of three buttons that write
 * 1, 2 or 3 to the same field, each replacing whatever the previous click set.
 */
package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.AccountRequestFilterActivity;

public final class FilterTypeTwoClickListener implements View.OnClickListener {
    public final AccountRequestFilterActivity activity;

    public FilterTypeTwoClickListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.filter.setType(2);
        activity.refreshFilterViews();
    }
}
