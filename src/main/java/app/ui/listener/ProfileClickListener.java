/*
 * Spends coins from ProfileActivity to open a premium screen. A click first closes the activity's
 * dialog and then reads the coin balance of the profile stored in AppPrefs. With at least 1000
 * coins it calls addCoins, saves the lowered balance and opens the screen that matches the action
 * string. Otherwise it sends the user to CoinsActivity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.data.AppPrefs;
import app.network.ApiClient;
import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.CommentActivity;
import com.minovex.app.activity.LikeActivity;
import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.ProfileViewActivity;
import com.minovex.app.model.Profile;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final String action;

    public ProfileClickListener(ProfileActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed before any navigation so it does not stay on screen when the next
        // activity starts.
        if (activity.dialog.isShowing()) {
            if (activity.dialog != null) {
                activity.dialog.cancel();
                activity.dialog.dismiss();
            }
        }

        Intent i;
        // Exactly 1000 is enough: a balance of 1000 passes and ends at 0, while 999 takes the else
        // branch.
        if (AppPrefs.getInstance().getProfile(activity.getApplicationContext()).getCoins() >= 1000) {
            ApiClient apiClient = new ApiClient();
            apiClient.addCoins(activity.getApplicationContext(), 1000);
            // The profile is read again after addCoins, lowered by 1000 and saved back, so a
            // balance of 1500 is stored as 500.
            Profile profile = AppPrefs.getInstance().getProfile(activity.getApplicationContext());
            profile.setCoins(profile.getCoins() - 1000);
            AppPrefs.getInstance().setProfile(activity.getApplicationContext(), profile);
            Toast.makeText(activity.getApplicationContext(), "-1000 Coins", Toast.LENGTH_LONG).show();
            int actionIndex = -1;
            // Each case compares a precomputed hash and then uses equals to confirm the exact
            // string. Only Comment, Like or View gets an index, and any other action keeps -1.
            switch (action.hashCode()) {
                case -1679915457:
                    if (action.equals("Comment"))
                        actionIndex = 0;
                    break;
                case 2368439:
                    if (action.equals("Like"))
                        actionIndex = 1;
                    break;
                case 2666181:
                    if (action.equals("View"))
                        actionIndex = 2;
                    break;
            }
            switch (actionIndex) {
                case 0:
                    i = new Intent(activity.getApplicationContext(), CommentActivity.class);
                    // Only the comment screen receives the viewed profile, under the extra key
                    // userProfile.
                    i.putExtra("userProfile", activity.profile);
                    break;
                case 1:
                    i = new Intent(activity.getApplicationContext(), LikeActivity.class);
                    break;
                case 2:
                    i = new Intent(activity.getApplicationContext(), ProfileViewActivity.class);
                    break;
                default:
                    // An unknown action returns here, so no screen is started.
                    return;
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "Get Unlimited Access", Toast.LENGTH_LONG).show();
            i = new Intent(activity.getApplicationContext(), CoinsActivity.class);
            // The SubscribeActivity extra is set to true for CoinsActivity to read.
            i.putExtra("SubscribeActivity", true);
        }
        activity.startActivity(i);
    }
}
