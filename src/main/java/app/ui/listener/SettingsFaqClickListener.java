/*
 * Opens a fixed FAQ web address through PWeb.openURL, passing the application context rather than
 * the activity. There is no null check before the activity is used.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SettingsActivity;
import com.minovex.app.plugin.PWeb;

public final class SettingsFaqClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        PWeb.openURL(settingsActivity.getApplicationContext(), "https://support.example/faq");
    }

    public SettingsFaqClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
