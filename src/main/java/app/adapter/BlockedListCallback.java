/*
 * Holds the blocked users adapter as the list callback that UnblockConfirmListener registers on
 * the adapter's shared ApiClient before each unblock request.
 */
package app.adapter;

import app.network.ProfileCallbacks;

public final class BlockedListCallback implements ProfileCallbacks.ListCallback {
    public final BlockedUsersAdapter adapter;

    public BlockedListCallback(final BlockedUsersAdapter adapter) {
        this.adapter = adapter;
    }
}
