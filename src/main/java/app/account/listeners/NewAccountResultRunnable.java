package app.account.listeners;

import android.widget.Toast;

import com.minovex.app.activity.account.NewAccountActivity;

/**
 * Runs on the UI thread after the add-account request ends and either leaves the screen or reports
 * the failure.
 */
public final class NewAccountResultRunnable implements Runnable {
    public final NewAccountActivity activity;
    public final boolean status;

    public NewAccountResultRunnable(NewAccountActivity newAccountActivity, boolean z) {
        this.activity = newAccountActivity;
        this.status = z;
    }

    @Override
    public final void run() {
        NewAccountResultRunnable newAccountResultRunnable = this;
        NewAccountActivity newAccountActivity = newAccountResultRunnable.activity;
        NewAccountActivity newAccountActivity2 = newAccountResultRunnable.activity;
        // The spinner and save button are restored in both cases, so a failed submit can be
        // retried.
        newAccountActivity.runOnUiThread(new NewAccountLayoutRunnable(newAccountActivity2));
        if (newAccountResultRunnable.status) {
            newAccountResultRunnable.activity.onBackPressed();
        } else {
            // The duration argument 1 is Toast.LENGTH_LONG.
            Toast.makeText(newAccountResultRunnable.activity.getApplicationContext(), "Something went wrong please try again later", 1).show();
        }
    }
}
