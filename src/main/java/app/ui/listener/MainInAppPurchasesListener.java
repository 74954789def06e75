/*
 * Receives the billing library's answer to a purchases query and sends each returned Purchase to
 * MainActivity.handlePurchase.
 */
package app.ui.listener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.minovex.app.activity.MainActivity;

import java.util.List;

public final class MainInAppPurchasesListener implements PurchasesResponseListener {
    public final MainActivity activity;

    public MainInAppPurchasesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List list) {
        switch (result.getResponseCode()) {
            // 0 is the billing library's OK response code. Every other code skips the switch, and
            // the list is ignored.
            case 0:
                // The raw list is cast to List<Purchase>. An empty list handles nothing.
                for (Purchase purchase : (List<Purchase>) list)
                    activity.handlePurchase(purchase);
                break;
        }
    }
}
