/*
 * Holds one shared instance, since the class has no state.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;

public final class EmptyCallback implements ProfileCallbacks.EmptyCallbackHolder {
    public static final EmptyCallback instance = new EmptyCallback();
}
