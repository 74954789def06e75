/*
 * Flips the auto-accept-requests setting on the account screen. It reads the stored profile's
 * current value, sends the opposite value to the server, updates the on-screen indicator and
 * records the new value on the activity.
 */
package app.ui.listener;

import android.view.View;

import app.data.AppPrefs;
import com.minovex.app.activity.MyAccountActivity;

import java.util.Objects;

public final class MyAccountAutoAcceptClickListener implements View.OnClickListener {
    public final MyAccountActivity activity;

    public MyAccountAutoAcceptClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        boolean autoAccept = false;
        // Without a stored profile the tap does nothing.
        if (AppPrefs.getInstance().getProfile(activity.getApplicationContext()) != null) {
            if (AppPrefs.getInstance().getProfile(activity.getApplicationContext()).autoAcceptRequests()) {
                activity.apiClient.setAutoAccept(activity.getApplicationContext(), false);
                activity.showAutoAcceptOff();
            } else {
                activity.apiClient.setAutoAccept(activity.getApplicationContext(), true);
                activity.showAutoAcceptOn();
                autoAccept = true;
            }
            // autoAccept becomes true only on the off-to-on branch, so setAutoAccept receives the
            // new state in both cases.
            activity.setAutoAccept(autoAccept);
        }
    }
}
