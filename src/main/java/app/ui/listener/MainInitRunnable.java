/*
 * Fetches the current user for MainActivity, with MainCallback receiving the result.
 */
package app.ui.listener;

import com.minovex.app.activity.MainActivity;
import app.network.ApiClient;

public final class MainInitRunnable implements Runnable {
    public final MainActivity activity;

    public MainInitRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        ApiClient apiClient = mainActivity.apiClient;
        // The listener is registered before getUser so the response is delivered to it; it
        // replaces any earlier userListener.
        apiClient.listeners.userListener = new MainCallback(mainActivity);
        apiClient.getUser(mainActivity.getApplicationContext());
    }
}
