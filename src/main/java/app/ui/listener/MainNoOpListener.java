package app.ui.listener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.minovex.app.activity.MainActivity;

/**
 * Shared stateless consume listener. The response is ignored; the body only reads a constant.
 */
public final class MainNoOpListener implements ConsumeResponseListener {
    public static final MainNoOpListener instance = new MainNoOpListener();

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String str) {
        int index = MainActivity.DEFAULT_INDEX;
    }
}
