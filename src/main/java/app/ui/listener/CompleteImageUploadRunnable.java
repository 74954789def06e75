package app.ui.listener;

import com.minovex.app.activity.CompleteActivity;

import java.util.Objects;

public final class CompleteImageUploadRunnable implements Runnable {
    public final CompleteActivity activity;
    public final String imageUrl;
    public final Boolean success;

    public CompleteImageUploadRunnable(CompleteActivity completeActivity, Boolean success, String imageUrl) {
        this.activity = completeActivity;
        this.success = success;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        CompleteActivity completeActivity = this.activity;
        Objects.requireNonNull(completeActivity);
        // The URL is stored before saveProfile so the new value is used. Failure alerts only if
        // not finishing. A null result throws.
        if (success.booleanValue()) {
            completeActivity.imageUrlVerify = imageUrl;
            completeActivity.saveProfile();
        } else if (!completeActivity.isFinishing()) {
            completeActivity.alert.show("Image upload failed, please try again later.");
        }
    }
}
