/*
 * Alert callback that ignores the selected item and posts a CompleteInitRunnable for the activity
 * on its UI thread.
 */
package app.ui.listener;

import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.plugin.PAlert;

public final class CompleteActivityDoneListener implements PAlert.OnListItemSelected {
    public final CompleteActivity activity;

    @Override
    public final void onDone(String selected) {
        activity.runOnUiThread(new CompleteInitRunnable(activity));
    }

    public CompleteActivityDoneListener(CompleteActivity completeActivity) {
        this.activity = completeActivity;
    }
}
