/*
 * Applies the outcome of a verification image upload on the profile update screen: on success it
 * stores the uploaded URL and submits the profile, otherwise it shows an error.
 */
package app.ui.listener;

import com.minovex.app.activity.UpdateProfileActivity;

import java.util.Objects;

public final class ImageUploadResultRunnable implements Runnable {
    public final UpdateProfileActivity activity;
    public final Boolean success;
    public final String uploadedUrl;

    public ImageUploadResultRunnable(UpdateProfileActivity activity, Boolean success, String uploadedUrl) {
        this.activity = activity;
        this.success = success;
        this.uploadedUrl = uploadedUrl;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        if (success) {
            activity.imageUrlVerify = uploadedUrl;
            activity.submitProfile();
            return;
        }
        // The alert is skipped while the activity is finishing, so no dialog is raised on a
        // closing screen.
        if (!activity.isFinishing()) {
            activity.alert.show("Verification Image upload failed, please try again later.");
        }
    }
}
