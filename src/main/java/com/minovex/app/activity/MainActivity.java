/*
 * Runs the main screen: a three-page ViewPager (members, filtered members, account requests) with
 * tab buttons, one filter per page, a request-count badge, the user's own profile and Google Play
 * Billing purchases. onCreate builds the filters, wires the buttons, starts an asynchronous
 * request-count call and a profile fetch for "me", then builds the pager. onResume opens a fresh
 * BillingClient connection each time. handlePurchase turns a purchased product into either a coin
 * amount or a subscription expiry time and sends it through ApiClient. For every ApiClient call,
 * the matching field of apiClient.listeners is set first so the response has a handler. Results
 * from the filter screens replace one filter and rebuild the pager on that page.
 */
package com.minovex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;


import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.minovex.app.R;
import com.minovex.app.model.Filter;
import com.minovex.app.model.account.AccountRequestFilter;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.Subscription;

import app.data.AppPrefs;
import app.ui.listener.MainBillingCallback;
import app.ui.listener.MainBillingSetupListener;
import app.ui.listener.MainSubscriptionAcknowledgeListener;
import app.ui.listener.MainCallbackHolder;
import app.ui.listener.MainFilterClickListener;
import app.ui.listener.MainNavClickListener;
import app.ui.listener.MainProfileClickListener;
import app.ui.listener.MainProfileLoadListener;
import app.ui.listener.MainResetFlagRunnable;
import app.ui.listener.MainTabClickListener;
import app.ui.listener.NoOpPurchaseListener;
import app.ui.listener.PurchaseCallback;
import app.ui.listener.ScrollToTopClickListener;
import app.network.ApiClient;
import app.network.CoinCountCallback;
import app.network.ProfileUrls;
import app.social.account.AccountRequestsFragment;
import app.social.account.FilteredMembersFragment;
import app.social.account.MembersFragment;

import okhttp3.Call;
import okhttp3.Request;

import java.util.Date;

public class MainActivity extends AppCompatActivity {

    public ApiClient apiClient;
    public PAlert alert;
    /**
     * Holds the BillingClient created in onResume; it is replaced by a new client on every resume.
     */
    public BillingClient queryTask;


    public ViewPager viewPager;
    public Button profileButton;
    public Button filterButton;
    public Button popularButton;
    public Button membersButton;
    public Button requestsButton;
    public TextView titleText;
    public View profileDot;
    public View requestsDot;

    /**
     * Filter for page 0; onActivityResult replaces it on request code 1.
     */
    public Filter filter;
    /**
     * Filter for page 1, replaced on request code 2; it differs from the default only in having
     * order 1.
     */
    public Filter secondFilter;
    /**
     * Filter for page 2, replaced on request code 3.
     */
    public AccountRequestFilter requestFilter;
    /**
     * One-based tab number kept in step with the pager: position 0 gives 1, position 1 gives 2,
     * position 2 gives 3.
     */
    public int currentTab = 1;

    /**
     * Set by the first back press; while it is set, the next back press leaves for the home
     * screen.
     */
    public boolean exitArmed = false;
    public AcknowledgePurchaseResponseListener purchaseListener = new MainSubscriptionAcknowledgeListener(this);

