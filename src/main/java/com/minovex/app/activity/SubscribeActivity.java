/*
 * Runs the subscription screen: it reads from AppPrefs whether the free trial was used and which
 * plan comes preselected, then fills the title, info, button and terms texts for either the trial
 * or the paid wording. selectAnnual and selectMonthly switch the radio images and selectedPlan and
 * then call updateTexts, so the terms text follows the chosen plan. connectBilling builds a
 * BillingClient; once setup reports OK, queryProducts asks asynchronously for the two subscription
 * products, and SubscriptionsUpdateListener receives the reply. launchPurchase opens the billing
 * flow for a given SkuDetails, or reconnects first when purchasePending records a dropped
 * connection. Purchase results come back through PurchaseUpdateListener.
 */
package com.minovex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.minovex.app.R;
import app.data.AppPrefs;
import app.network.ApiClient;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PText;
import app.ui.listener.PurchaseUpdateListener;
import app.ui.listener.SubscribeAnnualClickListener;
import app.ui.listener.SubscribeBackClickListener;
import app.ui.listener.SubscribeBillingListener;
import app.ui.listener.SubscribeMonthlyClickListener;
import app.ui.listener.SubscribePlanClickListener;
import app.ui.listener.SubscribeReportClickListener;
import app.ui.listener.SubscriptionsUpdateListener;
import app.ui.listener.TermsClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each click and billing listener is constructed with this activity, and the fields are public, so
 * those listener classes can reach its views and state.
 */
public class SubscribeActivity extends AppCompatActivity {

    public Button backButton;
    public Button reportButton;

    public RelativeLayout annualLayout;
    public ImageView annualRadio;
    public LinearLayout monthlyLayout;
    public ImageView monthlyRadio;

    public TextView subscriptionInfo1;
    public TextView subscriptionInfo2;
    public TextView afterTrialText;

    public Button startButton;

    public TextView titleText;
    public TextView termsTitleText;
    public TextView termsText;

    public ApiClient apiClient = new ApiClient();

    /**
     * Loaded once in onCreate; it picks between the trial and paid branches of updateTexts.
     */
    public boolean freeTrialUsed = false;
    public PAlert alert;

    /**
     * Only "monthly" and "annually" match the switches below; any other value leaves the radios as
     * laid out and the terms text unset.
     */
    public String selectedPlan="";

    /**
     * Null until connectBilling runs; each call to connectBilling builds and stores a new client.
     */
    public BillingClient billingClient;
    public final PurchasesUpdatedListener purchaseListener = new PurchaseUpdateListener(this);
    /**
     * Set when the billing service disconnects and cleared by launchPurchase, which reconnects
     * instead of buying.
     */
    public boolean purchasePending = false;
    /**
     * An AcknowledgePurchaseResponseListener bound to this activity, used when a purchase has to
     * be acknowledged.
     */
    public AcknowledgePurchaseResponseListener billingListener = new SubscribeBillingListener(this);

    public static final int DEFAULT_INDEX=0;
    public SkuDetails monthlySku;
    public SkuDetails annualSku;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        // Both values are read before updateTexts runs, so the first render already matches the
        // trial state and the default plan.
        freeTrialUsed = AppPrefs.getInstance().getProfile(getApplicationContext()).isFreeTrialUsed();
        selectedPlan = AppPrefs.getInstance().getConfig(getApplicationContext()).getDefaultPlan();

