/*
 * Photo tap in the profile editor. With no photo at all it opens the picker directly; otherwise it
 * shows view, remove and change options, which UpdatePhotoSelectionListener handles.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;

public final class UpdateProfilePhotoClickListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;

    public UpdateProfilePhotoClickListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A photo counts as present if a new local image was picked or if either stored URL is
        // non-empty.
        if (activity.imageUri == null && activity.profile.getImageUrl().equals("") && activity.profile.getImageUrl_temp().equals("")) {
            activity.pickProfileImage();
            return;
        }
        activity.alert.setOnListItemSelected(new UpdatePhotoSelectionListener(activity));
        activity.alert.showList("", new String[]{"View Photo", "Remove Photo", "Change Photo"});
    }
}
