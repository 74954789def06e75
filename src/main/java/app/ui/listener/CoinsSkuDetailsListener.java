/*
 * Receives the product details query result for the coins screen and, when the response code is 0
 * (OK) and the list is non-null, passes the list to CoinsSkuUpdater.
 */
package app.ui.listener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.minovex.app.activity.CoinsActivity;

import java.util.List;
import java.util.Objects;

public final class CoinsSkuDetailsListener implements SkuDetailsResponseListener {
    public final CoinsActivity activity;

    public CoinsSkuDetailsListener(CoinsActivity coinsActivity) {
        this.activity = coinsActivity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        CoinsActivity coinsActivity = this.activity;
        Objects.requireNonNull(coinsActivity);
        if (billingResult.getResponseCode() == 0 && list != null) {
            // Posting to the UI thread means the activity's SKU fields are written on that thread.
            coinsActivity.runOnUiThread(new CoinsSkuUpdater(coinsActivity, list));
        }
    }
}
