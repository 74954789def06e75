/*
 * Receives the billing library's answer to a purchase acknowledgement made from the main screen
 * and, on success, posts SubscriptionToastRunnable to the UI thread.
 */
package app.ui.listener;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.minovex.app.activity.MainActivity;

import java.util.Objects;

/**
 * Acknowledge result of a subscription on the main screen; response code 0 means it was acknowledged.
 */
public final class MainSubscriptionAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final MainActivity activity;

    public MainSubscriptionAcknowledgeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        if (billingResult.getResponseCode() == 0) {
            // The UI work is posted with runOnUiThread rather than done inside this callback; any
            // other response code does nothing.
            mainActivity.runOnUiThread(new SubscriptionToastRunnable(mainActivity));
        }
    }
}
