/*
 * Applies a verification result: hides the spinner, then either shows a wrong-code alert or stores
 * the token and opens the main screen.
 */
package app.ui.listener;

import android.content.Intent;

import app.data.AppPrefs;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.VerifyActivity;

public final class VerifyResultTask implements Runnable {
    public final VerifyActivity activity;
    public final Boolean success;
    public final String token;

    @Override
    public final void run() {
        // Hiding the spinner is posted to the UI thread and happens for both outcomes.
        activity.runOnUiThread(new VerifyHideSpinnerRunnable(activity));
        if (!success) {
            // No alert is shown while the activity is finishing.
            if (!activity.isFinishing()) {
                activity.alert.show("Wrong verification code");
            }
        } else {
            // The token is saved before MainActivity starts.
            AppPrefs.getInstance().setToken(activity.getApplicationContext(), token);
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        }
    }

    public VerifyResultTask(VerifyActivity activity, Boolean success, String token) {
        this.activity = activity;
        this.success = success;
        this.token = token;
    }
}
