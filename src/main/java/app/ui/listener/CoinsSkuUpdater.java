/*
 * Copies SkuDetails from a product details list into the four SKU fields of CoinsActivity,
 * matching each entry by its product id; it runs on the UI thread.
 */
package app.ui.listener;

import com.android.billingclient.api.SkuDetails;
import com.minovex.app.activity.CoinsActivity;

import java.util.List;
import java.util.Objects;

public final class CoinsSkuUpdater implements Runnable {
    public final CoinsActivity activity;
    public final List skuDetailsList;

    public CoinsSkuUpdater(CoinsActivity coinsActivity, List list) {
        this.activity = coinsActivity;
        this.skuDetailsList = list;
    }

    @Override
    public final void run() {
        CoinsActivity coinsActivity = this.activity;
        List list = this.skuDetailsList;
        Objects.requireNonNull(coinsActivity);
        // Ids outside the four known ones are ignored, and an empty list changes nothing. If an id
        // appears twice, the later entry wins, and a field whose id is absent keeps its old value.
        for (int i = 0; i < list.size(); i++) {
            if (((SkuDetails) list.get(i)).getSku().equals("com.minovex.200")) {
                coinsActivity.sku200 = (SkuDetails) list.get(i);
            }
            if (((SkuDetails) list.get(i)).getSku().equals("com.minovex.600")) {
                coinsActivity.sku600 = (SkuDetails) list.get(i);
            }
            if (((SkuDetails) list.get(i)).getSku().equals("com.minovex.1k")) {
                coinsActivity.sku1k = (SkuDetails) list.get(i);
            }
            if (((SkuDetails) list.get(i)).getSku().equals("com.minovex.10k")) {
                coinsActivity.sku10k = (SkuDetails) list.get(i);
            }
        }
    }
}
