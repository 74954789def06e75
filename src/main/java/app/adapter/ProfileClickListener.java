/*
 * Decides what a tap on a profile cell opens. Outside premium-gated lists, and for subscribed
 * users inside them, it starts the user screen with the profile. Unsubscribed users get the
 * subscribe screen, or a custom dialog when the stored config enables coin access. That dialog is
 * stored in the adapter's dialog field, so its two buttons, handled by CoinAccessListener and
 * UnlimitedAccessListener, can close it before moving on.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.AppPrefs;
import com.minovex.app.R;
import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.activity.UserActivity;
import com.minovex.app.model.Profile;
import com.minovex.app.plugin.PText;
import com.minovex.app.plugin.Subscription;

/**
 * Click listener for a profile cell.
 * In premium-gated lists, users without a subscription get the coin access dialog
 * or the subscribe screen instead of the profile.
 */
public final class ProfileClickListener implements View.OnClickListener {

    public final ProfilesAdapter adapter;
    public final Profile profile;

    public ProfileClickListener(final ProfilesAdapter adapter, final Profile profile) {
        this.adapter = adapter;
        this.profile = profile;
    }

    @Override
    public void onClick(final View view) {
        if (adapter.premiumGated) {
            if (!Subscription.subscribed(adapter.context)) {
                if (AppPrefs.getInstance().getConfig(adapter.context).getPremiumAccessWithCoins()) {
                    float density = adapter.context.getResources().getDisplayMetrics().density;
                    // A new dialog replaces the adapter's previous one on every tap, and the
                    // button listeners close whichever dialog the field holds when they are
                    // clicked.
                    adapter.dialog = new Dialog(adapter.context);
                    adapter.dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_coin_access_background);
                    // The window feature must be requested before content is added, which happens
                    // at addContentView below.
                    adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflater = LayoutInflater.from(adapter.context);
                    View dialogView = inflater.inflate(R.layout.dialog_coin_access, null);
                    // Converts dp to pixels and rounds to the nearest pixel: at density 2.0, 280
                    // dp gives (int) 560.5 = 560 px and 260 dp gives 520 px.
                    int width = (int) (280 * density + 0.5f);
                    int height = (int) (260 * density + 0.5f);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    adapter.dialog.addContentView(dialogView, params);
                    dialogView.setBackgroundResource(R.drawable.dialog_coin_access_background);
                    TextView infoText = (TextView) dialogView.findViewById(R.id.txt_get_access_info);
                    infoText.setText(PText.getInstance().bold("Get one time access for<100>Coins"));
                    Button accessButton = (Button) dialogView.findViewById(R.id.btn_get_access);
                    // Both button listeners keep the adapter, not the dialog, so they reach the
                    // dialog through adapter.dialog.
                    accessButton.setOnClickListener(new CoinAccessListener(adapter, profile));
                    Button unlimitedButton = (Button) dialogView.findViewById(R.id.btn_unlimited_access);
                    unlimitedButton.setOnClickListener(new UnlimitedAccessListener(adapter));
                    if (!adapter.dialog.isShowing()) {
                        adapter.dialog.show();
                    }
                } else {
                    Intent intent = new Intent(adapter.context, SubscribeActivity.class);
                    adapter.context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(adapter.context, UserActivity.class);
                intent.putExtra("profile", profile);
                adapter.context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(adapter.context, UserActivity.class);
            intent.putExtra("profile", profile);
            adapter.context.startActivity(intent);
        }
    }
}
