/*
 * Runnable that shows a long toast using the application context. Toast.makeText needs a thread
 * with a Looper, so this must run on such a thread, for example the main thread.
 */
package app.ui.listener;

import android.widget.Toast;

import com.minovex.app.activity.MainActivity;

/**
 * Tells the user that the subscription is now active.
 */
public final class SubscriptionToastRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), "Subscription Activated", Toast.LENGTH_LONG).show();
    }

    public SubscriptionToastRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
