/*
 * Passes the upload outcome and the returned image URL to ImageUploadResultRunnable on the UI
 * thread.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;

import com.minovex.app.activity.UpdateProfileActivity;

/**
 * Receives the result of the verification image upload.
 */
public final class UpdateProfileVerifyUploadCallback implements ProfileCallbacks.UpdateCallback {
    public final UpdateProfileActivity activity;

    public UpdateProfileVerifyUploadCallback(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public final void onUpdate(Boolean success, String imageUrl) {
        UpdateProfileActivity updateProfileActivity = this.activity;
        // showUploadError is called for every result, success or not, before the UI-thread post.
        updateProfileActivity.showUploadError();
        updateProfileActivity.runOnUiThread(new ImageUploadResultRunnable(updateProfileActivity, success, imageUrl));
    }
}
