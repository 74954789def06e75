package app.ui.listener;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.minovex.app.activity.CoinsActivity;

/**
 * Purchase button for coins; it needs a product chosen first.
 */
public final class CoinsPurchaseClickListener implements View.OnClickListener {
    public final CoinsActivity activity;

    public CoinsPurchaseClickListener(CoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CoinsActivity activity = this.activity;
        SkuDetails detail = activity.selectedSku;
        // With no SKU chosen, the activity handles the prompt instead of starting a purchase.
        if (detail == null) {
            activity.onNoSkuSelected();
        } else {
            activity.launchPurchase(detail);
        }
    }
}
