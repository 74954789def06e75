/*
 * Receives the profile update result from the network layer, refreshes the profile text, then
 * hands success and image URL to CompleteImageUploadRunnable.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.CompleteActivity;

public final class CompleteCallback implements ProfileCallbacks.UpdateCallback {
    public final CompleteActivity activity;

    @Override
    public final void onUpdate(Boolean success, String imageUrl) {

        // Hide progress indicator
        activity.updateProfileText();

        // Handle the result on the UI thread
        activity.runOnUiThread(new CompleteImageUploadRunnable(
            activity, success, imageUrl
        ));
    }

    public CompleteCallback(CompleteActivity activity) {
        this.activity = activity;
    }
}
