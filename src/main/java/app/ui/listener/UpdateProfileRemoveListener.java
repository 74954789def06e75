/*
 * Runs ProfileUpdateRunnable on the UI thread after any item is picked in an UpdateProfileActivity
 * list dialog; the item text is ignored, so every choice triggers the same update.
 */
package app.ui.listener;

import com.minovex.app.activity.UpdateProfileActivity;
import com.minovex.app.plugin.PAlert;

public final class UpdateProfileRemoveListener implements PAlert.OnListItemSelected {
    public final UpdateProfileActivity activity;

    public UpdateProfileRemoveListener(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public final void onDone(String item) {
        UpdateProfileActivity updateProfileActivity = this.activity;
        updateProfileActivity.runOnUiThread(new ProfileUpdateRunnable(updateProfileActivity));
    }
}
