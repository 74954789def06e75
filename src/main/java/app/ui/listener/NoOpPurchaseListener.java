/*
 * Purchase update listener that does nothing, for calls that need a listener but no purchase
 * handling.
 */
package app.ui.listener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class NoOpPurchaseListener implements PurchasesUpdatedListener {
    /**
     * It holds no state, so one shared instance serves all callers.
     */
    public static final NoOpPurchaseListener instance = new NoOpPurchaseListener();

    // The result is ignored.
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
    }
}
