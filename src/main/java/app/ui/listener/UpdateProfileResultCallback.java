/*
 * For every update result, calls showUploadError directly on whatever thread delivers the
 * callback. It then posts an ImageUploadResult carrying the success flag and message to the
 * activity's UI thread.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.UpdateProfileActivity;

public final class UpdateProfileResultCallback implements ProfileCallbacks.UpdateCallback {
    public final UpdateProfileActivity activity;

    @Override
    public final void onUpdate(Boolean success, String message) {
        UpdateProfileActivity updateProfileActivity = this.activity;
        updateProfileActivity.showUploadError();
        updateProfileActivity.runOnUiThread(new ImageUploadResult(updateProfileActivity, success, message));
    }

    public UpdateProfileResultCallback(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }
}
