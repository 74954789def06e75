/*
 * Called by the billing library after a subscription purchase has been acknowledged. A response
 * code of 0 opens the main screen, and any other code keeps the user on the subscribe screen with
 * no message.
 */
package app.ui.listener;

import android.content.Intent;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.SubscribeActivity;

import java.util.Objects;

/**
 * Acknowledge result on the subscribe screen; it returns to the main screen only when the
 * response code is 0.
 */
public final class SubscribeBillingListener implements AcknowledgePurchaseResponseListener {
    public final SubscribeActivity activity;

    public SubscribeBillingListener(SubscribeActivity subscribeActivity) {
        this.activity = subscribeActivity;
    }

     @Override
     public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
         SubscribeActivity activity = this.activity;
         Objects.requireNonNull(activity);
         if (billingResult.getResponseCode() == 0) {
             // The intent carries no flags, so MainActivity is placed on top of the current task.
             activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
         }
     }
}
