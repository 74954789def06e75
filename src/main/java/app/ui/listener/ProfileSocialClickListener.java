/*
 * Opens MySocialAccountActivity from ProfileActivity when the attached view is tapped. The intent
 * is built with the application context and started by the activity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.account.MySocialAccountActivity;

public final class ProfileSocialClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileSocialClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MySocialAccountActivity.class));
    }
}
