/*
 * Passes the result Boolean unchanged to an AccountDeleteResultRunnable posted on the activity's
 * UI thread. Because the value is boxed, it may be null.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.CompleteActivity;

public final class CompleteResultCallback implements ProfileCallbacks.UserResultCallback {
    public final CompleteActivity activity;

    @Override
    public final void onResult(Boolean success) {
        activity.runOnUiThread(new AccountDeleteResultRunnable(activity, success));
    }

    public CompleteResultCallback(CompleteActivity completeActivity) {
        this.activity = completeActivity;
    }
}
