/*
 * Ignores which list option was picked and runs MainInitRunnable on the main screen's UI thread
 * once any item is chosen.
 */
package app.ui.listener;

import com.minovex.app.activity.MainActivity;
import com.minovex.app.plugin.PAlert;

public final class ListItemDoneListener implements PAlert.OnListItemSelected {
    public final MainActivity activity;

    @Override
    public final void onDone(String option) {
        activity.runOnUiThread(new MainInitRunnable(activity));
    }

    public ListItemDoneListener(MainActivity activity) {
        this.activity = activity;
    }
}
