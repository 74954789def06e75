package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.AccountRequestFilterActivity;
import com.minovex.app.plugin.PAlert;

/**
 * Opens a two-item sort list; the chosen label goes to OrderSelectedListener.
 */
public final class SortOrderClickListener implements View.OnClickListener {
    public final AccountRequestFilterActivity activity;

    public SortOrderClickListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        SortOrderClickListener sortOrderClickListener = this;
        // The listener is set before the list is shown so that the pick goes to the order handler
        // and not to an earlier one.
        sortOrderClickListener.activity.alert.setOnListItemSelected(new OrderSelectedListener(sortOrderClickListener.activity));
        AccountRequestFilterActivity accountRequestFilterActivity = sortOrderClickListener.activity;
        PAlert pAlert = accountRequestFilterActivity.alert;
        String str = "";
        String str2 = "Newest";
        String str3 = "Oldest";
        // OrderSelectedRunnable matches these labels by text, so renaming one changes the mapping.
        String[] strArr = new String[]{str2, str3};
        pAlert.showList(str, strArr);
    }
}
