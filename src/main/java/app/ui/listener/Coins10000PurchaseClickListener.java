package app.ui.listener;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.minovex.app.activity.CoinsActivity;

/**
 * Purchase button for the 10000-coin pack; it needs the pack's details loaded first.
 */
public final class Coins10000PurchaseClickListener implements View.OnClickListener {
    public final CoinsActivity activity;

    public Coins10000PurchaseClickListener(CoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CoinsActivity activity = this.activity;
        // Read once, so the check and the purchase use the same value.
        SkuDetails detail = activity.sku10k;
        // Without the pack's details no purchase can start, so this tap reconnects billing instead.
        if (detail == null) {
            // This tap buys nothing; the user taps again once sku10k is set.
            activity.connectBilling();
        } else {
            activity.launchPurchase(detail);
        }
    }
}
