/*
 * Offers the sort order as a two-item list, Newest and Oldest, with an empty title.
 */
package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.AccountRequestFilterActivity;
import com.minovex.app.plugin.PAlert;

public final class SortOrderClickListener implements View.OnClickListener {
    public final AccountRequestFilterActivity activity;

    public SortOrderClickListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        // OrderSelectedListener replaces whatever listener the shared alert held, so the pick goes
        // to the order field and not to a previous picker's handler.
        activity.alert.setOnListItemSelected(new OrderSelectedListener(activity));
        PAlert pAlert = activity.alert;
        String str = "";
        String str2 = "Newest";
        String str3 = "Oldest";
        String[] strArr = new String[]{str2, str3};
        pAlert.showList(str, strArr);
    }
}
