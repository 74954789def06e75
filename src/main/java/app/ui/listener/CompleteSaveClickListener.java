package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CompleteActivity;

/**
 * Forwards the click to CompleteActivity.onSave.
 */
public final class CompleteSaveClickListener implements View.OnClickListener {
    public final CompleteActivity activity;

    public CompleteSaveClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSave();
    }
}
