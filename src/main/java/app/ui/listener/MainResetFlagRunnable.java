/*
 * Clears MainActivity's exitArmed flag when run, so later checks of that flag see false.
 */
package app.ui.listener;

import com.minovex.app.activity.MainActivity;

public final class MainResetFlagRunnable implements Runnable {
    public final MainActivity activity;

    public MainResetFlagRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.exitArmed = false;
    }
}
