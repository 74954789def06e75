package com.minovex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.SettingsActivity;
import com.minovex.app.activity.UserActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import app.adapter.ProfilesAdapter;
import app.data.AppPrefs;
import app.network.ApiClient;
import app.social.account.MembersFragment;
import stub.server.Store;

/**
 * What the tests share: signing in on the stand-in server, the app's routes from its start
 * (MainActivity with a stored token) to the inner screens, and reading and tapping the views.
 */
final class Screens {
    /**
     * Only static helpers; there is nothing to build.
     */
    private Screens() {
    }

    // ---- the app's start and its routes ----

    /** Signs "me" (me@x.com, Male) in with a profile; accounts: how many social accounts are linked. */
    static Store.Profile signIn(String country, int age, int accounts, boolean trialUsed) {
        // The token and the lookups below are for the member just made, so "me" is the user the
        // app signs in as.
        Store store = TestServer.store();
        Store.Profile me = TestServer.member("me@x.com", "Me", "Male", age);
        String token = TestServer.token("me@x.com");
        // The store is changed under its own lock, the same lock the tests take when they read it.
        synchronized (store) {
            me.country = country;
            me.freeTrialUsed = trialUsed;
            // Each pass links one more account, so 0 links none and 2 links two of the same name.
            for (int i = 0; i < accounts; i++) store.addAccount(store.user(token), "Snapchat", "mysnap");
        }
        // With the token stored, the main screen starts signed in and never asks for a login.
        AppPrefs.getInstance().setToken(RuntimeEnvironment.getApplication(), token);
        return me;
    }

    /** Me, 30, with one account and the trial used, so the main screen stays put. */
    static Store.Profile signIn() {
        return signIn("", 30, 1, true);
    }

