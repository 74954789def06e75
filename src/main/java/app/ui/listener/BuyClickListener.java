package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CoinsActivity;

public final class BuyClickListener implements View.OnClickListener {

    // Root activity
    public final CoinsActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.secondSkuDetails == null) {
            activity.loadSkuDetails();
            return;
        }
        // Launch this purchase
        activity.launchPurchaseFlow(activity.secondSkuDetails);
    }

    public BuyClickListener(CoinsActivity activity) {
        this.activity = activity;
    }
}
