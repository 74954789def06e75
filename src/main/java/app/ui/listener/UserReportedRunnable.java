/*
 * Confirms on UserActivity that the viewed profile was reported and blocked, naming it from the
 * activity's profile; the alert is skipped while the activity is finishing.
 */
package app.ui.listener;

import com.minovex.app.activity.UserActivity;

public final class UserReportedRunnable implements Runnable {
    public final UserActivity activity;

    public UserReportedRunnable(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void run() {
        UserActivity userActivity = this.activity;
        if (!userActivity.isFinishing()) {
            userActivity.alert.show("Reported and blocked", new StringBuilder("We have received your report and blocked ").append(userActivity.profile.getName()).append(".").toString());
        }
    }
}
