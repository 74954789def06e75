/*
 * Switches the profile screen into edit mode once loading ends: it sets the title, hides the
 * progress bar and shows the save button. It changes views, so it belongs on the UI thread.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;

public final class UpdateProfileEditModeRunnable implements Runnable {
    public final UpdateProfileActivity activity;

    public UpdateProfileEditModeRunnable(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.titleText.setText("Edit Profile");
        activity.progressBar.setVisibility(View.GONE);
        activity.saveButton.setVisibility(View.VISIBLE);
    }
}
