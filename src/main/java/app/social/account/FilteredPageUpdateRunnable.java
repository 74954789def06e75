/*
 * Ends a FilteredMembersFragment load without adding members. It stops the spinner and ends
 * loading first, then sends the current member list to a ProfilesAdapter again and shows the empty
 * state when that list is empty. The has-more flag is left as it was.
 */
package app.social.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProfilesAdapter;

public final class FilteredPageUpdateRunnable implements Runnable {
    public final FilteredMembersFragment.Owner owner;

    public FilteredPageUpdateRunnable(FilteredMembersFragment.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FilteredMembersFragment.hideRefreshing(owner.fragment);
        owner.fragment.pager.doneLoading();
        RecyclerView.Adapter adapter = owner.fragment.adapter;
        if (adapter instanceof ProfilesAdapter) {
            ((ProfilesAdapter) adapter).updateProfiles(owner.fragment.members);
        }
        if (owner.fragment.members.size() == 0) {
            FilteredMembersFragment.showEmptyState(owner.fragment);
        } else {
            owner.fragment.emptyLayout.setVisibility(View.GONE);
        }
    }
}
