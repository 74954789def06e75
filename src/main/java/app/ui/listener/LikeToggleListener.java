package app.ui.listener;

import android.view.View;

import app.network.ApiClient;
import com.minovex.app.activity.UserActivity;

public final class LikeToggleListener implements View.OnClickListener {

    // Root activity
    public final UserActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.user != null) {
            if (activity.liked) {
                activity.liked = false;
                activity.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131165315));
                activity.likeCount--;
                ApiClient api = activity.api;
                api.callbacks.likeCallback = UnlikeResultListener.instance;
                api.likeUser(activity.getApplicationContext(), activity.user.get_id(), false);
            } else {
                activity.liked = true;
                activity.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131165316));
                activity.likeCount++;
                ApiClient api = activity.api;
                api.callbacks.likeCallback = LikeResultListener.instance;
                api.likeUser(activity.getApplicationContext(), activity.user.get_id(), true);
            }
            activity.likeCountText.setText("" + activity.likeCount);
        }
    }

    public LikeToggleListener(UserActivity activity) {
        this.activity = activity;
    }
}
