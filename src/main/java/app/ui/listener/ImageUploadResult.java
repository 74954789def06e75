/*
 * Continues the profile update after the first image upload: on success it stores the returned
 * URL, shows progress and starts a second upload of the verify file; on failure it shows an alert.
 */
package app.ui.listener;

import app.network.ApiClient;
import app.network.ProfileUrls;

import com.minovex.app.activity.UpdateProfileActivity;

public final class ImageUploadResult implements Runnable {
    public final UpdateProfileActivity activity;
    public final Boolean success;
    public final String imageUrl;

    @Override
    public final void run() {
        if (success) {
            activity.imageUrlTemp = imageUrl;
            activity.showProgress(null);
            ApiClient api = activity.apiClient;
            // The shared updateCallback slot is overwritten before uploadImage is called, so the
            // verify upload reports its result to UpdateProfileVerifyUploadCallback.
            api.listeners.updateCallback = new UpdateProfileVerifyUploadCallback(activity);
            api.uploadImage(activity.getApplicationContext(), ProfileUrls.IMAGE_UPLOAD_VERIFY_URL, activity.verifyFile);
        } else if (!activity.isFinishing()) {
            activity.alert.show("Image upload failed, please try again later.");
        }
    }

    public ImageUploadResult(UpdateProfileActivity activity, Boolean success, String imageUrl) {
        this.activity = activity;
        this.success = success;
        this.imageUrl = imageUrl;
    }
}
