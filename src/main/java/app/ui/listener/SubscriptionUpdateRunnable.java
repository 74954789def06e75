/*
 * Applies a subscription status on the main screen. When the user is subscribed, it writes the
 * expiration date into the stored profile and saves it, then acknowledges the purchase with the
 * billing client unless it is already acknowledged. An unsubscribed status changes nothing. The
 * acknowledgement result goes to the activity's purchaseListener.
 */
package app.ui.listener;

import app.data.AppPrefs;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.model.Profile;

import java.util.Objects;

public final class SubscriptionUpdateRunnable implements Runnable {
    public final boolean acknowledged;
    public final MainActivity activity;
    public final double expirationDate;
    public final String purchaseToken;
    public final boolean subscribed;

    public SubscriptionUpdateRunnable(MainActivity mainActivity, boolean subscribed, double expirationDate, boolean acknowledged, String purchaseToken) {
        this.activity = mainActivity;
        this.subscribed = subscribed;
        this.expirationDate = expirationDate;
        this.acknowledged = acknowledged;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        boolean isSubscribed = this.subscribed;
        double expiration = this.expirationDate;
        boolean isAcknowledged = this.acknowledged;
        String token = this.purchaseToken;
        Objects.requireNonNull(mainActivity);
        // All of the work below happens only for a subscribed status.
        if (isSubscribed) {
            Profile profile = AppPrefs.getInstance().getProfile(mainActivity.getApplicationContext());
            if (profile != null) {
                profile.setSubscriptionExpirationDate(expiration);
            }
            AppPrefs.getInstance().setProfile(mainActivity.getApplicationContext(), profile);
            // An already acknowledged purchase needs no second acknowledgement, so the method ends
            // after saving the profile.
            if (isAcknowledged) {
                return;
            }
            // A missing token throws IllegalArgumentException here, after the profile has already
            // been saved.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            mainActivity.queryTask.acknowledgePurchase(params, mainActivity.purchaseListener);
        }
    }
}
