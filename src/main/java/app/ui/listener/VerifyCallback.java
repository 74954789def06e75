/*
 * Passes a verification result and token from the network layer to VerifyResultTask, posted to the
 * verification screen's UI thread.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.VerifyActivity;

public final class VerifyCallback implements ProfileCallbacks.VerifyListener {
    public final VerifyActivity activity;

    @Override
    public final void onVerifyResult(Boolean success, String token) {
        activity.runOnUiThread(new VerifyResultTask(
            activity, success, token
        ));
    }

    public VerifyCallback(VerifyActivity activity) {
        this.activity = activity;
    }
}
