/*
 * When run, shows a PAlert with the stored title and message, unless the activity is already
 * finishing, where a dialog window could not be attached.
 */
package app.ui.dialog;

import android.app.Activity;

import com.minovex.app.plugin.PAlert;

public final class AlertRunnable implements Runnable {
    public final Activity activity;
    public final String title;
    public final String message;

    public AlertRunnable(Activity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        PAlert alert = new PAlert(activity);
        if (!activity.isFinishing()) {
            alert.show(title, message);
        }
    }
}
