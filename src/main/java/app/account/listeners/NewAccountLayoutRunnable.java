package app.account.listeners;

import com.minovex.app.activity.account.NewAccountActivity;

/**
 * Ends the busy state: hides the spinner and dot view and brings back the save button.
 */
public final class NewAccountLayoutRunnable implements Runnable {
    public final NewAccountActivity activity;

    public NewAccountLayoutRunnable(NewAccountActivity newAccountActivity) {
        this.activity = newAccountActivity;
    }

    @Override
    public final void run() {
        NewAccountLayoutRunnable newAccountLayoutRunnable = this;
        newAccountLayoutRunnable.activity.progressBar.setVisibility(8);
        newAccountLayoutRunnable.activity.saveButton.setVisibility(0);
        newAccountLayoutRunnable.activity.dotView.setVisibility(8);
    }
}
