/*
 * Runs the coin store screen. It shows the saved profile's balance, wires each coin pack and the
 * report, rate and share rows to click listeners, and connects Google Play Billing. Once the
 * billing setup reports success, the details of four coin products are queried and handed to
 * CoinsSkuDetailsListener. launchPurchase starts the Play purchase flow for a given SkuDetails,
 * and results come back through the CoinsPurchaseListener held in purchaseListener. A lost billing
 * connection only raises reconnectNeeded, and the next purchase attempt rebuilds the client
 * instead of buying.
 */
package com.minovex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.minovex.app.R;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PRateUs;
import com.minovex.app.plugin.PText;

import app.ui.listener.Coins1000PurchaseClickListener;
import app.ui.listener.Coins10000PurchaseClickListener;
import app.ui.listener.CoinsBackClickListener;
import app.ui.listener.CoinsPurchaseListener;
import app.ui.listener.CoinsShareClickListener;
import app.ui.listener.CoinsSkuDetailsListener;
import app.ui.listener.CoinsReportClickListener;
import app.ui.listener.Coins600PurchaseClickListener;
import app.ui.listener.RateUsClickListener;
import app.ui.listener.Coins200PurchaseClickListener;
import app.ui.listener.CoinsLoadClickListener;
import app.network.ProfileUrls;
import app.network.ApiClient;
import app.data.AppPrefs;

import java.util.ArrayList;

public class CoinsActivity extends AppCompatActivity {
    public ApiClient api = new ApiClient();
    public Button backButton;
    public Button reportButton;
    public TextView coinsText;
    public LinearLayout layout200;
    public LinearLayout layout600;
    public LinearLayout layout1000;
    public LinearLayout layout10000;
    public LinearLayout layoutNotReceived;
    public LinearLayout layoutRateUs;
    public LinearLayout layoutShare;
    public BillingClient billingClient;
    /**
     * Set when the billing service disconnects; launchPurchase checks it and clears it.
     */
    public boolean reconnectNeeded = false;
    public SkuDetails sku200;
    public SkuDetails sku600;
    public SkuDetails sku1k;
    public SkuDetails sku10k;

    /**
     * Created together with the field, so it already exists when connectBilling passes it to the
     * BillingClient builder; purchase results for the clients built here go to it.
     */
    public final PurchasesUpdatedListener purchaseListener = new CoinsPurchaseListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins);
        // PAlert is constructed with this screen, but the instance is not kept.
        new PAlert(this);

        // ## Define
        backButton = findViewById(R.id.btn_back);
        reportButton = findViewById(R.id.btn_report);
        coinsText = findViewById(R.id.txt_coins);
        layout200 = findViewById(R.id.linearLayout_200_coins);
        layout600 = findViewById(R.id.linearLayout_600_coins);
        layout1000 = findViewById(R.id.linearLayout_1000_coins);
        layout10000 = findViewById(R.id.linearLayout_10000_coins);
        layoutNotReceived = findViewById(R.id.linearLayout_did_not_receive_coins);
        layoutRateUs = findViewById(R.id.linearLayout_rate_us);
        layoutShare = findViewById(R.id.linearLayout_share);

        // ## Text
        coinsText.setText(PText.getInstance().bold("You have<0>Coins"));

        // ## Listen
        backButton.setOnClickListener(new CoinsBackClickListener(this));
        reportButton.setOnClickListener(new CoinsReportClickListener(this));
        layout200.setOnClickListener(new Coins200PurchaseClickListener(this));
        layout600.setOnClickListener(new Coins600PurchaseClickListener(this));
        layout1000.setOnClickListener(new Coins1000PurchaseClickListener(this));
        layout10000.setOnClickListener(new Coins10000PurchaseClickListener(this));
        layoutNotReceived.setOnClickListener(new CoinsLoadClickListener(this));
        layoutRateUs.setOnClickListener(new RateUsClickListener(this));
        layoutShare.setOnClickListener(new CoinsShareClickListener(this));

        // ## Coins of the saved profile
        if (AppPrefs.getInstance().getProfile(getApplicationContext()) != null) {
            // getProfile is called twice, once for the check and once for the value; with 350
            // coins the text becomes "You have<350>Coins".
            coinsText.setText(PText.getInstance().bold("You have<" + AppPrefs.getInstance().getProfile(getApplicationContext()).getCoins() + ">Coins"));
        }

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // getBoolean gives false when the key is missing, so only an explicit true opens the
            // subscribe screen on top of this one.
            Boolean subscribeNotice = extras.getBoolean("SubscribeActivity");

            if (subscribeNotice) {
                Intent subscribe = new Intent(getApplicationContext(), SubscribeActivity.class);
                startActivity(subscribe);
            }
        }

        // ## Handle + Setup in-app purchases
        connectBilling();
    }

    /**
     * Each call builds a new BillingClient and replaces the field, so after a reconnect
     * launchPurchase uses the fresh client. The Billing library requires enablePendingPurchases
     * before build.
     */
    public final void connectBilling() {
        PurchasesUpdatedListener listener = this.purchaseListener;
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(listener).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0: billing is ready, query the coin packs
                if (billingResult.getResponseCode() == 0) {
                    ArrayList<String> skuList = new ArrayList<>();
                    skuList.add("com.minovex.200");
                    skuList.add("com.minovex.600");
                    skuList.add("com.minovex.1k");
                    skuList.add("com.minovex.10k");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // "inapp" asks for one-time products rather than subscriptions.
                    params.setType("inapp");
                    params.setSkusList(new ArrayList<>(skuList));
                    // The query is asynchronous, and CoinsSkuDetailsListener receives the results
                    // for this screen.
                    CoinsActivity.this.billingClient.querySkuDetailsAsync(params.build(), new CoinsSkuDetailsListener(CoinsActivity.this));
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // No reconnect happens here; it waits for the next launchPurchase call.
                CoinsActivity.this.reconnectNeeded = true;
            }
        });
    }

    public final void launchPurchase(SkuDetails skuDetails) {
        // After a lost connection this call only clears the flag and reconnects. No purchase
        // screen opens, so the pack must be tapped again once setup finishes.
        if (this.reconnectNeeded) {
            this.reconnectNeeded = false;
            this.connectBilling();
            return;
        }
        BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
        params.setSkuDetails(skuDetails);
        BillingFlowParams flowParams = params.build();
        // Opens the Play purchase UI over this activity; the outcome goes to purchaseListener and
        // is not returned here.
        this.billingClient.launchBillingFlow(this, flowParams);
    }

    /**
     * Opens PRateUs's report dialog under the "Coin" label. It passes the feedback endpoint, the
     * dialog and thank-you texts, and the saved auth token.
     */
    public final void reportProblem() {
        PRateUs.report("Coin", this, ProfileUrls.FEEDBACK_URL,
                "Report a problem",
                "Please let us know if you have a problem getting Coins. Include your email address below, so we can contact you if needed.",
                "Your report",
                "Send Report",
                "Cancel",
                AppPrefs.getInstance().getToken(getApplicationContext()),
                "Thanks",
                "We have received your report, and will look in to it. We will contact you if we need more information.");
    }

}
