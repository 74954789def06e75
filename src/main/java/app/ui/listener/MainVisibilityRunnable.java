/*
 * Shows or hides the requests dot on MainActivity. Any showFlag above zero makes it visible, so 3
 * shows it, while 0 or -1 hides it with GONE.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.MainActivity;

public final class MainVisibilityRunnable implements Runnable {
    public final MainActivity activity;
    public final int showFlag;

    public MainVisibilityRunnable(MainActivity activity, int showFlag) {
        this.activity = activity;
        this.showFlag = showFlag;
    }

    @Override
    public final void run() {
        activity.requestsDot.setVisibility((showFlag > 0 ? View.VISIBLE : View.GONE));
    }
}
