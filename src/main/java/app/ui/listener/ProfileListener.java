/*
 * Holds a profile screen reference behind the ProfileCallback interface and adds no methods of its
 * own.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.ProfileActivity;

public final class ProfileListener implements ProfileCallbacks.ProfileCallback {
    public final ProfileActivity activity;

    public ProfileListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
