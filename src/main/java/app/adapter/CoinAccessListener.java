/*
 * Handles the one-time access button in the coin access dialog opened by ProfileClickListener. It
 * closes the adapter's shared dialog and then reads the stored profile's coin balance. With at
 * least 100 coins it sends 100 through ApiClient.addCoins, lowers the stored balance by 100 and
 * opens the chosen profile. Otherwise it opens the coins screen with the SubscribeActivity extra
 * set to true.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.data.AppPrefs;
import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.UserActivity;
import com.minovex.app.model.Profile;
import app.network.ApiClient;

public final class CoinAccessListener implements View.OnClickListener {
    public final ProfilesAdapter adapter;
    public final Profile profile;

    @Override
    public final void onClick(final View view) {
        if (adapter.dialog.isShowing() && adapter.dialog != null) {
            adapter.dialog.cancel();
            adapter.dialog.dismiss();
        }
        int coins = AppPrefs.getInstance().getProfile(adapter.context.getApplicationContext()).getCoins();
        // The threshold is inclusive: a balance of exactly 100 passes and leaves 0 stored, while
        // 99 goes to the coins screen.
        if (coins >= 100) {
            ApiClient api = new ApiClient();
            api.addCoins(adapter.context, 100);
            // The profile is read again, changed and written back to AppPrefs, so the stored
            // balance drops here without waiting for a reply; for example, 250 becomes 150.
            Profile st = AppPrefs.getInstance().getProfile(adapter.context.getApplicationContext());
            st.setCoins(st.getCoins() - 100);
            AppPrefs.getInstance().setProfile(adapter.context.getApplicationContext(), st);
            Toast.makeText(adapter.context, "-100 Coins", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(adapter.context, UserActivity.class);
            intent.putExtra("profile", profile);
            adapter.context.startActivity(intent);
        } else {
            Toast.makeText(adapter.context, "Get Unlimited Access", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(adapter.context, CoinsActivity.class);
            intent.putExtra("SubscribeActivity", true);
            adapter.context.startActivity(intent);
        }
    }

    public CoinAccessListener(final ProfilesAdapter adapter, final Profile profile) {
        this.adapter = adapter;
        this.profile = profile;
    }
}
