/*
 * Opens BlockedActivity from settings when tapped. The intent is built on the application context
 * and started from the activity, and requireNonNull fails fast if the activity is null.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.BlockedActivity;
import com.minovex.app.activity.SettingsActivity;

import java.util.Objects;

public final class SettingsOpenBlockedListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        Objects.requireNonNull(settingsActivity);
        settingsActivity.startActivity(new Intent(settingsActivity.getApplicationContext(), BlockedActivity.class));
    }

    public SettingsOpenBlockedListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
