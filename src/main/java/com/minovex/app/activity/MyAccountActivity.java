/*
 * Shows account settings: an auto-accept status and toggle row, a subscriptions row and a
 * delete-account row, each handled by its own listener. onCreate reads the stored profile from
 * AppPrefs and paints the status from its auto-accept flag; with no stored profile the views keep
 * their layout defaults. showAutoAcceptOn and showAutoAcceptOff only repaint the views, while
 * setAutoAccept only changes the stored profile, so updating both the screen and the data takes
 * one call of each kind.
 */
package com.minovex.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.app.R;
import com.minovex.app.model.Profile;
import com.minovex.app.plugin.PAlert;

import app.data.AppPrefs;
import app.ui.listener.DeleteAccountClickListener;
import app.ui.listener.MyAccountAutoAcceptClickListener;
import app.ui.listener.MyAccountSubscriptionClickListener;
import app.network.ApiClient;

public class MyAccountActivity extends AppCompatActivity {


    public PAlert alert;
    public ApiClient apiClient = new ApiClient();
    public TextView autoAcceptStatus;
    public ImageView autoAcceptRadio;
    public LinearLayout subscriptionsRow;
    public LinearLayout deleteAccountRow;


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_my_account);
        this.alert = new PAlert(this);
        this.autoAcceptStatus = (TextView) findViewById(R.id.txt_auto_accept_status);
        this.autoAcceptRadio = (ImageView) findViewById(R.id.img_auto_accept_radio);
        ((LinearLayout) findViewById(R.id.linearLayout_auto_accept)).setOnClickListener(new MyAccountAutoAcceptClickListener(this));
        this.subscriptionsRow = (LinearLayout) findViewById(R.id.linearLayout_my_subscriptions);
        this.subscriptionsRow.setOnClickListener(new MyAccountSubscriptionClickListener(this));
        this.deleteAccountRow = (LinearLayout) findViewById(R.id.linearLayout_delete_account);
        this.deleteAccountRow.setOnClickListener(new DeleteAccountClickListener(this));

        // The profile is read twice, once for the null check and again for the flag.
        if (AppPrefs.getInstance().getProfile(getApplicationContext()) != null) {
            if (AppPrefs.getInstance().getProfile(getApplicationContext()).autoAcceptRequests()) {
                showAutoAcceptOn();
            } else {
                showAutoAcceptOff();
            }
        }
    }


    public final void showAutoAcceptOff() {
        this.autoAcceptStatus.setText("OFF");
        this.autoAcceptStatus.setTextColor(getResources().getColor(R.color.colorRed));
        this.autoAcceptRadio.setImageDrawable(getResources().getDrawable(R.drawable.radio_off));
    }

    public final void showAutoAcceptOn() {
        this.autoAcceptStatus.setText("ON");
        this.autoAcceptStatus.setTextColor(getResources().getColor(R.color.colorYellow));
        this.autoAcceptRadio.setImageDrawable(getResources().getDrawable(R.drawable.radio_on));
    }

    /**
     * Reads the stored profile, sets the flag and writes the profile back through AppPrefs, then
     * shows a toast. The status views are not touched here.
     */
    public final void setAutoAccept(boolean enabled) {
        Profile profile = AppPrefs.getInstance().getProfile(getApplicationContext());
        profile.setAutoAcceptRequests(enabled);
        AppPrefs.getInstance().setProfile(getApplicationContext(), profile);
        // The message ties the flag to username visibility: true reports "public" and false
        // reports "private".
        Toast.makeText(getApplicationContext(), enabled ? "Your username is public" : "Your username is private", Toast.LENGTH_LONG).show();
    }
}
