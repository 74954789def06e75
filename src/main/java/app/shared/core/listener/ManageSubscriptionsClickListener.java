package app.shared.core.listener;

import android.view.View;

import com.minovex.app.activity.MySubscriptionActivity;
import com.minovex.app.plugin.PWeb;

/**
 * Opens the store's subscription page, where the user manages or cancels the subscription.
 */
public final class ManageSubscriptionsClickListener implements View.OnClickListener {
    public final MySubscriptionActivity activity;

    public ManageSubscriptionsClickListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The app's own package name is appended, so the store page opens on this app's
        // subscriptions.
        PWeb.openURL(activity, "https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName());
    }
}
