/*
 * Applies one page of members to MembersFragment. The page is appended, the spinner stopped, the
 * has-more flag taken from the caller, the whole list handed to a ProfilesAdapter and the empty
 * state switched, with doneLoading called last.
 */
package app.social.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProfilesAdapter;

import java.util.ArrayList;

public final class PageLoadedRunnable implements Runnable {
    public final MembersFragment.Owner owner;
    public final ArrayList items;
    public final boolean hasMore;

    public PageLoadedRunnable(MembersFragment.Owner owner, ArrayList arrayList, boolean hasMore) {
        this.owner = owner;
        this.items = arrayList;
        this.hasMore = hasMore;
    }

    @Override
    public final void run() {
        MembersFragment.Owner owner = this.owner;
        ArrayList arrayList = this.items;
        boolean hasMore = this.hasMore;
        owner.fragment.members.addAll(arrayList);
        MembersFragment.hideRefreshing(owner.fragment);
        // The has-more flag comes from the caller, not from comparing the page with the limit as
        // AccountRequestsLoadRunnable does.
        owner.fragment.pager.setHasMoreItems(hasMore);
        RecyclerView.Adapter adapter = owner.fragment.adapter;
        if (adapter instanceof ProfilesAdapter) {
            ((ProfilesAdapter) adapter).updateProfiles(owner.fragment.members);
        }
        if (owner.fragment.members.size() == 0) {
            MembersFragment.showEmptyState(owner.fragment);
        } else {
            owner.fragment.emptyLayout.setVisibility(View.GONE);
        }
        owner.fragment.pager.doneLoading();
    }
}
