/*
 * Saves a loaded profile into AppPrefs using the application context. ProfileLoadedCallback runs
 * it on the UI thread, and only while the fragment still has an activity.
 */
package app.social.account;

import com.minovex.app.model.Profile;

import app.data.AppPrefs;

public final class ProfileSaveRunnable implements Runnable {
    public final MembersFragment fragment;
    public final Profile profile;

    public ProfileSaveRunnable(MembersFragment membersFragment, Profile profile) {
        this.fragment = membersFragment;
        this.profile = profile;
    }

    @Override
    public final void run() {
        MembersFragment membersFragment = this.fragment;
        AppPrefs.getInstance().setProfile(membersFragment.context.getApplicationContext(), this.profile);
    }
}
