/*
 * A result callback whose body is empty, kept as one shared instance wherever a request's boolean
 * outcome needs no handling.
 */
package app.adapter;

import app.network.ProfileCallbacks;

public final class EmptyCallback implements ProfileCallbacks.ResultCallback {
    @Override
    public void onResult(boolean result) {
    }

    public static final EmptyCallback INSTANCE;

    static {
        INSTANCE = new EmptyCallback();
    }
}
