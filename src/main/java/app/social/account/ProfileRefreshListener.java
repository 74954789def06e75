/*
 * Pull-to-refresh on MembersFragment reloads its members and also fetches the "me" profile;
 * ProfileLoadedCallback then saves the result through ProfileSaveRunnable.
 */
package app.social.account;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MembersFragment fragment;

    public ProfileRefreshListener(MembersFragment membersFragment) {
        this.fragment = membersFragment;
    }

    @Override
    public final void onRefresh() {
        MembersFragment membersFragment = this.fragment;
        membersFragment.loadMembers(true);
        // The callback is installed before getProfile so that it is in place when the load
        // finishes.
        membersFragment.loader.listeners.profileLoad = new ProfileLoadedCallback(membersFragment);
        membersFragment.loader.getProfile("me", membersFragment.context.getApplicationContext());
    }
}
