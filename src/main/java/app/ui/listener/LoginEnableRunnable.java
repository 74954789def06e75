/*
 * Puts the login screen back into its idle state after a request: it hides the progress bar and
 * enables both buttons again. It changes views, so it must run on the UI thread.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.LoginActivity;

public final class LoginEnableRunnable implements Runnable {
    public final LoginActivity activity;

    public LoginEnableRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.nextButton.setEnabled(true);
        activity.changeButton.setEnabled(true);
    }
}
