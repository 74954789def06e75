/*
 * Ends the saving state on the new-account screen: hides the progress bar and dot view and shows
 * the save button again. This undoes the progress/save swap made by NewAccountSubmitClickListener.
 */
package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.NewAccountActivity;

public final class NewAccountLayoutRunnable implements Runnable {
    public final NewAccountActivity activity;

    public NewAccountLayoutRunnable(NewAccountActivity newAccountActivity) {
        this.activity = newAccountActivity;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.saveButton.setVisibility(View.VISIBLE);
        activity.dotView.setVisibility(View.GONE);
    }
}
