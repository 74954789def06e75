/*
 * Asks for confirmation before the profile image is removed: a click shows a Yes/No list whose
 * answer goes to UpdateProfileListItemListener.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;

public final class UpdateProfileRemoveImageClickListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;

    public UpdateProfileRemoveImageClickListener(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        UpdateProfileActivity updateProfileActivity = this.activity;
        // The listener is set before showList so the dialog's choice reaches it, replacing any
        // listener set earlier on the shared alert.
        updateProfileActivity.alert.setOnListItemSelected(new UpdateProfileListItemListener(updateProfileActivity));
        updateProfileActivity.alert.showList("Remove my profile image?", new String[]{"Yes", "No"});
    }
}
