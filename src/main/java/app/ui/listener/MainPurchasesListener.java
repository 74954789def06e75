/*
 * Receives the result of the subscription purchase query that MainBillingSetupListener starts, and
 * passes each purchase it returns to MainActivity.handlePurchase.
 */
package app.ui.listener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.minovex.app.activity.MainActivity;

import java.util.List;
import java.util.Objects;

public final class MainPurchasesListener implements PurchasesResponseListener {
    public final MainActivity activity;

    public MainPurchasesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        Objects.requireNonNull(activity);
        // Purchases are handled only when the response code is 0; any other value drops the whole
        // list.
        if (billingResult.getResponseCode() == 0) {
            // Purchases are handled one by one in list order, and an empty list does nothing.
            for (Purchase purchase : (List<Purchase>) purchases) {
                activity.handlePurchase(purchase);
            }
        }
    }
}
