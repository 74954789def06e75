/*
 * Passes the language picked in the list dialog to UpdateProfileLanguageRunnable, run on the
 * update screen's UI thread through runOnUiThread.
 */
package app.ui.listener;

import com.minovex.app.activity.UpdateProfileActivity;
import com.minovex.app.plugin.PAlert;

public final class UpdateProfileLanguageListener implements PAlert.OnListItemSelected {
    public final UpdateProfileActivity activity;

    public UpdateProfileLanguageListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone(String item) {
        activity.runOnUiThread(new UpdateProfileLanguageRunnable(activity, item));
    }
}
