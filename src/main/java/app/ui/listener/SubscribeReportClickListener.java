/*
 * Opens the subscription problem-report dialog from SubscribeActivity through PRateUs.report,
 * which sends to the feedback URL.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.plugin.PRateUs;
import app.data.AppPrefs;
import app.network.ProfileUrls;

import java.util.Objects;

public final class SubscribeReportClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;

    public SubscribeReportClickListener(SubscribeActivity subscribeActivity) {
        this.activity = subscribeActivity;
    }

    @Override
    public final void onClick(View view) {
        SubscribeActivity subscribeActivity = this.activity;
        Objects.requireNonNull(subscribeActivity);
        // Arguments go in this order: the Subscription label, host activity, endpoint, dialog
        // title and body, the report field label, send and cancel labels, the token stored in
        // AppPrefs, then a thanks title and message.
        PRateUs.report("Subscription", subscribeActivity, ProfileUrls.FEEDBACK_URL, "Report a problem", "Please let us know if you have a problem with the subscription. Include your email address below, so we can contact you if needed.", "Your report", "Send Report", "Cancel", AppPrefs.getInstance().getToken(subscribeActivity.getApplicationContext()), "Thanks", "We have received your report, and will look in to it. We will contact you if we need more information.");
    }
}
