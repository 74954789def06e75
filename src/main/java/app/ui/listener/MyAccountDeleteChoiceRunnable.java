/*
 * Acts on the delete-account dialog: only the exact text "Delete" installs MyAccountResultListener
 * and starts getUser; any other choice does nothing.
 */
package app.ui.listener;

import com.minovex.app.activity.MyAccountActivity;
import app.network.ApiClient;

import java.util.Objects;

public final class MyAccountDeleteChoiceRunnable implements Runnable {
    public final MyAccountActivity activity;
    public final String choice;

    public MyAccountDeleteChoiceRunnable(MyAccountActivity activity, String choice) {
        this.activity = activity;
        this.choice = choice;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        if (choice.equals("Delete")) {
            ApiClient apiClient = activity.apiClient;
            // Installed before the request starts so the response is delivered to this listener.
            apiClient.listeners.userListener = new MyAccountResultListener(activity);
            apiClient.getUser(activity.getApplicationContext());
        }
    }
}
