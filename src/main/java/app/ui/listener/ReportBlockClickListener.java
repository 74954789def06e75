/*
 * Asks for confirmation before reporting and blocking the viewed user, naming them in the prompt;
 * the choice goes to ReportItemListener.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UserActivity;

public final class ReportBlockClickListener implements View.OnClickListener {
    public final UserActivity activity;

    public ReportBlockClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.alert.setOnItemSelected(new ReportItemListener(activity));
        // The title is empty, so only the message names the user.
        activity.alert.showSelector("", "Do you want to report and block " + activity.profile.getName() + "?",
                "Yes, report and block", "Cancel");
    }
}
