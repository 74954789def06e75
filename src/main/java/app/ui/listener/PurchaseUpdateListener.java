/*
 * Handles purchase updates from the billing library on the subscribe screen. For each purchased
 * monthly or annual subscription, it computes an expiry time and sends it to the server with the
 * purchase token. The answer comes back through a SubscribeResultCallback, which is set as the
 * ApiClient's subscription listener just before each update call.
 */
package app.ui.listener;

import app.network.ApiClient;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.minovex.app.activity.SubscribeActivity;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final SubscribeActivity activity;

    public PurchaseUpdateListener(SubscribeActivity subscribeActivity) {
        this.activity = subscribeActivity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        SubscribeActivity subscribeActivity = this.activity;
        Objects.requireNonNull(subscribeActivity);
        int responseCode = billingResult.getResponseCode();
        // A non-zero response code or a null list ends handling without any update.
        if (responseCode != 0 || list == null) {
            return;
        }
        for (Purchase purchase : (List<Purchase>) list) {
            // State 1 is the billing library's purchased state; only the first SKU of each
            // purchase is checked.
            if (purchase.getPurchaseState() == 1 && (((String) purchase.getSkus().get(0)).equals("com.minovex.monthly") || ((String) purchase.getSkus().get(0)).equals("com.minovex.annually"))) {
                Date date = new Date();
                // expiry in milliseconds: 30 days, or 360 days for the annual plan
                double time = date.getTime() + 2.592E9d;
                if ("com.minovex.annually".equals(purchase.getSkus().get(0))) {
                    // The annual value replaces the monthly one instead of adding to it, giving
                    // now plus 31,104,000,000 ms.
                    time = date.getTime() + 3.1104E10d;
                }
                ApiClient apiClient = subscribeActivity.apiClient;
                apiClient.listeners.subscriptionListener = new SubscribeResultCallback(subscribeActivity, time, purchase);
                apiClient.updateSubscription(subscribeActivity.getApplicationContext(), time, purchase.getPurchaseToken());
            }
        }
    }
}
