/*
 * Forwards a back-button tap on the filter screen to the activity's onBackPressed, so it behaves
 * like the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UserFilterActivity;

public final class UserFilterBackClickListener implements View.OnClickListener {
    public final UserFilterActivity activity;

    public UserFilterBackClickListener(UserFilterActivity userFilterActivity) {
        this.activity = userFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
