/*
 * Starts the purchase held in the activity's sku200 on tap, or calls connectBilling when it is not
 * set.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CoinsActivity;

public final class Coins200PurchaseClickListener implements View.OnClickListener {

    public final CoinsActivity activity;

    @Override
    public final void onClick(View view) {
        // While sku200 is null nothing is bought: the tap only calls connectBilling, and another
        // tap is needed once the field is filled.
        if (activity.sku200 == null) {
            activity.connectBilling();
            return;
        }
        // Launch this purchase
        activity.launchPurchase(activity.sku200);
    }

    public Coins200PurchaseClickListener(CoinsActivity activity) {
        this.activity = activity;
    }
}
