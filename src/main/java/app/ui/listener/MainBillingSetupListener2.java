package app.ui.listener;

import com.minovex.app.activity.MainActivity;

import java.util.Objects;

/**
 * Billing setup listener; response code 0 means setup worked.
 */
public final class MainBillingSetupListener2 implements d.a.a.a.b_2 {
    public final MainActivity activity;

    public MainBillingSetupListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(d.a.a.a.g_2 billingResult) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        if (billingResult.a == 0) {
            // The follow-up runs on the UI thread because this callback need not.
            mainActivity.runOnUiThread(new SubscriptionToastRunnable(mainActivity));
        }
    }
}
