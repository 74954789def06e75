package app.social.account;

import com.minovex.app.model.Config;
import com.minovex.app.model.Profile;

import app.network.ProfileCallbacks;

/**
 * Receives the refreshed own profile and stores it on the UI thread.
 */
public final class ProfileLoadedCallback implements ProfileCallbacks.ProfileLoadCallback {
    public final MembersFragment fragment;

    public ProfileLoadedCallback(MembersFragment membersFragment) {
        this.fragment = membersFragment;
    }

    @Override
    public final void onProfileLoaded(Boolean bool, Boolean bool2, Profile profile, Config config) {
        MembersFragment membersFragment = this.fragment;
        // getActivity() is null once the fragment has left its activity, and the profile is then dropped
        // without being stored.
        if (membersFragment.getActivity() != null) {
            membersFragment.getActivity().runOnUiThread(new ProfileSaveRunnable(membersFragment, profile));
        }
    }
}
