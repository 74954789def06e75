/*
 * Opens the rate-us flow from the coin screen on tap. It passes the store listing address, the
 * feedback endpoint, the dialog texts and the saved auth token to PRateUs.init.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CoinsActivity;
import app.data.AppPrefs;
import app.network.ProfileUrls;
import com.minovex.app.plugin.PRateUs;

import java.util.Objects;

public final class RateUsClickListener implements View.OnClickListener {
    public final CoinsActivity activity;

    public RateUsClickListener(CoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // The token is read when the tap happens, so a token saved after the screen opened is
        // still used.
        PRateUs.init(activity, "https://play.google.com/store/apps/details?id=com.minovex.app",
                ProfileUrls.FEEDBACK_URL, "How do you rate us?", "Thanks",
                "Please let us know how we can improve.", "Feedback", "Send Feedback",
                "Cancel",
                AppPrefs.getInstance().getToken(activity.getApplicationContext()),
                0, "Thanks", "We have received your feedback.");
    }
}
