/*
 * Reloads the current user for the completion screen by registering a
 * CompleteProfileBooleanCallback as the ApiClient's user listener and then calling getUser.
 */
package app.ui.listener;

import app.network.ApiClient;

import com.minovex.app.activity.CompleteActivity;

public final class CompleteActivityRefreshRunnable implements Runnable {
    public final CompleteActivity activity;

    public CompleteActivityRefreshRunnable(CompleteActivity completeActivity) {
        this.activity = completeActivity;
    }

    @Override
    public final void run() {
        CompleteActivity completeActivity = this.activity;
        ApiClient apiClient = completeActivity.api;
        // The listener is set first so that the result of the getUser call below reaches this
        // screen.
        apiClient.listeners.userListener = new CompleteProfileBooleanCallback(completeActivity);
        apiClient.getUser(completeActivity.getApplicationContext());
    }
}
