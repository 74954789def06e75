/*
 * Passes a tap on the submit control to UpdateProfileActivity.saveProfile, so the listener itself
 * holds no logic.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;

public final class UpdateProfileSubmitListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.saveProfile();
    }

    public UpdateProfileSubmitListener(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }
}
