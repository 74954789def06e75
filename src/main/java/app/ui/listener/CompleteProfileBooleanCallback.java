/*
 * Receives a Boolean result from the profile API and passes it to CompleteDeleteRunnable through
 * runOnUiThread, so the activity's views are changed only on the main thread.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.CompleteActivity;

public final class CompleteProfileBooleanCallback implements ProfileCallbacks.UserResultCallback {
    public final CompleteActivity activity;

    public CompleteProfileBooleanCallback(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final Boolean success) {
        activity.runOnUiThread(new CompleteDeleteRunnable(this.activity, success));
    }
}
