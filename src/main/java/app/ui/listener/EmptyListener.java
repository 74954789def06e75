/*
 * Provides one shared, stateless EmptyListenerHolder through the static instance field.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;

public final class EmptyListener implements ProfileCallbacks.EmptyListenerHolder {
    public final static EmptyListener instance = new EmptyListener();
}
