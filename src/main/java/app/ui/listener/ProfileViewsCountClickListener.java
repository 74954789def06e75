/*
 * Decides where a tap on the profile-views control of ProfileActivity leads. Subscribers go
 * straight to ProfileViewActivity. Other users get either the coin-access dialog or the
 * subscription screen, depending on the stored config.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.data.AppPrefs;
import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.ProfileViewActivity;
import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.plugin.Subscription;

public final class ProfileViewsCountClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileViewsCountClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i;
        if (Subscription.subscribed(activity.getApplicationContext())) {
            i = new Intent(activity.getApplicationContext(), ProfileViewActivity.class);
        } else if (AppPrefs.getInstance().getConfig(activity.getApplicationContext()).getPremiumAccessWithCoins()) {
            activity.showCoinAccessDialog("View");
            return;
        } else {
            i = new Intent(activity.getApplicationContext(), SubscribeActivity.class);
        }
        activity.startActivity(i);
    }
}