    @Override
    public void onCreate(Bundle  bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.apiClient = new ApiClient();
        this.alert = new PAlert(this);

        this.filter = Filter.getDefault();
        this.secondFilter = Filter.getDefault();
        this.secondFilter.setOrder(1);
        this.requestFilter = AccountRequestFilter.getDefault();

        profileButton = (Button) findViewById(R.id.btn_profile);
        profileButton.setOnClickListener(new MainProfileClickListener(this));
        filterButton = (Button) findViewById(R.id.btn_filter);
        filterButton.setOnClickListener(new MainFilterClickListener(this));
        requestsDot = findViewById(R.id.dot_view_requests);
        // Safe to call this early because fetchRequestCount only uses apiClient and the
        // application context, not the buttons found below it.
        fetchRequestCount();
        membersButton = (Button) findViewById(R.id.btn_members);
        membersButton.setOnClickListener(new ScrollToTopClickListener(this));
        popularButton = (Button) findViewById(R.id.btn_popular);
        popularButton.setOnClickListener(new MainNavClickListener(this));
        requestsButton = (Button) findViewById(R.id.btn_requests);
        requestsButton.setOnClickListener(new MainTabClickListener(this));
        profileDot = findViewById(R.id.dot_view_profile);
        titleText =(TextView) findViewById(R.id.txt_title);
       setupViewPager();
        // The listener is installed before getProfile so the profile response has somewhere to go.
        apiClient.listeners.profileLoad = new MainProfileLoadListener(this);
        apiClient.getProfile("me",getApplicationContext());

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new client is built on every resume with pending purchases enabled and a no-op
        // purchase-update listener, so purchase updates pushed by Play Billing are ignored here;
        // MainBillingSetupListener receives the connection result.
        BillingClient billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(NoOpPurchaseListener.instance).build();
        queryTask = billingClient;
        billingClient.startConnection(new MainBillingSetupListener(this));
    }

    public final void fetchRequestCount() {
        // Sets coinCountListener before the request is enqueued. OkHttp then runs the call off the
        // main thread and CoinCountCallback gets the response. The Authorization header is the raw
        // token stored in AppPrefs.
        apiClient.listeners.coinCountListener = new MainCallbackHolder(this);
        Context applicationContext = getApplicationContext();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(ProfileUrls.SOCIAL_REQUEST_COUNT_URL);
        requestBuilder.addHeader("Authorization", AppPrefs.getInstance().getToken(applicationContext));
        Request request = requestBuilder.build();
        Call call = apiClient.httpClient.newCall(request);
        call.enqueue(new CoinCountCallback(apiClient));
    }

    public void handlePurchase(Purchase purchase) {
        int requestCount = 0;
        // Only state 1 is handled, which Play Billing's PurchaseState defines as PURCHASED;
        // pending and unspecified purchases are skipped.
        if (purchase.getPurchaseState() == 1) {
            // Only the first product id of the purchase is examined; any id outside the four coin
            // packs and the two subscriptions is ignored.
            if (purchase.getSkus().get(0).equals("com.minovex.200") || purchase.getSkus().get(0).equals("com.minovex.600") || purchase.getSkus().get(0).equals("com.minovex.1k") || purchase.getSkus().get(0).equals("com.minovex.10k")) {
                String str = purchase.getSkus().get(0);
                String token = purchase.getPurchaseToken();
                int index;
                // The outer check admits only the four coin ids, so one case always matches. For
                // example "com.minovex.600" gives index 3, which then gives a count of 600.
                switch (str) {
                    case "com.minovex.1k":
                        index = 0;
                        break;
                    case "com.minovex.10k":
                        index = 1;
                        break;
                    case "com.minovex.200":
                        index = 2;
                        break;
                    case "com.minovex.600":
                        index = 3;
                        break;
                    default:
                        index = -1;
                        break;
                }
                if (index == 0) {
                    requestCount = 1000;
                } else if (index == 1) {
                    requestCount = 10000;
                } else if (index == 2) {
                    requestCount = 200;
                } else if (index == 3) {
                    requestCount = 600;
                }
                // The callback keeps the coin count and the purchase token, and is set before
                // consumeCoins posts that count.
                apiClient.listeners.consumeListener= new PurchaseCallback(this, requestCount, token);
                apiClient.consumeCoins(getApplicationContext(), requestCount);
            } else if (purchase.getSkus().get(0).equals("com.minovex.monthly") || purchase.getSkus().get(0).equals("com.minovex.annually")) {
                String str2 = purchase.getSkus().get(0);
                String token2 = purchase.getPurchaseToken();
                // The current acknowledgement state is handed to MainBillingCallback together with
                // the expiry time and the token.
                boolean optBoolean = purchase.isAcknowledged();
                // If the app already considers the user subscribed, nothing is sent, so a repeated
                // subscription purchase event does not push the expiry forward.
                if (!Subscription.subscribed(getApplicationContext())) {
                    Date date = new Date();
                    // 2592000000 ms is 30 days (30 × 86,400,000); the annual plan uses 31104000000
                    // ms, which is 360 days. The expiry is absolute epoch milliseconds, stored as
                    // a double.
                    double time = (double) (date.getTime() + 2592000000L);
                    if ("com.minovex.annually".equals(str2)) {
                        time = (double) (date.getTime() + 31104000000L);
                    }
                    apiClient.listeners.subscriptionListener = new MainBillingCallback(this,time, optBoolean,token2);
                    apiClient.updateSubscription(getApplicationContext(), time, token2);
                }
            }
        }
    }

