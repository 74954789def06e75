/*
 * Bridges the profile-completion list dialog to the UI thread: the chosen item text is passed
 * unchanged to CompleteProfileYesRunnable, which acts on it.
 */
package app.ui.listener;

import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.plugin.PAlert;

public final class CompleteListItemListener implements PAlert.OnListItemSelected {
    public final CompleteActivity activity;

    public CompleteListItemListener(CompleteActivity completeActivity) {
        this.activity = completeActivity;
    }

    @Override
    public final void onDone(String selected) {
        activity.runOnUiThread(new CompleteProfileYesRunnable(activity, selected));
    }
}
