/*
 * Handles the outcome of an account deletion on the completion screen. On success it logs out
 * through the shared ApiClient and returns to the start screen; otherwise it shows an error alert
 * unless the screen is already finishing.
 */
package app.ui.listener;

import android.content.Intent;

import app.network.ApiClient;

import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.activity.StartActivity;

import java.util.Objects;

public final class AccountDeleteResultRunnable implements Runnable {
    public final CompleteActivity activity;
    public final Boolean success;

    public AccountDeleteResultRunnable(CompleteActivity completeActivity, Boolean deleted) {
        this.activity = completeActivity;
        this.success = deleted;
    }

    @Override
    public final void run() {
        CompleteActivity completeActivity = this.activity;
        Boolean deleted = this.success;
        Objects.requireNonNull(completeActivity);
        // Unboxing throws NullPointerException if the result was passed in as null.
        if (deleted.booleanValue()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            apiClient.logout(completeActivity.getApplicationContext());

            Intent intent = new Intent(completeActivity.getApplicationContext(), StartActivity.class);
            // CLEAR_TOP removes the activities above the start screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            completeActivity.startActivity(intent);
            return;
        }
        // A screen that is closing gets no alert, so nothing is shown on an activity that is going
        // away.
        if (completeActivity.isFinishing()) {
            return;
        }
        completeActivity.alert.show("Unable to delete your account, please try again later.");
    }
}
