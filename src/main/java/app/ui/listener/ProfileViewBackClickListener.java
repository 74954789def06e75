/*
 * Routes the profile views screen's back control to onBackPressed, matching the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.ProfileViewActivity;

public final class ProfileViewBackClickListener implements View.OnClickListener {
    public final ProfileViewActivity activity;

    public ProfileViewBackClickListener(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
