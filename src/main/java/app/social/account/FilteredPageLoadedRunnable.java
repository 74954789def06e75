/*
 * Applies one page of members to FilteredMembersFragment. The page is appended, the spinner
 * stopped, the has-more flag taken from the caller, the whole list handed to a ProfilesAdapter and
 * the empty state switched, with doneLoading called last.
 */
package app.social.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProfilesAdapter;

import java.util.ArrayList;

public final class FilteredPageLoadedRunnable implements Runnable {
    public final FilteredMembersFragment.Owner owner;
    public final ArrayList items;
    public final boolean hasMore;

    public FilteredPageLoadedRunnable(FilteredMembersFragment.Owner owner, ArrayList arrayList, boolean hasMore) {
        this.owner = owner;
        this.items = arrayList;
        this.hasMore = hasMore;
    }

    @Override
    public final void run() {
        FilteredMembersFragment.Owner owner = this.owner;
        ArrayList arrayList = this.items;
        boolean hasMore = this.hasMore;
        owner.fragment.members.addAll(arrayList);
        FilteredMembersFragment.hideRefreshing(owner.fragment);
        // Paging ends on the caller's flag rather than on comparing the page size with a limit.
        owner.fragment.pager.setHasMoreItems(hasMore);
        RecyclerView.Adapter adapter = owner.fragment.adapter;
        // The full accumulated list is passed, not just the new page.
        if (adapter instanceof ProfilesAdapter) {
            ((ProfilesAdapter) adapter).updateProfiles(owner.fragment.members);
        }
        if (owner.fragment.members.size() == 0) {
            FilteredMembersFragment.showEmptyState(owner.fragment);
        } else {
            owner.fragment.emptyLayout.setVisibility(View.GONE);
        }
        owner.fragment.pager.doneLoading();
    }
}
