package app.ui.listener;

import android.widget.Toast;

import com.minovex.app.activity.MainActivity;

/**
 * Duration 1 is Toast.LENGTH_LONG.
 */
public final class SubscriptionToastRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), "Subscription Activated", 1).show();
    }

    public SubscriptionToastRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
