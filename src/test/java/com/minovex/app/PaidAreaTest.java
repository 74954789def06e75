/*
 * Drives the app's paid screens under Robolectric against the stub server: buying coin packs,
 * subscribing on the trial or paid offer, opening the store's subscription page, and crediting
 * purchases found when billing setup finishes. Each test signs in a fresh profile holding 150
 * coins, reaches the screen through the same taps a user makes, then feeds SKU details and
 * Purchase objects straight to the app's billing listeners. RecordingClient is swapped in for an
 * activity's client once the screen is open, so launch, consume and acknowledge calls land in its
 * lists and are answered with code 0 at once. Assertions check both the store's profile, read
 * under the store's lock, and the profile saved in AppPrefs.
 */
package com.minovex.app;

import static com.minovex.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.LikeActivity;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.MyAccountActivity;
import com.minovex.app.activity.MySubscriptionActivity;
import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.SettingsActivity;
import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.plugin.Subscription;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.data.AppPrefs;
import app.ui.listener.CoinsSkuDetailsListener;
import app.ui.listener.MainBillingSetupListener;
import app.ui.listener.SubscriptionsUpdateListener;
import stub.server.Store;

/**
 * Coins, subscription and the purchase flow (issue 10). No store runs here, so the real billing
 * client answers "billing unavailable" and owns nothing; a test hands purchases (and SKU details)
 * built from their JSON to the app's own listeners, and a recording client stands in for the
 * store's answers to consume, acknowledge and the purchase flow.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidAreaTest {
    /**
     * One day in the unit of Store.HOUR; the tests add it to Date millis, so an annual plan
     * expects now + 360 * DAY and a monthly one now + 30 * DAY.
     */
    private static final long DAY = 24 * Store.HOUR;
    private Application app;
    /**
     * Reset before every test, so feedback lists, coins and purchase tokens never carry over
     * between tests.
     */
    private Store store;
    private Store.Profile me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = TestServer.reset();
        me = signIn();
        // The profile is shared with the server side, which answers on other threads, so every
        // read and write of its fields in these tests holds the store's monitor; 150 is the base
        // that the coin sums below start from.
        synchronized (store) {
            me.coins = 150;
        }
    }

    /**
     * Settings, then its coins row; the activity returned is the one started by that click, so the
     * test goes through the real navigation rather than launching the screen directly.
     */
    private CoinsActivity openCoins() {
        SettingsActivity settings = openSettings();
        settings.getCoinsLayout.performClick();
        return open(CoinsActivity.class, started(settings, CoinsActivity.class));
    }

    /** The profile's "who liked me" gate: not subscribed, its dialog offers unlimited access. */
    private SubscribeActivity openSubscribe() {
        ProfileActivity profile = openProfile();
        profile.likesLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlimited_access).performClick();
        return open(SubscribeActivity.class, started(profile, SubscribeActivity.class));
    }

    /**
     * Builds a result carrying only a response code; 0 is the success answer every RecordingClient
     * call gives, and 1 is used below as a cancelled flow.
     */
    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A purchase as Play hands it over (purchaseState 0 = purchased, 4 = pending). */
    private static Purchase purchase(String sku, int state, boolean acknowledged) throws JSONException {
        // The token is "tok-" plus the SKU, so assertions on consumed or acknowledged lists name
        // the product they expect, for example "tok-com.minovex.600".
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.minovex.app\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":1,\"purchaseState\":" + state + ",\"purchaseToken\":\"tok-" + sku
                + "\",\"acknowledged\":" + acknowledged + "}", "signature");
    }

    /**
     * Every detail carries the same price; the screens tell packs and plans apart only by
     * productId and type.
     */
    private static SkuDetails sku(String sku, String type) throws JSONException {
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"$1.99\"}");
    }

    /**
     * Reads the coins from the profile kept in AppPrefs, the app's local copy, as opposed to
     * me.coins on the server side.
     */
    private int storedCoins() {
        return AppPrefs.getInstance().getProfile(app).getCoins();
    }

    /** Stands in for the store's answers: records what the app consumes, acknowledges and buys. */
    static class RecordingClient extends BillingClient {
        /**
         * Entries are appended in call order: consumed and acknowledged hold purchase tokens,
         * bought holds the first SKU of each launched flow, so a test can compare whole lists
         * against the clicks it made.
         */
        final List<String> consumed = new ArrayList<>(), acknowledged = new ArrayList<>(), bought = new ArrayList<>();
        /**
         * Empty until a test sets them; queryPurchasesAsync hands back ownedSubs for "subs" and
         * ownedInApp for any other type.
         */
        List<Purchase> ownedSubs = Collections.emptyList(), ownedInApp = Collections.emptyList();

        /**
         * Synchronized because the app may consume from a network callback thread while the test
         * thread polls; the listener is answered before the method returns, so the token is
         * recorded before any follow-up step runs.
         */
        @Override public synchronized void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {
            consumed.add(p.getPurchaseToken());
            l.onConsumeResponse(result(0), p.getPurchaseToken());
        }
        @Override public synchronized void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
            acknowledged.add(p.getPurchaseToken());
            l.onAcknowledgePurchaseResponse(result(0));
        }
        /**
         * Returns success without opening any screen, so a click on a pack or the start button
         * leaves only its SKU in bought.
         */
        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) {
            bought.add(p.zzj().get(0).getSku()); // zzj(): the library's own (shrunk) getter of the flow's SKUs
            return result(0);
        }
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
            l.onQueryPurchasesResponse(result(0), type.equals("subs") ? ownedSubs : ownedInApp);
        }
        /**
         * Reports itself ready so the app goes straight to launching flows and querying purchases
         * instead of reconnecting; the remaining overrides answer fixed values or do nothing, and
         * no test drives them.
         */
        @Override public int getConnectionState() { return 2; }
        @Override public boolean isReady() { return true; }
        @Override public BillingResult isFeatureSupported(String f) { return result(0); }
        @Override public Purchase.PurchasesResult queryPurchases(String t) { return null; }
        @Override public void endConnection() { }
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
        @Override public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) { }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
        @Override public void startConnection(BillingClientStateListener l) { }
    }

    // ---- job 1: coins ----

    @Test
    public void coinsFromSettingsBuysEachPackAndCreditsAFinishedPurchase() throws Exception {
        CoinsActivity coins = openCoins();
        assertEquals("You have 150 Coins", text(coins.coinsText));

        // The SKU details that billing gives land on the packs; each pack starts the flow for its own.
        new CoinsSkuDetailsListener(coins).onSkuDetailsResponse(result(0), Arrays.asList(
                sku("com.minovex.10k", "inapp"), sku("com.minovex.1k", "inapp"),
                sku("com.minovex.600", "inapp"), sku("com.minovex.200", "inapp")));
        // Lets the main looper run whatever the listener posted, so the packs hold their details
        // before they are clicked.
        idle();
        RecordingClient play = new RecordingClient();
        // Swapped in only after the details are set; the clicks then reach this client's
        // launchBillingFlow.
        coins.billingClient = play;
        coins.layout200.performClick();
        coins.layout600.performClick();
        coins.layout1000.performClick();
        coins.layout10000.performClick();
        // The order mirrors the four clicks, which shows each layout launches its own SKU; note
        // the 1000 layout maps to the "1k" product.
        assertEquals(Arrays.asList("com.minovex.200", "com.minovex.600", "com.minovex.1k", "com.minovex.10k"), play.bought);

        // A finished purchase: credited at the server and on the stored profile, consumed, then main.
        coins.purchaseListener.onPurchasesUpdated(result(0), Collections.singletonList(purchase("com.minovex.600", 0, false)));
        // Waits for the main screen, which the test comment places after the consume, so the
        // credit and the consume are already done when the checks run.
        awaitStarted(coins, MainActivity.class); // the last step, after the consume
        synchronized (store) {
            // 150 from setUp plus the 600 pack gives 750, on both the server profile and the
            // stored one.
            assertEquals(750, me.coins);
        }
        assertEquals(750, storedCoins());
        assertEquals(Collections.singletonList("tok-com.minovex.600"), play.consumed);
    }

    @Test
    public void coinsReportRateShareAndBack() {
        CoinsActivity coins = openCoins();

        coins.reportButton.performClick();
        answer("Paid but got nothing");
        // Feedback goes out over the network, so the test polls the store until the first entry
        // appears.
        TestServer.await(() -> {
            synchronized (store) {
                return !store.feedback.isEmpty();
            }
        });
        synchronized (store) {
            Store.Feedback sent = store.feedback.get(0);
            assertEquals("Coin", sent.type);
            assertEquals("Paid but got nothing", sent.feedback);
            // The report path sends no rating, recorded as the string "0", while its type marks
            // the coins screen.
            assertEquals("0", sent.star);
        }
        TestServer.await(() -> "Thanks".equals(shadowOf(latestAlert()).getTitle().toString()));

        // Rate us: five stars open the store page.
        coins.layoutRateUs.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate_star_5).performClick();
        // Five stars send no feedback; the only started activity is the store page view.
        Intent storePage = shadowOf(coins).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, storePage.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.minovex.app", storePage.getDataString());
        // Two stars ask for feedback instead, sent with that star and no type.
        coins.layoutRateUs.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate_star_2).performClick();
        answer("More packs please");
        TestServer.await(() -> {
            synchronized (store) {
                return store.feedback.size() == 2;
            }
        });
        synchronized (store) {
            Store.Feedback rated = store.feedback.get(1);
            // Feedback from a rating arrives with an empty type and the chosen star as text,
            // unlike the report above.
            assertEquals("", rated.type);
            assertEquals("2", rated.star);
            assertEquals("More packs please", rated.feedback);
        }

        coins.layoutShare.performClick();
        Intent chooser = shadowOf(coins).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, whose text is checked rather than the
        // chooser's own extras.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Friends on Snapchat, Kik and Instagram\nhttps://app.example", share.getStringExtra(Intent.EXTRA_TEXT));

        coins.backButton.performClick();
        assertTrue(coins.isFinishing());
    }

    // ---- job 2: subscribe ----

    @Test
    public void trialOfferFromStartupSubscribesAndAcknowledges() throws Exception {
        synchronized (store) {
            // With the trial unused, opening the main screen leads straight to the subscribe
            // screen in its trial wording.
            me.freeTrialUsed = false;
        }
        MainActivity main = startMain();
        SubscribeActivity sub = open(SubscribeActivity.class, started(main, SubscribeActivity.class));
        assertEquals("Free Trial", text(sub.titleText));
        assertEquals("Start 7-Days Free Trial", text(sub.startButton));
        assertEquals(android.view.View.VISIBLE, sub.afterTrialText.getVisibility());
        // The config's default plan (monthly) is preselected; the annual row switches plan and terms.
        assertEquals(R.drawable.ic_radio_on, shadowOf(sub.monthlyRadio.getDrawable()).getCreatedFromResId());
        sub.annualLayout.performClick();
        assertEquals("annually", sub.selectedPlan);
        assertEquals(R.drawable.ic_radio_on, shadowOf(sub.annualRadio.getDrawable()).getCreatedFromResId());
        // Choosing the annual row rewrites the terms, which must now name the annual price.
        assertTrue(text(sub.termsText).contains("$95.88"));

        RecordingClient play = new RecordingClient();
        sub.billingClient = play;
        // Both plans arrive in the details, but the start button must launch only the one chosen
        // above, so bought ends up holding just the annual SKU.
        new SubscriptionsUpdateListener(sub).onSkuDetailsResponse(result(0), Arrays.asList(
                sku("com.minovex.annually", "subs"), sku("com.minovex.monthly", "subs")));
        idle();
        sub.startButton.performClick();
        assertEquals(Collections.singletonList("com.minovex.annually"), play.bought);

        // The finished purchase: expiry now + 360 days at the server and on the stored profile, acknowledged.
        long expected = new Date().getTime() + 360 * DAY;
        sub.purchaseListener.onPurchasesUpdated(result(0), Collections.singletonList(purchase("com.minovex.annually", 0, false)));
        // Acknowledgement is the last server-dependent step, so once it is recorded the expiry and
        // token are already stored.
        TestServer.await(() -> !play.acknowledged.isEmpty());
        synchronized (store) {
            assertEquals(expected, me.subscriptionExpirationDate, 60_000);
            // The server keeps the purchase token with the profile; the resume test below relies
            // on that list when checking repeat sends.
            assertEquals(Collections.singletonList("tok-com.minovex.annually"), me.purchaseTokens);
        }
        assertEquals(expected, AppPrefs.getInstance().getProfile(app).getSubscriptionExpirationDate(), 60_000);
        assertEquals(Collections.singletonList("tok-com.minovex.annually"), play.acknowledged);
        // After the acknowledgement the subscribe screen hands over to the main screen.
        started(sub, MainActivity.class);
        // Now subscribed: the paid gate lets through to the list.
        assertTrue(Subscription.subscribed(app));
        // The same likes tap that opened the subscribe dialog in openSubscribe now leads directly
        // to the likes list.
        ProfileActivity profile = openProfile(main);
        profile.likesLayout.performClick();
        started(profile, LikeActivity.class);
    }

    @Test
    public void subscribeScreenPaidWordingTermsReportAndBack() {
        SubscribeActivity sub = openSubscribe();
        assertEquals("Subscription", text(sub.titleText));
        assertEquals("Start Subscription", text(sub.startButton));
        assertEquals(android.view.View.GONE, sub.afterTrialText.getVisibility());
        // Reached through the likes gate without unsetting the trial flag, the screen shows the
        // paid wording and hides the after-trial text.
        assertTrue(text(sub.termsText).startsWith("Premium monthly subscription is $19.99"));

        sub.termsText.performClick();
        // The second item of the terms dialog starts the privacy page; that start is read from the
        // application's shadow, not the activity's.
        shadowOf(latestAlert()).clickOnItem(1);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals("https://policy-host.example/privacy", privacy.getDataString());

        sub.reportButton.performClick();
        answer("Charged twice");
        TestServer.await(() -> {
            synchronized (store) {
                return !store.feedback.isEmpty();
            }
        });
        synchronized (store) {
            assertEquals("Subscription", store.feedback.get(0).type);
        }

        sub.backButton.performClick();
        assertTrue(sub.isFinishing());
    }

    // ---- job 3: my subscription ----

    @Test
    public void mySubscriptionOpensTheStoresSubscriptionsPage() {
        SettingsActivity settings = openSettings();
        settings.accountPrivacyLayout.performClick();
        MyAccountActivity account = open(MyAccountActivity.class, started(settings, MyAccountActivity.class));
        account.subscriptionsRow.performClick();
        MySubscriptionActivity mine = open(MySubscriptionActivity.class, started(account, MySubscriptionActivity.class));

        mine.manageButton.performClick();
        Intent page = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.minovex.app", page.getDataString());

        mine.backButton.performClick();
        assertTrue(mine.isFinishing());
    }

    // ---- job 4: owned purchases on resume ----

    @Test
    public void resumeHandsOwnedPurchasesOnForCreditAndSubscription() throws Exception {
        MainActivity main = startMain();
        RecordingClient play = new RecordingClient();
        // queryTask is the client the main screen queries owned purchases with; replacing it feeds
        // the owned lists set below.
        main.queryTask = play;
        long expected = new Date().getTime() + 30 * DAY;

        // One after the other: both replies rewrite the stored profile, each on its own thread.
        play.ownedInApp = Collections.singletonList(purchase("com.minovex.1k", 0, false));
        new MainBillingSetupListener(main).onBillingSetupFinished(result(0));
        TestServer.await(() -> !play.consumed.isEmpty()); // consumed once the credit is stored
        // Cleared before the second setup so the 1k pack is not credited twice, which would break
        // the 1150 total.
        play.ownedInApp = Collections.emptyList();
        play.ownedSubs = Collections.singletonList(purchase("com.minovex.monthly", 0, false));
        new MainBillingSetupListener(main).onBillingSetupFinished(result(0));
        TestServer.await(() -> !play.acknowledged.isEmpty()); // acknowledged once the expiry is stored
        synchronized (store) {
            // 150 plus 1000 from the 1k pack gives 1150; the monthly plan sets expiry now + 30
            // days.
            assertEquals(1150, me.coins);
            assertEquals(expected, me.subscriptionExpirationDate, 60_000);
        }
        assertEquals(1150, storedCoins());
        assertEquals(expected, AppPrefs.getInstance().getProfile(app).getSubscriptionExpirationDate(), 60_000);
        assertEquals(Collections.singletonList("tok-com.minovex.1k"), play.consumed);
        assertEquals(Collections.singletonList("tok-com.minovex.monthly"), play.acknowledged);
        assertEquals("Subscription Activated", ShadowToast.getTextOfLatestToast());

        // Already subscribed: an owned subscription is not sent again.
        synchronized (store) {
            // Emptied so any resend of an owned subscription would show up as a new token.
            me.purchaseTokens.clear();
        }
        // Passed as already acknowledged while the profile is subscribed; settled waits for the
        // api client's calls, and the tokens must still be empty afterwards.
        main.handlePurchase(purchase("com.minovex.annually", 0, true));
        settled(main.apiClient);
        synchronized (store) {
            assertTrue(me.purchaseTokens.isEmpty());
        }
    }

    // ---- rules the jobs rest on ----

    @Test
    public void withoutAStoreBillingIsUnavailableAndNothingIsBought() {
        CoinsActivity coins = openCoins();
        // The library finds no Play Store: setup answers BILLING_UNAVAILABLE and the client stays down.
        int[] code = {-99};
        coins.billingClient.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(BillingResult r) { code[0] = r.getResponseCode(); }
            @Override public void onBillingServiceDisconnected() { }
        });
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, code[0]);
        assertFalse(coins.billingClient.isReady());
        // Without a store no details arrive, so the pack fields stay null.
        assertNull(coins.sku200);

        // A pack without details only retries the connection: no purchase screen, nothing credited.
        coins.layout200.performClick();
        coins.layout10000.performClick();
        idle();
        // The clicks open nothing and leave the client down, the coins at 150 and no subscription.
        assertNull(shadowOf(coins).getNextStartedActivity());
        assertFalse(coins.billingClient.isReady());
        assertEquals(150, storedCoins());
        assertFalse(Subscription.subscribed(app));
    }

    @Test
    public void pendingUnknownOrCancelledPurchasesCreditNothing() throws Exception {
        CoinsActivity coins = openCoins();
        RecordingClient play = new RecordingClient();
        coins.billingClient = play;

        // Pending (state 4) and a cancelled flow (code 1) send nothing.
        coins.purchaseListener.onPurchasesUpdated(result(0), Collections.singletonList(purchase("com.minovex.200", 4, false)));
        // Code 1 with a purchased item still counts as cancelled, so the response code is checked
        // before the purchase state.
        coins.purchaseListener.onPurchasesUpdated(result(1), Collections.singletonList(purchase("com.minovex.200", 0, false)));
        // Zero queued and running calls on the HTTP dispatcher shows neither purchase above
        // reached the network.
        assertEquals(0, coins.api.httpClient.dispatcher().queuedCallsCount() + coins.api.httpClient.dispatcher().runningCallsCount());

        // An unknown product is sent as 0 coins; the server refuses it and nothing is consumed.
        coins.purchaseListener.onPurchasesUpdated(result(0), Collections.singletonList(purchase("com.minovex.other", 0, false)));
        // Waits until the api client's calls are done, so the checks see the server's refusal and
        // not a call still in flight.
        settled(coins.api);
        synchronized (store) {
            assertEquals(150, me.coins);
        }
        assertEquals(150, storedCoins());
        assertTrue(play.consumed.isEmpty());
    }

    @Test
    public void subscriptionTheServerRefusesGrantsNothing() throws Exception {
        SubscribeActivity sub = openSubscribe();
        RecordingClient play = new RecordingClient();
        sub.billingClient = play;
        AppPrefs.getInstance().setToken(app, "signed-out"); // the server answers success false

        sub.purchaseListener.onPurchasesUpdated(result(0), Collections.singletonList(purchase("com.minovex.monthly", 0, false)));
        settled(sub.apiClient);
        // Runs main-thread work posted after the server's reply before the stored profile is
        // checked.
        idle();
        // Expiry stays 0 with no tolerance: the refused purchase changed nothing locally, and
        // nothing was acknowledged.
        assertEquals(0, AppPrefs.getInstance().getProfile(app).getSubscriptionExpirationDate(), 0);
        assertTrue(play.acknowledged.isEmpty());
        assertFalse(Subscription.subscribed(app));
    }
}
