/*
 * Takes a list of SKU details from the billing library and stores the monthly and annual plan
 * entries on SubscribeActivity, then refreshes its texts.
 */
package app.ui.listener;

import com.android.billingclient.api.SkuDetails;
import com.minovex.app.activity.SubscribeActivity;

import java.util.List;
import java.util.Objects;

public final class SubscribeSkuUpdater implements Runnable {
    public final SubscribeActivity activity;
    public final List skus;

    public SubscribeSkuUpdater(SubscribeActivity activity, List list) {
        this.activity = activity;
        this.skus = list;
    }

    @Override
    public final void run() {
        SubscribeActivity activity = this.activity;
        List skus = this.skus;
        Objects.requireNonNull(activity);
        int i = 0;
        while (i < skus.size()) {
            // Matching is by exact SKU id. If an id appears twice, the later entry wins, and an id
            // that is absent leaves its field unchanged.
            if (((SkuDetails) skus.get(i)).getSku().equals("com.minovex.monthly")) {
                activity.monthlySku = (SkuDetails) skus.get(i);
            }
            if (((SkuDetails) skus.get(i)).getSku().equals("com.minovex.annually")) {
                activity.annualSku = (SkuDetails) skus.get(i);
            }
            i++;
        }
        // updateTexts runs even when neither id matched.
        activity.updateTexts();
    }
}
