/*
 * Forwards a back-button tap on the settings screen to the activity's onBackPressed, so it behaves
 * like the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SettingsActivity;

public final class SettingsBackClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsBackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
