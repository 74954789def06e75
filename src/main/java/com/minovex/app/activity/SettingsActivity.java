/*
 * Shows the settings menu. onCreate binds each row and gives it a listener built with this
 * activity, so what a row does is decided by that listener class. It also fills two labels: a
 * fixed version string, and the phone value read from SharedPreferences.
 */
package com.minovex.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.app.R;
import app.network.ApiClient;
import com.minovex.app.plugin.PAlert;

import app.ui.listener.SettingsOpenBlockedListener;
import app.ui.listener.SettingsCoinsClickListener;
import app.ui.listener.SettingsAccountClickListener;
import app.ui.listener.SettingsFaqClickListener;
import app.ui.listener.SettingsDataClickListener;
import app.ui.listener.OpenTermsListener;
import app.ui.listener.SettingsPrivacyClickListener;
import app.ui.listener.FeedbackClickListener;
import app.ui.listener.ShareAppClickListener;
import app.ui.listener.LogoutClickListener;
import app.ui.listener.SettingsBackClickListener;

public class SettingsActivity extends AppCompatActivity {
    public Button backButton;
    public LinearLayout getCoinsLayout, blockedProfilesLayout, accountPrivacyLayout, faqLayout;
    /**
     * Public, so the listeners holding this activity can reach the rows.
     */
    public LinearLayout myDataLayout, termsLayout, privacyLayout, rateUsLayout, shareLayout, logoutLayout;

    public TextView versionText;
    public TextView signedInAsText;

    public ApiClient apiClient = new ApiClient();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        new PAlert(this);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new SettingsBackClickListener(this));

        getCoinsLayout = findViewById(R.id.linearLayout_get_coins);
        // Each row follows the same pattern: find the layout, then attach a listener constructed
        // with this activity. This happens once per creation, not on resume.
        getCoinsLayout.setOnClickListener(new SettingsCoinsClickListener(this));
        blockedProfilesLayout = findViewById(R.id.linearLayout_blocked_profiles);
        blockedProfilesLayout.setOnClickListener(new SettingsOpenBlockedListener(this));
        accountPrivacyLayout = findViewById(R.id.linearLayout_account_privacy);
        accountPrivacyLayout.setOnClickListener(new SettingsAccountClickListener(this));
        faqLayout = findViewById(R.id.linearLayout_faq);
        faqLayout.setOnClickListener(new SettingsFaqClickListener(this));

        myDataLayout = findViewById(R.id.linearLayout_my_data);
        myDataLayout.setOnClickListener(new SettingsDataClickListener(this));
        termsLayout = findViewById(R.id.linearLayout_tos);
        termsLayout.setOnClickListener(new OpenTermsListener(this));
        privacyLayout = findViewById(R.id.linearLayout_privacy);
        privacyLayout.setOnClickListener(new SettingsPrivacyClickListener(this));
        rateUsLayout = findViewById(R.id.linearLayout_rate_us);
        // The rate-us row is handled by FeedbackClickListener.
        rateUsLayout.setOnClickListener(new FeedbackClickListener(this));
        shareLayout = findViewById(R.id.linearLayout_share);
        shareLayout.setOnClickListener(new ShareAppClickListener(this));
        logoutLayout = findViewById(R.id.linearLayout_logout);
        logoutLayout.setOnClickListener(new LogoutClickListener(this));

        versionText = findViewById(R.id.txt_version);
        // Fixed text; it is not read from the installed package.
        versionText.setText("Version 5");

        signedInAsText = findViewById(R.id.txt_signed_in_as);
        // Reads the key "phone" from the "my_preferences" file, the same file ProfileViewActivity
        // reads profile_id from; with no stored value the label ends right after "Signed in as ".
        signedInAsText.setText("Signed in as " + getApplicationContext().getSharedPreferences("my_preferences", MODE_PRIVATE).getString("phone", ""));
    }
}
