/*
 * Acts on a dialog choice string: only the exact text "Yes" resets images and dismisses the
 * profile dialog.
 */
package app.ui.listener;

import com.minovex.app.activity.UpdateProfileActivity;

public final class ConfirmChoiceTask implements Runnable {
    public final UpdateProfileActivity activity;
    public final String choice;

    @Override
    public final void run() {
        // The comparison is case-sensitive, so "yes" or any other value leaves the dialog open and
        // the images as they are.
        if (choice.equals("Yes")) {
            activity.resetImages();
            activity.dismissProfileDialog();
        }
    }

    public ConfirmChoiceTask(UpdateProfileActivity activity, String choice) {
        this.activity = activity;
        this.choice = choice;
    }
}
