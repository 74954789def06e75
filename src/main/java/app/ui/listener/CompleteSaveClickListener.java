package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CompleteActivity;

/**
 * Done button: runs the same check, upload and save as the confirm dialog's Submit
 * (CompleteSubmitClickListener).
 */
public final class CompleteSaveClickListener implements View.OnClickListener {
    public final CompleteActivity activity;

    public CompleteSaveClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new CompleteSubmitClickListener(activity).onClick(view);
    }
}
