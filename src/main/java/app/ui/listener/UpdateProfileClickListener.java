/*
 * Starts the verification image picker on the profile editing screen, through pickVerifyImage,
 * when the bound view is tapped.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;

public final class UpdateProfileClickListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;

    public UpdateProfileClickListener(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.pickVerifyImage();
    }
}
