/*
 * Opens the comments screen for the user currently shown and passes that profile under the extra
 * key userProfile.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.CommentActivity;
import com.minovex.app.activity.UserActivity;

import java.util.Objects;

public final class UserCommentClickListener implements View.OnClickListener {
    public final UserActivity activity;

    public UserCommentClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity.getApplicationContext(), CommentActivity.class);
        // putExtra needs a Serializable or Parcelable value here, and CommentActivity has to read
        // it back under this same key.
        intent.putExtra("userProfile", activity.profile);
        activity.startActivity(intent);
    }
}
