/*
 * Exercises the first-run path in Robolectric against a freshly reset TestServer. It covers launch
 * under Global, the agreement toggle that gates Get started, the e-mail or phone login screen,
 * code verification, and the country, country-code and language pickers. setUp keeps the
 * application context, the "my_preferences" SharedPreferences that the tests read login data from
 * and sometimes seed, and the reset Store. The pick helper takes the caller's pending for-result
 * start, opens the picker, clicks the named row and feeds the picker's result back, so the
 * caller's result handling runs as it would on a device. Server-side effects are read from the
 * Store, and replies are waited for with TestServer.await or awaitStarted.
 */
package com.minovex.app;

import static com.minovex.app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.activity.LoginActivity;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.StartActivity;
import com.minovex.app.activity.UserFilterActivity;
import com.minovex.app.activity.VerifyActivity;
import com.minovex.app.activity.other.CountryCodeActivity;
import com.minovex.app.activity.other.SelectCountryActivity;
import com.minovex.app.activity.other.SelectLanguageActivity;
import com.minovex.app.plugin.Country;
import com.minovex.app.plugin.PCountry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.country.picker.CountryAdapter;
import app.country.picker.CountryCodeAdapter;
import app.data.AppPrefs;
import stub.server.Store;

/**
 * Issue 5: the app's start (Global, StartActivity), sign-in (LoginActivity), verification
 * (VerifyActivity) and the country, code and language pickers, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {
    private Context app;
    private SharedPreferences prefs;
    private Store store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE. The tests read country_code, phone and temp_password from this
        // file directly, and write them to set up a case.
        prefs = app.getSharedPreferences("my_preferences", 0);
        // Each test gets an empty Store, so, for example, usersByLogin stays empty until a login
        // request is sent.
        store = TestServer.reset();
    }

    /** The row of a picker's list at that position, laid out and bound. */
    private static View row(Activity picker, int id, int position) {
        // Finds the list view by id in the picker and delegates to the shared row helper.
        return Screens.row(picker.findViewById(id), position);
    }

    /**
     * Reads the adapter's own country list, whichever of the two adapter types the picker uses,
     * and returns the first index whose name matches exactly. An unknown name fails the test with
     * the name as the message; any other adapter type fails on the cast.
     */
    private static int indexOf(Activity picker, int listId, String country) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) picker.findViewById(listId)).getAdapter();
        List<Country> list = adapter instanceof CountryAdapter ? ((CountryAdapter) adapter).countries : ((CountryCodeAdapter) adapter).countries;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(country)) return i;
        }
        throw new AssertionError(country);
    }

    /** Picks a row in the picker that the activity opened for a result, and hands the result back. */
    private Activity pick(Activity caller, Class<? extends Activity> pickerClass, int requestCode, int listId, String country) {
        // The next for-result start must be the expected picker with the expected request code,
        // e.g. 1 for the code picker opened from login and 2 for the country picker opened from
        // verify.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(pickerClass.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        Activity picker = open(pickerClass, request.intent);
        // The row is found by name, not position, because the country picker opened from the
        // filter puts a "Default" row first, which shifts positions.
        row(picker, listId, indexOf(picker, listId, country)).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Without delivering the result, the caller would never update its field or stored
        // country; the later assertions depend on this step.
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return picker;
    }

    /** The start screen, agreed, Get started. */
    private static LoginActivity login() {
        // Opened with no intent. The agree toggle has to be clicked before Get started, or the
        // click is refused with a toast.
        StartActivity start = open(StartActivity.class, null);
        start.agreeButton.performClick();
        start.getStartedButton.performClick();
        return open(LoginActivity.class, started(start, LoginActivity.class));
    }

    // J0, J1: the manifest's launcher starts under Global and shows the agreement, with nothing opened
    @Test
    public void appStartsOnStartScreen() {
        // The manifest's application must be Global, and its launch intent must name
        // StartActivity.
        assertTrue(app instanceof Global);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = open(StartActivity.class, launch);
        assertTrue(text(start.agreeText).contains("Terms of Service"));
        // Before agreeing, Get started is drawn at half alpha, and next returns null because
        // nothing was started.
        assertEquals(0.5f, start.getStartedButton.getAlpha(), 0f);
        assertNull(next(start));
    }

    // J1: with a stored token the main screen opens at once
    @Test
    public void storedTokenOpensMain() {
        AppPrefs.getInstance().setToken(app, "stored-token");
        StartActivity start = open(StartActivity.class, null);
        assertEquals(MainActivity.class.getName(), next(start));
    }

    // J2, J3: the toggle flips its look and the button's alpha; Get started needs the agreement
    @Test
    public void agreeToggleGatesGetStarted() {
        StartActivity start = open(StartActivity.class, null);
        start.getStartedButton.performClick();
        // Only the end of the toast is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("to continue."));
        assertNull(next(start));

        // Each toggle click flips both the button's alpha, between 0.5 and 1, and its background,
        // which is identified by the drawable resource it was created from.
        start.agreeButton.performClick();
        assertEquals(1f, start.getStartedButton.getAlpha(), 0f);
        assertEquals(R.drawable.toggle_on, shadowOf(start.agreeButton.getBackground()).getCreatedFromResId());
        start.getStartedButton.performClick();
        assertEquals(LoginActivity.class.getName(), next(start));

        start.agreeButton.performClick();
        assertEquals(0.5f, start.getStartedButton.getAlpha(), 0f);
        assertEquals(R.drawable.toggle_off, shadowOf(start.agreeButton.getBackground()).getCreatedFromResId());
    }

    // J4: the agreement text lists both pages; a choice opens it in the browser
    @Test
    public void agreementTextOpensTheChosenPage() {
        StartActivity start = open(StartActivity.class, null);
        start.agreeText.performClick();
        // The agreement dialog offers a list: item 1 opens the privacy page and item 0 the terms
        // page.
        shadowOf(latestAlert()).clickOnItem(1);
        Intent view = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://service.example/privacy", view.getDataString());

        start.agreeText.performClick();
        shadowOf(latestAlert()).clickOnItem(0);
        assertEquals("https://service.example/tos", shadowOf(start).getNextStartedActivity().getDataString());
    }

    // J5, J6, J9: e-mail first, the change button switches to the phone row and back; back goes to the start
    @Test
    public void loginSwitchesBetweenEmailAndPhone() {
        LoginActivity login = login();
        assertEquals("Enter your email", text(login.titleText));
        assertEquals(View.VISIBLE, login.emailField.getVisibility());
        assertEquals(View.GONE, login.phoneLayout.getVisibility());
        // The code field shows "+0" while no code is stored.
        assertEquals("+0", text(login.countryCodeField));

        login.changeButton.performClick();
        assertEquals("Enter your phone number", text(login.titleText));
        assertEquals(View.GONE, login.emailField.getVisibility());
        assertEquals(View.VISIBLE, login.phoneLayout.getVisibility());
        assertEquals("Use Email", text(login.changeButton));

        login.changeButton.performClick();
        assertEquals(View.VISIBLE, login.emailField.getVisibility());
        assertEquals("Use Phone Number", text(login.changeButton));

        // Back from login starts the start screen with CLEAR_TOP rather than simply finishing.
        login.backButton.performClick();
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // J7, J14: the code field opens the code picker and takes back "+code"; the code is kept
    @Test
    public void countryCodeComesFromThePicker() {
        LoginActivity login = login();
        login.changeButton.performClick();
        login.countryCodeField.performClick();
        Activity picker = pick(login, CountryCodeActivity.class, 1, R.id.recycler_view_country_code, "United Kingdom");
        // The picked row's code cell shows "+44" for that country.
        assertEquals("+44", text(row(picker, R.id.recycler_view_country_code, indexOf(picker, R.id.recycler_view_country_code, "United Kingdom")), R.id.txt_code_cell));

        assertEquals("+44", text(login.countryCodeField));
        // The pick is stored without the plus sign under country_code, and the country name goes
        // into AppPrefs. A second login screen reads it back as "+44".
        assertEquals("44", prefs.getString("country_code", ""));
        assertEquals("United Kingdom", AppPrefs.getInstance().getCountry(app));
        assertEquals("+44", login().countryCodeField.getText().toString());
    }

    // J8: Next checks its fields before anything is sent
    @Test
    public void nextChecksTheFields() {
        LoginActivity login = login();
        // Checks run in order: an empty e-mail comes first. In phone mode the code is checked
        // before the number, so a number with the initial "+0" gives "Select country code.". With
        // "+44" and an empty number, the number check fires.
        login.nextButton.performClick();
        assertEquals("Email is required.", alertMessage());

        login.changeButton.performClick();
        login.phoneField.setText("7700900123");
        login.nextButton.performClick();
        assertEquals("Select country code.", alertMessage());

        login.countryCodeField.setText("+44");
        login.phoneField.setText("");
        login.nextButton.performClick();
        assertEquals("Phone number is required.", alertMessage());
        // No request went out: the progress bar stays hidden and the Store has no login.
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertTrue(store.usersByLogin.isEmpty());
    }

    // J8: a new e-mail gets a code: VerifyActivity opens and the temporary password is kept
    @Test
    public void loginWithNewEmailOpensVerify() {
        LoginActivity login = login();
        // Typed with spaces, stored trimmed under phone, the same key that holds phone logins.
        login.emailField.setText(" amy@x.com ");
        login.nextButton.performClick();
        // While the request runs the progress bar shows and Next is disabled, so it takes no
        // second tap.
        assertEquals(View.VISIBLE, login.progressBar.getVisibility());
        assertFalse(login.nextButton.isEnabled());

        Intent verify = awaitStarted(login, VerifyActivity.class);
        assertTrue(verify.getBooleanExtra("isEmail", false));
        assertEquals("amy@x.com", prefs.getString("phone", ""));
        // The temporary password saved locally must equal the one the server holds as pending for
        // that login.
        assertEquals(store.usersByLogin.get("amy@x.com").pendingTempPassword, prefs.getString("temp_password", ""));
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertTrue(login.nextButton.isEnabled() && login.changeButton.isEnabled());
    }

    // J8: a phone whose temporary password a code confirmed gets a token and the main screen
    @Test
    public void loginWithConfirmedPasswordOpensMain() {
        // Server and prefs are set up directly: a login for the full number returns a temporary
        // password, verifying with TestServer's code confirms it, and the password and code 44 are
        // saved as the app would have saved them. Typing 7700900123 with code 44 then gives login
        // 447700900123, which gets a token.
        String password = (String) store.login("447700900123", false, "").get("tempPassword");
        store.verify("447700900123", TestServer.code("447700900123"));
        prefs.edit().putString("temp_password", password).putString("country_code", "44").apply();

        LoginActivity login = login();
        login.changeButton.performClick();
        login.phoneField.setText("7700900123");
        login.nextButton.performClick();
        awaitStarted(login, MainActivity.class);
        assertEquals("447700900123", store.user(AppPrefs.getInstance().getToken(app)).login);
        assertEquals("447700900123", prefs.getString("phone", ""));
    }

    // J8: a refused login shows the server's message and opens nothing
    @Test
    public void refusedLoginShowsServerMessage() {
        LoginActivity login = login();
        // Blanks pass the local empty check, so the alert text comes from the server's refusal.
        login.emailField.setText("   ");
        login.nextButton.performClick();
        TestServer.await(() -> alertMessage() != null);
        assertEquals("Please enter your e-mail address.", alertMessage());
        assertNull(next(login));
        assertTrue(login.nextButton.isEnabled());
    }

    // J10, J12, J13: with no stored country the country picker opens first and its pick is stored; back closes
    @Test
    public void verifyAsksForTheCountryFirst() {
        LoginActivity login = login();
        login.changeButton.performClick();
        // Setting the field directly skips the code picker. With no country stored, verify then
        // opens the country picker with request code 2.
        login.countryCodeField.setText("+44");
        login.phoneField.setText("7700900123");
        login.nextButton.performClick();
        Intent intent = awaitStarted(login, VerifyActivity.class);
        assertFalse(intent.getBooleanExtra("isEmail", true));
        VerifyActivity verify = open(VerifyActivity.class, intent);
        assertEquals("Verification code is sent to your Phone.", text(verify.infoText));
        pick(verify, SelectCountryActivity.class, 2, R.id.recycler_view_country, "France");
        assertEquals("France", AppPrefs.getInstance().getCountry(app));

        verify.backButton.performClick();
        assertTrue(verify.isFinishing());
    }

    // J8, J11: from the login screen to verify: empty code, wrong code, then the stand-in's code
    @Test
    public void verifyWithTheSentCodeOpensMain() {
        // With a country already stored, verify opens no picker, which next confirms.
        AppPrefs.getInstance().setCountry(app, "Spain");
        LoginActivity login = login();
        login.emailField.setText("bob@x.com");
        login.nextButton.performClick();
        Intent intent = awaitStarted(login, VerifyActivity.class);
        VerifyActivity verify = open(VerifyActivity.class, intent);
        assertEquals("Verification code is sent to your Email.", text(verify.infoText));
        assertNull(next(verify));

        verify.nextButton.performClick();
        assertEquals("Verification code is required.", alertMessage());

        String code = TestServer.code("bob@x.com");
        // The wrong code is built to differ from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        verify.codeInput.setText(code.equals("0000") ? "1111" : "0000");
        verify.nextButton.performClick();
        assertEquals(View.VISIBLE, verify.progressBar.getVisibility());
        TestServer.await(() -> "Wrong verification code".equals(alertMessage()));
        // After the refusal Next is visible again and nothing has started.
        assertEquals(View.VISIBLE, verify.nextButton.getVisibility());
        assertNull(next(verify));

        verify.codeInput.setText(code);
        verify.nextButton.performClick();
        awaitStarted(verify, MainActivity.class);
        assertEquals("bob@x.com", store.user(AppPrefs.getInstance().getToken(app)).login);
        assertEquals(View.GONE, verify.progressBar.getVisibility());
    }

    // J13, J14, J15: the code picker has no "Default" row; the main screen's filter gets one each time
    // it opens the country picker; languages show "Default" first
    @Test
    public void pickersReturnTheirRow() {
        LoginActivity login = login();
        login.changeButton.performClick();
        login.countryCodeField.performClick();
        CountryCodeActivity codes = open(CountryCodeActivity.class, started(login, CountryCodeActivity.class));
        // The code picker's first row is a real country, not "Default".
        assertNotEquals("Default", text(row(codes, R.id.recycler_view_country_code, 0), R.id.txt_country_cell));
        codes.backButton.performClick();
        assertTrue(codes.isFinishing());

        // The second half needs a signed-in session to reach main and its filter screen.
        signIn();
        MainActivity main = startMain();
        main.filterButton.performClick();
        UserFilterActivity filter = open(UserFilterActivity.class, started(main, UserFilterActivity.class));
        // The country row is opened twice. The second picker must still show exactly one "Default"
        // row before Afghanistan, so repeated openings do not stack extra rows.
        filter.countryLayout.performClick();
        open(SelectCountryActivity.class, started(filter, SelectCountryActivity.class));
        filter.countryLayout.performClick();
        SelectCountryActivity countries = open(SelectCountryActivity.class, started(filter, SelectCountryActivity.class));
        assertEquals("Default", text(row(countries, R.id.recycler_view_country, 0), R.id.txt_country_cell));
        assertEquals("Afghanistan", text(row(countries, R.id.recycler_view_country, 1), R.id.txt_country_cell));
        // Choosing Default hands back the literal string "Default" under the country extra.
        row(countries, R.id.recycler_view_country, 0).performClick();
        assertEquals("Default", shadowOf(countries).getResultIntent().getStringExtra("country"));

        filter.languageLayout.performClick();
        SelectLanguageActivity languages = open(SelectLanguageActivity.class, started(filter, SelectLanguageActivity.class));
        assertEquals("Default", text(row(languages, R.id.recycler_view_language, 0), R.id.txt_country_cell));
        // The index of English in PCountry.LANGUAGE_ARRAY_LIST is used directly as the row
        // position in the language list.
        int english = Arrays.asList(PCountry.LANGUAGE_ARRAY_LIST).indexOf("English");
        row(languages, R.id.recycler_view_language, english).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(languages).getResultCode());
        assertEquals("English", shadowOf(languages).getResultIntent().getStringExtra("language"));
    }
}
