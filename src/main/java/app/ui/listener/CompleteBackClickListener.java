/*
 * Forwards a back-button tap on the completion screen to the activity's onBackPressed, so it
 * behaves like the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CompleteActivity;

public final class CompleteBackClickListener implements View.OnClickListener {
    public final CompleteActivity activity;

    public CompleteBackClickListener(CompleteActivity completeActivity) {
        this.activity = completeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
