/*
 * Decides what a tap on the photo slot of the completion screen does, depending on whether a photo
 * is already chosen and whether a gender has been set.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CompleteActivity;

public final class CompletePhotoClickListener implements View.OnClickListener {
    public final CompleteActivity activity;

    public CompletePhotoClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When a photo is already present, a three-option menu appears and PhotoOptionListener
        // handles the choice. The gender check is skipped on this path.
        if (activity.photoFile != null) {
            activity.alert.setOnListItemSelected(new PhotoOptionListener(activity));
            activity.alert.showList("", new String[]{"View Photo", "Remove Photo", "Change Photo"});
        } else if (activity.genderText.getText().toString().equals("")) {
            activity.alert.show("Please select your gender");
        } else {
            activity.pickProfilePhoto();
        }
    }
}
