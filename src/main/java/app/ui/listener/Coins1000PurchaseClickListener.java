/*
 * Starts the purchase held in the activity's sku1k on tap, or calls connectBilling when it is not
 * set.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CoinsActivity;

public final class Coins1000PurchaseClickListener implements View.OnClickListener {
    public final CoinsActivity activity;

    @Override
    public final void onClick(View view) {
        // While sku1k is null nothing is bought: the tap only calls connectBilling, and another
        // tap is needed once the field is filled.
        if (activity.sku1k == null) {
            activity.connectBilling();
            return;
        }
        // Launch this purchase
        activity.launchPurchase(activity.sku1k);
    }

    public Coins1000PurchaseClickListener(CoinsActivity activity) {
        this.activity = activity;
    }
}
