/*
 * Starts picking a new verification image on UpdateProfileActivity by calling pickVerifyImage when
 * the retake control is tapped.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;

public final class UpdateProfileRetakeVerifyListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;

    public UpdateProfileRetakeVerifyListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pickVerifyImage();
    }
}
