package app.ui.listener;

import com.minovex.app.activity.MainActivity;

import java.util.Objects;

/**
 * Billing setup listener; on success it queries existing subscription and in-app purchases.
 */
public class MainBillingSetupListener implements d.a.a.a.e_2 {
    public final MainActivity activity;

    public MainBillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(d.a.a.a.g_2 billingResult) {
        // Both queries run only when billingResult.a is 0.
        if (billingResult.a == 0) {
            activity.queryTask.d("subs", new MainPurchasesListener(activity));
            activity.queryTask.d("inapp", new MainInAppPurchasesListener(activity));
        }
    }

    @Override
    public void a() {
        Objects.requireNonNull(activity);
    }
}
