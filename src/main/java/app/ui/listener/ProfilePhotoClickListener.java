/*
 * Opens PhotoActivity for the profile shown in ProfileActivity when the photo view is clicked.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.PhotoActivity;
import com.minovex.app.activity.ProfileActivity;

import java.util.Objects;

public final class ProfilePhotoClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfilePhotoClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        Objects.requireNonNull(profileActivity);
        Intent intent = new Intent(profileActivity.getApplicationContext(), PhotoActivity.class);
        // The image is passed as the profile's URL string, with isUrl set to true alongside it;
        // the activity's profile must be non-null at click time.
        intent.putExtra("imageUrl", profileActivity.profile.getImageUrl());
        intent.putExtra("isUrl", true);
        profileActivity.startActivity(intent);
    }
}
