/*
 * Forwards the result of a MyAccountActivity request to MyAccountResultRunnable through
 * runOnUiThread, so the result is handled on the UI thread.
 */
package app.ui.listener;

import com.minovex.app.activity.MyAccountActivity;
import app.network.ProfileCallbacks;

public final class MyAccountResultListener implements ProfileCallbacks.UserResultCallback {
    public final MyAccountActivity activity;

    public MyAccountResultListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public final void onResult(Boolean success) {
        activity.runOnUiThread(new MyAccountResultRunnable(activity, success));
    }
}
