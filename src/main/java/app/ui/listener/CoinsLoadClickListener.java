/*
 * Load button on the coins screen: each tap asks the activity to connect to billing again and does
 * nothing else.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CoinsActivity;

public final class CoinsLoadClickListener implements View.OnClickListener {
    public final CoinsActivity activity;

    public CoinsLoadClickListener(CoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.connectBilling();
    }
}
