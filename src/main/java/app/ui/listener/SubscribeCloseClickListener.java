package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SubscribeActivity;

/**
 * Despite its name, this tap selects the annual plan.
 */
public final class SubscribeCloseClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;

    public SubscribeCloseClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectAnnual();
    }
}
