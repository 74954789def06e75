/*
 * Opens the settings screen from the profile screen when the view is tapped, with no extras on the
 * intent.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.SettingsActivity;

import java.util.Objects;

public final class ProfileSettingsClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileSettingsClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        Objects.requireNonNull(profileActivity);
        // The application context only names the target class here; the activity itself starts the
        // intent.
        Intent intent = new Intent(profileActivity.getApplicationContext(), SettingsActivity.class);
        profileActivity.startActivity(intent);
    }
}
