/*
 * Receives subscription product details from the billing library and, when they arrive, passes the
 * list to SubscribeSkuUpdater on the UI thread.
 */
package app.ui.listener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.minovex.app.activity.SubscribeActivity;

import java.util.List;
import java.util.Objects;

public final class SubscriptionsUpdateListener implements SkuDetailsResponseListener {
    public final SubscribeActivity activity;

    public SubscriptionsUpdateListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list){
        SubscribeActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Only a response code of 0 with a non-null list goes on; any other result is dropped
        // without telling the user.
        if (billingResult.getResponseCode() == 0 && list != null) {
            activity.runOnUiThread(new SubscribeSkuUpdater(activity, list));
        }
    }
}
