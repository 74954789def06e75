/*
 * Applies the answer to a prompt on CompleteActivity.
 */
package app.ui.listener;

import com.minovex.app.activity.CompleteActivity;

public final class CompleteProfileYesRunnable implements Runnable {
    public final CompleteActivity activity;
    public final String answer;

    public CompleteProfileYesRunnable(CompleteActivity activity, String answer) {
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public final void run() {
        // Only the exact, case-sensitive Yes resets the image to a fixed drawable, forgets
        // photoFile and closes the take-photo dialog. Any other answer, such as yes or No, changes
        // nothing.
        if (answer.equals("Yes")) {
            activity.profileImage.setImageDrawable(activity.getResources().getDrawable(2131165307));
            activity.photoFile = null;
            activity.dismissTakePhotoDialog();
        }
    }
}
