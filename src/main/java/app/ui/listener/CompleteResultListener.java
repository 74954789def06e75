package app.ui.listener;

import com.minovex.app.activity.CompleteActivity;
import app.network.ProfileCallbacks;

public final class CompleteResultListener implements ProfileCallbacks.UpdateCallback {
    public final CompleteActivity activity;

    public CompleteResultListener(CompleteActivity completeActivity) {
        this.activity = completeActivity;
    }

    /**
     * Hides the progress indicator first, then hands the result and image URL to the UI thread.
     */
    @Override
    public final void onUpdate(Boolean success, String imageUrl) {
        CompleteActivity completeActivity = this.activity;
        completeActivity.updateProfileText();
        completeActivity.runOnUiThread(new CompletePhotoUploadedRunnable(completeActivity, success, imageUrl));
    }
}
