/*
 * Holds a reference to the completion screen so it can serve as that screen's ActivityCallbacks;
 * it declares no methods of its own.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;

import com.minovex.app.activity.CompleteActivity;

public final class CompleteActivityCallback implements ProfileCallbacks.ActivityCallbacks {
    public final CompleteActivity activity;

    public CompleteActivityCallback(CompleteActivity completeActivity) {
        this.activity = completeActivity;
    }
}
