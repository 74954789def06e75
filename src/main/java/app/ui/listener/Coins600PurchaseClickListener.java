/*
 * Starts buying the 600-coin product on tap, or reconnects billing while its details are still
 * null, in which case no purchase starts.
 */
package app.ui.listener;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.minovex.app.activity.CoinsActivity;

public final class Coins600PurchaseClickListener implements View.OnClickListener {
    public final CoinsActivity activity;

    public Coins600PurchaseClickListener(CoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SkuDetails details = activity.sku600;
        if (details == null) {
            activity.connectBilling();
        } else {
            activity.launchPurchase(details);
        }
    }
}
