/*
 * Handles the save result on the UI thread. It restores the layout, then leaves the screen on
 * success or shows a long toast asking the user to retry on failure.
 */
package app.account.listeners;

import android.widget.Toast;

import com.minovex.app.activity.account.NewAccountActivity;

public final class NewAccountResultRunnable implements Runnable {
    public final NewAccountActivity activity;
    public final boolean status;

    public NewAccountResultRunnable(NewAccountActivity newAccountActivity, boolean status) {
        this.activity = newAccountActivity;
        this.status = status;
    }

    @Override
    public final void run() {
        // This already runs on the UI thread, so runOnUiThread executes the layout reset
        // immediately, before the result branch.
        activity.runOnUiThread(new NewAccountLayoutRunnable(activity));
        if (status) {
            activity.onBackPressed();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong please try again later", Toast.LENGTH_LONG).show();
        }
    }
}
