/*
 * Handles the choice from the photo options list on the complete-profile screen: remove, change,
 * or otherwise view the photo.
 */
package app.ui.listener;

import android.content.Intent;

import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.activity.PhotoActivity;
import com.minovex.app.plugin.PAlert;

public final class PhotoOptionListener implements PAlert.OnListItemSelected {
    public final CompleteActivity activity;

    @Override
    public final void onDone(String option) {
        // Removal resets the image to a fixed drawable resource and clears photoFile, so no photo
        // file remains for later steps.
        if (option.equals("Remove Photo")) {
            activity.profileImage.setImageDrawable(activity.getResources().getDrawable(2131165307));
            activity.photoFile = null;
        } else if (option.equals("Change Photo")) {
            // A photo can only be changed once a gender is filled in; an empty gender text shows
            // an alert instead.
            if (activity.genderText.getText().toString().equals("")) {
                activity.alert.show("Please select your gender");
            } else {
                activity.pickProfilePhoto();
            }
        } else {
            // Any other option falls into this branch and opens PhotoActivity with photoUri as the
            // image extra.
            Intent intent = new Intent(activity.getApplicationContext(), PhotoActivity.class);
            intent.putExtra("image", activity.photoUri);
            activity.startActivity(intent);
        }
    }

    public PhotoOptionListener(CompleteActivity activity) {
        this.activity = activity;
    }
}
