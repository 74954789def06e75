/*
 * Monthly plan option on the subscribe screen: a tap asks the activity to mark the monthly plan as
 * the chosen one.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SubscribeActivity;

public final class SubscribeMonthlyClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;

    public SubscribeMonthlyClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectMonthly();
    }
}
