/*
 * Screen for entering a verification code. The info line says whether the code went to email or
 * phone, based on the "isEmail" extra, and the next and back buttons hand off to listeners built
 * with this activity, which exposes its ApiClient, progress bar and code input. If AppPrefs has no
 * stored country, it opens SelectCountryActivity under request code 2, and onActivityResult saves
 * the picked country unless it is "Default" or empty.
 */
package com.minovex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.app.R;
import com.minovex.app.activity.other.SelectCountryActivity;
import com.minovex.app.plugin.PAlert;

import app.data.AppPrefs;
import app.ui.listener.VerifyBackClickListener;
import app.ui.listener.VerifyClickListener;
import app.network.ApiClient;

public class VerifyActivity extends AppCompatActivity {

    public Button backButton, nextButton;
    public ApiClient apiService;
    public PAlert alert;
    public ProgressBar progressBar;
    public EditText codeInput;
    public TextView infoText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        alert = new PAlert(this);
        apiService = new ApiClient();

        progressBar = findViewById(R.id.progressBar);
        codeInput = findViewById(R.id.txt_verification_code);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new VerifyBackClickListener(this));

        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new VerifyClickListener(this));

        infoText = (TextView) findViewById(R.id.txt_info);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // getBoolean returns false for a missing key, so an absent flag shows the phone
            // message; with no extras at all, the layout's own text stays.
            if (extras.getBoolean("isEmail")) {
                infoText.setText("Verification code is sent to your Email.");
            } else {
                infoText.setText("Verification code is sent to your Phone.");
            }
        }

        // Ask for a country first if none has been stored yet
        if (AppPrefs.getInstance().getCountry(getApplicationContext()).equals("")) {
            // Request code 2 must match the check in onActivityResult for the chosen country to be
            // saved.
            startActivityForResult(new Intent(getApplicationContext(), SelectCountryActivity.class), 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // "Default" and empty choices are not saved, so the stored country stays
                        // empty and the next launch asks again.
                        if (!extras.getString("country").equals("Default") && !extras.getString("country").equals("")) {
                            AppPrefs.getInstance().setCountry(getApplicationContext(), extras.getString("country"));
                        }
                    }
                }
            }
        }
    }
}
