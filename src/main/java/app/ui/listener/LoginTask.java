/*
 * Applies a login response on the login screen: re-enables the form, saves the entered phone or
 * email, then shows an error alert, opens verification for a new account, or stores the token and
 * opens the main screen. Response values arrive through the constructor, while the identifier is
 * read from the activity's fields when run executes.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;

import app.data.AppPrefs;
import com.minovex.app.activity.LoginActivity;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.VerifyActivity;
import com.minovex.app.plugin.PAlert;

public final class LoginTask implements Runnable {

    public final LoginActivity activity;

    // Status
    public final boolean isEmail;
    /**
     * These boxed values are unboxed in run, so success, and isNew whenever success is true, must
     * be non-null.
     */
    public final Boolean success;
    public final String message;

    // Register account
    public final Boolean isNew;
    public final String password;
    public final String token;

    @Override
    public final void run() {
        // Re-enabling is posted through runOnUiThread, so it reaches the UI thread even if this
        // task runs elsewhere.
        activity.runOnUiThread(new LoginEnableRunnable(activity));
        // The saved value is the trimmed email, or the country code with "+" removed followed by
        // the phone number, e.g. "+44" and "7700" give "447700".
        AppPrefs.getInstance()
                .setPhone(activity.getApplicationContext(),
                isEmail ? activity.emailField.getText().toString().trim()
                : activity.countryCodeField.getText().toString().replace("+", "") + activity.phoneField.getText().toString());
        if (!success) {
            if (!activity.isFinishing()) {
                // An empty server message falls back to a generic text instead of an empty alert.
                boolean noMessage = message.equals("");
                PAlert alert = activity.alert;
                if (!noMessage) {
                    alert.show(message);
                } else {
                    alert.show("Something went wrong, please try again later.");
                }
            }
        } else if (isNew) {
            // A non-empty password is kept under temp_password in my_preferences before switching
            // screens; an empty one leaves any existing entry untouched.
            if (!password.equals("")) {
                Context applicationContext = activity.getApplicationContext();
                applicationContext.getSharedPreferences("my_preferences", 0).edit().putString("temp_password", password)
                        .apply();
            }
            Intent intent = new Intent(activity.getApplicationContext(), VerifyActivity.class);
            // The isEmail extra passes on to VerifyActivity which kind of identifier was entered.
            intent.putExtra("isEmail", isEmail);
            activity.startActivity(intent);
        } else {
            // The token is saved before MainActivity starts.
            AppPrefs.getInstance().setToken(activity.getApplicationContext(), token);
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        }
    }

    public LoginTask(LoginActivity activity, boolean isEmail, Boolean success, String message, Boolean isNew, String password, String token) {
        this.activity = activity;
        this.isEmail = isEmail;
        this.success = success;
        this.message = message;
        this.isNew = isNew;
        this.password = password;
        this.token = token;
    }
}
