/*
 * Passes the option picked from the account screen's alert list to MyAccountDeleteChoiceRunnable,
 * which is posted to the UI thread together with the chosen value.
 */
package app.ui.listener;

import com.minovex.app.activity.MyAccountActivity;
import com.minovex.app.plugin.PAlert;

public final class MyAccountItemSelectedListener implements PAlert.OnItemSelected {
    public final MyAccountActivity activity;

    public MyAccountItemSelectedListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnItemSelected(String value) {
        activity.runOnUiThread(new MyAccountDeleteChoiceRunnable(activity,value));
    }
}
