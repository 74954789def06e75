/*
 * Receives a boolean result for the profile editing screen and hands it to a
 * DeleteAccountRunnable, built with that screen, on the UI thread.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;

import com.minovex.app.activity.UpdateProfileActivity;

public final class UpdateProfileAvailableCallback implements ProfileCallbacks.UserResultCallback {
    public final UpdateProfileActivity activity;

    public UpdateProfileAvailableCallback(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public final void onResult(Boolean success) {
        UpdateProfileActivity updateProfileActivity = this.activity;
        // The Boolean is passed through unchanged.
        updateProfileActivity.runOnUiThread(new DeleteAccountRunnable(updateProfileActivity, success));
    }
}
