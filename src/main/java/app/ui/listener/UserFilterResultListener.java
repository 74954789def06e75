/*
 * Receives the item chosen in a PAlert list on UserFilterActivity and hands it to
 * AgeToSelectedRunnable via runOnUiThread, so the handling runs on the main thread.
 */
package app.ui.listener;

import com.minovex.app.activity.UserFilterActivity;
import com.minovex.app.plugin.PAlert;

public final class UserFilterResultListener implements PAlert.OnListItemSelected {
    public final UserFilterActivity activity;

    public UserFilterResultListener(UserFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone(final String data) {
        activity.runOnUiThread(new AgeToSelectedRunnable(this.activity, data));
    }
}
