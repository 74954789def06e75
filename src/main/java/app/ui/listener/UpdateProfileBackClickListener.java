/*
 * Makes a tap on the attached view act like the back key on the profile editing screen by calling
 * its onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;

public final class UpdateProfileBackClickListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public UpdateProfileBackClickListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }
}
