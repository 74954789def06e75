package app.ui.listener;

import android.app.Activity;
import android.content.Intent;

import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.MainActivity;

import java.util.Objects;

/**
 * Coin consume result; when billingResult.a is 0 it returns to the main screen.
 */
public final class CoinsBillingConsumeListener implements d.a.a.a.i {
    public final CoinsActivity activity;

    public CoinsBillingConsumeListener(CoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(d.a.a.a.g_2 billingResult, String purchaseToken) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        if (billingResult.a == 0) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        }
    }
}
