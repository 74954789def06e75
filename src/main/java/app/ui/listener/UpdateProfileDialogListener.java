/*
 * Handles the answer to a PAlert prompt on UpdateProfileActivity. Yes saves the profile, and any
 * other item leaves the screen without saving.
 */
package app.ui.listener;

import com.minovex.app.activity.UpdateProfileActivity;
import com.minovex.app.plugin.PAlert;

public final class UpdateProfileDialogListener implements PAlert.OnItemSelected {
    public final UpdateProfileActivity activity;

    public UpdateProfileDialogListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnItemSelected(String item) {
        if (item.equals("Yes")) {
            activity.saveProfile();
            return;
        }
        // exitConfirmed is set before onBackPressed, so it already reads true when the back
        // handling runs.
        activity.exitConfirmed = true;
        activity.onBackPressed();
    }
}
