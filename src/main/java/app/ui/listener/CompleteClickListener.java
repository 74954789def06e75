/*
 * Forwards a tap to the complete-profile screen's pickVerifyPhoto, so photo picking stays in the
 * activity and this class holds only the reference.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CompleteActivity;

public final class CompleteClickListener implements View.OnClickListener {
    public final CompleteActivity activity;

    @Override
    public final void onClick(View view) {
        activity.pickVerifyPhoto();
    }

    public CompleteClickListener(CompleteActivity activity) {
        this.activity = activity;
    }
}
