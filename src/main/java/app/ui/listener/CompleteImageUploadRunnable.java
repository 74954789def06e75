package app.ui.listener;

import com.minovex.app.activity.CompleteActivity;

import java.util.Objects;

public final class CompleteImageUploadRunnable implements Runnable {
    public final CompleteActivity activity;
    public final String imageUrl;
    public final Boolean success;

    public CompleteImageUploadRunnable(CompleteActivity completeActivity, Boolean bool, String str) {
        this.activity = completeActivity;
        this.success = bool;
        this.imageUrl = str;
    }

    @Override
    public final void run() {
        CompleteActivity completeActivity = this.activity;
        Boolean bool = this.success;
        String str = this.imageUrl;
        Objects.requireNonNull(completeActivity);
        // The URL is stored before saveProfile so the new value is used. Failure alerts only if
        // not finishing. A null result throws.
        if (bool.booleanValue()) {
            completeActivity.imageUrlVerify = str;
            completeActivity.saveProfile();
        } else if (!completeActivity.isFinishing()) {
            completeActivity.alert.show("Image upload failed, please try again later.");
        }
    }
}
