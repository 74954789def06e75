/*
 * Drives the settings screen, the account screen, the social-account list and the add-account
 * screen through Robolectric against a freshly reset TestServer. It checks both what each screen
 * shows and what reaches the server's Store. Every test starts from setUp, which signs in and
 * keeps the session token and the Store user it maps to, so assertions can tie recorded requests
 * to that user. Clicks go to the activities' public views, replies are waited for with
 * TestServer.await, awaitAlert or settled, and the Store is read only inside synchronized blocks.
 * The failure tests set the saved token to "expired" just before the action and expect the request
 * to fail.
 */
package com.minovex.app;

import static com.minovex.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.BlockedActivity;
import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.MyAccountActivity;
import com.minovex.app.activity.MySubscriptionActivity;
import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.SettingsActivity;
import com.minovex.app.activity.StartActivity;
import com.minovex.app.activity.account.MySocialAccountActivity;
import com.minovex.app.activity.account.NewAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.AppPrefs;
import stub.server.Store;

/**
 * Settings, my account, my social accounts, new account and rate us (issue 11), reached from the
 * app's start (main -> profile -> settings or accounts), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAreaTest {
    /**
     * The listing page that a five-star rating must open, compared with the VIEW intent's data
     * string.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.minovex.app";
    /**
     * Per-test state filled by setUp: the application context, the reset Store, the signed-in
     * profile, its token and the Store user that token resolves to.
     */
    private Context app;
    private Store store;
    private Store.Profile me;
    private Store.User meUser;
    private String token;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resetting before signing in gives each test a fresh Store, so counts such as one
        // feedback entry or one social account are exact.
        store = TestServer.reset();
        me = signIn();
        // The token is read only after signIn has stored it. meUser is looked up by it so tests
        // can check which user a request was recorded for, and that deletion removes that user.
        token = prefs("token");
        meUser = store.user(token);
    }

    /**
     * Reaches the social-account list through the profile screen's edit button and returns only
     * once the list has loaded.
     */
    private static MySocialAccountActivity openAccounts() {
        ProfileActivity profile = openProfile();
        profile.editAccountsButton.performClick();
        MySocialAccountActivity a = open(MySocialAccountActivity.class, started(profile, MySocialAccountActivity.class));
        // && binds tighter than ||, so this waits for either a non-empty accounts list matched by
        // the adapter's count, or the visible empty-state text.
        TestServer.await(() -> a.recycleView.getAdapter().getItemCount() == a.accounts.size() && !a.accounts.isEmpty()
                || a.noAccountText.getVisibility() == View.VISIBLE);
        settled(a.apiClient); // onCreate and onResume both load the list: both replies are in
        idle();
        return a;
    }

    /** Clicks a star of the rate-us dialog that the rate row opened. */
    private static void star(int n) {
        // Takes the most recent dialog, so the rate row must have been clicked just before; the
        // title check fails fast if another dialog is on top.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("How do you rate us?", text(rate.findViewById(R.id.txt_title)));
        rate.findViewById(starId(n)).performClick();
        idle();
    }

    /**
     * Maps star n to its button by index n-1, e.g. star(2) picks btn_rate_star_2; n outside 1 to 5
     * throws ArrayIndexOutOfBoundsException.
     */
    private static int starId(int n) {
        return new int[]{R.id.btn_rate_star_1, R.id.btn_rate_star_2, R.id.btn_rate_star_3, R.id.btn_rate_star_4, R.id.btn_rate_star_5}[n - 1];
    }

    /** Types into the feedback dialog's field and sends it. */
    private static void sendFeedback(String feedback) {
        // The message check confirms that the low-star path led to the feedback dialog rather than
        // to the store page.
        assertEquals("Please let us know how we can improve.", alertMessage());
        answer(feedback);
    }

    @Test
    public void settingsRowsOpenTheirScreensPagesShareAndBack() {
        SettingsActivity s = openSettings();
        assertEquals("Version 5", text(s.versionText));
        // The trailing space shows that nothing follows the label in this setup.
        assertEquals("Signed in as ", text(s.signedInAsText));

        // Each started call comes right after its own click, so each expected activity is matched
        // against that click and not an earlier one.
        s.getCoinsLayout.performClick();
        started(s, CoinsActivity.class);
        s.blockedProfilesLayout.performClick();
        started(s, BlockedActivity.class);
        s.accountPrivacyLayout.performClick();
        started(s, MyAccountActivity.class);

        // rows and urls are parallel arrays: row i must open a browser VIEW intent for urls[i], so
        // the first click, on the FAQ row, must target urls[0].
        View[] rows = {s.faqLayout, s.myDataLayout, s.termsLayout, s.privacyLayout};
        String[] urls = {"https://support.example/faq", "https://service.example/mydata", "https://service.example/tos", "https://app-site.example/privacy"};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            Intent page = shadowOf(s).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(urls[i], page.getDataString());
        }

        // Sharing goes through a chooser, so the SEND intent sits in the chooser's EXTRA_INTENT
        // and has to be unpacked before its text is checked.
        s.shareLayout.performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Friends on Snapchat, Kik and Instagram\nhttps://app-site.example", share.getStringExtra(Intent.EXTRA_TEXT));

        // Back finishes the settings screen instead of starting another one.
        s.backButton.performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void rateUsLowStarsSendFeedbackHighStarsOpenTheStore() {
        SettingsActivity s = openSettings();

        // an empty text sends nothing
        s.rateUsLayout.performClick();
        star(1);
        sendFeedback("");
        // two stars with a text reach the feedback endpoint and are thanked for
        s.rateUsLayout.performClick();
        star(2);
        sendFeedback("More filters please");
        // The thank-you alert only appears after the server replied, so it is waited for before
        // the Store is read.
        awaitAlert("We have received your feedback.");
        assertEquals("Thanks", shadowOf(latestAlert()).getTitle().toString());
        // Exactly one entry also proves that the earlier empty feedback was never sent. The star
        // count arrives as the string "2", and the entry is tied to the signed-in user's id.
        synchronized (store) {
            assertEquals(1, store.feedback.size());
            assertEquals("More filters please", store.feedback.get(0).feedback);
            assertEquals("2", store.feedback.get(0).star);
            assertEquals(meUser.id, store.feedback.get(0).user);
        }

        s.rateUsLayout.performClick();
        // Five stars skip the feedback dialog and open the listing page directly.
        star(5);
        Intent storePage = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, storePage.getAction());
        assertEquals(STORE_URL, storePage.getDataString());
    }

    @Test
    public void logoutTellsTheServerClearsTheSessionAndGoesToStart() {
        SettingsActivity s = openSettings();
        s.logoutLayout.performClick();

        // The start screen opens with CLEAR_TOP, so the activities above it in the task are
        // dropped.
        Intent start = started(s, StartActivity.class);
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Token and profile id are cleared locally at once, while the server's removal of the
        // token happens asynchronously and is polled under the Store's lock.
        assertEquals("", prefs("token"));
        assertEquals("", prefs("profile_id"));
        TestServer.await(() -> {
            synchronized (store) {
                return !store.tokens.containsKey(token);
            }
        });
    }

    @Test
    public void myAccountTogglesAutoAcceptOpensSubscriptionsAndDeletesTheAccount() {
        SettingsActivity s = openSettings();
        s.accountPrivacyLayout.performClick();
        MyAccountActivity a = open(MyAccountActivity.class, started(s, MyAccountActivity.class));
        // Auto-accept starts off for the freshly signed-in profile.
        assertEquals("OFF", text(a.autoAcceptStatus));

        // One tap flips the label, shows a toast and updates the cached profile at once; the
        // server's profile follows asynchronously and is polled.
        a.findViewById(R.id.linearLayout_auto_accept).performClick();
        assertEquals("ON", text(a.autoAcceptStatus));
        assertEquals("Your username is public", ShadowToast.getTextOfLatestToast());
        assertTrue(AppPrefs.getInstance().getProfile(app).autoAcceptRequests());
        TestServer.await(() -> {
            synchronized (store) {
                return me.autoAcceptRequests;
            }
        });

        a.subscriptionsRow.performClick();
        started(a, MySubscriptionActivity.class);

        // Cancel keeps the account
        a.deleteAccountRow.performClick();
        assertEquals("Do you want to permanently delete your account?", alertMessage());
        // On this dialog the positive button is the cancel choice; nothing may start after it.
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(a).getNextStartedActivity());

        a.deleteAccountRow.performClick();
        // The negative button carries the Delete label, which is checked before it is clicked.
        assertEquals("Delete", latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Navigation happens only after the server's reply, so the test waits for a started
        // activity before reading it.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent start = started(a, StartActivity.class);
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("", prefs("token"));
        // After deletion the token no longer resolves to a user and the profile is gone from the
        // Store.
        synchronized (store) {
            assertNull(store.user(token));
            assertFalse(store.profiles.containsKey(me.id));
        }
    }

    @Test
    public void deleteAccountFailureShowsItsMessage() {
        SettingsActivity s = openSettings();
        s.accountPrivacyLayout.performClick();
        MyAccountActivity a = open(MyAccountActivity.class, started(s, MyAccountActivity.class));
        // The token is replaced after the screen opened, so the delete request carries "expired";
        // the test expects the error alert, no navigation and the profile still in the Store.
        AppPrefs.getInstance().setToken(app, "expired");

        a.deleteAccountRow.performClick();
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitAlert("Something went wrong, please try again later.");
        assertNull(shadowOf(a).getNextStartedActivity());
        synchronized (store) {
            assertTrue(store.profiles.containsKey(me.id));
        }
    }

    @Test
    public void mySocialAccountsListsRemovesAddsAndAutoAccepts() {
        MySocialAccountActivity a = openAccounts();
        // The list holds exactly one account after sign-in, shown in row 0; with a non-empty list
        // the empty-state text and the big add button are hidden.
        assertEquals(1, a.accounts.size());
        View first = row(a.recycleView, 0);
        assertEquals("Snapchat", text(first.findViewById(R.id.txt_platform)));
        assertEquals("@mysnap", text(first.findViewById(R.id.txt_username)));
        assertEquals(View.GONE, a.noAccountText.getVisibility());
        assertEquals(View.GONE, a.bigAddAccountButton.getVisibility());

        a.findViewById(R.id.linearLayout_auto_accept).performClick();
        assertEquals("ON", text(a.autoAcceptStatusText));
        assertTrue(AppPrefs.getInstance().getProfile(app).autoAcceptRequests());
        settled(a.apiClient); // its reply, before the remove's on another client

        first.findViewById(R.id.btn_remove).performClick();
        // Removal is confirmed with the negative button, as on the delete-account dialog.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.await(() -> a.recycleView.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, a.noAccountText.getVisibility());
        assertEquals(View.VISIBLE, a.bigAddAccountButton.getVisibility());
        synchronized (store) {
            assertTrue(store.accounts.isEmpty());
            // Removing the account leaves the earlier auto-accept change on the server in place.
            assertTrue(me.autoAcceptRequests);
        }

        // Both the big add button and the done button open the add-account screen.
        a.bigAddAccountButton.performClick();
        started(a, NewAccountActivity.class);
        a.doneButton.performClick();
        started(a, NewAccountActivity.class);
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void removeAccountFailureKeepsTheRow() {
        MySocialAccountActivity a = openAccounts();
        View first = row(a.recycleView, 0);
        synchronized (store) {
            store.accounts.clear(); // the server no longer knows it
        }
        first.findViewById(R.id.btn_remove).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitAlert("Something went wrong, please try again later.");
        // The row stays because the failed removal leaves the adapter's count at 1.
        assertEquals(1, a.recycleView.getAdapter().getItemCount());
    }

    @Test
    public void newAccountPicksAPlatformRefusesAnEmptyNameAndSavesIt() {
        MySocialAccountActivity list = openAccounts();
        list.doneButton.performClick();
        NewAccountActivity n = open(NewAccountActivity.class, started(list, NewAccountActivity.class));
        // The platform chooser starts with 15 rows and the name form hidden; picking a platform
        // empties the chooser and reveals the form.
        assertEquals(15, n.mainLayout.getChildCount());
        assertEquals(View.GONE, n.otherUiLayout.getVisibility());

        ((View) withText(n.mainLayout, "Instagram").getParent()).performClick();
        assertEquals("Instagram", text(n.platformText));
        assertEquals(0, n.mainLayout.getChildCount());
        assertEquals(View.VISIBLE, n.otherUiLayout.getVisibility());

        n.saveButton.performClick();
        assertEquals("Both fields are required", alertMessage());

        // The name is typed with surrounding spaces, and the list later shows "@my.insta" without
        // them.
        n.usernameInput.setText(" @my.insta ");
        n.saveButton.performClick();
        // The save button hides while the request runs; the screen finishes once it succeeds, and
        // the Store then holds two accounts.
        assertEquals(View.GONE, n.saveButton.getVisibility());
        TestServer.await(n::isFinishing);
        synchronized (store) {
            assertEquals(2, store.accounts.size());
        }

        // back on the list, it reloads on resume and shows the new account
        list.onResume();
        TestServer.await(() -> list.recycleView.getAdapter().getItemCount() == 2);
        assertEquals("@my.insta", text(row(list.recycleView, 1).findViewById(R.id.txt_username)));
    }

    @Test
    public void newAccountFailureTellsAndAllowsRetry() {
        MySocialAccountActivity list = openAccounts();
        list.doneButton.performClick();
        NewAccountActivity n = open(NewAccountActivity.class, started(list, NewAccountActivity.class));
        ((View) withText(n.mainLayout, "Kik").getParent()).performClick();
        n.usernameInput.setText("kiki");
        // The token is replaced before saving so the create request fails. Afterwards the save
        // button is back, the progress bar is hidden, a toast explains the failure and the screen
        // stays open for another try.
        AppPrefs.getInstance().setToken(app, "expired");
        n.saveButton.performClick();
        TestServer.await(() -> n.saveButton.getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, n.progressBar.getVisibility());
        assertFalse(n.isFinishing());
    }
}
