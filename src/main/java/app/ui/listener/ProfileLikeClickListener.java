/*
 * Decides where a tap on the likes entry of the profile screen leads. Subscribers open the likes
 * list. Non-subscribers get a coin-access dialog when the config allows premium access with coins,
 * and otherwise the subscribe screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.data.AppPrefs;
import com.minovex.app.activity.LikeActivity;
import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.plugin.Subscription;

public final class ProfileLikeClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileLikeClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        if (Subscription.subscribed(activity.getApplicationContext())) {
            intent = new Intent(activity.getApplicationContext(), LikeActivity.class);
        } else if (AppPrefs.getInstance().getConfig(activity.getApplicationContext()).getPremiumAccessWithCoins()) {
            // Like is the label passed to showCoinAccessDialog. Returning here skips the
            // startActivity below.
            activity.showCoinAccessDialog("Like");
            return;
        } else {
            intent = new Intent(activity.getApplicationContext(), SubscribeActivity.class);
        }
        // Reached only by the subscriber and subscribe-screen branches.
        activity.startActivity(intent);
    }
}
