/*
 * Drives the complete-profile screen end to end under Robolectric. Each test resets the test
 * server and signs in with a token for a login that has no profile, then reaches CompleteActivity
 * by letting MainActivity route there. The helpers fill the form in order: name, gender taps, the
 * birthday through the date picker, then the profile photo from the gallery and the selfie from
 * the camera through the image picker. The tests then check the screen's fields and dialogs, the
 * uploads and the profile the server stored. The two photo files are JPEGs of different sizes,
 * 40x50 and 44x55, so each size check tells which file ended up where.
 */
package com.minovex.app;

import static com.minovex.app.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.PhotoActivity;
import com.minovex.app.activity.StartActivity;
import com.minovex.app.activity.account.MySocialAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import app.data.AppPrefs;
import stub.server.Store;

/**
 * Issue 6: the complete-profile screen that the main screen opens for a user without a profile:
 * gender and birthday, the profile and verification photos (picker stand-in), the age rules and
 * the save with both uploads (Ion) and POST /api/profile, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompleteProfileTest {
    private Context app;
    private Store store;
    private File photo;
    private File selfie;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = TestServer.reset();
        // A login with no profile yet; this is what makes the main screen route to the
        // complete-profile screen.
        AppPrefs.getInstance().setToken(app, TestServer.token("new@x.com"));
        photo = File.createTempFile("photo", ".jpg");
        selfie = File.createTempFile("selfie", ".jpg");
        // The different sizes let size() tell the profile photo (40x50) apart from the selfie
        // (44x55).
        Files.write(photo.toPath(), jpeg(40, 50));
        Files.write(selfie.toPath(), jpeg(44, 55));
    }

    /** The main screen finds no profile and opens the complete-profile screen. */
    private static CompleteActivity openComplete() {
        MainActivity main = open(MainActivity.class, null);
        // Routing waits on a server reply, so the test polls until the main screen has started an
        // activity before taking it.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), intent.getComponent().getClassName());
        return open(CompleteActivity.class, intent);
    }

    /** Sets the birthday through the date picker to that many years (and a few days) ago. */
    private static void birthday(CompleteActivity a, int years) {
        a.birthdayText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        // The ten extra days keep the date clear of this year's birthday, so the age shown is
        // exactly the requested years; for example, 20 years and 10 days ago reads as "20".
        c.add(Calendar.DAY_OF_MONTH, -10);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Name, gender (Male) and age without photos, then Done. */
    private static CompleteActivity save(String name, int age) {
        CompleteActivity a = openComplete();
        a.nameText.setText(name);
        // The first tap sets Male; a second tap would switch to Female.
        a.genderText.performClick();
        birthday(a, age);
        a.doneButton.performClick();
        return a;
    }

    /** Name, gender, age, and both photos; the confirm dialog is left open. */
    private CompleteActivity fillIn(String name, int age) throws Exception {
        CompleteActivity a = openComplete();
        a.nameText.setText(name);
        a.genderText.performClick();
        birthday(a, age);
        a.profileImage.performClick();
        // Giving the gallery photo opens the gesture sample dialog, whose take-photo button leads
        // on to the camera for the selfie.
        give(a, choose(a, "Gallery"), photo);
        a.takePhotoDialog.findViewById(R.id.btn_take_photo).performClick();
        give(a, choose(a, "Camera"), selfie);
        return a;
    }

    @Test
    public void genderFlipsAndBirthdayShowsTheAge() {
        CompleteActivity a = openComplete();
        a.genderText.performClick();
        // Gender starts unset and flips with each tap: Male first, then Female.
        assertEquals("Male", text(a.genderText));
        a.genderText.performClick();
        assertEquals("Female", text(a.genderText));

        birthday(a, 20);

        assertEquals("20", text(a.birthdayText));
        // The profile keeps the calendar's millisecond time as a double, compared here with a
        // delta of 0.
        assertEquals((double) a.calendar.getTimeInMillis(), a.profile.getBirthday(), 0);
    }

    @Test
    public void profilePhotoAsksForGenderThenPicksAndOffersViewRemoveChange() throws Exception {
        CompleteActivity a = openComplete();
        a.profileImage.performClick();
        // Until a gender is set, the photo cannot be picked; an alert asks for the gender first.
        assertEquals("Please select your gender", alertMessage());

        a.genderText.performClick();
        a.profileImage.performClick();
        ImagePickerActivity picker = choose(a, "Camera");
        // Choosing Camera makes the picker ask for an image capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked(picker).getAction());
        give(a, picker, photo);
        assertEquals(app.getCacheDir(), a.photoFile.getParentFile()); // the picker's own file
        assertEquals("40x50", size(a.photoFile));

        // The gesture dialog covers the screen; the menu is what a tap on the photo gives.
        a.profileImage.performClick();
        // Once a photo exists, a tap opens a menu: item 0 is View, item 1 Remove and item 2
        // Change.
        assertEquals("View Photo", shadowOf(latestAlert()).getItems()[0].toString());
        shadowOf(latestAlert()).clickOnItem(0);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), view.getComponent().getClassName());
        // The photo screen gets the file as a Uri extra named "image".
        assertEquals(Uri.fromFile(a.photoFile), view.getParcelableExtra("image"));

        a.profileImage.performClick();
        shadowOf(latestAlert()).clickOnItem(1); // Remove Photo
        assertNull(a.photoFile);
        // Removing the photo clears photoFile and sets the image view back to a fixed drawable
        // resource.
        assertEquals(2131165307, shadowOf(a.profileImage.getDrawable()).getCreatedFromResId());

        a.profileImage.performClick(); // no photo now: straight to the picker
        give(a, choose(a, "Gallery"), photo);
        a.profileImage.performClick();
        shadowOf(latestAlert()).clickOnItem(2); // Change Photo
        // Change Photo reopens the picker, and the gallery choice asks for the external images
        // content URI.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, asked(choose(a, "Gallery")).getData());
    }

    @Test
    public void verificationPhotoFollowsTheGestureSampleWithRetakeAndCancel() throws Exception {
        CompleteActivity a = openComplete();
        a.genderText.performClick(); // Male
        a.profileImage.performClick();
        give(a, choose(a, "Gallery"), photo);
        Dialog sample = a.takePhotoDialog;
        assertTrue(sample.isShowing());
        int gesture = a.gestureNumber;
        // For this Male user the gesture number falls between 11 and 20 and is copied into the
        // profile.
        assertTrue(gesture >= 11 && gesture <= 20);
        assertEquals(gesture, a.profile.getImageGestureNumber());

        sample.findViewById(R.id.btn_take_photo).performClick();
        give(a, choose(a, "Camera"), selfie);
        // Taking the selfie closes the sample and opens the confirm dialog. The 44x55 file becomes
        // verifyFile, and the profile photo stays 40x50.
        assertFalse(sample.isShowing());
        assertTrue(a.confirmDialog.isShowing());
        assertEquals("44x55", size(a.verifyFile));
        assertEquals("40x50", size(a.photoFile));

        a.confirmDialog.findViewById(R.id.btn_retake).performClick();
        give(a, choose(a, "Camera"), photo);
        // Retake replaces only the verification file: giving the 40x50 photo now makes verifyFile
        // 40x50 as well.
        assertEquals("40x50", size(a.verifyFile));

        // A new profile photo, then Cancel: "Remove my profile image?" -> Yes.
        a.profileImage.performClick();
        shadowOf(latestAlert()).clickOnItem(2); // Change Photo
        give(a, choose(a, "Gallery"), photo);
        // Cancelling the sample asks whether to drop the new profile photo. Item 0 closes the
        // sample and clears photoFile.
        a.takePhotoDialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals("Remove my profile image?", shadowOf(latestAlert()).getTitle().toString());
        shadowOf(latestAlert()).clickOnItem(0);
        idle();
        assertFalse(a.takePhotoDialog.isShowing());
        assertNull(a.photoFile);
        assertEquals(2131165307, shadowOf(a.profileImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void submitUploadsBothPhotosAndSavesTheProfile() throws Exception {
        // The country comes from the stored preferences, not from the form, and the saved profile
        // has to carry it.
        AppPrefs.getInstance().setCountry(app, "Canada");
        CompleteActivity a = fillIn("Ann", 20);
        int gesture = a.gestureNumber;

        a.confirmDialog.findViewById(R.id.btn_submit).performClick();
        // While the first upload runs, the title switches to upload progress.
        assertEquals("Uploading profile image...", text(a.titleText));
        Intent next = awaitStarted(a, MySocialAccountActivity.class);
        // This flag changes what back does on the accounts screen, as checked at the end of the
        // test.
        assertTrue(next.getBooleanExtra("fromCompleteProfileActivity", false));
        synchronized (store) {
            Store.Profile p = store.profileOf(store.user(TestServer.token("new@x.com")));
            assertEquals("Ann", p.name);
            assertEquals("Male", p.gender);
            assertEquals("Canada", p.country);
            assertEquals(gesture, p.imageGestureNumber);
            assertEquals(a.calendar.getTimeInMillis(), p.birthday);
            // The profile photo is stored under "images/" and the selfie under "images/verify/",
            // each holding the same bytes as the local file.
            assertTrue(p.imageUrlTemp.startsWith("images/") && !p.imageUrlTemp.startsWith("images/verify/"));
            assertArrayEquals(Files.readAllBytes(a.photoFile.toPath()), store.images.get(p.imageUrlTemp));
            assertTrue(p.imageUrlVerify.startsWith("images/verify/"));
            assertArrayEquals(Files.readAllBytes(a.verifyFile.toPath()), store.images.get(p.imageUrlVerify));
        }

        // The accounts screen opened from here goes on to the main screen on back.
        MySocialAccountActivity accounts = open(MySocialAccountActivity.class, next);
        accounts.backButton.performClick();
        // Opened from here, the accounts screen's back button leads to the main screen with
        // CLEAR_TOP.
        assertTrue((started(accounts, MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void saveRefusesEmptyFieldsAndReportsFailures() throws Exception {
        CompleteActivity a = openComplete();
        a.nameText.setText("Ann");
        a.doneButton.performClick();
        // A name alone is refused; gender and birthday are required too.
        assertEquals("Complete all fields", alertMessage());

        // Without a photo the profile is posted at once; a second one is refused by the server.
        a.genderText.performClick();
        birthday(a, 30);
        a.doneButton.performClick();
        awaitStarted(a, MySocialAccountActivity.class);
        a.doneButton.performClick();
        awaitAlert("Something went wrong, please try again later.");
        // After the failure, the Done button comes back and the progress bar hides, so the user
        // can try again.
        assertEquals(View.VISIBLE, a.doneButton.getVisibility());
        assertEquals(View.GONE, a.progressBar.getVisibility());

        // An upload the server turns down stops the save.
        AppPrefs.getInstance().setToken(app, TestServer.token("bob@x.com"));
        CompleteActivity b = fillIn("Bob", 30);
        // Switching to an unknown token after the form is filled makes the first upload fail.
        AppPrefs.getInstance().setToken(app, "unknown");
        b.doneButton.performClick();
        awaitAlert("Image upload failed, please try again later.");
        // The failed upload puts the title back from the upload progress to "Complete Profile".
        assertEquals("Complete Profile", text(b.titleText));
    }

    @Test
    public void underAgeUsersAreToldAndTheirAccountIsDeleted() {
        // Under 13 anywhere.
        CompleteActivity a = save("Kid", 12);
        assertEquals("You must be 13 years or older to use this app.", shadowOf(latestAlert()).getTitle().toString());
        // The alert's single item deletes the account, clears the token and returns to the start
        // screen.
        shadowOf(latestAlert()).clickOnItem(0);
        Intent start = awaitStarted(a, StartActivity.class);
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("", AppPrefs.getInstance().getToken(app));
        synchronized (store) {
            // Deletion removes the login from the server as well.
            assertNull(store.usersByLogin.get("new@x.com"));
        }

        // 15 in an EU country; the deletion fails for an unknown token.
        AppPrefs.getInstance().setToken(app, TestServer.token("eu@x.com"));
        AppPrefs.getInstance().setCountry(app, "Germany");
        // Germany is in the EU list, where the limit rises to 16.
        CompleteActivity b = save("Teen", 15);
        assertEquals("You must be 16 years or older to use this app.", shadowOf(latestAlert()).getTitle().toString());
        AppPrefs.getInstance().setToken(app, "unknown");
        shadowOf(latestAlert()).clickOnItem(0);
        awaitAlert("Unable to delete your account, please try again later.");
        // When the deletion fails, an alert says so and no screen is started.
        assertNull(shadowOf(b).getNextStartedActivity());

        // 15 outside the EU is fine.
        AppPrefs.getInstance().setToken(app, TestServer.token("ca@x.com"));
        AppPrefs.getInstance().setCountry(app, "Canada");
        // Canada is outside the EU list, so 15 passes the 13 rule and the save goes on to the
        // accounts screen.
        CompleteActivity c = save("Teen", 15);
        awaitStarted(c, MySocialAccountActivity.class);
    }

    @Test
    public void photoScreenShowsThePictureAndGoesBack() throws Exception {
        CompleteActivity a = openComplete();
        a.genderText.performClick();
        a.profileImage.performClick();
        give(a, choose(a, "Gallery"), photo);
        a.profileImage.performClick();
        shadowOf(latestAlert()).clickOnItem(0); // View Photo
        PhotoActivity p = open(PhotoActivity.class, started(a, PhotoActivity.class));
        assertTrue(p.previewImage.isShown());
        // A tap on the preview closes the photo screen.
        p.previewImage.performClick();
        assertTrue(p.isFinishing());
    }
}
