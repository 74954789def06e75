package app.ui.listener;

import com.minovex.app.R;
import com.minovex.app.activity.UserActivity;

public final class UserIconUpdater implements Runnable {
    public final UserActivity activity;
    public final boolean premium;
    public final int coins;

    /**
     * Coins comes before premium here, unlike the field order, so callers must match this order.
     */
    public UserIconUpdater(UserActivity userActivity, int coins, boolean premium) {
        this.activity = userActivity;
        this.coins = coins;
        this.premium = premium;
    }

    @Override
    public final void run() {
        UserActivity userActivity = this.activity;
        int coins = this.coins;
        boolean premium = this.premium;
        userActivity.count = coins;
        userActivity.likesText.setText("" + userActivity.count);
        // Premium shows the pink icon and sets pending true. Otherwise the icon is grey and
        // pending is false. The count text is updated in both cases.
        if (premium) {
            userActivity.pending = true;
            userActivity.likeIcon.setImageDrawable(userActivity.getResources().getDrawable(R.drawable.ic_like_pink));
            return;
        }
        userActivity.pending = false;
        userActivity.likeIcon.setImageDrawable(userActivity.getResources().getDrawable(R.drawable.ic_like_grey));
    }
}
