/*
 * Pull-to-refresh on AccountRequestsFragment calls loadRequests(true), which resets the paginator,
 * starts a new request list and, if the paginator has more items, sends the first request.
 */
package app.social.account;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RequestsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AccountRequestsFragment fragment;

    public RequestsRefreshListener(AccountRequestsFragment accountRequestsFragment) {
        this.fragment = accountRequestsFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadRequests(true);
    }
}
