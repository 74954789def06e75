/*
 * Opens the filter screen that matches the main screen's current tab and passes that tab's filter
 * in the extra named filter. Tabs 1 and 2 share UserFilterActivity but each has its own filter
 * object. Tab 3 uses the account-request filter screen, and any other tab ignores the tap.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.UserFilterActivity;
import com.minovex.app.activity.account.AccountRequestFilterActivity;

public final class MainFilterClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainFilterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int tab = activity.currentTab;
        if (tab == 1) {
            Intent intent = new Intent(activity.getApplicationContext(), UserFilterActivity.class);
            intent.putExtra("filter", activity.filter);
            // The request code equals the tab number, so the activity's result handling can tell
            // which of the three filters to replace.
            activity.startActivityForResult(intent, 1);
        } else if (tab == 2) {
            Intent intent = new Intent(activity.getApplicationContext(), UserFilterActivity.class);
            // secondFilter keeps tab 2's choices separate from tab 1's, even though both tabs use
            // the same filter screen.
            intent.putExtra("filter", activity.secondFilter);
            activity.startActivityForResult(intent, 2);
        } else if (tab == 3) {
            Intent intent = new Intent(activity.getApplicationContext(),

                    AccountRequestFilterActivity.class);
            intent.putExtra("filter", activity.requestFilter);
            activity.startActivityForResult(intent, 3);
        }
    }
}
