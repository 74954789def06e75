/*
 * Asks the API for the current user after first installing a CompleteResultCallback as
 * userListener, so the reply reaches the CompleteActivity that created this runnable.
 */
package app.ui.listener;

import com.minovex.app.activity.CompleteActivity;

public final class CompleteInitRunnable implements Runnable {
    public final CompleteActivity activity;

    public CompleteInitRunnable(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.api.listeners.userListener = new CompleteResultCallback(activity);
        activity.api.getUser(activity.getApplicationContext());
    }
}
