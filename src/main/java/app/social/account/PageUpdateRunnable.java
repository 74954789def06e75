/*
 * Ends a MembersFragment load with no new members. The spinner is stopped and loading ended first;
 * then the current member list is sent to a ProfilesAdapter again and the empty state follows its
 * size. The has-more flag is not touched.
 */
package app.social.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProfilesAdapter;

public final class PageUpdateRunnable implements Runnable {
    public final MembersFragment.Owner owner;

    public PageUpdateRunnable(MembersFragment.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MembersFragment.hideRefreshing(owner.fragment);
        owner.fragment.pager.doneLoading();
        RecyclerView.Adapter adapter = owner.fragment.adapter;
        if (adapter instanceof ProfilesAdapter) {
            ((ProfilesAdapter) adapter).updateProfiles(owner.fragment.members);
        }
        if (owner.fragment.members.size() == 0) {
            MembersFragment.showEmptyState(owner.fragment);
        } else {
            owner.fragment.emptyLayout.setVisibility(View.GONE);
        }
    }
}
