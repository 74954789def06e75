/*
 * Routes the subscribe screen's back control to onBackPressed, matching the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SubscribeActivity;

public final class SubscribeBackClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;

    public SubscribeBackClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
