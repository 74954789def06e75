/*
 * Handles a tap on a row's decline button by storing a RequestDeclinedCallback for this request in
 * the adapter's ApiClient and then asking the server to decline the request by its id.
 */
package app.adapter.account;

import android.view.View;

import com.minovex.app.model.account.AccountRequest;

/**
 * Declines a received request; the row changes once the server has answered.
 */
public final class RequestDeclineClickListener implements View.OnClickListener {
    public final AccountRequestsAdapter adapter;
    public final AccountRequest request;

    public RequestDeclineClickListener(final AccountRequestsAdapter adapter, final AccountRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onClick(final View view) {
        // Set before the call, so the reply goes to the callback for this row's request.
        adapter.api.listeners.declineListener = new RequestDeclinedCallback(adapter, request);
        adapter.api.declineRequest(adapter.context, request.get_id());
    }
}
