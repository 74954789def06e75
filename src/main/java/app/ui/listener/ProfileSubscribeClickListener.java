/*
 * Closes the profile screen's dialog if it is showing, then opens the subscribe screen.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.SubscribeActivity;

public final class ProfileSubscribeClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileSubscribeClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.dialog.isShowing()) {
            Dialog dialog = activity.dialog;
            if (dialog != null) {
                // cancel runs the dialog's cancel handling and dismiss follows. The subscribe
                // screen opens whether or not a dialog was shown.
                dialog.cancel();
                activity.dialog.dismiss();
            }
        }
        activity.startActivity(new Intent(activity.getApplicationContext(), SubscribeActivity.class));
    }
}
