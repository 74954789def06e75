/*
 * Receives loaded profile data and passes only the profile to ProfileRefreshRunnable on the
 * profile screen's UI thread; the received and cached flags and the config are not forwarded.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.model.Config;
import com.minovex.app.model.Profile;

public final class ProfileCallback implements ProfileCallbacks.ProfileLoadCallback {
    public final ProfileActivity activity;

    @Override
    public final void onProfileLoaded(Boolean received, Boolean cached, Profile profile, Config config) {
        activity.runOnUiThread(new ProfileRefreshRunnable(
            activity, profile
        ));
    }

    public ProfileCallback(ProfileActivity activity) {
        this.activity = activity;
    }
}
