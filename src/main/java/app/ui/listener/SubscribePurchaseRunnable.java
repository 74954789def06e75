/*
 * Finishes a subscription purchase on SubscribeActivity once the subscription is reported active.
 * It writes the new expiration date into the cached profile. If the purchase is not yet
 * acknowledged, it acknowledges it through the activity's billing client, with billingListener as
 * the callback. When subscribed is false it does nothing.
 */
package app.ui.listener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;
import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.model.Profile;
import app.data.AppPrefs;

import java.util.Objects;

public final class SubscribePurchaseRunnable implements Runnable {
    public final SubscribeActivity activity;
    public final boolean subscribed;
    public final double expirationDate;
    public final Purchase purchase;

    public SubscribePurchaseRunnable(SubscribeActivity subscribeActivity, boolean subscribed, double expirationDate, Purchase purchase) {
        this.activity = subscribeActivity;
        this.subscribed = subscribed;
        this.expirationDate = expirationDate;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        SubscribeActivity subscribeActivity = this.activity;
        boolean subscribed = this.subscribed;
        double expirationDate = this.expirationDate;
        Purchase purchase = this.purchase;
        Objects.requireNonNull(subscribeActivity);
        if (subscribed) {
            Profile profile = AppPrefs.getInstance().getProfile(subscribeActivity.getApplicationContext());
            // The expiration date is set only on an existing cached profile, before the profile is
            // stored back.
            if (profile != null) {
                profile.setSubscriptionExpirationDate(expirationDate);
            }
            AppPrefs.getInstance().setProfile(subscribeActivity.getApplicationContext(), profile);
            // Purchases that are already acknowledged are not sent again, so each one is
            // acknowledged once, here.
            if (!purchase.isAcknowledged()) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken != null) {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    subscribeActivity.billingClient.acknowledgePurchase(params, subscribeActivity.billingListener);
                    return;
                }
                // A null purchase token cannot build the params, so the run fails with
                // IllegalArgumentException instead.
                throw new IllegalArgumentException("Purchase token must be set");
            }
        }
    }
}
