package com.minovex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.activity.BlockedActivity;
import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.MainActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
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
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.minovex.app";
    private Context app;
    private Store store;
    private Store.Profile me;
    private Store.User meUser;
    private String token;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = TestServer.reset();
        me = TestServer.member("me@x.com", "Me", "Male", 30);
        token = TestServer.token("me@x.com");
        meUser = store.user(token);
        synchronized (store) {
            store.addAccount(meUser, "Snapchat", "mysnap"); // so the main screen stays put
            me.freeTrialUsed = true;
        }
        AppPrefs.getInstance().setToken(app, token);
    }

    private ProfileActivity openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> !prefs("profile_id").isEmpty());
        main.profileButton.performClick();
        return open(ProfileActivity.class, started(main, ProfileActivity.class));
    }

    private SettingsActivity openSettings() {
        ProfileActivity profile = openProfile();
        profile.settingsLayout.performClick();
        return open(SettingsActivity.class, started(profile, SettingsActivity.class));
    }

    private MySocialAccountActivity openAccounts() {
        ProfileActivity profile = openProfile();
        profile.editAccountsButton.performClick();
        MySocialAccountActivity a = open(MySocialAccountActivity.class, started(profile, MySocialAccountActivity.class));
        TestServer.await(() -> a.recycleView.getAdapter().getItemCount() == a.accounts.size() && !a.accounts.isEmpty()
                || a.noAccountText.getVisibility() == View.VISIBLE);
        return a;
    }

    private String prefs(String key) {
        return app.getSharedPreferences("my_preferences", 0).getString(key, "");
    }

    /** The next started intent for that screen (earlier ones are skipped). */
    private static Intent started(Activity a, Class<?> screen) {
        ShadowActivity s = shadowOf(a);
        for (Intent i = s.getNextStartedActivity(); i != null; i = s.getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        throw new AssertionError("no " + screen.getSimpleName() + " started");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(text(root))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a star of the rate-us dialog that the rate row opened. */
    private static void star(int n) {
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("How do you rate us?", text(rate.findViewById(R.id.txt_title)));
        rate.findViewById(starId(n)).performClick();
        idle();
    }

    private static int starId(int n) {
        return new int[]{R.id.btn_rate_star_1, R.id.btn_rate_star_2, R.id.btn_rate_star_3, R.id.btn_rate_star_4, R.id.btn_rate_star_5}[n - 1];
    }

    /** Types into the feedback dialog's field and sends it. */
    private static void sendFeedback(String feedback) {
        AlertDialog dialog = latestAlert();
        assertEquals("Please let us know how we can improve.", shadowOf(dialog).getMessage().toString());
        EditText field = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        field.setText(feedback);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void settingsRowsOpenTheirScreensPagesShareAndBack() {
        SettingsActivity s = openSettings();
        assertEquals("Version 5", text(s.versionText));
        assertEquals("Signed in as ", text(s.signedInAsText));

        s.getCoinsLayout.performClick();
        started(s, CoinsActivity.class);
        s.blockedProfilesLayout.performClick();
        started(s, BlockedActivity.class);
        s.accountPrivacyLayout.performClick();
        started(s, MyAccountActivity.class);

        View[] rows = {s.faqLayout, s.myDataLayout, s.termsLayout, s.privacyLayout};
        String[] urls = {"https://support.example/faq", "https://service.example/mydata", "https://service.example/tos", "https://app-site.example/privacy"};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            Intent page = shadowOf(s).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(urls[i], page.getDataString());
        }

        s.shareLayout.performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Friends on Snapchat, Kik and Instagram\nhttps://app-site.example", share.getStringExtra(Intent.EXTRA_TEXT));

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
        TestServer.await(() -> "We have received your feedback.".equals(String.valueOf(shadowOf(latestAlert()).getMessage())));
        assertEquals("Thanks", shadowOf(latestAlert()).getTitle().toString());
        synchronized (store) {
            assertEquals(1, store.feedback.size());
            assertEquals("More filters please", store.feedback.get(0).feedback);
            assertEquals("2", store.feedback.get(0).star);
            assertEquals(meUser.id, store.feedback.get(0).user);
        }

        s.rateUsLayout.performClick();
        star(5);
        Intent storePage = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, storePage.getAction());
        assertEquals(STORE_URL, storePage.getDataString());
    }

    @Test
    public void logoutTellsTheServerClearsTheSessionAndGoesToStart() {
        SettingsActivity s = openSettings();
        s.logoutLayout.performClick();

        Intent start = started(s, StartActivity.class);
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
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
        assertEquals("OFF", text(a.autoAcceptStatus));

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
        assertEquals("Do you want to permanently delete your account?", shadowOf(latestAlert()).getMessage().toString());
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());

        a.deleteAccountRow.performClick();
        assertEquals("Delete", latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent start = started(a, StartActivity.class);
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("", prefs("token"));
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
        AppPrefs.getInstance().setToken(app, "expired");

        a.deleteAccountRow.performClick();
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.await(() -> "Something went wrong, please try again later.".equals(String.valueOf(shadowOf(latestAlert()).getMessage())));
        assertNull(shadowOf(a).getNextStartedActivity());
        synchronized (store) {
            assertTrue(store.profiles.containsKey(me.id));
        }
    }

    @Test
    public void mySocialAccountsListsRemovesAddsAndAutoAccepts() {
        MySocialAccountActivity a = openAccounts();
        assertEquals(1, a.accounts.size());
        View first = row(a.recycleView, 0);
        assertEquals("Snapchat", text(first.findViewById(R.id.txt_platform)));
        assertEquals("@mysnap", text(first.findViewById(R.id.txt_username)));
        assertEquals(View.GONE, a.noAccountText.getVisibility());
        assertEquals(View.GONE, a.bigAddAccountButton.getVisibility());

        a.findViewById(R.id.linearLayout_auto_accept).performClick();
        assertEquals("ON", text(a.autoAcceptStatusText));
        assertTrue(AppPrefs.getInstance().getProfile(app).autoAcceptRequests());

        first.findViewById(R.id.btn_remove).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.await(() -> a.recycleView.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, a.noAccountText.getVisibility());
        assertEquals(View.VISIBLE, a.bigAddAccountButton.getVisibility());
        synchronized (store) {
            assertTrue(store.accounts.isEmpty());
            assertTrue(me.autoAcceptRequests);
        }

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
        TestServer.await(() -> "Something went wrong, please try again later.".equals(String.valueOf(shadowOf(latestAlert()).getMessage())));
        assertEquals(1, a.recycleView.getAdapter().getItemCount());
    }

    @Test
    public void fromCompleteProfileBackGoesToTheMainScreen() {
        Intent intent = new Intent(app, MySocialAccountActivity.class).putExtra("fromCompleteProfileActivity", true);
        MySocialAccountActivity a = open(MySocialAccountActivity.class, intent);
        a.backButton.performClick();
        Intent main = started(a, MainActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void newAccountPicksAPlatformRefusesAnEmptyNameAndSavesIt() {
        MySocialAccountActivity list = openAccounts();
        list.doneButton.performClick();
        NewAccountActivity n = open(NewAccountActivity.class, started(list, NewAccountActivity.class));
        assertEquals(15, n.mainLayout.getChildCount());
        assertEquals(View.GONE, n.otherUiLayout.getVisibility());

        ((View) withText(n.mainLayout, "Instagram").getParent()).performClick();
        assertEquals("Instagram", text(n.platformText));
        assertEquals(0, n.mainLayout.getChildCount());
        assertEquals(View.VISIBLE, n.otherUiLayout.getVisibility());

        n.saveButton.performClick();
        assertEquals("Both fields are required", shadowOf(latestAlert()).getMessage().toString());

        n.usernameInput.setText(" @my.insta ");
        n.saveButton.performClick();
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
        Intent intent = new Intent(app, NewAccountActivity.class);
        NewAccountActivity n = open(NewAccountActivity.class, intent);
        ((View) withText(n.mainLayout, "Kik").getParent()).performClick();
        n.usernameInput.setText("kiki");
        AppPrefs.getInstance().setToken(app, "expired");
        n.saveButton.performClick();
        TestServer.await(() -> n.saveButton.getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, n.progressBar.getVisibility());
        assertFalse(n.isFinishing());
    }
}
