/*
 * Stores the chosen upper age in the activity's filter and refreshes the filter summary.
 */
package app.ui.listener;

import com.minovex.app.activity.UserFilterActivity;

public final class UserFilterAgeRunnable implements Runnable {
    public final UserFilterActivity activity;
    public final String age;

    public UserFilterAgeRunnable(UserFilterActivity activity, String age) {
        this.activity = activity;
        this.age = age;
    }

    @Override
    public final void run() {
        // A value such as 30 is stored as it is, while Default is stored as an empty string, which
        // clears the limit.
        if (!age.equals("Default")) {
            activity.filter.setAgeTo(age);
        } else {
            activity.filter.setAgeTo("");
        }
        activity.updateSummary();
    }
}
