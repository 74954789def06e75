/*
 * Toggles the like on the viewed profile: flips the flag, swaps the icon, adjusts the count and
 * sends the new state through the activity's API client, updating the screen before any reply
 * arrives.
 */
package app.ui.listener;

import android.view.View;

import app.network.ApiClient;
import com.minovex.app.activity.UserActivity;

public final class LikeToggleListener implements View.OnClickListener {
    public final UserActivity activity;

    @Override
    public final void onClick(View view) {
        // With no profile loaded the tap is ignored, since the request needs the profile id.
        if (activity.profile != null) {
            if (activity.liked) {
                activity.liked = false;
                activity.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131165315));
                activity.likeCount--;
                // Unlike and like install different handlers in listeners.likeListener; each is
                // set before likeProfile so it is in place for this request.
                ApiClient api = activity.userApi;
                api.listeners.likeListener = UserNoOpListener.instance;
                api.likeProfile(activity.getApplicationContext(), activity.profile.get_id(), false);
            } else {
                activity.liked = true;
                activity.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131165316));
                activity.likeCount++;
                ApiClient api = activity.userApi;
                api.listeners.likeListener = NoOpBooleanCallback.INSTANCE;
                api.likeProfile(activity.getApplicationContext(), activity.profile.get_id(), true);
            }
            // The counter text is rebuilt from likeCount after either branch, e.g. 5 becomes 4 on
            // unlike and 6 on like.
            activity.likesText.setText("" + activity.likeCount);
        }
    }

    public LikeToggleListener(UserActivity activity) {
        this.activity = activity;
    }
}
