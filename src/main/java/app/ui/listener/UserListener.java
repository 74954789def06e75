/*
 * Holds a user screen reference behind the UserListenerHolder interface and adds no methods of its
 * own.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.UserActivity;

public final class UserListener implements ProfileCallbacks.UserListenerHolder {
    public final UserActivity activity;

    public UserListener(UserActivity activity) {
        this.activity = activity;
    }
}
