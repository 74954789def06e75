/*
 * Holds a MainActivity reference as a StartupCallback; it declares no methods of its own.
 */
package app.ui.listener;

import com.minovex.app.activity.MainActivity;
import app.network.ProfileCallbacks;

public final class MainCallbackHolder implements ProfileCallbacks.StartupCallback {
    public final MainActivity activity;

    public MainCallbackHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
