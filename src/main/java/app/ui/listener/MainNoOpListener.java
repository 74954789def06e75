/*
 * Supplies a billing consume callback that discards both the result and the purchase token.
 */
package app.ui.listener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

/**
 * Shared stateless consume listener. The response is ignored.
 */
public final class MainNoOpListener implements ConsumeResponseListener {
    public static final MainNoOpListener instance = new MainNoOpListener();

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String str) {
    }
}
