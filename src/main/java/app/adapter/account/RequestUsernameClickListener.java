package app.adapter.account;

import android.view.View;

import com.minovex.app.model.account.AccountRequest;

import app.data.SocialAppHelper;

/**
 * A sent request that was accepted gives the account: its username is copied and the app opened.
 */
public final class RequestUsernameClickListener implements View.OnClickListener {
    public final AccountRequestsAdapter adapter;
    public final AccountRequest request;

    public RequestUsernameClickListener(final AccountRequestsAdapter adapter, final AccountRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onClick(final View view) {
        // Only the sender of an accepted request gets the account; any other tap does nothing.
        // getStatus() must not be null.
        if (!request.isReceived() && request.getStatus().equals(AccountRequest.STATUS_ACCEPTED)) {
            SocialAppHelper.copyAndOpen(adapter.context, request.getPlatform(), request.getUsername());
        }
    }
}
