/*
 * Decides where the app goes once startup data for MainActivity arrives. In one case it opens
 * CompleteActivity. Otherwise it caches the profile, config and profile id, and tags the push
 * service with that id. It then blocks users under 16 in listed EU countries and updates the
 * profile dot and title. It forces an update prompt when the config points to another package or a
 * higher version, and finally opens account setup or the subscription screen if needed. A missing
 * profile instead triggers a profile load and ends the run.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.SubscribeActivity;
import com.minovex.app.activity.account.MySocialAccountActivity;
import com.minovex.app.model.Config;
import com.minovex.app.model.Profile;
import com.minovex.app.plugin.PCountry;
import com.minovex.app.plugin.PDate;
import com.minovex.app.plugin.Subscription;
import app.data.AppPrefs;
import app.network.ApiClient;

import com.google.gson.Gson;
import com.onesignal.OneSignal;

import java.util.Arrays;
import java.util.Objects;

public final class MainStartupRunnable implements Runnable {
    public final MainActivity activity;
    public final Boolean profileComplete;
    public final Boolean skipComplete;
    public final Profile profile;
    public final Config config;

    public MainStartupRunnable(MainActivity mainActivity, Boolean profileComplete, Boolean skipComplete, Profile profile, Config config) {
        this.activity = mainActivity;
        this.profileComplete = profileComplete;
        this.skipComplete = skipComplete;
        this.profile = profile;
        this.config = config;
    }

    @Override
    public final void run() {
        Intent intent;
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        boolean underAge = false;
        // The else branch, which opens CompleteActivity, is taken only when profileComplete is
        // true and skipComplete is false; any other pair, e.g. false/false, continues here.
        if (!profileComplete.booleanValue() || skipComplete.booleanValue()) {
            if (profile == null) {
                ApiClient apiClient = mainActivity.apiClient;
                apiClient.listeners.profileLoad = new MainProfileLoadListener(mainActivity);
                // With no profile, the own profile is requested and MainProfileLoadListener takes
                // over; nothing below runs.
                apiClient.getProfile("me", mainActivity.getApplicationContext());
                return;
            }
            // The profile is saved first because the age check below reads the country and
            // birthday back from AppPrefs.
            AppPrefs.getInstance().setProfile(mainActivity.getApplicationContext(), profile);
            AppPrefs appPrefs = AppPrefs.getInstance();
            Context applicationContext = mainActivity.getApplicationContext();
            Objects.requireNonNull(appPrefs);
            // Store the config as JSON in the shared preferences
            String configJson = new Gson().toJson(config);
            // Mode 0 is MODE_PRIVATE, and apply writes the JSON under app_info in the background.
            applicationContext.getSharedPreferences("my_preferences", 0).edit().putString("app_info", configJson).apply();
            AppPrefs.getInstance().setProfileId(mainActivity.getApplicationContext(), profile.get_id());
            String profileId = profile.get_id();
            // The profileId tag goes to OneSignal.
            OneSignal.sendTag("profileId", profileId);
            String country = AppPrefs.getInstance().getProfile(mainActivity.getApplicationContext()).getCountry();
            // Blocks when the stored country is in the EU list and the computed age is under 16;
            // e.g. age 15 blocks, and 16 passes.
            if (Arrays.asList(PCountry.EU_COUNTRY_ARRAY_LIST).contains(country) && Integer.parseInt("" + PDate.getInstance().milliSecondToAge(AppPrefs.getInstance().getProfile(mainActivity.getApplicationContext()).getBirthday())) < 16) {
                mainActivity.alert.setOnListItemSelected(new ListItemDoneListener(mainActivity));
                // The non-cancelable list leaves the single acknowledgement as the only way out,
                // and ListItemDoneListener handles it.
                mainActivity.alert.setCancelable(false);
                mainActivity.alert.showList("You must be 16 years or older to use this app.", new String[]{"I understand"});
                underAge = true;
            }
            if (underAge) {
                return;
            }
            // The profile dot is hidden only when the profile is featured, has a bio and an image,
            // and has at least 100 coins.
            if (profile.isFeatured() && !profile.getBio().equals("") && !profile.getImageUrl().equals("") && profile.getCoins() >= 100) {
                mainActivity.profileDot.setVisibility(View.GONE);
            } else {
                mainActivity.profileDot.setVisibility(View.VISIBLE);
            }
            if (Subscription.subscribed(mainActivity.getApplicationContext())) {
                mainActivity.titleText.setText("SFriends Premium");
            } else {
                mainActivity.titleText.setText("SFriends");
            }
            // Shows an update prompt when the config names a different package than the running
            // app, or a version code above 5; e.g. 6 prompts, and 5 continues.
            if (!config.getPackageName().equals(mainActivity.getApplicationContext().getPackageName()) || 5 < config.getVersionCode()) {
                String title = config.getTitle();
                String message = config.getMessage();
                String googlePlayUrl = config.getGooglePlayUrl();
                mainActivity.alert.setCancelable(false);
                mainActivity.alert.setOnItemSelected(new OpenUrlItemListener(mainActivity, googlePlayUrl));
                // The dialog is not cancelable and the run returns, so no navigation happens
                // behind it.
                mainActivity.alert.showSelector(title, message, "", "OK");
                return;
            }
            // Account setup takes priority: with zero accounts, MySocialAccountActivity opens even
            // if the free trial is unused.
            if (profile.getAccountsCount() == 0) {
                intent = new Intent(mainActivity.getApplicationContext(), MySocialAccountActivity.class);
            } else if (!profile.isFreeTrialUsed() && !Subscription.subscribed(mainActivity.getApplicationContext())) {
                intent = new Intent(mainActivity.getApplicationContext(), SubscribeActivity.class);
            } else {
                // Users with accounts who have used the trial or are subscribed stay on
                // MainActivity.
                return;
            }
        } else {
            intent = new Intent(mainActivity.getApplicationContext(), CompleteActivity.class);
        }
        mainActivity.startActivity(intent);
    }
}
