/*
 * Applies a chosen lower age bound to the filter and then opens the upper-age picker, whose
 * options start one above that bound. Choosing "Default" clears both bounds instead. Both paths
 * end by refreshing the filter summary, except when the profile is missing.
 */
package app.ui.listener;

import com.minovex.app.activity.UserFilterActivity;
import com.minovex.app.model.Profile;
import com.minovex.app.plugin.PDate;

import java.util.Objects;

public final class AgeToSelectedRunnable implements Runnable {
    public final UserFilterActivity activity;
    public final String ageFrom;

    public AgeToSelectedRunnable(UserFilterActivity userFilterActivity, String selectedAge) {
        this.activity = userFilterActivity;
        this.ageFrom = selectedAge;
    }

    @Override
    public final void run() {
        UserFilterActivity userFilterActivity = this.activity;
        String selectedAge = this.ageFrom;
        Objects.requireNonNull(userFilterActivity);
        // Any item other than "Default" must parse as an integer below, or Integer.valueOf throws
        // NumberFormatException.
        if (!selectedAge.equals("Default")) {
            userFilterActivity.filter.setAgeFrom(selectedAge);
            userFilterActivity.alert.setOnListItemSelected(new UserFilterAgeListener(userFilterActivity));
            Profile profile = userFilterActivity.profile;
            // Returning here skips updateSummary, although the lower bound has already been
            // stored.
            if (profile == null) {
                return;
            }
            // For example, an adult picking 25 gets createRangeOptions(26, 100), and a minor
            // picking 15 gets createRangeOptions(16, 18).
            if (PDate.getInstance().milliSecondToAge(profile.getBirthday()) < 18) {
                userFilterActivity.alert.showList("Age to", userFilterActivity.createRangeOptions(Integer.valueOf(selectedAge).intValue() + 1, 18));
            } else {
                userFilterActivity.alert.showList("Age to", userFilterActivity.createRangeOptions(Integer.valueOf(selectedAge).intValue() + 1, 100));
            }
        } else {
            userFilterActivity.filter.setAgeFrom("");
            userFilterActivity.filter.setAgeTo("");
        }
        userFilterActivity.updateSummary();
    }
}
