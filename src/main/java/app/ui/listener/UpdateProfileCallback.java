/*
 * Gives the network layer's profile-update callbacks access to the editing screen. It declares no
 * methods of its own, so whatever the interface defines applies unchanged.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.UpdateProfileActivity;

public final class UpdateProfileCallback implements ProfileCallbacks.UpdateProfileCallbacks {
    public final UpdateProfileActivity activity;

    public UpdateProfileCallback(UpdateProfileActivity activity) {
        this.activity = activity;
    }
}
