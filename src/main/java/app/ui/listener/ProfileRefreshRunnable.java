/*
 * Stores a newly received profile in AppPrefs and redraws the profile screen from it; a null
 * profile leaves everything unchanged.
 */
package app.ui.listener;

import app.data.AppPrefs;

import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.model.Profile;

import java.util.Objects;

public final class ProfileRefreshRunnable implements Runnable {
    public final ProfileActivity activity;
    public final Profile profile;

    public ProfileRefreshRunnable(ProfileActivity profileActivity, Profile profile) {
        this.activity = profileActivity;
        this.profile = profile;
    }

    @Override
    public final void run() {
        ProfileActivity profileActivity = this.activity;
        Objects.requireNonNull(profileActivity);
        if (profile != null) {
            AppPrefs.getInstance().setProfile(profileActivity.getApplicationContext(), profile);
            // The activity's copy is read back from AppPrefs rather than taken from the argument,
            // so the screen shows exactly what was stored.
            profileActivity.profile = AppPrefs.getInstance().getProfile(profileActivity.getApplicationContext());
            profileActivity.refreshUi();
        }
    }
}
