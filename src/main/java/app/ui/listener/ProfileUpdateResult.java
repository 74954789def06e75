/*
 * Reports the result of a profile update on the edit screen with a success alert or a generic
 * failure alert.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;
import com.minovex.app.plugin.PAlert;

public final class ProfileUpdateResult implements Runnable {

    public final UpdateProfileActivity activity;

    // Status
    public final Boolean success;

    @Override
    public final void run() {
        PAlert alert;
        String message;
        if (success) {
            // The under-review label is shown only when an image file was part of the update, and
            // this happens even if the activity is finishing.
            if (activity.imageFile != null) {
                activity.underReviewText.setVisibility(View.VISIBLE);
            }
            // Each branch returns early while finishing, so no dialog opens on a closing activity;
            // the shared show call below serves both outcomes.
            if (activity.isFinishing()) {
                return;
            }
            alert = activity.alert;
            message = "Profile updated successfully.";
        } else {
            if (activity.isFinishing()) {
                return;
            }
            alert = activity.alert;
            message = "Something went wrong, please try again later.";
        }
        alert.show(message);
    }

    public ProfileUpdateResult(UpdateProfileActivity activity, Boolean success) {
        this.activity = activity;
        this.success = success;
    }
}
