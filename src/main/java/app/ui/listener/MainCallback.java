/*
 * Bridges the network layer's user result to the main screen by posting DeleteAccountResult with
 * the same success value to the UI thread.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.MainActivity;

public final class MainCallback implements ProfileCallbacks.UserResultCallback {
    public final MainActivity activity;

    @Override
    public final void onResult(Boolean success) {
        activity.runOnUiThread(new DeleteAccountResult(
            activity, success
        ));
    }

    public MainCallback(MainActivity activity) {
        this.activity = activity;
    }
}
