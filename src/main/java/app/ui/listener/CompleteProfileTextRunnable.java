/*
 * Takes CompleteActivity out of its loading state: it sets the title to Complete Profile, hides
 * the progress bar and shows the done button.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CompleteActivity;

public final class CompleteProfileTextRunnable implements Runnable {
    public final CompleteActivity activity;

    public CompleteProfileTextRunnable(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.titleText.setText("Complete Profile");
        activity.progressBar.setVisibility(View.GONE);
        activity.doneButton.setVisibility(View.VISIBLE);
    }
}
