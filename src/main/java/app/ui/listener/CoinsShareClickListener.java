/*
 * Opens the system share sheet on click: builds an ACTION_SEND intent with a fixed plain-text
 * message and link, and wraps it in a chooser titled Share.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.CoinsActivity;

import java.util.Objects;

public final class CoinsShareClickListener implements View.OnClickListener {
    public final CoinsActivity activity;

    public CoinsShareClickListener(CoinsActivity coinsActivity) {
        this.activity = coinsActivity;
    }

    @Override
    public final void onClick(View view) {
        CoinsActivity coinsActivity = this.activity;
        Objects.requireNonNull(coinsActivity);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", "Friends on Snapchat, Kik and Instagram\nhttps://app.example");
        // The chooser lets the user pick a target app on each share instead of using a remembered
        // default.
        coinsActivity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
