/*
 * Handles the result of a profile photo upload on CompleteActivity. On success it keeps the
 * returned URL and starts a second upload of the verification file. On failure it shows an alert.
 */
package app.ui.listener;

import app.network.ProfileUrls;
import com.minovex.app.activity.CompleteActivity;

public final class CompletePhotoUploadedRunnable implements Runnable {
    public final CompleteActivity activity;
    public final Boolean success;
    public final String imageUrl;

    public CompletePhotoUploadedRunnable(CompleteActivity activity, Boolean success, String imageUrl) {
        this.activity = activity;
        this.success = success;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        // success is a Boolean that is unboxed here, so it must not be null.
        if (success) {
            activity.imageUrlTemp = imageUrl;
            activity.showProgress(null);
            // The callback is set before uploadImage is called, so the result of the verify upload
            // goes to CompleteCallback.
            activity.api.listeners.updateCallback = new CompleteCallback(activity);
            activity.api.uploadImage(activity.getApplicationContext(), ProfileUrls.IMAGE_UPLOAD_VERIFY_URL, activity.verifyFile);
        } else if (!activity.isFinishing()) {
            activity.alert.show("Image upload failed, please try again later.");
        }
    }
}
