/*
 * Handles purchase updates from the Play Billing library on the coins screen. The billing result
 * code must be 0 (OK) and the list non-null. For each purchase in the purchased state, it maps the
 * first product id to a coin amount, installs a CoinsPurchaseCallback on the activity's ApiClient
 * and asks the API to credit those coins.
 */
package app.ui.listener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.minovex.app.activity.CoinsActivity;
import app.network.ApiClient;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CoinsPurchaseListener implements PurchasesUpdatedListener {
    public final CoinsActivity activity;

    public CoinsPurchaseListener(CoinsActivity coinsActivity) {
        this.activity = coinsActivity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        CoinsActivity coinsActivity = this.activity;
        Objects.requireNonNull(coinsActivity);
        if (billingResult.getResponseCode() == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // Only purchases in state 1 (purchased) are processed; the rest are skipped.
                if (purchase.getPurchaseState() == 1) {
                    int coins = 0;
                    // Only the first product id of the purchase is read, so a purchase carrying
                    // several products is credited by its first one alone.
                    String str = purchase.getSkus().get(0);
                    // 65535 is a sentinel that no case assigns, so an unrecognized id leaves coins
                    // at 0; e.g. com.minovex.600 gives index 3 and then 600 coins.
                    char index = 65535;
                    switch (str) {
                        case "com.minovex.1k":
                            index = 0;
                            break;
                        case "com.minovex.10k":
                            index = 1;
                            break;
                        case "com.minovex.200":
                            index = 2;
                            break;
                        case "com.minovex.600":
                            index = 3;
                            break;
                    }
                    if (index == 0) {
                        coins = 1000;
                    } else if (index == 1) {
                        coins = 10000;
                    } else if (index == 2) {
                        coins = 200;
                    } else if (index == 3) {
                        coins = 600;
                    }
                    ApiClient apiClient = coinsActivity.api;
                    // The callback is set before consumeCoins so it is in place when the response
                    // arrives; the field is shared, so each purchase in the loop replaces the
                    // previous callback.
                    apiClient.listeners.consumeListener = new CoinsPurchaseCallback(coinsActivity, coins, purchase);
                    apiClient.consumeCoins(coinsActivity.getApplicationContext(), coins);
                }
            }
        }
    }
}
