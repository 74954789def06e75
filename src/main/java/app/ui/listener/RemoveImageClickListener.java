/*
 * Asks whether to remove the profile image, offering Yes and No; the choice is handled by
 * CompleteListItemListener.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CompleteActivity;

public final class RemoveImageClickListener implements View.OnClickListener {
    public final CompleteActivity activity;

    public RemoveImageClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Installed before the list is shown so the selection goes to this handler.
        activity.alert.setOnListItemSelected(new CompleteListItemListener(activity));
        activity.alert.showList("Remove my profile image?", new String[]{"Yes", "No"});
    }
}
