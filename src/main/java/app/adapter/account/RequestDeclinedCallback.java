/*
 * Receives the server's decline reply for one request and, only on success, posts a
 * RequestStatusRunnable that sets that request's status to declined and redraws the list.
 */
package app.adapter.account;

import android.app.Activity;

import com.minovex.app.model.account.AccountRequest;

import app.network.ProfileCallbacks;

/**
 * On a successful decline the row shows the request as declined, on the UI thread.
 */
public final class RequestDeclinedCallback implements ProfileCallbacks.DeclineListener {
    public final AccountRequestsAdapter adapter;
    public final AccountRequest request;

    public RequestDeclinedCallback(final AccountRequestsAdapter adapter, final AccountRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void ondecline(final Boolean success, final String status, final String message) {
        // A failed decline changes nothing and shows no message; status and message are not used,
        // and the adapter's context must be an Activity for the cast below.
        if (success) {
            ((Activity) adapter.context).runOnUiThread(new RequestStatusRunnable(adapter, request, AccountRequest.STATUS_DECLINED));
        }
    }
}
