/*
 * Opens MySocialAccountActivity from the profile screen when tapped, the same target as
 * ProfileSocialAccountListener. The intent is built on the application context, and requireNonNull
 * fails fast if the activity is null.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.account.MySocialAccountActivity;

import java.util.Objects;

public final class ProfileSocialLinkListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        Objects.requireNonNull(profileActivity);
        profileActivity.startActivity(new Intent(profileActivity.getApplicationContext(), MySocialAccountActivity.class));
    }

    public ProfileSocialLinkListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
