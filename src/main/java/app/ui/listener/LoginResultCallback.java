package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.LoginActivity;

/**
 * Login result callback; isEmail is captured when the request is made and passed on to the UI
 * task.
 */
public final class LoginResultCallback implements ProfileCallbacks.LoginListener {
    public final LoginActivity activity;
    public final boolean isEmail;

    public LoginResultCallback(LoginActivity activity, boolean isEmail) {
        this.activity = activity;
        this.isEmail = isEmail;
    }

    @Override
    public final void onLoginResult(Boolean success, Boolean verify, String message, String tempPassword, String token) {
        // The callback may arrive off the main thread, so LoginTask runs on the UI thread. Note
        // that verify and message are passed in swapped order.
        activity.runOnUiThread(new LoginTask(activity, isEmail, success, message, verify, tempPassword, token));
    }
}
