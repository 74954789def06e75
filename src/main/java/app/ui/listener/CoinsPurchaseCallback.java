/*
 * Runs after the server answers a coin purchase. On success it adds the bought coins to the
 * locally stored profile, then asks the billing client to consume the purchase, and
 * CoinsBillingConsumeListener handles that result. On failure nothing happens, so the purchase
 * stays unconsumed.
 */
package app.ui.listener;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import app.data.AppPrefs;
import app.network.ProfileCallbacks;
import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.model.Profile;

import java.util.Objects;

public final class CoinsPurchaseCallback implements ProfileCallbacks.BooleanCallback {
    public final CoinsActivity activity;
    /**
     * Number of coins to credit, fixed when the callback is built.
     */
    public final int coins;
    public final Purchase purchase;

    public CoinsPurchaseCallback(CoinsActivity activity, int coins, Purchase purchase) {
        this.activity = activity;
        this.coins = coins;
        this.purchase = purchase;
    }

    @Override
    public final void onResult(boolean success) {
        CoinsActivity activity = this.activity;
        int coins = this.coins;
        Purchase purchase = this.purchase;
        Objects.requireNonNull(activity);
        if (success) {
            Profile profile = AppPrefs.getInstance().getProfile(activity.getApplicationContext());
            if (profile != null) {
                // Example: a stored profile with 150 coins and a 10000 pack becomes 10150. When no
                // profile is stored, this step is skipped, but setProfile is still called with
                // whatever getProfile returned.
                profile.setCoins(profile.getCoins() + coins);
            }
            AppPrefs.getInstance().setProfile(activity.getApplicationContext(), profile);
            String token = purchase.getPurchaseToken();
            if (token != null) {
                // Consuming lets the same in-app product be bought again. The credit above is
                // already saved before this call, so the saved coins do not depend on the consume
                // result.
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
                CoinsBillingConsumeListener listener = new CoinsBillingConsumeListener(activity);
                activity.billingClient.consumeAsync(consumeParams, listener);
                return;
            }
            // A purchase without a token ends here with an exception, after the coins have already
            // been stored.
            throw new IllegalArgumentException("Purchase token must be set");
        }
    }
}
