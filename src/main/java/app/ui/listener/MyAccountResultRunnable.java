/*
 * Acts on a MyAccountActivity request result on the UI thread: success logs out and returns to the
 * start screen, and failure shows an alert.
 */
package app.ui.listener;

import android.content.Intent;

import com.minovex.app.activity.MyAccountActivity;
import com.minovex.app.activity.StartActivity;

import java.util.Objects;

public final class MyAccountResultRunnable implements Runnable {
    public final MyAccountActivity activity;
    public final Boolean success;

    public MyAccountResultRunnable(MyAccountActivity myAccountActivity, Boolean success) {
        this.activity = myAccountActivity;
        this.success = success;
    }

    @Override
    public final void run() {
        MyAccountActivity myAccountActivity = this.activity;
        Objects.requireNonNull(myAccountActivity);
        // On success, logs out locally and returns to the start screen.
        // Intent.FLAG_ACTIVITY_CLEAR_TOP clears activities above StartActivity if it is
        // already in the stack.
        if (success.booleanValue()) {
            // Logout is called before StartActivity is started, so the start screen opens after
            // the local logout.
            myAccountActivity.apiClient.logout(myAccountActivity.getApplicationContext());
            Intent intent = new Intent(myAccountActivity.getApplicationContext(), StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myAccountActivity.startActivity(intent);
        } else if (!myAccountActivity.isFinishing()) {
            myAccountActivity.alert.show("Something went wrong, please try again later.");
        }
    }
}
