/*
 * Opens the comment screen for the profile currently shown, passing that profile as the
 * "userProfile" extra.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.CommentActivity;
import com.minovex.app.activity.ProfileActivity;

import java.util.Objects;

public final class ProfileCommentsClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileCommentsClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        Objects.requireNonNull(profileActivity);
        Intent intent = new Intent(profileActivity.getApplicationContext(), CommentActivity.class);
        // The key "userProfile" has to match the one CommentActivity reads. Profile must be
        // Serializable or Parcelable for this putExtra overload.
        intent.putExtra("userProfile", profileActivity.profile);
        profileActivity.startActivity(intent);
    }
}
