package app.ui.listener;

import app.data.AppPrefs;
import app.network.ProfileCallbacks;

import com.minovex.app.activity.MainActivity;
import com.minovex.app.model.Profile;

public final class PurchaseCallback implements ProfileCallbacks.PurchaseResultCallback {

    // Root activity
    public final MainActivity activity;

    // Purchase attributes
    public final int coins;
    public final String token;

    @Override
    public final void onPurchaseResult(boolean success) {
        if (success) {
            Profile profile = AppPrefs.getInstance().getProfile(activity.getApplicationContext());
            if (profile != null) {
                profile.setCoins(profile.getCoins() + coins);
            }
            AppPrefs.getInstance().saveProfile(activity.getApplicationContext(), profile);
            // Consume the purchase
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            d.a.a.a.h_2 params = new d.a.a.a.h_2();
            params.a = token;
            activity.billingClient.b(params, ConsumeListener.instance);
        }
    }

    public PurchaseCallback(MainActivity activity, int coins, String token) {
        this.activity = activity;
        this.coins = coins;
        this.token = token;
    }
}