    public final void setupViewPager() {
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With three pages, an offscreen limit of 2 keeps every page alive whichever page is
        // showing.
        this.viewPager.setOffscreenPageLimit(2);
        // A new adapter is created on every call, so calling this again after a filter change
        // rebuilds the pages. Only the visible fragment is moved to the resumed state.
        this.viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // onPageScrolled fires repeatedly while a page is dragged or settling, and each
                // call starts another request-count fetch.
                fetchRequestCount();
                // Positions 0 and 1 colour the members and popular buttons and then fall through
                // to grey the requests button. Position 2 returns early after making the requests
                // button black; any other position changes nothing.
                if (position == 0) {
                    currentTab = 1;
                    membersButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    popularButton.setTextColor(getResources().getColor(R.color.colorGray));
                } else if (position == 1) {
                    currentTab = 2;
                    membersButton.setTextColor(getResources().getColor(R.color.colorGray));
                    popularButton.setTextColor(getResources().getColor(R.color.colorBlack));
                } else if (position == 2) {
                    currentTab = 3;
                    membersButton.setTextColor(getResources().getColor(R.color.colorGray));
                    popularButton.setTextColor(getResources().getColor(R.color.colorGray));
                    requestsButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    return;
                } else {
                    return;
                }
                requestsButton.setTextColor(getResources().getColor(R.color.colorGray));
            }

            @Override
            public void onPageSelected(int position) {
            }
        };
        // Add the listener to the pager's page change listener list
        this.viewPager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 1, 2 and 3 map to filter, secondFilter and requestFilter, and to pages 0,
        // 1 and 2. A missing extra, a cancelled result or a null intent leaves everything
        // unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // The filter read from the extras replaces the old one. setupViewPager then
                    // rebuilds the pages and setCurrentItem shows the one this filter belongs to.
                    this.filter = (Filter) extras.get("filter");
                    setupViewPager();
                    this.viewPager.setCurrentItem(0);
                    return;
                }
                return;
            }
            return;
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK && intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    this.secondFilter = (Filter) extras.get("filter");
                    setupViewPager();
                    this.viewPager.setCurrentItem(1);
                    return;
                }
                return;
            }
            return;
        } else if (requestCode == 3 && resultCode == RESULT_OK && intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                this.requestFilter = (AccountRequestFilter) extras.get("filter");
                setupViewPager();
                this.viewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // This is the second press while armed: it sends the user to the launcher home screen
        // rather than finishing the activity.
        if (exitArmed) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        Toast.makeText(getApplicationContext(), "Press back again to exit", Toast.LENGTH_SHORT).show();
        exitArmed = true;
        // After 3000 ms MainResetFlagRunnable runs with this activity.
        new Handler().postDelayed(new MainResetFlagRunnable(this), 3000);
    }

    /**
     * Creates a new fragment each time the pager asks for one: 0 gives members, 1 gives filtered
     * members, and any other position gives account requests. The fragments are built with no
     * arguments.
     */
    public static class MainPagerAdapter extends FragmentPagerAdapter {


        public MainPagerAdapter(FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new MembersFragment();
            } else if (position == 1) {
                return new FilteredMembersFragment();
            }
            return new AccountRequestsFragment();
        }

        @Override
        public int getCount() {
            // Must stay in step with getItem and with the three positions handled by the page
            // listener and onActivityResult.
            return 3;
        }

    }

}
