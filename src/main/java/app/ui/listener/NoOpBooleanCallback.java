/*
 * BooleanCallback that discards the result. It has no state, so one shared INSTANCE serves every
 * caller.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;

public final class NoOpBooleanCallback implements ProfileCallbacks.BooleanCallback {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    @Override
    public final void onResult(boolean state) {
    }
}