        alert = new PAlert(this);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new SubscribeBackClickListener(this));

        reportButton = findViewById(R.id.btn_report);
        reportButton.setOnClickListener(new SubscribeReportClickListener(this));

        titleText = findViewById(R.id.txt_title);

        subscriptionInfo1 = findViewById(R.id.txt_subscription_info1);
        subscriptionInfo2 = findViewById(R.id.txt_subscription_info2);
        afterTrialText = findViewById(R.id.txt_after_7_trial);

        annualLayout = findViewById(R.id.relativeLayout_annual_subscription);
        annualLayout.setOnClickListener(new SubscribeAnnualClickListener(this));
        annualRadio = findViewById(R.id.radio_annual_subscription);

        monthlyLayout = findViewById(R.id.linearLayout_monthly_subscription);
        monthlyLayout.setOnClickListener(new SubscribeMonthlyClickListener(this));
        monthlyRadio = findViewById(R.id.radio_monthly_subscription);

        startButton = findViewById(R.id.btn_start_subscription);
        startButton.setOnClickListener(new SubscribePlanClickListener(this));

        termsTitleText = findViewById(R.id.txt_terms_title);

        termsText = findViewById(R.id.txt_terms);
        termsText.setOnClickListener(new TermsClickListener(this));

        // Runs before the plan switch so the texts are filled even when the default plan matches
        // neither case; a matching plan calls updateTexts again through selectMonthly or
        // selectAnnual.
        updateTexts();

        switch (selectedPlan){
            case "monthly":
                selectMonthly();
                break;
            case "annually":
                selectAnnual();
                break;
        }

        // Billing connects only after every view is bound; product details arrive later through
        // SubscriptionsUpdateListener.
        connectBilling();
    }

    public final void connectBilling() {

        try {
            if (purchaseListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for "
                        + "purchases updates.");
            }
            // Pending purchases are enabled, and purchaseListener receives every purchase update
            // from this client.
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchaseListener).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // 0 is the billing library's OK response code; any other setup result leaves
                    // the products unqueried, and nothing here retries.
                    if (billingResult.getResponseCode() == 0) {
                        queryProducts();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect only raises the flag; reconnection waits until the next
                    // launchPurchase call.
                    purchasePending = true;
                }
            });

        } catch (Throwable t) {
            // rethrowUnchecked throws the caught Throwable itself, unwrapped, so checked
            // exceptions leave this method unchanged.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Requests details for the monthly and annual ids under the "subs" type, which is the billing
     * library's subscription product type; the reply is handled asynchronously by
     * SubscriptionsUpdateListener.
     */
    private void queryProducts() {

        List<String> skuList = new ArrayList<>();
        skuList.add("com.minovex.monthly");
        skuList.add("com.minovex.annually");
        List<String> skuListF = new ArrayList<>(skuList);

        BillingClient mBillingClient = this.billingClient;
        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setType("subs");
        skuDetailsParams.setSkusList(skuListF);
        SubscriptionsUpdateListener skusHandleListener = new SubscriptionsUpdateListener(this);
        mBillingClient.querySkuDetailsAsync(skuDetailsParams.build(), skusHandleListener);
    }

    public final void launchPurchase(SkuDetails skuDetails) {
        // the billing service was disconnected: reconnect instead of launching the flow
        if (purchasePending) {
            // On this path the passed SkuDetails is not used: the flag is cleared, a new
            // connection starts, and a later call has to launch the flow.
            purchasePending = false;
            connectBilling();
            return;
        }
        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
        flowBuilder.setSkuDetails(skuDetails);
        BillingFlowParams flowParams = flowBuilder.build();
        // The outcome of the purchase is delivered to purchaseListener, not returned here.
        billingClient.launchBillingFlow(this, flowParams);
    }


    /**
     * Marks annual as selected in both radio images and refreshes the texts for the annual price.
     */
    public final void selectAnnual(){
        annualRadio.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_on));
        monthlyRadio.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_off));
        selectedPlan = "annually";
        updateTexts();
    }

    /**
     * Mirror of selectAnnual for the monthly plan.
     */
    public final void selectMonthly(){
        annualRadio.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_off));
        monthlyRadio.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_on));
        selectedPlan = "monthly";
        updateTexts();
    }


    /**
     * Chooses the wording by freeTrialUsed first and then by selectedPlan. The after-trial note is
     * hidden for paid subscriptions and shown for the trial. The terms string goes through PText
     * bold before display. If selectedPlan matches neither case, the terms text keeps whatever it
     * showed before.
     */
    public final void updateTexts(){

        if(freeTrialUsed){
            titleText.setText("Subscription");
            subscriptionInfo1.setText("SFriends Premium");
            subscriptionInfo2.setText("Get access to all this Premium features");

            afterTrialText.setVisibility(View.GONE);

            startButton.setText("Start Subscription");

            termsTitleText.setText("Subscription Terms");
            switch (selectedPlan){
                case "monthly":
                    termsText.setText(PText.getInstance().bold("Premium monthly subscription is $19.99, automatically renews unless canceled from Google Play Account Settings at least 24h before current period ends. Payment is charged to your Google Play Account.\n<Terms of Service>and<Privacy Policy>"));
                    break;
                case "annually":
                    termsText.setText(PText.getInstance().bold("Premium annually subscription is $95.88, automatically renews unless canceled from Google Play Account Settings at least 24h before current period ends. Payment is charged to your Google Play Account.\n<Terms of Service>and<Privacy Policy>"));
                    break;
            }
        }
        else{
            titleText.setText("Free Trial");
            subscriptionInfo1.setText("Try SFriends Premium for Free");
            subscriptionInfo2.setText("Get free access to all this Premium features");

            afterTrialText.setVisibility(View.VISIBLE);

            startButton.setText("Start 7-Days Free Trial");

            termsTitleText.setText("Free Trial Terms");
            switch (selectedPlan){
                case "monthly":
                    termsText.setText(PText.getInstance().bold("After free trial, Premium monthly subscription is $19.99, automatically renews unless canceled from Google Play Account Settings at least 24h before current period ends. Payment is charged to your Google Play Account. Unused portion of free trial is forfeited after purchase.\n<Terms of Service>and<Privacy Policy>"));
                    break;
                case "annually":
                    termsText.setText(PText.getInstance().bold("After free trial, Premium annually subscription is $95.88, automatically renews unless canceled from Google Play Account Settings at least 24h before current period ends. Payment is charged to your Google Play Account. Unused portion of free trial is forfeited after purchase.\n<Terms of Service>and<Privacy Policy>"));
                    break;
            }
        }

    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler asks for no throws
     * clause; the cast is unchecked and erased at runtime, so the original throwable propagates.
     * The RuntimeException return type lets callers write throw rethrowUnchecked(t) so the
     * compiler treats that line as ending the block.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
