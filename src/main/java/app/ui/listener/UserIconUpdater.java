package app.ui.listener;

import com.minovex.app.R;
import com.minovex.app.activity.UserActivity;

public final class UserIconUpdater implements Runnable {
    public final UserActivity activity;
    public final boolean liked;
    public final int likeCount;

    /**
     * The like count comes before the liked flag here, unlike the field order, so callers must match
     * this order.
     */
    public UserIconUpdater(UserActivity userActivity, int likeCount, boolean liked) {
        this.activity = userActivity;
        this.likeCount = likeCount;
        this.liked = liked;
    }

    @Override
    public final void run() {
        UserActivity userActivity = this.activity;
        userActivity.likeCount = likeCount;
        userActivity.likesText.setText("" + userActivity.likeCount);
        // Liked shows the pink icon and sets liked true. Otherwise the icon is grey and
        // liked is false. The count text is updated in both cases.
        if (liked) {
            userActivity.liked = true;
            userActivity.likeIcon.setImageDrawable(userActivity.getResources().getDrawable(R.drawable.ic_like_pink));
            return;
        }
        userActivity.liked = false;
        userActivity.likeIcon.setImageDrawable(userActivity.getResources().getDrawable(R.drawable.ic_like_grey));
    }
}
