package app.ui.listener;

import android.view.View;

import app.network.ApiClient;
import com.minovex.app.activity.UserActivity;

public final class LikeToggleListener implements View.OnClickListener {

    // Root activity
    public final UserActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.profile != null) {
            if (activity.pending) {
                activity.pending = false;
                activity.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131165315));
                activity.count--;
                ApiClient api = activity.userApi;
                api.listeners.likeListener = UserNoOpListener.instance;
                api.likeProfile(activity.getApplicationContext(), activity.profile.get_id(), false);
            } else {
                activity.pending = true;
                activity.likeIcon.setImageDrawable(activity.getResources().getDrawable(2131165316));
                activity.count++;
                ApiClient api = activity.userApi;
                api.listeners.likeListener = NoOpBooleanCallback.INSTANCE;
                api.likeProfile(activity.getApplicationContext(), activity.profile.get_id(), true);
            }
            activity.likesText.setText("" + activity.count);
        }
    }

    public LikeToggleListener(UserActivity activity) {
        this.activity = activity;
    }
}
