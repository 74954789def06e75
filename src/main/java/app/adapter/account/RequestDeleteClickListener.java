/*
 * Handles a tap on a row's delete button by storing a RequestDeletedCallback for this request in
 * the adapter's ApiClient and then asking the server to delete the request by its id; the row
 * itself is removed later by that callback.
 */
package app.adapter.account;

import android.view.View;

import com.minovex.app.model.account.AccountRequest;

/**
 * Deletes a request; the row goes once the server has answered.
 */
public final class RequestDeleteClickListener implements View.OnClickListener {
    public final AccountRequestsAdapter adapter;
    public final AccountRequest request;

    public RequestDeleteClickListener(final AccountRequestsAdapter adapter, final AccountRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onClick(final View view) {
        adapter.api.listeners.deleteListener = new RequestDeletedCallback(adapter, request);
        adapter.api.deleteRequest(adapter.context, request.get_id());
    }
}
