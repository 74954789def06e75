package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CoinsActivity;

public final class PurchaseClickListener implements View.OnClickListener {

    // Root activity
    public final CoinsActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.skuDetails == null) {
            activity.loadSkuDetails();
            return;
        }
        // Launch this purchase
        activity.launchPurchaseFlow(activity.skuDetails);
    }

    public PurchaseClickListener(CoinsActivity activity) {
        this.activity = activity;
    }
}
