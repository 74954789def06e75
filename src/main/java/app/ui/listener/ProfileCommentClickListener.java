/*
 * Opens the comment screen for the profile being viewed, passing the whole profile object as the
 * "userProfile" extra.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.CommentActivity;
import com.minovex.app.activity.ProfileActivity;

import java.util.Objects;

public final class ProfileCommentClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileCommentClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity.getApplicationContext(), CommentActivity.class);
        // The profile is read at tap time, so whatever the activity holds then is sent.
        intent.putExtra("userProfile", activity.profile);
        activity.startActivity(intent);
    }
}
