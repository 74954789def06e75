/*
 * Opens the privacy policy page through PWeb.openURL, passing a fixed web address, when the
 * attached view on SettingsActivity is tapped.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SettingsActivity;
import com.minovex.app.plugin.PWeb;

public final class SettingsPrivacyClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsPrivacyClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PWeb.openURL(activity.getApplicationContext(), "https://app-site.example/privacy");
    }
}
