/*
 * Offers the request-status filter as a list of Default, Accepted, Declined and Pending, with an
 * empty title.
 */
package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.AccountRequestFilterActivity;
import com.minovex.app.plugin.PAlert;

public final class StatusListClickListener implements View.OnClickListener {
    public final AccountRequestFilterActivity activity;

    public StatusListClickListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        // StatusSelectedListener is set on the shared alert before the list is shown, replacing
        // any earlier picker's listener, so a pick from this list updates the status field.
        activity.alert.setOnListItemSelected(new StatusSelectedListener(activity));
        PAlert pAlert = activity.alert;
        String str = "";
        String str2 = "Default";
        String str3 = "Accepted";
        String str4 = "Declined";
        String str5 = "Pending";
        String[] strArr = new String[]{str2, str3, str4, str5};
        pAlert.showList(str, strArr);
    }
}
