/*
 * Opens the lower-age picker on the filter screen, with choices limited by the user's own age, and
 * routes the chosen item to UserFilterResultListener.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UserFilterActivity;
import com.minovex.app.model.Profile;
import com.minovex.app.plugin.PDate;

public final class AgeFromClickListener implements View.OnClickListener {
    public final UserFilterActivity activity;

    public AgeFromClickListener(UserFilterActivity userFilterActivity) {
        this.activity = userFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        // The selection listener is replaced before the profile check, so it changes even when no
        // list is shown.
        this.activity.alert.setOnListItemSelected(new UserFilterResultListener(this.activity));
        Profile profile = this.activity.profile;
        if (profile == null) {
            return;
        }
        // Users under 18 get createRangeOptions(13, 18) and others get createRangeOptions(18,
        // 100); a birthday giving age 16 takes the first branch.
        if (PDate.getInstance().milliSecondToAge(profile.getBirthday()) < 18) {
            this.activity.alert.showList("Age from", this.activity.createRangeOptions(13, 18));
        } else {
            this.activity.alert.showList("Age from", this.activity.createRangeOptions(18, 100));
        }
    }
}
