/*
 * Shows a login screen that takes either an email address or a country code plus phone number, and
 * asks ApiClient to send a verification code. onCreate finds the views, attaches the click
 * listeners, fills the country code from shared preferences and then switches to email mode. When
 * a country-picker result comes back, onActivityResult writes the new code into the field and
 * saves it to both preferences stores. requestCode locks the buttons, then installs a
 * LoginResultCallback on apiClient's listeners before calling login, so the response is routed to
 * a handler that knows which mode was used.
 */
package com.minovex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.app.R;
import com.minovex.app.plugin.PAlert;

import app.data.AppPrefs;
import app.ui.listener.BackClickListener;
import app.ui.listener.LoginCountryClickListener;
import app.ui.listener.LoginResultCallback;
import app.ui.listener.LoginSubmitClickListener;
import app.ui.listener.LoginToggleClickListener;
import app.network.ApiClient;

public class LoginActivity extends AppCompatActivity {

    public PAlert alert;
    public ApiClient apiClient;

    public Button nextButton;
    public Button backButton;
    public Button changeButton;

    public ProgressBar progressBar;

    public EditText countryCodeField;
    public EditText phoneField;
    public EditText emailField;

    public LinearLayout phoneLayout;

    public TextView titleText;
    public TextView infoText;

    /**
     * Starts true, but onCreate ends with showEmailMode, which sets it to false, so a freshly
     * created screen is always in email mode.
     */
    public boolean phoneMode = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 with RESULT_OK and a non-null intent is handled; any other result,
        // including a cancelled picker, leaves the field unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The field keeps a leading plus, so an extra of "44" shows "+44"; requestCode
                // strips the plus again before sending.
                this.countryCodeField.setText(String.format("+%s", new Object[]{extras.getString("country_code")}));
                Context applicationContext = getApplicationContext();
                // The bare code (no plus) goes under the same key that onCreate reads, so the
                // choice survives a restart; apply writes in the background.
                applicationContext.getSharedPreferences("my_preferences", MODE_PRIVATE).edit().putString("country_code", extras.getString("country_code"))
                        .apply();
                AppPrefs.getInstance().setCountry(getApplicationContext(), extras.getString("country"));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);

        this.alert = new PAlert(this);
        this.apiClient = new ApiClient();

        this.backButton = (Button) findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.nextButton = (Button) findViewById(R.id.btn_next);
        this.nextButton.setOnClickListener(new LoginSubmitClickListener(this));
        this.titleText = (TextView) findViewById(R.id.txt_title);
        this.emailField = (EditText) findViewById(R.id.et_email);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.countryCodeField = (EditText) findViewById(R.id.txt_country_code);
        this.countryCodeField.setOnClickListener(new LoginCountryClickListener(this));
        StringBuilder builder = new StringBuilder("+");
        // With nothing stored the default "0" is used, so a first launch shows "+0".
        builder.append(getApplicationContext().getSharedPreferences("my_preferences", MODE_PRIVATE).getString("country_code", "0"));
        this.countryCodeField.setText(builder.toString());
        this.phoneField = (EditText) findViewById(R.id.txt_phone);
        this.phoneLayout = (LinearLayout) findViewById(R.id.linearLayoutPhone);
        this.infoText = (TextView) findViewById(R.id.txt_info);
        this.changeButton = (Button) findViewById(R.id.btn_change);
        this.changeButton.setOnClickListener(new LoginToggleClickListener(this));
        showEmailMode();
    }

    /**
     * Shows the progress bar and disables both the next and the change buttons. Nothing in this
     * class enables them again, so that has to happen elsewhere once the login result arrives.
     */
    public final void requestCode(boolean useEmail) {
        this.progressBar.setVisibility(View.VISIBLE);
        this.nextButton.setEnabled(false);
        this.changeButton.setEnabled(false);
        // The callback is set before login is called, so a fast response cannot arrive without a
        // handler; it receives the same mode flag.
        this.apiClient.listeners.loginListener = new LoginResultCallback(this, useEmail);
        if (useEmail) {
            this.apiClient.login(this.emailField.getText().toString().trim(), true, getApplicationContext());
        } else {
            // The plus is removed and the phone digits are appended without trimming, e.g. "+44"
            // and "7700900" give "447700900".
            this.apiClient.login(this.countryCodeField.getText().toString().replace("+", "") + this.phoneField.getText().toString(), false, getApplicationContext());
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens StartActivity with CLEAR_TOP instead of calling super, so this screen
        // never simply finishes on back.
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Clears any typed email every time it runs, including when the user toggles back to email
     * mode.
     */
    public final void showEmailMode() {
        this.emailField.setText("");
        this.titleText.setText("Enter your email");
        this.phoneLayout.setVisibility(View.GONE);
        this.emailField.setVisibility(View.VISIBLE);
        this.infoText.setText("Verification code will be sent to your Email. We don't share or display your email in your profile.");
        this.changeButton.setText("Use Phone Number");
        this.phoneMode = false;
    }
}
