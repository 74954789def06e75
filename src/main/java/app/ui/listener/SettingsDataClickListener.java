/*
 * Opens a fixed data page through PWeb.openURL, using the application context, when the settings
 * entry is tapped.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SettingsActivity;
import com.minovex.app.plugin.PWeb;

public final class SettingsDataClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsDataClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        PWeb.openURL(this.activity.getApplicationContext(), "https://service.example/mydata");
    }
}
