/*
 * Finishes a coin purchase once the server confirms it: adds the coins to the cached profile,
 * saves it back, and consumes the purchase by token through the main screen's queryTask.
 */
package app.ui.listener;

import app.data.AppPrefs;
import app.network.ProfileCallbacks;

import com.android.billingclient.api.ConsumeParams;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.model.Profile;

public final class PurchaseCallback implements ProfileCallbacks.BooleanCallback {

    public final MainActivity activity;

    // Purchase attributes
    public final int coins;
    public final String token;

    @Override
    public final void onResult(boolean success) {
        if (success) {
            Profile profile = AppPrefs.getInstance().getProfile(activity.getApplicationContext());
            if (profile != null) {
                // Coins are added to the stored balance, e.g. a balance of 150 and a 200-coin
                // purchase give 350.
                profile.setCoins(profile.getCoins() + coins);
            }
            AppPrefs.getInstance().setProfile(activity.getApplicationContext(), profile);
            // Consume the purchase
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(token).build();
            // The consume result is sent to MainNoOpListener.instance.
            activity.queryTask.consumeAsync(params, MainNoOpListener.instance);
        }
    }

    public PurchaseCallback(MainActivity activity, int coins, String token) {
        this.activity = activity;
        this.coins = coins;
        this.token = token;
    }
}
