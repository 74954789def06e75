/*
 * Runs MainActivity under Robolectric with a stored token against the test server's Store, which
 * each test resets and then seeds through signIn, TestServer.member and direct Store calls. The
 * tests follow the screen's jobs in order: start-up routing and what it stores, the three-page
 * pager and its tab buttons, the members, popular and requests lists with paging, refresh, gates
 * and empty state, the red dots, the two filter screens whose results come back to the main
 * screen, failures that arrive after the lists are gone, and the double back press. Server records
 * are read and changed only while holding the Store's lock. TestServer.await polls until the
 * asynchronous replies show up on screen or in the Store.
 */
package com.minovex.app;

import static com.minovex.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;

import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.StartActivity;
import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.activity.UserActivity;
import com.minovex.app.activity.UserFilterActivity;
import com.minovex.app.activity.account.AccountRequestFilterActivity;
import com.minovex.app.activity.account.MySocialAccountActivity;
import com.minovex.app.model.Profile;
import com.minovex.app.model.account.AccountRequestFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import app.data.AppPrefs;
import app.network.ApiClient;
import app.social.account.AccountRequestsFragment;
import app.social.account.FilteredMembersFragment;
import app.social.account.MembersFragment;
import stub.server.Store;

/**
 * Main screen (issue 7): start-up routing, the three lists, their filters, the dots and back, from
 * MainActivity with a stored token against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Context app;
    private Store store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = TestServer.reset();
    }

    /** A tab button's smooth scroll to its page, run to its end as drawing frames do. */
    private static void tab(MainActivity main, Button button) {
        button.performClick();
        // The click posts the scroll; computeScroll advances the pager's scroller, and each settle
        // runs whatever the step before it posted.
        settle();
        main.viewPager.computeScroll();
        settle();
    }

    /** The intent as the system hands it on: parceled, so the receiver gets its own copy of the extras. */
    private static Intent parceled(Intent intent) {
        if (intent == null) return null;
        // Writing to and reading from a Parcel gives a copy that shares no objects with the
        // sender, just as a real hand-off would.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start so the read begins where the intent was written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Hands the filter screen's result back to the main screen, as the system does. */
    private static void returnResult(MainActivity main, ShadowActivity.IntentForResult open, Activity filter) {
        // The result goes back under the intent that opened the filter screen, so the main screen
        // can tell which filter answered from its request code.
        shadowOf(main).receiveResult(open.intent, shadowOf(filter).getResultCode(), parceled(shadowOf(filter).getResultIntent()));
    }

    // ---- job 1: start-up ----

    @Test
    public void startupStoresProfileAndConfigThenAsksForSocialAccounts() {
        Store.Profile me = signIn("", 30, 0, true);

        MainActivity main = startMain();

        // The accounts screen is started only after start-up has stored the profile and the
        // config, so both can be read here.
        assertEquals(MySocialAccountActivity.class.getName(), next(main));
        Profile stored = AppPrefs.getInstance().getProfile(app);
        assertEquals(me.id, stored.get_id());
        assertEquals("monthly", AppPrefs.getInstance().getConfig(app).getDefaultPlan());
        // Start-up also writes the profile id to a separate "my_preferences" file under
        // "profile_id".
        assertEquals(me.id, app.getSharedPreferences("my_preferences", 0).getString("profile_id", ""));
        assertEquals("SFriends", text(main.titleText));
    }

    @Test
    public void startupRoutesNewUsersTrialsAndStaysForTheRest() {
        // A user without a profile completes one first.
        AppPrefs.getInstance().setToken(app, TestServer.token("new@x.com"));
        MainActivity main = open(MainActivity.class, null);
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CompleteActivity.class.getName(), next(main));

        // An unused free trial leads to the subscribe offer.
        store = TestServer.reset();
        signIn("", 30, 1, false);
        assertEquals(SubscribeActivity.class.getName(), next(startMain()));

        // With accounts and the trial used, the main screen stays.
        store = TestServer.reset();
        signIn();
        // No started activity means the main screen stayed.
        assertNull(next(startMain()));
    }

    @Test
    public void startupAsksForAnUpdateWhenTheConfigSaysSo() {
        signIn();
        synchronized (store) {
            // A versionCode of 6 in the app info makes start-up prompt for an update, and no other
            // screen starts while the prompt shows.
            store.appInfo.put("versionCode", 6);
        }

        MainActivity main = startMain();

        AlertDialog dialog = latestAlert();
        assertEquals("Please update the app to the latest version.", shadowOf(dialog).getMessage().toString());
        assertNull(next(main));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // This local named store is the intent and hides the Store field inside this test.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the store page for this package as a VIEW intent.
        assertEquals("https://play.google.com/store/apps/details?id=com.minovex.app", store.getDataString());
    }

    @Test
    public void underSixteenInTheEuDeletesTheAccountAfterTheNotice() {
        signIn("Germany", 15, 1, true);
        MainActivity main = open(MainActivity.class, null);
        // The notice appears before any routing, so the test waits for the alert instead of an
        // activity.
        TestServer.await(() -> latestAlert() != null);
        AlertDialog dialog = latestAlert();
        assertEquals("I understand", shadowOf(dialog).getItems()[0].toString());

        shadowOf(dialog).clickOnItem(0);
        // The account is deleted only after the item is tapped: the token is emptied, the server's
        // profiles are gone, and the start screen opens.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("", AppPrefs.getInstance().getToken(app));
        synchronized (store) {
            assertTrue(store.profiles.isEmpty());
        }
    }

    // ---- job 2: the pager ----

    @Test
    public void pagerHoldsTheThreeListsAndTheTabsFollowThePage() {
        signIn();
        MainActivity main = startMain();
        assertEquals(3, main.viewPager.getAdapter().getCount());
        page(main, MembersFragment.class);
        page(main, FilteredMembersFragment.class);
        page(main, AccountRequestsFragment.class);
        int black = app.getResources().getColor(R.color.colorBlack);

        tab(main, main.popularButton);
        // Page indexes count from 0 and currentTab from 1: popular is page 1 and tab 2, requests
        // is tab 3, and members is page 0 and tab 1. The selected tab's text turns black.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(2, main.currentTab);
        assertEquals(black, main.popularButton.getCurrentTextColor());

        tab(main, main.requestsButton);
        assertEquals(3, main.currentTab);
        assertEquals(black, main.requestsButton.getCurrentTextColor());

        tab(main, main.membersButton);
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(1, main.currentTab);
        assertEquals(black, main.membersButton.getCurrentTextColor());
    }

    // ---- job 3: members ----

    @Test
    public void membersPageLoadsMorePagesRefreshesAndOpensAMember() {
        signIn();
        // 25 members, alternating Male and Female, with ages 20 + i, so from 20 to 44: five more
        // than one page of 20.
        for (int i = 0; i < 25; i++) TestServer.member("m" + i + "@x.com", "M" + i, i % 2 == 0 ? "Male" : "Female", 20 + i);
        MainActivity main = startMain();
        MembersFragment members = page(main, MembersFragment.class);
        // The first request brings one page, 20 rows.
        TestServer.await(() -> members.adapter.getItemCount() >= 20);

        // Scrolling to the last loaded row, index 19, makes the list fetch the next page, which
        // holds the remaining 5, giving 20 + 5 = 25.
        members.recyclerView.scrollToPosition(19);
        settle();
        TestServer.await(() -> members.adapter.getItemCount() == 25);

        TestServer.member("late@x.com", "Late", "Male", 40);
        pull(members.refreshLayout);
        // Pull-to-refresh reloads from the start, and the member added last, "Late", comes first.
        TestServer.await(() -> members.members.size() >= 20 && members.members.get(0).getName().equals("Late"));

        members.recyclerView.scrollToPosition(0);
        row(members.recyclerView, 0).performClick();
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        // A row tap opens the member screen with that row's Profile as a Serializable extra.
        assertEquals("Late", ((Profile) user.getSerializableExtra("profile")).getName());
    }

    @Test
    public void membersPageShowsTheEmptyState() {
        signIn();
        MainActivity main = startMain();
        MembersFragment members = page(main, MembersFragment.class);
        TestServer.await(() -> members.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("No Members", text(members.emptyTitle));
    }

    // ---- job 4: popular, behind the premium gate ----

    @Test
    public void popularPageIsOpenToSubscribersAndOffersCoinsOrSubscriptionToOthers() {
        Store.Profile me = signIn();
        synchronized (store) {
            // 150 coins is enough for one paid access at 100.
            me.coins = 150;
        }
        TestServer.member("pop@x.com", "Pop", "Female", 25);
        MainActivity main = startMain();
        FilteredMembersFragment popular = page(main, FilteredMembersFragment.class);
        TestServer.await(() -> popular.adapter.getItemCount() == 1);

        // Not subscribed: the one-time access dialog; its coins button spends 100 coins.
        row(popular.recyclerView, 0).performClick();
        app.adapter.ProfilesAdapter adapter = (app.adapter.ProfilesAdapter) popular.adapter;
        assertTrue(adapter.dialog.isShowing());
        ((Button) adapter.dialog.findViewById(R.id.btn_get_access)).performClick();
        assertEquals(UserActivity.class.getName(), next(main));
        // The stored profile drops from 150 to 50 as soon as the access is granted, while the
        // server's count is awaited separately below.
        assertEquals(50, AppPrefs.getInstance().getProfile(app).getCoins());
        TestServer.await(() -> {
            synchronized (store) {
                return me.coins == 50;
            }
        });

        // The other button offers the subscription.
        row(popular.recyclerView, 0).performClick();
        ((Button) adapter.dialog.findViewById(R.id.btn_unlimited_access)).performClick();
        assertEquals(SubscribeActivity.class.getName(), next(main));

        // A subscriber goes straight in.
        Profile stored = AppPrefs.getInstance().getProfile(app);
        // A subscription ending an hour from now, saved only in the stored profile, is enough for
        // the popular list to open the member directly.
        stored.setSubscriptionExpirationDate(new java.util.Date().getTime() + Store.HOUR);
        AppPrefs.getInstance().setProfile(app, stored);
        row(popular.recyclerView, 0).performClick();
        assertEquals(UserActivity.class.getName(), next(main));
    }

    // ---- jobs 5 and 6: requests and the dots ----

    /** A member who asks for my first account, a minute after the one before; returns the request id. */
    private String requestFrom(String login, String name) {
        TestServer.member(login, name, "Female", 25);
        String token = TestServer.token(login);
        synchronized (store) {
            store.requestAccount(store.user(token), store.accounts.get(0).id);
            Store.AccountRequest request = store.requests.get(store.requests.size() - 1);
            // Each request is dated one hour back plus one minute per request so far. The third
            // request, for example, is now minus 60 minutes plus 3 minutes, so later requests are
            // newer.
            request.createdAt = request.updatedAt = new java.util.Date().getTime() - Store.HOUR + store.requests.size() * 60_000L;
            return request.id;
        }
    }

    private String status(String requestId) {
        synchronized (store) {
            // Returns null once the request is gone from the store, which is how deletion is
            // checked.
            for (Store.AccountRequest r : store.requests) if (r.id.equals(requestId)) return r.status;
            return null;
        }
    }

    @Test
    public void requestsPageAcceptsDeclinesDeletesAndTogglesAutoAccept() {
        Store.Profile me = signIn();
        String ann = requestFrom("ann@x.com", "Ann");
        String bea = requestFrom("bea@x.com", "Bea");
        String cid = requestFrom("cid@x.com", "Cid");
        MainActivity main = startMain();
        // Jumps straight to the requests page without animation so its fragment loads.
        main.viewPager.setCurrentItem(2, false);
        AccountRequestsFragment requests = page(main, AccountRequestsFragment.class);
        // The dot shows while requests are pending.
        TestServer.await(() -> requests.adapter.getItemCount() == 3 && main.requestsDot.getVisibility() == View.VISIBLE);

        // Newest first: Cid, Bea, Ann.
        row(requests.recyclerView, 0).findViewById(R.id.btn_accept).performClick();
        TestServer.await(() -> "Accepted".equals(status(cid)));
        // Rows keep their places after an answer: Cid stays at row 0 and Bea at row 1, so Ann's
        // request is at row 2.
        row(requests.recyclerView, 1).findViewById(R.id.btn_decline).performClick();
        TestServer.await(() -> "Declined".equals(status(bea)));
        row(requests.recyclerView, 2).findViewById(R.id.btn_delete).performClick();
        TestServer.await(() -> requests.adapter.getItemCount() == 2);
        // Deleting Ann's request removes it from the store too, leaving 2 rows.
        assertNull(status(ann));
        // An answered request shows no Accept button.
        assertEquals(View.GONE, row(requests.recyclerView, 0).findViewById(R.id.btn_accept).getVisibility());

        // No pending request is left, so the dot goes with the next count.
        main.viewPager.setCurrentItem(0, false);
        TestServer.await(() -> main.requestsDot.getVisibility() == View.GONE);

        main.viewPager.setCurrentItem(2, false);
        settle();
        // Auto-accept starts OFF. A tap turns it ON, saves it in the stored profile, and reaches
        // the server.
        assertEquals("OFF", text(requests.autoAcceptStatus));
        requests.getView().findViewById(R.id.linearLayout_auto_accept).performClick();
        assertEquals("ON", text(requests.autoAcceptStatus));
        assertTrue(AppPrefs.getInstance().getProfile(app).autoAcceptRequests());
        TestServer.await(() -> {
            synchronized (store) {
                return me.autoAcceptRequests;
            }
        });

        requests.getView().findViewById(R.id.btn_add_account).performClick();
        // The add-account button opens the social accounts screen.
        assertEquals(MySocialAccountActivity.class.getName(), next(main));
    }

    @Test
    public void profileDotHidesOnlyForAFullFeaturedProfileWithCoins() {
        Store.Profile me = signIn();
        synchronized (store) {
            me.bio = "Hi";
            me.imageUrl = "images/me.jpg";
            me.coins = 100;
            me.featuredUntil = new java.util.Date().getTime() + Store.HOUR;
        }
        // With a bio, an image, 100 coins and a featured time still ahead, the dot hides.
        assertEquals(View.GONE, startMain().profileDot.getVisibility());

        store = TestServer.reset();
        me = signIn();
        synchronized (store) {
            me.bio = "Hi";
            me.imageUrl = "images/me.jpg";
            // 99 coins, one short of 100, keeps the dot visible.
            me.coins = 99;
            me.featuredUntil = new java.util.Date().getTime() + Store.HOUR;
        }
        assertEquals(View.VISIBLE, startMain().profileDot.getVisibility());
    }

    // ---- job 7: filters ----

    @Test
    public void memberFilterComesBackAndTheListReloadsWithIt() {
        signIn();
        TestServer.member("al@x.com", "Al", "Male", 30);
        TestServer.member("bo@x.com", "Bo", "Female", 30);
        MainActivity main = startMain();
        TestServer.await(() -> page(main, MembersFragment.class).adapter.getItemCount() == 2);

        main.filterButton.performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        // Request code 1 opens the member filter; the request filter uses 3.
        assertEquals(1, open.requestCode);
        UserFilterActivity filter = open(UserFilterActivity.class, parceled(open.intent));
        filter.findViewById(R.id.linearLayout_gender).performClick();
        filter.findViewById(R.id.linearLayout_gender).performClick();
        // Gender cycles with taps, and two taps from a fresh filter give Female.
        assertEquals("Female", text(filter.findViewById(R.id.txt_gender)));
        filter.findViewById(R.id.btn_done).performClick();
        assertTrue(filter.isFinishing());
        // Done finishes the filter screen with its result, which is then delivered to the main
        // screen here.
        returnResult(main, open, filter);

        assertEquals("Female", main.filter.getGender());
        MembersFragment members = page(main, MembersFragment.class);
        // The test also waits for loading to end, so the single row is the reloaded list and not
        // an earlier page.
        TestServer.await(() -> members.adapter.getItemCount() == 1 && !members.pager.isLoading());
        assertEquals("Bo", members.members.get(0).getName());

        // Back from the filter screen leaves the filter as it was.
        main.filterButton.performClick();
        open = shadowOf(main).getNextStartedActivityForResult();
        filter = open(UserFilterActivity.class, parceled(open.intent));
        filter.findViewById(R.id.linearLayout_gender).performClick();
        filter.findViewById(R.id.btn_back).performClick();
        returnResult(main, open, filter);
        // Back returns without a new filter, so the gender tapped on the filter screen is dropped.
        assertEquals("Female", main.filter.getGender());
    }

    @Test
    public void ageFilterOffersTheRangesThatFitTheUsersAge() {
        signIn();
        MainActivity main = startMain();
        main.filterButton.performClick();
        UserFilterActivity filter = open(UserFilterActivity.class, started(main, UserFilterActivity.class));

        filter.findViewById(R.id.linearLayout_age).performClick();
        ShadowAlertDialog from = shadowOf(latestAlert());
        // One leading item plus 82 ages: for an adult the list runs from 18 to 99, and 99 - 18 + 1
        // = 82.
        assertEquals(1 + 82, from.getItems().length);
        assertEquals("18", from.getItems()[1].toString());
        // Item 8 is 25, since item 1 is 18 and 18 + 7 = 25.
        from.clickOnItem(8); // 25
        settle();
        ShadowAlertDialog to = shadowOf(latestAlert());
        // The upper-bound list starts one above the chosen lower bound, so item 5 is 26 + 4 = 30.
        assertEquals("26", to.getItems()[1].toString());
        to.clickOnItem(5); // 30
        settle();
        assertEquals("From 25 to 30", text(filter.findViewById(R.id.txt_age)));

        // For an under-18 user the lists stop at 17.
        Profile young = AppPrefs.getInstance().getProfile(app);
        // A user aged fifteen and a half gets age lists running from 13 to 17.
        young.setBirthday(new java.util.Date().getTime() - 15 * Store.YEAR - Store.YEAR / 2);
        AppPrefs.getInstance().setProfile(app, young);
        main.filterButton.performClick();
        filter = open(UserFilterActivity.class, started(main, UserFilterActivity.class));
        filter.findViewById(R.id.linearLayout_age).performClick();
        CharSequence[] items = shadowOf(latestAlert()).getItems();
        assertEquals("13", items[1].toString());
        assertEquals("17", items[items.length - 1].toString());
    }

    @Test
    public void requestFilterComesBackOnCodeThreeAndTheRequestsReload() {
        signIn();
        String ann = requestFrom("ann@x.com", "Ann");
        requestFrom("bea@x.com", "Bea");
        TestServer.member("dan@x.com", "Dan", "Male", 40); // my own request to him, accepted
        synchronized (store) {
            // Ann's request is accepted, Bea's stays pending, and below, my own request for Dan's
            // Kik account is the third request and Dan accepts it.
            store.answerRequest(store.user(TestServer.token("me@x.com")), ann, "accept");
            Store.User dan = store.user(TestServer.token("dan@x.com"));
            store.requestAccount(store.user(TestServer.token("me@x.com")), (String) store.addAccount(dan, "Kik", "dankik").get("_id"));
            store.answerRequest(dan, store.requests.get(2).id, "accept");
        }
        MainActivity main = startMain();
        main.viewPager.setCurrentItem(2, false);
        settle();
        TestServer.await(() -> page(main, AccountRequestsFragment.class).adapter.getItemCount() == 3);

        main.filterButton.performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, open.requestCode);
        AccountRequestFilterActivity filter = open(AccountRequestFilterActivity.class, parceled(open.intent));
        // The gender, status and order rows show only for received requests.
        assertEquals(View.GONE, filter.findViewById(R.id.linearLayout_filter_views).getVisibility());
        filter.findViewById(R.id.linearLayout_received_request).performClick();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.linearLayout_filter_views).getVisibility());
        filter.findViewById(R.id.linearLayout_gender).performClick();
        filter.findViewById(R.id.linearLayout_gender).performClick(); // Female
        filter.findViewById(R.id.linearLayout_status).performClick();
        // Status item 3 is Pending.
        shadowOf(latestAlert()).clickOnItem(3); // Pending
        settle();
        filter.findViewById(R.id.linearLayout_order).performClick();
        // Order item 1 is Oldest.
        shadowOf(latestAlert()).clickOnItem(1); // Oldest
        settle();
        assertEquals("Oldest", text(filter.findViewById(R.id.txt_order)));
        filter.findViewById(R.id.btn_done).performClick();
        returnResult(main, open, filter);

        AccountRequestFilter chosen = main.requestFilter;
        assertEquals(1, chosen.getType());
        assertEquals("Female", chosen.getGender());
        assertEquals("Pending", chosen.getStatus());
        // Received is type 1, and Oldest is stored as order 2 even though it is item 1 in the
        // list.
        assertEquals(2, chosen.getOrder());
        // The pager stays on the requests page after the result comes back.
        assertEquals(2, main.viewPager.getCurrentItem());
        AccountRequestsFragment requests = page(main, AccountRequestsFragment.class);
        // Received, female and pending leaves only Bea, because Ann's request was accepted.
        TestServer.await(() -> names(requests).equals("[Bea]") && !requests.paginator.isLoading());

        // "Sent" and "All" hide those details and list by type and order alone.
        filterType(main, R.id.linearLayout_sent_request, "[false, false, true]");
        // Sent lists only my request to Dan.
        TestServer.await(() -> names(requests).equals("[Dan]") && !requests.paginator.isLoading());
        filterType(main, R.id.linearLayout_all_request, "[true, false, false]");
        // All lists the three requests, oldest first.
        TestServer.await(() -> names(requests).equals("[Ann, Bea, Dan]") && !requests.paginator.isLoading());
    }

    private static String names(AccountRequestsFragment requests) {
        return requests.requests.stream().map(r -> r.getProfile().getName()).collect(java.util.stream.Collectors.toList()).toString();
    }

    /** The filter screen again: another request type (radios: which of All, Received, Sent are on), Done, and the result back on the main screen. */
    private static void filterType(MainActivity main, int typeRow, String radios) {
        main.filterButton.performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        AccountRequestFilterActivity filter = open(AccountRequestFilterActivity.class, parceled(open.intent));
        filter.findViewById(typeRow).performClick();
        // Each radio maps to whether it shows ic_radio_on; choosing Sent, for example, gives
        // "[false, false, true]".
        assertEquals(radios, java.util.stream.Stream.of(filter.allRequestImage, filter.receivedRequestImage, filter.sentRequestImage)
                .map(i -> shadowOf(i.getDrawable()).getCreatedFromResId() == R.drawable.ic_radio_on).collect(java.util.stream.Collectors.toList()).toString());
        assertEquals(View.GONE, filter.findViewById(R.id.linearLayout_filter_views).getVisibility());
        filter.findViewById(R.id.btn_done).performClick();
        returnResult(main, open, filter);
    }

    @Test
    public void aFailureThatArrivesAfterAListIsGoneOnlyEndsItsLoading() throws Exception {
        signIn();
        MainActivity main = startMain();
        MembersFragment members = page(main, MembersFragment.class);
        FilteredMembersFragment popular = page(main, FilteredMembersFragment.class);
        AccountRequestsFragment requests = page(main, AccountRequestsFragment.class);
        TestServer.await(() -> !members.pager.isLoading() && !popular.pager.isLoading() && !requests.paginator.isLoading());
        CountDownLatch cut = new CountDownLatch(1);
        for (ApiClient client : new ApiClient[]{members.loader, popular.loader, requests.requestApi}) {
            // Each client gets an interceptor that holds every call until the latch opens and then
            // fails it, so the failures arrive only after the fragments are gone.
            client.httpClient = client.httpClient.newBuilder().addInterceptor(chain -> {
                try {
                    cut.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                throw new IOException("offline");
            }).build();
        }
        members.loadMembers(true);
        popular.loadMembers(true);
        requests.loadRequests(true);
        // All three loads are in flight and waiting on the latch.
        assertTrue(members.pager.isLoading() && popular.pager.isLoading() && requests.paginator.isLoading());
        // Robolectric runs a spinner's animation on the calling thread's looper, which OkHttp's threads lack.
        members.refreshLayout.setRefreshing(false);
        popular.refreshLayout.setRefreshing(false);
        requests.swipeRefresh.setRefreshing(false);

        // commitNow removes the fragments at once, before the latch opens.
        main.getSupportFragmentManager().beginTransaction().remove(members).remove(popular).remove(requests).commitNow();
        cut.countDown();
        // Every late failure must still clear its list's loading flag, even with no fragment
        // attached.
        TestServer.await(() -> !members.pager.isLoading() && !popular.pager.isLoading() && !requests.paginator.isLoading());
    }

    // ---- job 8: back ----

    @Test
    public void backTwiceWithinThreeSecondsLeavesForHome() {
        signIn();
        MainActivity main = startMain();

        main.onBackPressed();
        // The first back press only shows the toast and starts nothing.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds later the exit is no longer armed, so the next press starts over.
        assertFalse(main.exitArmed);

        main.onBackPressed();
        // Two presses within the window start the home screen.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
