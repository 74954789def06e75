package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.VerifyActivity;

/**
 * Swaps the spinner for the next button: progress GONE, button VISIBLE.
 */
public final class VerifyHideSpinnerRunnable implements Runnable {
    public final VerifyActivity activity;

    @Override
    public final void run() {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.nextButton.setVisibility(View.VISIBLE);
    }

    public VerifyHideSpinnerRunnable(VerifyActivity verifyActivity) {
        this.activity = verifyActivity;
    }
}
