/*
 * Shows a subscription screen with a back button and a manage-subscriptions button, each handled
 * by its own click listener.
 */
package com.minovex.app.activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.app.R;
import com.minovex.app.plugin.PAlert;

import app.shared.core.listener.ManageSubscriptionsClickListener;
import app.ui.listener.MySubscriptionBackClickListener;

public class MySubscriptionActivity extends AppCompatActivity {
    public Button backButton;
    public Button manageButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_subscription);
        new PAlert(this);
        this.backButton = (Button) findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(new MySubscriptionBackClickListener(this));
        this.manageButton = (Button) findViewById(R.id.btn_manage_subscriptions);
        // The activity is passed so the listener can act from this screen's context.
        this.manageButton.setOnClickListener(new ManageSubscriptionsClickListener(this));
    }
}
