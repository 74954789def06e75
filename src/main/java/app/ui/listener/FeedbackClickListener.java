/*
 * Opens the rate-and-feedback flow from the settings screen by passing PRateUs the store listing
 * address, the feedback endpoint, the stored auth token and the dialog texts.
 */
package app.ui.listener;

import android.view.View;

import app.data.AppPrefs;
import app.network.ProfileUrls;

import com.minovex.app.activity.SettingsActivity;
import com.minovex.app.plugin.PRateUs;

import java.util.Objects;

public final class FeedbackClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public FeedbackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        Objects.requireNonNull(settingsActivity);
        String storeUrl = "https://play.google.com/store/apps/details?id=com.minovex.app";
        String feedbackUrl = ProfileUrls.FEEDBACK_URL;
        String token = AppPrefs.getInstance().getToken(settingsActivity.getApplicationContext());
        // Arguments follow PRateUs.init's order: the prompt title and messages and the button
        // labels, then the token, the number 0 and the thank-you texts shown after sending.
        PRateUs.init(settingsActivity, storeUrl, feedbackUrl, "How do you rate us?", "Thanks", "Please let us know how we can improve.", "Feedback", "Send Feedback", "Cancel", token, 0, "Thanks", "We have received your feedback.");
    }
}
