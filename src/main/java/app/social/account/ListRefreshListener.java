/*
 * Pull-to-refresh on FilteredMembersFragment calls its loadMembers with true, the same flag
 * AccountRequestsFragment uses for a refresh.
 */
package app.social.account;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FilteredMembersFragment fragment;

    public ListRefreshListener(FilteredMembersFragment filteredMembersFragment) {
        this.fragment = filteredMembersFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadMembers(true);
    }
}
