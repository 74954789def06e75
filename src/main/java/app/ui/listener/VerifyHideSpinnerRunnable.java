package app.ui.listener;

import com.minovex.app.activity.VerifyActivity;

/**
 * Swaps the spinner for the next button: progress GONE (8), button VISIBLE (0).
 */
public final class VerifyHideSpinnerRunnable implements Runnable {
    public final VerifyActivity activity;

    @Override
    public final void run() {
        VerifyActivity verifyActivity = this.activity;
        verifyActivity.progressBar.setVisibility(8);
        verifyActivity.nextButton.setVisibility(0);
    }

    public VerifyHideSpinnerRunnable(VerifyActivity verifyActivity) {
        this.activity = verifyActivity;
    }
}
