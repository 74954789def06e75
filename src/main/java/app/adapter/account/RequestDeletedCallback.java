package app.adapter.account;

import android.app.Activity;

import com.minovex.app.model.account.AccountRequest;

import app.network.ProfileCallbacks;

/**
 * On a successful delete the row is taken off the list, on the UI thread.
 */
public final class RequestDeletedCallback implements ProfileCallbacks.DeleteListener {
    public final AccountRequestsAdapter adapter;
    public final AccountRequest request;

    public RequestDeletedCallback(final AccountRequestsAdapter adapter, final AccountRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void ondelete(final Boolean success) {
        // A null status makes RequestStatusRunnable remove the row. A failed delete leaves the
        // list unchanged.
        if (success) {
            ((Activity) adapter.context).runOnUiThread(new RequestStatusRunnable(adapter, request, null));
        }
    }
}
