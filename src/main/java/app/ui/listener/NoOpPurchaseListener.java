package app.ui.listener;

import com.minovex.app.activity.MainActivity;

import java.util.List;

/**
 * Shared purchase listener whose result is ignored.
 */
public final class NoOpPurchaseListener implements d.a.a.a.k {
    public static final NoOpPurchaseListener instance = new NoOpPurchaseListener();

    // The result is ignored.
    @Override
    public final void a(d.a.a.a.g_2 billingResult, List list) {
        int defaultIndex = MainActivity.DEFAULT_INDEX;
    }
}
