/*
 * Toggles the terms-agreement switch on the start screen and keeps three things in step: the
 * agreed flag, the get-started button's opacity and the switch's on or off image.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.R;
import com.minovex.app.activity.StartActivity;

public final class StartToggleClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartToggleClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.agreed) {
            activity.agreed = false;
            // Alpha 0.5 dims the button while agreed is false; the other branch restores it to
            // 1.0.
            activity.getStartedButton.setAlpha(0.5f);
            activity.agreeButton.setBackgroundResource(R.drawable.toggle_off);
        } else {
            activity.agreed = true;
            activity.getStartedButton.setAlpha(1.0f);
            activity.agreeButton.setBackgroundResource(R.drawable.toggle_on);
        }
    }
}
