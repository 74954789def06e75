/*
 * Opens the terms of service page from the settings screen through PWeb.openURL, using the
 * application context and a fixed address.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SettingsActivity;
import com.minovex.app.plugin.PWeb;

public final class OpenTermsListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        PWeb.openURL(activity.getApplicationContext(), "https://service.example/tos");
    }

    public OpenTermsListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
