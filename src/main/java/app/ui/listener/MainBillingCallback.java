/*
 * Keeps the value, enabled flag and name given at construction until the subscription callback
 * fires. It then passes them, with its success flag, to SubscriptionUpdateRunnable via
 * runOnUiThread so MainActivity is updated on the main thread.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.MainActivity;

public final class MainBillingCallback implements ProfileCallbacks.SubscriptionCallback {
    public final MainActivity activity;
    public final double value;
    public final boolean enabled;
    public final String name;

    public MainBillingCallback(MainActivity activity, double value, boolean enabled, String name) {
        this.activity = activity;
        this.value = value;
        this.enabled = enabled;
        this.name = name;
    }

    @Override
    public final void onResult(final boolean success) {
        activity.runOnUiThread(new SubscriptionUpdateRunnable(this.activity, success, this.value, this.enabled, this.name));
    }
}
