/*
 * Carries the expiry time and purchase of one subscription update, so that the server's answer can
 * be handled on the UI thread by SubscribePurchaseRunnable.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;

import com.android.billingclient.api.Purchase;
import com.minovex.app.activity.SubscribeActivity;

public final class SubscribeResultCallback implements ProfileCallbacks.SubscriptionCallback {
    public final SubscribeActivity activity;
    public final double expiryDate;
    public final Purchase purchase;

    public SubscribeResultCallback(SubscribeActivity subscribeActivity, double expiryDate, Purchase purchase) {
        this.activity = subscribeActivity;
        this.expiryDate = expiryDate;
        this.purchase = purchase;
    }

    @Override
    public final void onResult(boolean success) {
        SubscribeActivity subscribeActivity = this.activity;
        // The result is posted with runOnUiThread, and the stored expiry time and purchase are
        // passed along with it.
        subscribeActivity.runOnUiThread(new SubscribePurchaseRunnable(subscribeActivity, success, this.expiryDate, this.purchase));
    }
}
