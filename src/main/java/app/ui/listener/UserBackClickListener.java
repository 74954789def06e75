/*
 * Back button on the user screen: a tap runs the activity's own back handling, the same as the
 * system back key.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UserActivity;

public final class UserBackClickListener implements View.OnClickListener {
    public final UserActivity activity;

    public UserBackClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
