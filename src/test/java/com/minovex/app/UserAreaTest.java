package com.minovex.app;

import static com.minovex.app.Screens.*;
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
import android.widget.ImageView;

import com.minovex.app.activity.BlockedActivity;
import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.CommentActivity;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.PhotoActivity;
import com.minovex.app.activity.SettingsActivity;
import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.activity.UserActivity;
import com.minovex.app.model.Profile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ProfilesAdapter;
import app.data.AppPrefs;
import app.social.account.FilteredMembersFragment;
import stub.server.Store;

/**
 * Another member's screen (UserActivity), reached as the app reaches it (main screen -> a member
 * list -> a member), and the blocked list (BlockedActivity, main -> profile -> settings -> blocked),
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAreaTest {
    /**
     * Application context, used here only to reach system services such as the clipboard.
     */
    private Context app;
    private Store store;
    /**
     * The backend's profile records for the signed-in user and Ann; tests edit fields such as
     * country, coins or imageUrl on these records directly.
     */
    private Store.Profile me, ann;
    /**
     * User records found through each login's token. They are the acting user that store calls
     * such as like, comment, addAccount and report take.
     */
    private Store.User meUser, annUser;

    @Before
    public void setUp() {
        // Called before reset so that the Robolectric application exists when the backend is
        // rebuilt.
        app = RuntimeEnvironment.getApplication();
        // Replaces the whole backend state, so nothing from an earlier test can show up in this
        // one.
        store = TestServer.reset();
        me = signIn();
        // The birthday is set half a year past 25 years ago, so the app works out an age of
        // exactly 25 and the value stays away from a birthday boundary.
        ann = TestServer.member("ann@x.com", "Ann", "Female", 25);
        meUser = store.user(TestServer.token("me@x.com"));
        annUser = store.user(TestServer.token("ann@x.com"));
    }

    /**
     * Returns the resource id a view's drawable was created from, so tests can compare icons by id
     * rather than by pixels.
     */
    private static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Waits until loading has finished, shown by the progress bar being GONE, and then takes the
     * last child of mainLayout. The tests assume the single account row is added last.
     */
    private static View accountRow(UserActivity a) {
        TestServer.await(() -> a.progressBar.getVisibility() == View.GONE);
        return a.mainLayout.getChildAt(a.mainLayout.getChildCount() - 1);
    }

    @Test
    public void showsMemberRecordsViewAndLoadsCountsAndAccounts() {
        // Bob gives the like, so the count reads 1 while the signed-in user's own heart stays
        // grey.
        TestServer.member("bob@x.com", "Bob", "Male", 40);
        // Holds the lock because the server threads are already serving and read these fields.
        synchronized (store) {
            ann.country = "France";
            store.like(store.user(TestServer.token("bob@x.com")), ann.id, true);
            store.comment(meUser, ann.id, "Hello");
            store.addAccount(annUser, "Snapchat", "annsnap");
        }
        UserActivity a = openMember("Ann");

        assertEquals("Ann", text(a.titleText));
        assertEquals("Female, 25", text(a.genderAgeText));
        assertEquals("France", text(a.countryLanguageText));
        assertEquals("Hey, My name is Ann. I am 25 years old Female currently living in France", text(a.bioText));
        // The counts come from separate requests, so the test waits for both instead of reading
        // them straight away.
        TestServer.await(() -> text(a.likesText).equals("1")
                && text(a.commentsText).equals("1 Comments"));
        assertEquals(R.drawable.ic_like_grey, drawableId(a.likeIcon));
        assertEquals(R.drawable.ic_comment_pink, drawableId(a.commentsIcon));
        View row = accountRow(a);
        assertEquals("Snapchat", text(row, R.id.txt_platform));
        // A username that has not been requested is masked: "annsnap" has 7 letters and shows as
        // "an" followed by 5 dots.
        assertEquals("@an.....", text(row, R.id.txt_username));
        assertEquals("Request", text(row, R.id.btn_account));
        assertEquals(View.GONE, a.noAccountText.getVisibility());
        // The app records the profile view in the background, so the test polls the store until a
        // view from the signed-in user to Ann appears.
        TestServer.await(() -> {
            synchronized (store) {
                return store.views.stream().anyMatch(l -> l.from.equals(me.id) && l.to.equals(ann.id));
            }
        });
    }

    @Test
    public void memberWithoutAccountsShowsNoAccountText() {
        UserActivity a = openMember("Ann");
        accountRow(a);
        assertEquals(View.VISIBLE, a.noAccountText.getVisibility());
        // This is the text the screen expects when the member has no country set.
        assertEquals("Country Unknwon", text(a.countryLanguageText));
    }

    @Test
    public void likeAndUnlikeChangeHeartCountAndServer() {
        // Seeding the signed-in user's own like before opening means the screen starts out liked.
        store.like(meUser, ann.id, true);
        UserActivity a = openMember("Ann");
        TestServer.await(() -> text(a.likesText).equals("1") && a.liked);
        assertEquals(R.drawable.ic_like_pink, drawableId(a.likeIcon));

        // The count and icon change as soon as the view is clicked. The server only catches up
        // later, which is why the store is checked with await.
        a.likeLayout.performClick();
        assertEquals("0", text(a.likesText));
        assertEquals(R.drawable.ic_like_grey, drawableId(a.likeIcon));
        TestServer.await(() -> {
            synchronized (store) {
                return store.likes.isEmpty();
            }
        });

        a.likeLayout.performClick();
        assertEquals("1", text(a.likesText));
        assertEquals(R.drawable.ic_like_pink, drawableId(a.likeIcon));
        TestServer.await(() -> {
            synchronized (store) {
                return store.likes.size() == 1 && store.likes.get(0).from.equals(me.id);
            }
        });
    }

    /**
     * Ann's note on her own profile gives the comment list exactly one item to show.
     */
    @Test
    public void commentsOpenCommentActivityForTheMember() {
        store.comment(store.user(TestServer.token("ann@x.com")), ann.id, "Own note");
        UserActivity a = openMember("Ann");
        a.commentLayout.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        // The member is passed to CommentActivity as a serializable Profile under "userProfile",
        // and the test matches it by id.
        assertEquals(ann.id, ((Profile) next.getSerializableExtra("userProfile")).get_id());

        CommentActivity c = open(CommentActivity.class, next);
        TestServer.await(() -> c.adapter != null && c.adapter.getItemCount() == 1);
    }

    @Test
    public void photoOpensViewerOnlyWhenTheMemberHasOne() {
        // With no imageUrl, tapping the photo must not start any activity.
        UserActivity without = openMember("Ann");
        without.profileImage.performClick();
        assertNull(shadowOf(without).getNextStartedActivity());

        synchronized (store) {
            ann.imageUrl = "images/ann.jpg";
        }
        // Opened again so the screen loads the imageUrl that was just set.
        UserActivity a = openMember("Ann");
        a.profileImage.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("images/ann.jpg", next.getStringExtra("imageUrl"));
        assertTrue(next.getBooleanExtra("isUrl", false));
        open(PhotoActivity.class, next);
    }

    @Test
    public void reportAsksFirstThenReportsBlocksAndSaysSo() {
        UserActivity a = openMember("Ann");
        a.reportButton.performClick();
        AlertDialog ask = latestAlert();
        assertEquals("Do you want to report and block Ann?", alertMessage());
        // In this dialog the positive button is Cancel. Pressing it leaves the report button
        // enabled, so nothing has been sent.
        click(ask, DialogInterface.BUTTON_POSITIVE); // "Cancel"
        assertTrue(a.reportButton.isEnabled());

        a.reportButton.performClick();
        click(latestAlert(), DialogInterface.BUTTON_NEGATIVE); // "Yes, report and block"
        // The button is disabled as soon as the user confirms, before the server replies.
        assertFalse(a.reportButton.isEnabled());
        // The confirmation is a new dialog. Comparing it with the first one stops the old dialog
        // from matching the title check.
        TestServer.await(() -> ask != latestAlert()
                && "Reported and blocked".equals(String.valueOf(shadowOf(latestAlert()).getTitle())));
        assertEquals("We have received your report and blocked Ann.", alertMessage());
        synchronized (store) {
            assertEquals(1, store.reports.size());
            assertTrue(store.blocks.stream().anyMatch(l -> l.from.equals(me.id) && l.to.equals(ann.id)));
        }
    }

    @Test
    public void requestedAccountOnceAcceptedIsCopiedAndOpened() {
        store.addAccount(annUser, "Snapchat", "annsnap");
        UserActivity a = openMember("Ann");
        Button request = accountRow(a).findViewById(R.id.btn_account);
        request.performClick();
        assertEquals("Requested", text(request));
        assertFalse(request.isEnabled());
        // The toast and the disabled "Requested" button appear at once; the pending request
        // reaches the store afterwards.
        assertEquals("We have sent your request. You can add them once they accept your request.", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> {
            synchronized (store) {
                return store.requests.size() == 1 && store.requests.get(0).status.equals("Pending");
            }
        });

        synchronized (store) {
            // This plays the part of Ann accepting the request. The screen is reopened so that it
            // shows the full username and an Add button.
            store.requests.get(0).status = "Accepted";
        }
        UserActivity again = openMember("Ann");
        View row = accountRow(again);
        assertEquals("@annsnap", text(row, R.id.txt_username));
        assertEquals("+ Add", text(row, R.id.btn_account));
        row.findViewById(R.id.btn_account).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("annsnap", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The app opens the link through the application context, so the activity start is read
        // from the application's shadow rather than from the activity.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://snapchat.com/add/annsnap", open.getDataString());
    }

    @Test
    public void accountRowsFollowAutoAcceptAndRequestState() {
        synchronized (store) {
            // With auto-accept turned on, the full username and "+ Add" appear without any request
            // being made.
            ann.autoAcceptRequests = true;
        }
        store.addAccount(annUser, "Instagram", "anngram");
        View row = accountRow(openMember("Ann"));
        assertEquals("@anngram", text(row, R.id.txt_username));
        assertEquals("+ Add", text(row, R.id.btn_account));

        TestServer.member("bob@x.com", "Bob", "Male", 40);
        Store.User bobUser = store.user(TestServer.token("bob@x.com"));
        // addAccount returns a map holding the new account's "_id", and requestAccount uses that
        // id to record a pending request to Bob.
        store.requestAccount(meUser, (String) store.addAccount(bobUser, "Kik", "bobkik").get("_id"));
        UserActivity a = openMember("Bob");
        row = accountRow(a);
        // "bobkik" has 6 letters and is masked as "bo" followed by 4 dots.
        assertEquals("@bo....", text(row, R.id.txt_username));
        assertEquals("Requested", text(row, R.id.btn_account));
        assertFalse(row.findViewById(R.id.btn_account).isEnabled());

        synchronized (store) {
            // A declined request lets the user ask again, so the button goes back to an enabled
            // "Request".
            store.requests.get(0).status = "Declined";
        }
        row = accountRow(openMember("Bob"));
        assertEquals("Request", text(row, R.id.btn_account));
        assertTrue(row.findViewById(R.id.btn_account).isEnabled());
    }

    @Test
    public void requestToMinorNeedsOwnPhotoFirst() {
        // Kid is seeded aged 16, which the app treats as a minor. The signed-in user has no
        // profile image, so the request is refused with an alert.
        TestServer.member("kid@x.com", "Kid", "Male", 16);
        store.addAccount(store.user(TestServer.token("kid@x.com")), "Snapchat", "kidsnap");
        UserActivity a = openMember("Kid");
        Button request = accountRow(a).findViewById(R.id.btn_account);
        request.performClick();
        assertEquals("Please add a profile image to send requests.", alertMessage());
        assertEquals("Request", text(request));
        synchronized (store) {
            assertTrue(store.requests.isEmpty());
        }
    }

    // ---- blocked list ----

    private static void unblock(BlockedActivity a, String name) {
        // Finds the row by its name text and confirms the dialog with the negative button, which
        // is labelled "Unblock". It fails if no row has that name.
        for (int i = 0; i < a.adapter.getItemCount(); i++) {
            View row = row(a.recyclerView, i);
            if (text(row, R.id.txt_name).equals(name)) {
                row.findViewById(R.id.btn_unblock).performClick();
                AlertDialog ask = latestAlert();
                assertEquals("Do you want to unblock " + name + "?", alertMessage());
                click(ask, DialogInterface.BUTTON_NEGATIVE); // "Unblock"
                return;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    /** Main screen, profile, settings, its blocked-members row. */
    private static BlockedActivity openBlocked() {
        // Goes through the settings screen so the blocked list is opened the way a user reaches
        // it.
        SettingsActivity settings = openSettings();
        settings.blockedProfilesLayout.performClick();
        return open(BlockedActivity.class, started(settings, BlockedActivity.class));
    }

    @Test
    public void blockedListShowsBlockedMembersAndUnblocks() {
        Store.Profile bob = TestServer.member("bob@x.com", "Bob", "Male", 40);
        // A report blocks the member as well, so these two calls put both Ann and Bob on the
        // blocked list.
        store.report(meUser, ann.id);
        store.report(meUser, bob.id);
        BlockedActivity a = openBlocked();
        TestServer.await(() -> a.adapter.getItemCount() == 2 && !a.refreshLayout.isRefreshing());
        assertEquals(View.GONE, a.noDataLayout.getVisibility());
        // The blocks were created just now, so the first row's date reads "Just Now".
        assertEquals("Just Now", text(row(a.recyclerView, 0), R.id.txt_date));

        unblock(a, "Ann");
        // The row is removed at once; the block disappears from the store later.
        assertEquals(1, a.adapter.getItemCount());
        TestServer.await(() -> {
            synchronized (store) {
                return store.blocks.size() == 1 && store.blocks.get(0).to.equals(bob.id);
            }
        });
        assertEquals(View.GONE, a.noDataLayout.getVisibility());

        unblock(a, "Bob");
        assertEquals(0, a.adapter.getItemCount());
        // The empty-list view appears only when the last row has gone.
        assertEquals(View.VISIBLE, a.noDataLayout.getVisibility());
        TestServer.await(() -> {
            synchronized (store) {
                return store.blocks.isEmpty();
            }
        });
    }

    @Test
    public void pullToRefreshReloadsTheList() {
        BlockedActivity a = openBlocked();
        TestServer.await(() -> !a.refreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, a.noDataLayout.getVisibility());

        // This block is added after the first load. The list does not show it until the user pulls
        // to refresh.
        store.report(meUser, ann.id);
        pull(a.refreshLayout);
        TestServer.await(() -> a.adapter.getItemCount() == 1 && !a.refreshLayout.isRefreshing());
        assertEquals(View.GONE, a.noDataLayout.getVisibility());
    }

    // ---- the gate on the popular list ----

    /** The main screen's popular list (page 1) with Ann on it; a tap on her row; returns the list's adapter. */
    private static ProfilesAdapter tapPopular(MainActivity main) {
        FilteredMembersFragment popular = page(main, FilteredMembersFragment.class);
        // Waits for exactly one row: Ann, the only other member seeded in the default setup.
        TestServer.await(() -> popular.adapter.getItemCount() == 1);
        row(popular.recyclerView, 0).performClick();
        return (ProfilesAdapter) popular.adapter;
    }

    /** MainScreenTest's popular test covers subscribers and paying; these are the other two ways. */
    @Test
    public void gateSendsThoseShortOfCoinsToCoinsAndOffersOnlySubscriptionWithoutCoinAccess() {
        // 50 coins is less than the 100 that one-time access costs.
        synchronized (store) {
            me.coins = 50;
        }
        MainActivity main = startMain();
        ProfilesAdapter adapter = tapPopular(main);
        assertEquals("Get one time access for 100 Coins", text(adapter.dialog.findViewById(R.id.txt_get_access_info)));
        adapter.dialog.findViewById(R.id.btn_get_access).performClick();
        assertFalse(adapter.dialog.isShowing());
        assertEquals("Get Unlimited Access", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CoinsActivity.class.getName(), next.getComponent().getClassName());
        // The extra tells CoinsActivity it was reached from the subscription path, and the coin
        // balance in the preferences stays at 50.
        assertTrue(next.getBooleanExtra("SubscribeActivity", false));
        assertEquals(50, AppPrefs.getInstance().getProfile(app).getCoins());

        synchronized (store) {
            // Enough coins, but with premiumAccessWithCoins turned off only a subscription is
            // offered. The main screen is restarted so it reads the new app info.
            me.coins = 500;
            store.appInfo.put("premiumAccessWithCoins", false);
        }
        main = startMain();
        adapter = tapPopular(main);
        // No access dialog is built; the tap goes straight to SubscribeActivity.
        assertNull(adapter.dialog);
        assertEquals(SubscribeActivity.class.getName(), next(main));
    }
}
