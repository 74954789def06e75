/*
 * Back button on the filter screen. It goes through onBackPressed instead of the apply path, so it
 * does not put the "filter" extra into a result.
 */
package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.AccountRequestFilterActivity;

public final class FilterBackClickListener implements View.OnClickListener {
    public final AccountRequestFilterActivity activity;

    public FilterBackClickListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
