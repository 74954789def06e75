/*
 * Opens UserActivity for the other member of one request, passing that member's Profile as the
 * "profile" extra and starting it from the adapter's context.
 */
package app.adapter.account;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.UserActivity;
import com.minovex.app.model.account.AccountRequest;

/**
 * Opens the other member of a request.
 */
public final class RequestProfileClickListener implements View.OnClickListener {
    public final AccountRequestsAdapter adapter;
    public final AccountRequest request;

    public RequestProfileClickListener(final AccountRequestsAdapter adapter, final AccountRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(adapter.context, UserActivity.class);
        // The Profile travels inside the Intent as an extra, so it has to be a type
        // Intent.putExtra accepts, such as Serializable.
        intent.putExtra("profile", request.getProfile());
        adapter.context.startActivity(intent);
    }
}
