/*
 * Opens the policy page for the item picked from the terms list through PWeb.openURL.
 */
package app.ui.listener;

import android.content.Context;

import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PWeb;

import java.util.Objects;

public final class TermsListItemListener implements PAlert.OnListItemSelected {
    public final SubscribeActivity activity;

    public TermsListItemListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone(String item){
        Objects.requireNonNull(activity);
        Context applicationContext;
        String url;
        // Only the exact text "Privacy Policy" opens the privacy page; any other item opens the
        // terms page, and a null item throws NullPointerException.
        if (item.equals("Privacy Policy")) {
            applicationContext = activity.getApplicationContext();
            url = "https://policy-host.example/privacy";
        } else {
            applicationContext = activity.getApplicationContext();
            url = "https://policy-host.example/tos";
        }
        PWeb.openURL(applicationContext, url);
    }
}
