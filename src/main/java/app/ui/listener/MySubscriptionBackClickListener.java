/*
 * Sends the subscription screen's back control to onBackPressed, so it behaves like the system
 * back key.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.MySubscriptionActivity;

public final class MySubscriptionBackClickListener implements View.OnClickListener {
    public final MySubscriptionActivity activity;

    public MySubscriptionBackClickListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
