/*
 * Holds the UserActivity it was created for and implements ProfileCallbacks.UserCallback without
 * declaring any methods of its own.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.UserActivity;

public final class UserActivityCallback implements ProfileCallbacks.UserCallback {
    public final UserActivity activity;

    public UserActivityCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }
}
