/*
 * Receives the result of consuming a coin purchase. CoinsPurchaseCallback creates it after the
 * coins are credited, and it opens the main screen only when the response code is 0.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;

import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.MainActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import java.util.Objects;

/**
 * Coin consume result; when the response code is 0 it returns to the main screen.
 */
public final class CoinsBillingConsumeListener implements ConsumeResponseListener {
    public final CoinsActivity activity;

    public CoinsBillingConsumeListener(CoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        if (billingResult.getResponseCode() == 0) {
            // The intent is built from the application context but started from the activity, so
            // it needs no new-task flag. Any other code leaves the user on the coins screen with
            // no message.
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        }
    }
}
