package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CoinsActivity;

/**
 * Forwards taps to CoinsActivity.reportProblem.
 */
public final class CoinsClickListener implements View.OnClickListener {
    public final CoinsActivity activity;

    public CoinsClickListener(CoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.reportProblem();
    }
}
