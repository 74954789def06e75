package app.ui.listener;

import android.content.Intent;

import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.SubscribeActivity;

import java.util.Objects;

/**
 * Billing flow result on the subscribe screen; it returns to the main screen only when
 * billingResult.a is 0.
 */
public final class SubscribeBillingListener implements d.a.a.a.b_2 {
    public final SubscribeActivity activity;

    public SubscribeBillingListener(SubscribeActivity subscribeActivity) {
        this.activity = subscribeActivity;
    }

     @Override
     public final void a(d.a.a.a.g_2 billingResult) {
         SubscribeActivity activity = this.activity;
         Objects.requireNonNull(activity);
         if (billingResult.a == 0) {
             activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
         }
     }
}
