/*
 * Gives the network layer's user callbacks access to UserActivity, with no behaviour beyond the
 * interface.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.UserActivity;

public final class UserCallback implements ProfileCallbacks.UserCallbackHolder {
    public final UserActivity activity;

    public UserCallback(UserActivity activity) {
        this.activity = activity;
    }
}
