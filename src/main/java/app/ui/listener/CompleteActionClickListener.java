/*
 * Its only state is the activity it was built with, so each CompleteActivity needs its own
 * instance, and every tap starts the verification photo pick again.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CompleteActivity;

/**
 * "Retake": picks the verification photo again (CompleteActivity.pickVerifyPhoto).
 */
public final class CompleteActionClickListener implements View.OnClickListener {
    public final CompleteActivity activity;

    public CompleteActionClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pickVerifyPhoto();
    }
}
