package app.adapter.account;

import android.view.View;

import com.minovex.app.model.account.AccountRequest;

/**
 * Accepts a received request: the row shows it as accepted at once and the server is told.
 */
public final class RequestAcceptClickListener implements View.OnClickListener {
    public final AccountRequestsAdapter adapter;
    public final AccountRequest request;

    public RequestAcceptClickListener(final AccountRequestsAdapter adapter, final AccountRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onClick(final View view) {
        // The status changes before the server answers, so on redraw the row hides its accept and
        // decline buttons at once.
        request.setStatus(AccountRequest.STATUS_ACCEPTED);
        adapter.notifyDataSetChanged();
        // Installed before the call so the reply has a listener.
        adapter.api.listeners.acceptListener = new NoOpAcceptCallback(adapter);
        adapter.api.acceptRequest(adapter.context, request.get_id());
    }
}
