package app.adapter.account;

import app.network.ProfileCallbacks;

/**
 * Accept result holder; the row is already shown as accepted, so the reply changes nothing.
 */
public final class NoOpAcceptCallback implements ProfileCallbacks.AcceptListener {
    /**
     * Held, but nothing in this class reads it.
     */
    public final AccountRequestsAdapter adapter;

    public NoOpAcceptCallback(final AccountRequestsAdapter adapter) {
        this.adapter = adapter;
    }
}
