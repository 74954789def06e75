/*
 * Shows the outcome of an account deletion on the main screen: success logs out through ApiClient
 * and returns to the start screen, failure shows an alert.
 */
package app.ui.listener;

import android.content.Intent;

import app.network.ApiClient;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.StartActivity;

public final class DeleteAccountResult implements Runnable {
    public final MainActivity activity;
    public final Boolean success;

    @Override
    public final void run() {
        if (success) {
            ApiClient.INSTANCE.logout(activity.getApplicationContext());
            Intent intent = new Intent(activity.getApplicationContext(), StartActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing StartActivity in the
            // task, if one is there, instead of stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (!activity.isFinishing()) {
            activity.alert.show("Unable to delete your account, please try again later.");
        }
    }

    public DeleteAccountResult(MainActivity activity, Boolean success) {
        this.activity = activity;
        this.success = success;
    }
}
