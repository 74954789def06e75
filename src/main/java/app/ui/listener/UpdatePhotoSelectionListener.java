/*
 * Acts on the choice made in the photo options list of the profile editing screen. "Remove Photo"
 * clears the photo, "Change Photo" starts the image picker, and any other item opens PhotoActivity
 * to view the photo. For viewing it prefers a locally picked image URI, then the saved image URL,
 * then the pending one, and does nothing if all three are empty.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.R;
import com.minovex.app.activity.PhotoActivity;
import com.minovex.app.activity.UpdateProfileActivity;
import com.minovex.app.plugin.PAlert;

import java.util.Objects;

public final class UpdatePhotoSelectionListener implements PAlert.OnListItemSelected {
    public final UpdateProfileActivity activity;

    public UpdatePhotoSelectionListener(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public final void onDone(String item) {
        Intent intent;
        UpdateProfileActivity updateProfileActivity = this.activity;
        Objects.requireNonNull(updateProfileActivity);
        if (item.equals("Remove Photo")) {
            // With no local file picked, the photo and its pending and verification URLs are
            // cleared. Gesture number goes to 0 and the review notice is hidden.
            if (updateProfileActivity.imageFile == null) {
                updateProfileActivity.imageUrlTemp = "";
                updateProfileActivity.imageUrlVerify = "";
                updateProfileActivity.gestureNumber = 0;
                updateProfileActivity.profileImage.setImageDrawable(updateProfileActivity.getResources().getDrawable(R.drawable.avatar_empty));
                updateProfileActivity.profile.setImageUrl("");
                updateProfileActivity.profile.setImageUrl_temp("");
                updateProfileActivity.underReviewText.setVisibility(View.GONE);
                return;
            }
            // When a local file has been picked, resetImages handles the removal instead.
            updateProfileActivity.resetImages();
            return;
        }
        if (item.equals("Change Photo")) {
            updateProfileActivity.pickProfileImage();
            return;
        }
        // For example, with no local URI, an empty imageUrl and a non-empty imageUrl_temp, the
        // pending URL is opened with isUrl set to true.
        if (updateProfileActivity.imageUri != null) {
            intent = new Intent(updateProfileActivity.getApplicationContext(), PhotoActivity.class);
            // A local image travels as the "image" extra, while both URL cases use "imageUrl"
            // together with "isUrl" set to true.
            intent.putExtra("image", updateProfileActivity.imageUri);
        } else if (!updateProfileActivity.profile.getImageUrl().equals("")) {
            intent = new Intent(updateProfileActivity.getApplicationContext(), PhotoActivity.class);
            intent.putExtra("imageUrl", updateProfileActivity.profile.getImageUrl());
            intent.putExtra("isUrl", true);
        } else if (updateProfileActivity.profile.getImageUrl_temp().equals("")) {
            return;
        } else {
            intent = new Intent(updateProfileActivity.getApplicationContext(), PhotoActivity.class);
            intent.putExtra("imageUrl", updateProfileActivity.profile.getImageUrl_temp());
            intent.putExtra("isUrl", true);
        }
        updateProfileActivity.startActivity(intent);
    }
}
