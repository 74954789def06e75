/*
 * Shares a fixed text with a link from SettingsActivity using a plain-text send intent.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.SettingsActivity;

public final class ShareAppClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ShareAppClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.TEXT", "Friends on Snapchat, Kik and Instagram\nhttps://app-site.example");
        sendIntent.setType("text/plain");
        // Wrapping the intent in a chooser titled Share lets the user pick the receiving app each
        // time instead of using a default.
        activity.startActivity(Intent.createChooser(sendIntent, "Share"));
    }
}
