/*
 * Reports an account-deletion result on the completion screen. Success logs out through ApiClient
 * and sends the user back to the start screen; failure shows an alert.
 */
package app.ui.listener;

import android.content.Intent;

import app.network.ApiClient;
import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.activity.StartActivity;

import java.util.Objects;

public final class CompleteDeleteRunnable implements Runnable {
    public final CompleteActivity activity;
    public final Boolean success;

    public CompleteDeleteRunnable(CompleteActivity activity, Boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        // success is a boxed Boolean, so a null value would throw on unboxing at this check.
        if (success) {
            ApiClient.INSTANCE.logout(activity.getApplicationContext());
            Intent intent = new Intent(activity.getApplicationContext(), StartActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities that sit above an existing start
            // screen in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (!activity.isFinishing()) {
            activity.alert.show("Unable to delete your account, please try again later.");
        }
    }
}
