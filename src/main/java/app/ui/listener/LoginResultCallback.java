package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.LoginActivity;

/**
 * Login result callback; enabled is captured when the request is made and passed on to the UI
 * task.
 */
public final class LoginResultCallback implements ProfileCallbacks.LoginListener {
    public final LoginActivity activity;
    public final boolean enabled;

    public LoginResultCallback(LoginActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void onLoginResult(Boolean success, Boolean flag, String accessToken, String code, String userId) {
        LoginActivity activity = this.activity;
        boolean enabled = this.enabled;
        // The callback may arrive off the main thread, so LoginTask runs on the UI thread. Note
        // that flag and accessToken are passed in swapped order.
        activity.runOnUiThread(new LoginTask(activity, enabled, success, accessToken, flag, code, userId));
    }
}
