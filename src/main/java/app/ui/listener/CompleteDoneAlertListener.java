/*
 * Alert callback that ignores the selected item and posts a CompleteActivityRefreshRunnable for
 * the activity on its UI thread.
 */
package app.ui.listener;

import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.plugin.PAlert;

public final class CompleteDoneAlertListener implements PAlert.OnListItemSelected {
    public final CompleteActivity activity;

    @Override
    public final void onDone(String selected) {
        activity.runOnUiThread(new CompleteActivityRefreshRunnable(activity));
    }

    public CompleteDoneAlertListener(CompleteActivity completeActivity) {
        this.activity = completeActivity;
    }
}
