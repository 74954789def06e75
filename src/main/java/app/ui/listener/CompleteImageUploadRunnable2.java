package app.ui.listener;

import app.network.ProfileUrls;
import com.minovex.app.activity.CompleteActivity;

public final class CompleteImageUploadRunnable2 implements Runnable {
    public final CompleteActivity activity;
    public final Boolean success;
    public final String imageUrl;

    public CompleteImageUploadRunnable2(CompleteActivity activity, Boolean success, String imageUrl) {
        this.activity = activity;
        this.success = success;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        if (success) {
            activity.imageUrl = imageUrl;
            activity.showProgress(null);
            activity.apiClient.listeners.completeCallback = new CompleteCallback(activity);
            activity.apiClient.uploadImage(activity.getApplicationContext(), ProfileUrls.IMAGE_UPLOAD_VERIFY_URL, activity.imageFile);
        } else if (!activity.isFinishing()) {
            activity.alert.show("Image upload failed, please try again later.");
        }
    }
}
