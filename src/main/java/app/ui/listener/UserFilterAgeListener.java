/*
 * Receives the item chosen in a PAlert list on UserFilterActivity and passes it to
 * UserFilterAgeRunnable through runOnUiThread, so the filter and summary change on the main
 * thread.
 */
package app.ui.listener;

import com.minovex.app.activity.UserFilterActivity;
import com.minovex.app.plugin.PAlert;

public final class UserFilterAgeListener implements PAlert.OnListItemSelected {
    public final UserFilterActivity activity;

    public UserFilterAgeListener(UserFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone(final String data) {
        activity.runOnUiThread(new UserFilterAgeRunnable(this.activity, data));
    }
}
