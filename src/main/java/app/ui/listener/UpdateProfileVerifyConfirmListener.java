/*
 * Bound to a view in the verification step of the profile editing screen; once the dialog is gone,
 * the dot tells the user that the edits still need saving.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;

/**
 * Closes the verification dialog and shows the unsaved-changes dot.
 */
public final class UpdateProfileVerifyConfirmListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;

    public UpdateProfileVerifyConfirmListener(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dismissVerifyDialog();
        this.activity.saveDotView.setVisibility(View.VISIBLE);
    }
}
