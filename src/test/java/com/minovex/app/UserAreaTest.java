package com.minovex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.minovex.app.activity.BlockedActivity;
import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.CommentActivity;
import com.minovex.app.activity.PhotoActivity;
import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.activity.UserActivity;
import com.minovex.app.model.Config;
import com.minovex.app.model.Profile;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.adapter.ProfilesAdapter;
import app.data.AppPrefs;
import app.network.ApiClient;
import stub.server.Store;

/**
 * Another member's screen (UserActivity) and the blocked list (BlockedActivity), opened as the
 * member lists and the settings screen open them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAreaTest {
    private Context app;
    private Store store;
    private Store.Profile me, ann;
    private Store.User meUser, annUser;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = TestServer.reset();
        me = TestServer.member("me@x.com", "Me", "Male", 30);
        ann = TestServer.member("ann@x.com", "Ann", "Female", 25);
        String token = TestServer.token("me@x.com");
        meUser = store.user(token);
        annUser = store.user(TestServer.token("ann@x.com"));
        AppPrefs.getInstance().setToken(app, token);
        AppPrefs.getInstance().setProfile(app, listed(me));
    }

    /** The member as a list hands it on: its list entry from the server, parsed by the app. */
    private Profile listed(Store.Profile p) {
        return ApiClient.parseProfile(null, new JSONObject(store.shortProfile(p)).toString());
    }

    private UserActivity open(Store.Profile p) {
        Intent intent = new Intent(app, UserActivity.class).putExtra("profile", listed(p));
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    private static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static View accountRow(UserActivity a) {
        TestServer.await(() -> a.progressBar.getVisibility() == View.GONE);
        return a.mainLayout.getChildAt(a.mainLayout.getChildCount() - 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void showsMemberRecordsViewAndLoadsCountsAndAccounts() {
        TestServer.member("bob@x.com", "Bob", "Male", 40);
        synchronized (store) {
            ann.country = "France";
            store.like(store.user(TestServer.token("bob@x.com")), ann.id, true);
            store.comment(meUser, ann.id, "Hello");
            store.addAccount(annUser, "Snapchat", "annsnap");
        }
        UserActivity a = open(ann);

        assertEquals("Ann", a.titleText.getText().toString());
        assertEquals("Female, 25", a.genderAgeText.getText().toString());
        assertEquals("France", a.countryLanguageText.getText().toString());
        assertEquals("Hey, My name is Ann. I am 25 years old Female currently living in France", a.bioText.getText().toString());
        TestServer.await(() -> a.likesText.getText().toString().equals("1")
                && a.commentsText.getText().toString().equals("1 Comments"));
        assertEquals(R.drawable.ic_like_grey, drawableId(a.likeIcon));
        assertEquals(R.drawable.ic_comment_pink, drawableId(a.commentsIcon));
        View row = accountRow(a);
        assertEquals("Snapchat", text(row, R.id.txt_platform));
        assertEquals("@an.....", text(row, R.id.txt_username));
        assertEquals("Request", text(row, R.id.btn_account));
        assertEquals(View.GONE, a.noAccountText.getVisibility());
        TestServer.await(() -> {
            synchronized (store) {
                return store.views.stream().anyMatch(l -> l.from.equals(me.id) && l.to.equals(ann.id));
            }
        });
    }

    @Test
    public void memberWithoutAccountsShowsNoAccountText() {
        UserActivity a = open(ann);
        accountRow(a);
        assertEquals(View.VISIBLE, a.noAccountText.getVisibility());
        assertEquals("Country Unknwon", a.countryLanguageText.getText().toString());
    }

    @Test
    public void likeAndUnlikeChangeHeartCountAndServer() {
        store.like(meUser, ann.id, true);
        UserActivity a = open(ann);
        TestServer.await(() -> a.likesText.getText().toString().equals("1") && a.pending);
        assertEquals(R.drawable.ic_like_pink, drawableId(a.likeIcon));

        a.likeLayout.performClick();
        assertEquals("0", a.likesText.getText().toString());
        assertEquals(R.drawable.ic_like_grey, drawableId(a.likeIcon));
        TestServer.await(() -> {
            synchronized (store) {
                return store.likes.isEmpty();
            }
        });

        a.likeLayout.performClick();
        assertEquals("1", a.likesText.getText().toString());
        assertEquals(R.drawable.ic_like_pink, drawableId(a.likeIcon));
        TestServer.await(() -> {
            synchronized (store) {
                return store.likes.size() == 1 && store.likes.get(0).from.equals(me.id);
            }
        });
    }

    @Test
    public void commentsOpenCommentActivityForTheMember() {
        store.comment(store.user(TestServer.token("ann@x.com")), ann.id, "Own note");
        UserActivity a = open(ann);
        a.commentLayout.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ann.id, ((Profile) next.getSerializableExtra("userProfile")).get_id());

        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, next).setup().get();
        TestServer.await(() -> c.adapter != null && c.adapter.getItemCount() == 1);
    }

    @Test
    public void photoOpensViewerOnlyWhenTheMemberHasOne() {
        UserActivity without = open(ann);
        without.profileImage.performClick();
        assertNull(shadowOf(without).getNextStartedActivity());

        synchronized (store) {
            ann.imageUrl = "images/ann.jpg";
        }
        UserActivity a = open(ann);
        a.profileImage.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("images/ann.jpg", next.getStringExtra("imageUrl"));
        assertTrue(next.getBooleanExtra("isUrl", false));
        Robolectric.buildActivity(PhotoActivity.class, next).setup();
    }

    @Test
    public void reportAsksFirstThenReportsBlocksAndSaysSo() {
        UserActivity a = open(ann);
        a.reportButton.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to report and block Ann?", shadowOf(ask).getMessage().toString());
        click(ask, DialogInterface.BUTTON_POSITIVE); // "Cancel"
        assertTrue(a.reportButton.isEnabled());

        a.reportButton.performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE); // "Yes, report and block"
        assertFalse(a.reportButton.isEnabled());
        TestServer.await(() -> ask != ShadowAlertDialog.getLatestAlertDialog()
                && "Reported and blocked".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals("We have received your report and blocked Ann.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        synchronized (store) {
            assertEquals(1, store.reports.size());
            assertTrue(store.blocks.stream().anyMatch(l -> l.from.equals(me.id) && l.to.equals(ann.id)));
        }
    }

    @Test
    public void requestedAccountOnceAcceptedIsCopiedAndOpened() {
        store.addAccount(annUser, "Snapchat", "annsnap");
        UserActivity a = open(ann);
        Button request = accountRow(a).findViewById(R.id.btn_account);
        request.performClick();
        assertEquals("Requested", request.getText().toString());
        assertFalse(request.isEnabled());
        assertEquals("We have sent your request. You can add them once they accept your request.", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> {
            synchronized (store) {
                return store.requests.size() == 1 && store.requests.get(0).status.equals("Pending");
            }
        });

        synchronized (store) {
            store.requests.get(0).status = "Accepted";
        }
        UserActivity again = open(ann);
        View row = accountRow(again);
        assertEquals("@annsnap", text(row, R.id.txt_username));
        assertEquals("+ Add", text(row, R.id.btn_account));
        row.findViewById(R.id.btn_account).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("annsnap", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://snapchat.com/add/annsnap", open.getDataString());
    }

    @Test
    public void accountRowsFollowAutoAcceptAndRequestState() {
        synchronized (store) {
            ann.autoAcceptRequests = true;
        }
        store.addAccount(annUser, "Instagram", "anngram");
        View row = accountRow(open(ann));
        assertEquals("@anngram", text(row, R.id.txt_username));
        assertEquals("+ Add", text(row, R.id.btn_account));

        Store.Profile bob = TestServer.member("bob@x.com", "Bob", "Male", 40);
        Store.User bobUser = store.user(TestServer.token("bob@x.com"));
        store.requestAccount(meUser, (String) store.addAccount(bobUser, "Kik", "bobkik").get("_id"));
        UserActivity a = open(bob);
        row = accountRow(a);
        assertEquals("@bo....", text(row, R.id.txt_username));
        assertEquals("Requested", text(row, R.id.btn_account));
        assertFalse(row.findViewById(R.id.btn_account).isEnabled());

        synchronized (store) {
            store.requests.get(0).status = "Declined";
        }
        row = accountRow(open(bob));
        assertEquals("Request", text(row, R.id.btn_account));
        assertTrue(row.findViewById(R.id.btn_account).isEnabled());
    }

    @Test
    public void requestToMinorNeedsOwnPhotoFirst() {
        Store.Profile kid = TestServer.member("kid@x.com", "Kid", "Male", 16);
        store.addAccount(store.user(TestServer.token("kid@x.com")), "Snapchat", "kidsnap");
        UserActivity a = open(kid);
        Button request = accountRow(a).findViewById(R.id.btn_account);
        request.performClick();
        assertEquals("Please add a profile image to send requests.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Request", request.getText().toString());
        synchronized (store) {
            assertTrue(store.requests.isEmpty());
        }
    }

    // ---- blocked list ----

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void unblock(BlockedActivity a, String name) {
        layout(a.recyclerView);
        for (int i = 0; i < a.recyclerView.getChildCount(); i++) {
            View row = a.recyclerView.getChildAt(i);
            if (text(row, R.id.txt_name).equals(name)) {
                row.findViewById(R.id.btn_unblock).performClick();
                AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("Do you want to unblock " + name + "?", shadowOf(ask).getMessage().toString());
                click(ask, DialogInterface.BUTTON_NEGATIVE); // "Unblock"
                return;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private BlockedActivity openBlocked() {
        return Robolectric.buildActivity(BlockedActivity.class, new Intent(app, BlockedActivity.class)).setup().get();
    }

    @Test
    public void blockedListShowsBlockedMembersAndUnblocks() {
        Store.Profile bob = TestServer.member("bob@x.com", "Bob", "Male", 40);
        store.report(meUser, ann.id);
        store.report(meUser, bob.id);
        BlockedActivity a = openBlocked();
        TestServer.await(() -> a.adapter.getItemCount() == 2 && !a.refreshLayout.isRefreshing());
        assertEquals(View.GONE, a.noDataLayout.getVisibility());
        layout(a.recyclerView);
        assertEquals("Just Now", text(a.recyclerView.getChildAt(0), R.id.txt_date));

        unblock(a, "Ann");
        assertEquals(1, a.adapter.getItemCount());
        TestServer.await(() -> {
            synchronized (store) {
                return store.blocks.size() == 1 && store.blocks.get(0).to.equals(bob.id);
            }
        });
        assertEquals(View.GONE, a.noDataLayout.getVisibility());

        unblock(a, "Bob");
        assertEquals(0, a.adapter.getItemCount());
        assertEquals(View.VISIBLE, a.noDataLayout.getVisibility());
        TestServer.await(() -> {
            synchronized (store) {
                return store.blocks.isEmpty();
            }
        });
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        BlockedActivity a = openBlocked();
        TestServer.await(() -> !a.refreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, a.noDataLayout.getVisibility());

        store.report(meUser, ann.id);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.refreshLayout)).onRefresh();
        TestServer.await(() -> a.adapter.getItemCount() == 1 && !a.refreshLayout.isRefreshing());
        assertEquals(View.GONE, a.noDataLayout.getVisibility());
    }

    // ---- the gates on the member lists ----

    /** A cell of a member list built as the lists build it, in a host screen; returns its adapter after the tap. */
    private ProfilesAdapter tapCell(boolean premiumGated, Profile member) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<Profile> members = new ArrayList<>();
        members.add(member);
        ProfilesAdapter adapter = new ProfilesAdapter(host, members, premiumGated);
        ProfilesAdapter.ProfileViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(cell, 0);
        cell.itemView.performClick();
        return adapter;
    }

    /** My profile and the app info, stored as the start-up stores them. */
    private void storeOwn(int coins, long subscribedUntil, boolean premiumAccessWithCoins) {
        Profile own = listed(me);
        own.setCoins(coins);
        own.setSubscriptionExpirationDate(subscribedUntil);
        AppPrefs.getInstance().setProfile(app, own);
        Config config = new Config();
        config.setPremiumAccessWithCoins(premiumAccessWithCoins);
        app.getSharedPreferences("my_preferences", 0).edit().putString("app_info", new Gson().toJson(config)).apply();
    }

    /** The popular list's own test covers subscribers and paying; these are the other two ways. */
    @Test
    public void gateSendsThoseShortOfCoinsToCoinsAndOffersOnlySubscriptionWithoutCoinAccess() {
        storeOwn(50, 0, true);
        ProfilesAdapter adapter = tapCell(true, listed(ann));
        assertEquals("Get one time access for 100 Coins", ((TextView) adapter.dialog.findViewById(R.id.txt_get_access_info)).getText().toString());
        adapter.dialog.findViewById(R.id.btn_get_access).performClick();
        assertFalse(adapter.dialog.isShowing());
        assertEquals("Get Unlimited Access", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CoinsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SubscribeActivity", false));
        assertEquals(50, AppPrefs.getInstance().getProfile(app).getCoins());

        storeOwn(500, 0, false);
        adapter = tapCell(true, listed(ann));
        assertNull(adapter.dialog);
        assertEquals(SubscribeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
