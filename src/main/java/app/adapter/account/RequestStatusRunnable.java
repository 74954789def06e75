package app.adapter.account;

import com.minovex.app.model.account.AccountRequest;

/**
 * Sets a request's status, or takes it off the list when the status is null, and redraws.
 */
public final class RequestStatusRunnable implements Runnable {
    public final AccountRequestsAdapter adapter;
    public final AccountRequest request;
    public final String status;

    public RequestStatusRunnable(final AccountRequestsAdapter adapter, final AccountRequest request, final String status) {
        this.adapter = adapter;
        this.request = request;
        this.status = status;
    }

    @Override
    public void run() {
        // Null means the request was deleted; any other value becomes its new status. Callers post
        // this to the UI thread because it changes the adapter's list.
        if (status == null) {
            adapter.requests.remove(request);
        } else {
            request.setStatus(status);
        }
        adapter.notifyDataSetChanged();
    }
}
