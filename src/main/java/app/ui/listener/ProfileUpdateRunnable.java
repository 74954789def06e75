/*
 * Starts a user fetch for the profile update screen, installing UpdateProfileAvailableCallback as
 * the user listener first so the response reaches it.
 */
package app.ui.listener;

import com.minovex.app.activity.UpdateProfileActivity;
import app.network.ApiClient;

public final class ProfileUpdateRunnable implements Runnable {
    public final UpdateProfileActivity activity;

    public ProfileUpdateRunnable(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ApiClient apiClient = activity.apiClient;
        apiClient.listeners.userListener = new UpdateProfileAvailableCallback(activity);
        apiClient.getUser(activity.getApplicationContext());
    }
}
