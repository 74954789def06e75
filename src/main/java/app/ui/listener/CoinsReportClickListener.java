/*
 * Gives the coin screen's report control a listener that holds the activity, so each tap reaches
 * the same screen instance.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CoinsActivity;

/**
 * Forwards taps to CoinsActivity.reportProblem.
 */
public final class CoinsReportClickListener implements View.OnClickListener {
    public final CoinsActivity activity;

    public CoinsReportClickListener(CoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.reportProblem();
    }
}
