/*
 * Opens the legal page matching the item picked from the start screen's list.
 */
package app.ui.listener;

import android.content.Context;

import com.minovex.app.activity.StartActivity;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PWeb;

public final class TermsSelectListener implements PAlert.OnListItemSelected {
    public final StartActivity activity;

    @Override
    public final void onDone(String item) {
        Context applicationContext;
        String url;
        // Only the exact text "Privacy Policy" opens the privacy page; any other item, including
        // "Terms of Service", opens the terms page.
        if (item.equals("Privacy Policy")) {
            applicationContext = activity.getApplicationContext();
            url = "https://service.example/privacy";
        } else {
            applicationContext = activity.getApplicationContext();
            url = "https://service.example/tos";
        }
        PWeb.openURL(applicationContext, url);
    }

    public TermsSelectListener(StartActivity activity) {
        this.activity = activity;
    }
}
