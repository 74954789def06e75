/*
 * Forwards each tap straight to the activity and keeps no state of its own, so it can be attached
 * to any view on that screen.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SubscribeActivity;

/**
 * Selects the annual subscription option.
 */
public final class SubscribeAnnualClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;

    public SubscribeAnnualClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectAnnual();
    }
}
