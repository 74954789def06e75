package app.adapter;

import app.network.ProfileCallbacks;

public final class EmptyCallback implements ProfileCallbacks.ResultCallback {
    public static final EmptyCallback INSTANCE;

    static {
        INSTANCE = new EmptyCallback();
    }
}