    /** The main screen, once start-up has run through (the title is set) and its requests are answered. */
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The title is awaited first: before start-up runs no call has been queued, so the
        // dispatcher check below would pass at once.
        TestServer.await(() -> main.titleText.getText().length() > 0);
        settle();
        settled(main.apiClient);
        return main;
    }

    /** Waits until the client's requests are answered and their callbacks have run. */
    static void settled(ApiClient client) {
        // A call the dispatcher holds back for its limits counts as queued, not running, so both
        // counts must reach zero.
        TestServer.await(() -> client.httpClient.dispatcher().runningCallsCount() == 0
                && client.httpClient.dispatcher().queuedCallsCount() == 0);
    }

    /** Main screen, then its profile button. */
    static ProfileActivity openProfile(MainActivity main) {
        main.profileButton.performClick();
        // The screen is built from the very intent the click started, so its extras reach it.
        return open(ProfileActivity.class, started(main, ProfileActivity.class));
    }

    static ProfileActivity openProfile() {
        return openProfile(startMain());
    }

    /** Main screen, profile, settings. */
    static SettingsActivity openSettings() {
        ProfileActivity profile = openProfile();
        profile.settingsLayout.performClick();
        return open(SettingsActivity.class, started(profile, SettingsActivity.class));
    }

    /** Main screen, the members list (page 0), a tap on that member's row, the screen it opens. */
    static UserActivity openMember(String name) {
        MainActivity main = startMain();
        MembersFragment members = page(main, MembersFragment.class);
        // The list is filled when the server replies, so the name is awaited before it is searched
        // for.
        List<com.minovex.app.model.Profile> shown = ((ProfilesAdapter) members.adapter).profiles;
        TestServer.await(() -> shown.stream().anyMatch(p -> p.getName().equals(name)));
        // The wait above guarantees a match, so this search stops on the first row with that name.
        int i = 0;
        while (!shown.get(i).getName().equals(name)) i++;
        row(members.recyclerView, i).performClick();
        return open(UserActivity.class, started(main, UserActivity.class));
    }

    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Only fragments already attached are seen, so a pager page that has not been created yet
        // is not found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not on the pager");
    }

    /** The next started intent for that screen (others taken before it are dropped). */
    static Intent started(Activity a, Class<?> screen) {
        ShadowActivity s = shadowOf(a);
        // Intents are taken last-started first; each one looked at before the match is consumed,
        // and implicit intents are passed over.
        for (Intent i = s.getNextStartedActivity(); i != null; i = s.getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        throw new AssertionError("no " + screen.getSimpleName() + " started");
    }

    /** Waits for that screen to be started (the last one started; those before it stay). */
    static Intent awaitStarted(Activity a, Class<?> screen) {
        // A one-slot array, because the lambda cannot assign a local.
        Intent[] found = new Intent[1];
        TestServer.await(() -> {
            // Peeking first means another screen started last is left in place and the wait goes
            // on; only a match is taken.
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())
                    && (found[0] = shadowOf(a).getNextStartedActivity()) != null;
        }, 20_000);
        return found[0];
    }

    /** The class name (or for an implicit intent the action) of the last started intent, or null. */
    static String next(Activity a) {
        // Consumes what it returns, so a second call gives the intent started before it.
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the screen through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // ---- the looper, views, lists and dialogs ----

    static void idle() {
        // Runs only work that is due now; delayed posts wait for settle().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs posted work and lets frames (layout, scrolling) happen. */
    static void settle() {
        // Moves the clock 500 ms, so work posted with a delay up to that also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    static String prefs(String key) {
        // A missing key reads as "", so a cleared value and one never set look the same.
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_preferences", 0).getString(key, "");
    }

    /** Scrolls the list to a row, as a user does, and gives its view (laid out at 480x800 if no frame did). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        // Without a frame the list may have no size and no holders; a forced measure and layout
        // makes the row exist.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    /** A pull on the list: the listener the screen registered on its SwipeRefreshLayout runs. */
    static void pull(SwipeRefreshLayout layout) {
        // setRefreshing(true) only shows the spinner and never calls the listener, so the screen's
        // listener is read from the library's private "mListener" field and called.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    static View withText(View root, String text) {
        // Depth first in child order: the first match wins, and it is the TextView itself, not the
        // row around it.
        if (root instanceof TextView && text.equals(text(root))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String alertMessage() {
        AlertDialog dialog = latestAlert();
        // Null when no alert has been shown yet.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    static void awaitAlert(String message) {
        TestServer.await(() -> message.equals(alertMessage()), 20_000);
    }

    static void click(AlertDialog dialog, int which) {
        // A button the dialog lacks gives null here and throws; idle() then runs what the click
        // posted.
        dialog.getButton(which).performClick();
        idle();
    }

    /** Types into the latest alert's text field and presses its positive button. */
    static void answer(String text) {
        // The alert's own view must have the EditText as its first child.
        AlertDialog dialog = latestAlert();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(text);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    // ---- photos ----

    static byte[] jpeg(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An RGB image with no alpha, which the JPEG writer accepts; the pixels are all black.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** The photo's size, "WxH", read from its JPEG bytes. */
    static String size(byte[] jpeg) throws Exception {
        // ImageIO gives null for bytes it cannot read, and this throws then.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpeg));
        return image.getWidth() + "x" + image.getHeight();
    }

    static String size(File file) throws Exception {
        return size(Files.readAllBytes(file.toPath()));
    }

    /** Picks a source in the image picker's chooser: the picker's screen opens under request 101 and asks Android for a photo. */
    static ImagePickerActivity choose(Activity a, String source) {
        // Throws if the latest dialog has no view with exactly that text.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, opened.requestCode);
        return open(ImagePickerActivity.class, opened.intent);
    }

    /** What the picker asked Android for: the camera's capture or the gallery's pick. */
    static Intent asked(ImagePickerActivity picker) {
        // Only peeked, so give() can still take it.
        return shadowOf(picker).peekNextStartedActivityForResult().intent;
    }

    /**
     * The camera (with the photo's bitmap) or the gallery (with a content Uri whose stream the
     * content resolver serves) answers the picker; the picker's result goes back to the screen.
     */
    static void give(Activity a, ImagePickerActivity picker, File photo) throws Exception {
        Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent answer = new Intent();
        // With no output Uri, a camera answers with the bitmap in the "data" extra.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            answer.putExtra("data", BitmapFactory.decodeFile(photo.getPath()));
        } else {
            // Any path under the media Uri serves; the file's name keeps it unique per photo.
            answer.setData(Uri.parse("content://media/external/images/media/" + photo.getName()));
            // The content resolver gives the picker this file's bytes for that Uri.
            shadowOf(picker.getContentResolver()).registerInputStream(answer.getData(), new FileInputStream(photo));
        }
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, answer);
        // The picker must have handled the photo and finished before its result is read.
        assertTrue(picker.isFinishing());
        // Results are not passed between screens on their own here, so the picker's code and
        // intent are handed to the screen by hand.
        shadowOf(a).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
