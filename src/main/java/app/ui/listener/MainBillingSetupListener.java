/*
 * When billing setup on the main screen finishes, it queries the user's existing subscriptions and
 * one-time in-app purchases, each with its own result listener.
 */
package app.ui.listener;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.minovex.app.activity.MainActivity;

import java.util.Objects;

public class MainBillingSetupListener implements BillingClientStateListener {
    public final MainActivity activity;

    public MainBillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Both queries run only when the response code is 0.
        if (billingResult.getResponseCode() == 0) {
            // subs and inapp are the billing library's product types for subscriptions and
            // one-time products.
            activity.queryTask.queryPurchasesAsync("subs", new MainPurchasesListener(activity));
            activity.queryTask.queryPurchasesAsync("inapp", new MainInAppPurchasesListener(activity));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // On disconnect the activity reference is only checked for null. No reconnect is tried and
        // no state changes.
        Objects.requireNonNull(activity);
    }
}
