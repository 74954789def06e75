/*
 * Shows the outcome of a request to feature the user's profile, running on ProfileActivity's UI
 * thread.
 */
package app.ui.listener;

import android.widget.Toast;

import com.minovex.app.activity.ProfileActivity;
import app.network.ApiClient;

public final class ProfileFeaturedRunnable implements Runnable {
    public final ProfileActivity activity;
    public final boolean featured;

    public ProfileFeaturedRunnable(ProfileActivity profileActivity, boolean featured) {
        this.activity = profileActivity;
        this.featured = featured;
    }

    @Override
    public final void run() {
        ProfileActivity profileActivity = this.activity;
        if (this.featured) {
            Toast.makeText(profileActivity.getApplicationContext(), "You are featured.", Toast.LENGTH_SHORT).show();
            // On success the own profile is requested again, with ProfileCallback registered first
            // to receive it.
            ApiClient helper = profileActivity.apiClient;
            helper.listeners.profileLoad = new ProfileCallback(profileActivity);
            helper.getProfile("me", profileActivity.getApplicationContext());
            return;
        }
        // Failure re-enables the featured button so the user can retry, then shows a message that
        // points at the coin balance.
        profileActivity.getFeaturedButton.setEnabled(true);
        profileActivity.alert.show("Something went wrong :(", "Please make sure you have enough Coins, and please try again later.");
    }
}
