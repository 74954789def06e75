/*
 * Robolectric tests that drive the user's own profile screen and the screens it opens, checking
 * both the views and the server-side Store they talk to. Each test seeds the Store under its lock,
 * reaches ProfileActivity through the main screen with the Screens helpers, taps views, and then
 * checks the UI and the Store again. Server answers and their callbacks arrive on other threads,
 * so every Store access is synchronized on the store and every asynchronous outcome is polled with
 * TestServer.await. setUp rebuilds the Store and signs in before each test, so no test sees
 * another test's data.
 */
package com.minovex.app;

import static com.minovex.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.CommentActivity;
import com.minovex.app.activity.LikeActivity;
import com.minovex.app.activity.PhotoActivity;
import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.ProfileViewActivity;
import com.minovex.app.activity.SettingsActivity;
import com.minovex.app.activity.StartActivity;
import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.activity.UpdateProfileActivity;
import com.minovex.app.activity.UserActivity;
import com.minovex.app.activity.account.MySocialAccountActivity;
import com.minovex.app.activity.other.SelectCountryActivity;
import com.minovex.app.model.Profile;
import com.minovex.app.plugin.PCountry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

import app.data.AppPrefs;
import stub.server.Store;

/**
 * The own profile (issue 8): ProfileActivity opened from the main screen's profile button, and the
 * screens it opens (edit, who liked, who viewed, comments), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // setImageURI decodes the picked photos
public class ProfileAreaTest {
    private Context app;
    private Store store;
    /**
     * Server-side profiles of the signed-in user and of a second member, whose fields the tests
     * set before opening screens and read afterwards.
     */
    private Store.Profile me, bob;
    /**
     * User records resolved from each member's token; they are passed as the acting user to
     * store.like, store.comment and store.addAccount.
     */
    private Store.User meUser, bobUser;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The reset must come first: signIn and member create their profiles in the Store it
        // returns, and signIn also writes the token into AppPrefs.
        store = TestServer.reset();
        // The default sign-in is "Me", Male, 30, with one Snapchat account and the trial used,
        // which is where the "Male, 30" and the Snapchat slot checked below come from.
        me = signIn();
        bob = TestServer.member("bob@x.com", "Bob", "Male", 40);
        meUser = store.user(TestServer.token("me@x.com"));
        bobUser = store.user(TestServer.token("bob@x.com"));
    }

    @Test
    public void showsStoredProfileAccountsAndPhotoAndOpensItsScreens() throws Exception {
        // The Store is shared with the threads that answer the app's requests, so seeding happens
        // under its lock.
        synchronized (store) {
            me.bio = "Hello all";
            me.country = "France";
            me.language = "French";
            me.coins = 150;
            me.imageUrl = "images/me.jpg";
            store.images.put("images/me.jpg", jpeg(40, 50));
            // Together with the Snapchat account from signIn these make four, in the order
            // Snapchat, Kik, Twitter, Skype, which is why slot 1 shows Snapchat and slot 3 shows
            // @mytw.
            store.addAccount(meUser, "Kik", "mykik");
            store.addAccount(meUser, "Twitter", "mytw");
            store.addAccount(meUser, "Skype", "mysk");
            store.like(bobUser, me.id, true);
            store.comment(bobUser, me.id, "Hi");
        }
        ProfileActivity a = openProfile();

        assertEquals("Me", text(a.nameText));
        assertEquals("Male, 30", text(a.genderAgeText));
        assertEquals("France, French", text(a.countryLanguageText));
        assertEquals("1", text(a.likesText));
        assertEquals("1 Comments", text(a.commentsText));
        assertEquals("Hello all", text(a.bioText));
        assertEquals("150 Coins", text(a.coinsText));
        assertEquals(View.GONE, a.getCoinsDot.getVisibility());
        assertEquals(View.GONE, a.editProfileDot.getVisibility());
        assertEquals(View.VISIBLE, a.getFeaturedButton.getVisibility());
        // The linked accounts are filled in after a request is answered, so the test waits for the
        // more-accounts button before reading the account slots.
        TestServer.await(() -> a.moreAccountsButton.getVisibility() == View.VISIBLE);
        assertEquals("Snapchat", text(a.platform1Text));
        assertEquals("@mysnap", text(a.username1Text));
        assertEquals("@mytw", text(a.username3Text));
        assertEquals(View.VISIBLE, a.account3Layout.getVisibility());
        assertEquals(View.GONE, a.noAccountText.getVisibility());
        assertEquals("Edit", text(a.editAccountsButton));
        // the photo comes from the server's image URL (ImageLoader through Glide)
        TestServer.await(() -> a.profileImage.getDrawable() instanceof BitmapDrawable
                && shadowOf(a.profileImage.getDrawable()).getCreatedFromResId() != R.drawable.avatar_empty);

        a.profileImage.performClick();
        // started() drops every queued intent up to and including the match, so each later
        // started() call only sees screens opened after this one.
        Intent photo = started(a, PhotoActivity.class);
        assertEquals("images/me.jpg", photo.getStringExtra("imageUrl"));
        assertTrue(photo.getBooleanExtra("isUrl", false));
        a.editButton.performClick();
        started(a, UpdateProfileActivity.class);
        a.getCoinsButton.performClick();
        started(a, CoinsActivity.class);
        a.editAccountsButton.performClick();
        started(a, MySocialAccountActivity.class);
        a.settingsLayout.performClick();
        started(a, SettingsActivity.class);
    }

    @Test
    public void getFeaturedSpends200Coins() {
        synchronized (store) {
            me.coins = 250;
        }
        ProfileActivity a = openProfile();
        a.getFeaturedButton.performClick();
        // The toast and the disabled button show at once, before the server answers; the await
        // then waits for the featured state.
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        assertFalse(a.getFeaturedButton.isEnabled());
        TestServer.await(() -> a.featuredText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.getFeaturedButton.getVisibility());
        assertTrue(text(a.featureInfoText).startsWith("You are featured until "));
        assertEquals("50 Coins", text(a.coinsText));
        // The copy of the profile kept in AppPrefs is updated as well as the server's.
        assertTrue(AppPrefs.getInstance().getProfile(app).isFeatured());
        synchronized (store) {
            assertEquals(50, me.coins);
            assertTrue(me.featuredUntil > new Date().getTime());
        }
    }

    @Test
    public void getFeaturedWithTooFewCoinsOffersCoins() {
        synchronized (store) {
            me.coins = 199;
        }
        ProfileActivity a = openProfile();
        a.getFeaturedButton.performClick();
        assertEquals("You need 200 Coins to get featured.", ShadowToast.getTextOfLatestToast());
        started(a, CoinsActivity.class);
        assertTrue(a.getFeaturedButton.isEnabled());
        synchronized (store) {
            assertEquals(199, me.coins);
            assertEquals(0, me.featuredUntil);
        }
    }

    @Test
    public void whoLikedMeForOneTimeCoinsPagesAndOpensMember() throws Exception {
        synchronized (store) {
            me.coins = 1200;
            store.like(bobUser, me.id, true);
        }
        ProfileActivity a = openProfile();
        a.likeLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_get_access).performClick();
        assertEquals("-1000 Coins", ShadowToast.getTextOfLatestToast());
        // The local profile is lowered at once, before the server has answered; the store's value
        // is only awaited afterwards.
        assertEquals(200, AppPrefs.getInstance().getProfile(app).getCoins());
        TestServer.await(() -> {
            synchronized (store) {
                return me.coins == 200;
            }
        });

        LikeActivity likes = open(LikeActivity.class, started(a, LikeActivity.class));
        // The list is ready only when the one row is in and the pager has finished loading;
        // checking the count alone could read a list that is still loading.
        TestServer.await(() -> likes.adapter.getItemCount() == 1 && !likes.paging.isLoading());
        View bobRow = row(likes.recyclerView, 0);
        assertEquals("Bob", text(bobRow.findViewById(R.id.txt_name)));
        assertEquals(View.GONE, likes.noDataLayout.getVisibility());
        bobRow.performClick();
        // The member screen gets the tapped row's Profile as the serializable "profile" extra.
        Profile opened = (Profile) started(likes, UserActivity.class).getSerializableExtra("profile");
        assertEquals(bob.id, opened.get_id());

        // pull to refresh loads the list again from the first page
        synchronized (store) {
            // Taking the like back makes the refreshed first page empty, which shows the no-data
            // layout.
            store.like(bobUser, me.id, false);
        }
        pull(likes.refreshLayout);
        TestServer.await(() -> likes.adapter.getItemCount() == 0 && !likes.paging.isLoading());
        assertEquals(View.VISIBLE, likes.noDataLayout.getVisibility());
    }

    @Test
    public void whoViewedMeLetsSubscribersInAndLoadsMoreOnScroll() throws Exception {
        synchronized (store) {
            // A subscription that ends a day from now lets the visitors tile open its list with no
            // access dialog.
            me.subscriptionExpirationDate = new Date().getTime() + 24 * Store.HOUR;
            // 25 viewers: a first page of 20 and a second page of 5.
            for (int i = 0; i < 25; i++) {
                Store.Profile viewer = TestServer.member("v" + i + "@x.com", "Viewer" + i, "Female", 20 + i);
                store.view(store.user(TestServer.token("v" + i + "@x.com")), me.id);
                viewer.country = "Spain";
            }
        }
        ProfileActivity a = openProfile();
        a.visitorsLayout.performClick();
        ProfileViewActivity views = open(ProfileViewActivity.class, started(a, ProfileViewActivity.class));
        TestServer.await(() -> views.adapter.getItemCount() == 20 && !views.pager.isLoading());

        // Scrolling to the last row of the first page is what makes the pager fetch the next page.
        row(views.recyclerView, 19); // scrolled to the end of the first page

        TestServer.await(() -> views.adapter.getItemCount() == 25 && !views.pager.isLoading());
        // After the short second page (5 of 25) the pager reports no more items.
        assertFalse(views.pager.hasMoreItems());
        View last = row(views.recyclerView, 24);
        last.performClick();
        Profile opened = (Profile) started(views, UserActivity.class).getSerializableExtra("profile");
        assertEquals(text(last, R.id.txt_name), opened.getName());

        // a pull, at the top of the list, starts again from the first page
        row(views.recyclerView, 0);
        pull(views.refreshLayout);
        // The refresh replaces the 25 rows with the first 20 again, and the pager expects more
        // pages once more.
        TestServer.await(() -> !views.pager.isLoading() && views.adapter.getItemCount() == 20);
        assertTrue(views.pager.hasMoreItems());
    }

    @Test
    public void gatesSendOthersToSubscribeOrCoins() {
        synchronized (store) {
            // With 500 coins the access button spends nothing: it offers coins, and the store
            // still holds 500 afterwards.
            me.coins = 500;
        }
        ProfileActivity a = openProfile();
        // premium access with coins is on: the dialog, and with too few coins the coins offer
        a.visitorsLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_access).performClick();
        assertEquals("Get Unlimited Access", ShadowToast.getTextOfLatestToast());
        // The coins screen is told, by the "SubscribeActivity" extra, that it was opened from an
        // access gate.
        assertTrue(started(a, CoinsActivity.class).getBooleanExtra("SubscribeActivity", false));
        a.likesLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlimited_access).performClick();
        started(a, SubscribeActivity.class);
        synchronized (store) {
            assertEquals(500, me.coins);
        }

        // without premium access with coins: straight to the subscribe screen, no dialog
        app.getSharedPreferences("my_preferences", 0).edit()
                .putString("app_info", "{\"premiumAccessWithCoins\":false}").commit();
        // Capturing the latest dialog first lets the check below prove that no new dialog was
        // shown.
        Dialog before = ShadowDialog.getLatestDialog();
        a.likeLayout.performClick();
        started(a, SubscribeActivity.class);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void commentsPagePostDeleteOwnAndReportOthers() throws Exception {
        synchronized (store) {
            store.comment(bobUser, me.id, "Nice profile");
        }
        ProfileActivity a = openProfile();
        a.commentLayout.performClick();
        CommentActivity c = open(CommentActivity.class, started(a, CommentActivity.class));
        TestServer.await(() -> c.adapter.getItemCount() == 1 && !c.paging.isLoading());
        assertEquals("Nice profile", text(row(c.recyclerView, 0).findViewById(R.id.txt_comment)));

        // a blank comment is refused
        c.commentInput.setText("   ");
        // Text of only spaces counts as blank, so no row is added.
        c.sendLayout.performClick();
        assertEquals(1, c.adapter.getItemCount());
        c.commentInput.setText("Thanks Bob");
        c.sendLayout.performClick();
        // The new comment is put at the top of the list and the input is cleared before the server
        // answers; the store is then awaited to hold both comments.
        assertEquals(2, c.adapter.getItemCount());
        assertEquals("", text(c.commentInput));
        assertEquals("Thanks Bob", text(row(c.recyclerView, 0).findViewById(R.id.txt_comment)));
        TestServer.await(() -> {
            synchronized (store) {
                return store.comments.size() == 2;
            }
        });

        // after a refresh the own comment has its id: delete it after the confirm dialog
        pull(c.refreshLayout);
        // Rows loaded from the server carry the comment ids, which deleting needs.
        TestServer.await(() -> c.adapter.getItemCount() == 2 && !c.paging.isLoading());
        row(c.recyclerView, 0).performClick();
        assertEquals("Delete comment?", alertMessage());
        click(latestAlert(), DialogInterface.BUTTON_NEGATIVE); // "Yes, Delete"
        // The row is removed locally at once; the server's deletion is awaited separately.
        assertEquals(1, c.adapter.getItemCount());
        TestServer.await(() -> {
            synchronized (store) {
                return store.comments.size() == 1;
            }
        });

        // someone else's comment is reported after its confirm dialog
        row(c.recyclerView, 0).performClick();
        // After the deletion only the other member's comment is left in row 0, so tapping it asks
        // to report rather than delete.
        AlertDialog ask = latestAlert();
        assertEquals("Report comment?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes, Report"
        // The thank-you alert is shown from a posted step, so the looper must run before it is
        // read.
        idle();
        assertEquals("We have received your report.", alertMessage());
        TestServer.await(() -> {
            synchronized (store) {
                return store.commentReports.size() == 1;
            }
        });
    }

    /**
     * Opens the edit screen from the profile screen's edit button and builds it from the intent
     * that was started.
     */
    private UpdateProfileActivity openEdit(ProfileActivity a) {
        a.editButton.performClick();
        return open(UpdateProfileActivity.class, started(a, UpdateProfileActivity.class));
    }

    /** The country picker opened from the edit screen, a tap on that country, its answer. */
    private static void pickCountry(UpdateProfileActivity u, String country) {
        u.countryLayout.performClick();
        // The picker is started for a result; its intent is taken to build the picker and later to
        // deliver its answer.
        ShadowActivity.IntentForResult asked = shadowOf(u).getNextStartedActivityForResult();
        SelectCountryActivity picker = open(SelectCountryActivity.class, asked.intent);
        // Finds the country's position in PCountry's list; the country must be in that list, or
        // get(i) runs past its end and throws IndexOutOfBoundsException.
        int i = 0;
        while (!PCountry.getInstance().getCountries().get(i).getName().equals(country)) i++;
        // The row index is the list index, so the picker's rows are taken to be in PCountry's
        // order.
        row(picker.recyclerView, i).performClick();
        // Hands the picker's result code and intent back to the edit screen, as Android would
        // after the picker finishes.
        shadowOf(u).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void editsNameBioCountryAndLanguageAndSavesWithPut() {
        ProfileActivity a = openProfile();
        UpdateProfileActivity u = openEdit(a);
        assertEquals("Me", text(u.nameField));
        assertEquals("30", text(u.birthdayField));
        assertEquals("Male", text(u.genderField));
        u.birthdayField.performClick();
        // The age field is read-only: a tap only shows this toast.
        assertEquals("Can't change age, please contact us.", ShadowToast.getTextOfLatestToast());

        u.nameField.setText("Mike");
        u.bioField.setText("I like films");
        pickCountry(u, "Italy");
        assertEquals("Italy", text(u.countryText));
        u.languageLayout.performClick();
        // The dialog's rows are one place after the language's index in LANGUAGE_ARRAY_LIST, so
        // Italian's index plus one picks it.
        shadowOf(latestAlert()).clickOnItem(java.util.Arrays.asList(PCountry.LANGUAGE_ARRAY_LIST).indexOf("Italian") + 1);
        idle();
        assertEquals("Italian", text(u.languageText));
        u.saveButton.performClick();
        // Saving answers asynchronously, so the test waits for the success alert (up to 20 s)
        // before reading the Store.
        awaitAlert("Profile updated successfully.");
        synchronized (store) {
            assertEquals("Mike", me.name);
            assertEquals("I like films", me.bio);
            assertEquals("Italy", me.country);
            assertEquals("Italian", me.language);
        }

        // back on the profile screen, which reloads the stored profile on resume
        a.onResume();
        // onResume rereads the stored profile, so the new values show without restarting the
        // screen.
        assertEquals("Mike", text(a.nameText));
        assertEquals("I like films", text(a.bioText));
        assertEquals("Italy, Italian", text(a.countryLanguageText));
    }

    @Test
    public void changesPhotoWithGestureVerificationAndUploadsBoth() throws Exception {
        // The two photos have different sizes (40x50 and 44x55), so the checks below can tell
        // which uploaded image is which.
        File photo = File.createTempFile("photo", ".jpg");
        File selfie = File.createTempFile("selfie", ".jpg");
        java.nio.file.Files.write(photo.toPath(), jpeg(40, 50));
        java.nio.file.Files.write(selfie.toPath(), jpeg(44, 55));
        UpdateProfileActivity u = openEdit(openProfile());

        u.profileImage.performClick(); // no photo yet: straight to the picker
        give(u, choose(u, "Gallery"), photo);
        int gesture = u.gestureNumber;
        assertTrue(gesture >= 11 && gesture <= 20); // the samples for "Male"
        Dialog sample = ShadowDialog.getLatestDialog();
        assertTrue(sample.isShowing());
        // Taking the verification photo opens the chooser again; the gallery then supplies the
        // selfie.
        sample.findViewById(R.id.btn_take_photo).performClick();
        give(u, choose(u, "Gallery"), selfie);
        assertFalse(sample.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // The dot marks a change that has not been saved yet; it is hidden again after saving.
        assertEquals(View.VISIBLE, u.saveDotView.getVisibility());

        u.saveButton.performClick();
        awaitAlert("Profile updated successfully.");
        synchronized (store) {
            // The new photo goes to imageUrlTemp, not imageUrl, and the selfie goes under
            // images/verify/, with the shown gesture sample's number kept next to them.
            assertTrue(me.imageUrlTemp.startsWith("images/"));
            assertTrue(me.imageUrlVerify.startsWith("images/verify/"));
            assertEquals(gesture, me.imageGestureNumber);
            assertEquals("40x50", size(store.images.get(me.imageUrlTemp)));
            assertEquals("44x55", size(store.images.get(me.imageUrlVerify)));
        }
        // A photo waiting in imageUrlTemp shows the under-review note on the edit screen.
        assertEquals(View.VISIBLE, u.underReviewText.getVisibility());
        assertEquals(View.GONE, u.saveDotView.getVisibility());
        assertEquals(me.imageUrlTemp, AppPrefs.getInstance().getProfile(app).getImageUrl_temp());
    }

    @Test
    public void withoutAStoredProfileThePhotoOpensNothing() {
        // Built directly, without the main and profile screens running first; a tap on the photo
        // then shows no dialog at all.
        UpdateProfileActivity u = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        u.profileImage.performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void underSixteenInTheEuDeletesTheAccount() {
        synchronized (store) {
            // A birthday 15 and a half years ago makes the user 15, under the age of 16 that the
            // notice names.
            me.birthday = new Date().getTime() - 15 * Store.YEAR - Store.YEAR / 2;
        }
        UpdateProfileActivity u = openEdit(openProfile());
        // Germany places the user in the EU, which together with the age triggers the notice on
        // save.
        pickCountry(u, "Germany");
        u.saveButton.performClick();
        AlertDialog notice = latestAlert();
        assertEquals("You must be 16 years or older to use this app.", String.valueOf(shadowOf(notice).getTitle()));
        shadowOf(notice).clickOnItem(0); // "I understand"
        // Accepting deletes the account: the stored token is cleared once the server has answered.
        TestServer.await(() -> AppPrefs.getInstance().getToken(app).isEmpty());
        Intent start = started(u, StartActivity.class);
        // StartActivity is opened with FLAG_ACTIVITY_CLEAR_TOP set.
        assertNotEquals(0, start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        synchronized (store) {
            // The profile is gone from the Store as well.
            assertFalse(store.profiles.containsKey(me.id));
        }
    }
}
