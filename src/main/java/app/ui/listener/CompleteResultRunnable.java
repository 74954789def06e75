/*
 * Acts on the outcome of a profile-completion request on the UI thread: success opens
 * MySocialAccountActivity, and failure shows a retry alert.
 */
package app.ui.listener;

import android.content.Intent;

import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.activity.account.MySocialAccountActivity;

import java.util.Objects;

public final class CompleteResultRunnable implements Runnable {
    public final CompleteActivity activity;
    public final Boolean success;

    public CompleteResultRunnable(CompleteActivity completeActivity, Boolean success) {
        this.activity = completeActivity;
        this.success = success;
    }

    @Override
    public final void run() {
        CompleteActivity completeActivity = this.activity;
        Objects.requireNonNull(completeActivity);
        // Unboxing the Boolean throws if success is null.
        if (success.booleanValue()) {
            Intent intent = new Intent(completeActivity.getApplicationContext(), MySocialAccountActivity.class);
            // The extra lets MySocialAccountActivity read that it was opened from profile
            // completion.
            intent.putExtra("fromCompleteProfileActivity", true);
            completeActivity.startActivity(intent);
        } else if (!completeActivity.isFinishing()) {
            completeActivity.alert.show("Something went wrong, please try again later.");
        }
    }
}
