/*
 * Bridges the network result of creating an account to the screen. Success and failure each post a
 * NewAccountResultRunnable, carrying true or false, to the UI thread, where it restores the layout
 * and reacts.
 */
package app.account.listeners;

import com.minovex.app.activity.account.NewAccountActivity;

import app.network.ProfileCallbacks;

public final class NewAccountCallback implements ProfileCallbacks.NewAccountListener {
    public final NewAccountActivity activity;

    public NewAccountCallback(NewAccountActivity newAccountActivity) {
        this.activity = newAccountActivity;
    }

    @Override
    public final void onSuccess() {
        this.activity.runOnUiThread(new NewAccountResultRunnable(this.activity, true));
    }

    @Override
    public final void onFailure() {
        this.activity.runOnUiThread(new NewAccountResultRunnable(this.activity, false));
    }
}
