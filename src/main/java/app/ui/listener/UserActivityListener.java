/*
 * Holds the UserActivity it was created for and implements ProfileCallbacks.UserListener without
 * declaring any methods of its own.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.UserActivity;

public final class UserActivityListener implements ProfileCallbacks.UserListener {
    public final UserActivity activity;

    public UserActivityListener(UserActivity userActivity) {
        this.activity = userActivity;
    }
}
