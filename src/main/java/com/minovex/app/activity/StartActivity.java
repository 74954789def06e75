/*
 * Opening screen: wires the get-started button, an agree toggle and a tappable agreement text,
 * each to a listener built with this activity, and moves on to MainActivity when a token is
 * already stored.
 */
package com.minovex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppPrefs;
import com.minovex.app.R;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PText;

import app.ui.listener.AgreeGateClickListener;
import app.ui.listener.StartToggleClickListener;
import app.ui.listener.LegalListClickListener;

public class StartActivity extends AppCompatActivity {
    public Button getStartedButton;
    public TextView agreeText;
    public Button agreeButton;

    /**
     * Starts false on every creation; it is public, so the listeners given this activity can read
     * and set it.
     */
    public boolean agreed = false;
    public PAlert alert;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        alert = new PAlert(this);

        getStartedButton = findViewById(R.id.btn_get_started);
        getStartedButton.setOnClickListener(new AgreeGateClickListener(this));
        agreeButton = findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(new StartToggleClickListener(this));
        agreeText = findViewById(R.id.txt_agree);
        agreeText.setText(PText.getInstance().bold("I Agree with the<Terms of Service>\nand<Privacy Policy>"));
        agreeText.setOnClickListener(new LegalListClickListener(this));

        // A non-empty token starts MainActivity; finish is not called, so this screen stays
        // beneath it. getToken must not return null, since equals is called on its result.
        if (!AppPrefs.getInstance().getToken(getApplicationContext()).equals("")) {
            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(mainIntent);
        }
    }

    @Override
    public void onResume() {
        // Only calls the superclass; nothing is refreshed on resume.
        super.onResume();
    }
}
