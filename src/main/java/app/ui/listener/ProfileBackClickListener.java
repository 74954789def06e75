/*
 * Passes a tap on the back control to ProfileActivity.onBackPressed, so it behaves like the system
 * back button.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.ProfileActivity;

public final class ProfileBackClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public ProfileBackClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
