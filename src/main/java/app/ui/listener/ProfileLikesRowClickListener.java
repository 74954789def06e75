/*
 * Routes a tap on the likes row by access level. Subscribers open LikeActivity, and others get a
 * coin-access dialog when the stored config allows premium access with coins. Everyone else goes
 * to SubscribeActivity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.LikeActivity;
import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.plugin.Subscription;
import app.data.AppPrefs;

public final class ProfileLikesRowClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileLikesRowClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        Intent intent;
        // Subscription is checked first, so a subscriber never sees the coin dialog even when coin
        // access is on.
        if (Subscription.subscribed(profileActivity.getApplicationContext())) {
            intent = new Intent(profileActivity.getApplicationContext(), LikeActivity.class);
        } else if (AppPrefs.getInstance().getConfig(profileActivity.getApplicationContext()).getPremiumAccessWithCoins()) {
            // The dialog path returns early because it starts no activity here.
            profileActivity.showCoinAccessDialog("Like");
            return;
        } else {
            intent = new Intent(profileActivity.getApplicationContext(), SubscribeActivity.class);
        }
        profileActivity.startActivity(intent);
    }
}
