/*
 * Relays the answer chosen in UpdateProfileActivity's list dialog to ConfirmChoiceTask on the UI
 * thread, passing the chosen text unchanged so the task can act on Yes or No.
 */
package app.ui.listener;

import com.minovex.app.activity.UpdateProfileActivity;
import com.minovex.app.plugin.PAlert;

public final class UpdateProfileListItemListener implements PAlert.OnListItemSelected {
    public final UpdateProfileActivity activity;

    public UpdateProfileListItemListener(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public final void onDone(String choice) {
        UpdateProfileActivity updateProfileActivity = this.activity;
        updateProfileActivity.runOnUiThread(new ConfirmChoiceTask(updateProfileActivity, choice));
    }
}
