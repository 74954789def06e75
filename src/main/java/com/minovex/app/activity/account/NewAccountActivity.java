/*
 * Builds a new Account from a chosen platform and a username. onCreate binds the views, sets the
 * back, save and header listeners, and then calls populatePlatforms. That method hides the
 * platform header and the form, and appends one tappable row to mainLayout for each name in
 * SocialAppHelper.PLATFORMS. Each row's listener gets this activity and its platform name, and the
 * listeners can reach the public account field and the views.
 */
package com.minovex.app.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.app.R;
import app.data.SocialAppHelper;
import com.minovex.app.model.account.Account;
import app.network.ApiClient;
import com.minovex.app.plugin.PAlert;

import app.account.listeners.NewAccountBackClickListener;
import app.account.listeners.NewAccountFocusClearClickListener;
import app.account.listeners.NewAccountPlatformClickListener;
import app.account.listeners.NewAccountSubmitClickListener;

public class NewAccountActivity extends AppCompatActivity {
	
	public View dotView;
	public ProgressBar progressBar;
	public LinearLayout mainLayout;
	public RelativeLayout platformLayout;
	public ImageView platformImage;
	public TextView platformText;
	public LinearLayout otherUiLayout;
	public EditText usernameInput;
	public Button saveButton;
	public Button backButton;
	
	public PAlert alert;
	
	public ApiClient apiClient = new ApiClient();
	
	/**
	 * A new, empty Account for each activity instance; the listeners reach it through this public
	 * field.
	 */
	public Account account = new Account();
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_account);
        alert = new PAlert(this);
        
        backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new NewAccountBackClickListener(this));
		dotView = findViewById(R.id.dot_view_save_account);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		mainLayout = (LinearLayout) findViewById(R.id.linearLayoutMain);
		platformLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPlatform);
		platformImage = (ImageView) findViewById(R.id.img_platform);
		platformText = (TextView) findViewById(R.id.txt_platform);
		otherUiLayout = (LinearLayout) findViewById(R.id.linearLayoutOtherUi);
		usernameInput = (EditText) findViewById(R.id.et_username);
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new NewAccountSubmitClickListener(this));
		platformLayout.setOnClickListener(new NewAccountFocusClearClickListener(this));
		
		populatePlatforms();
    }
	
	/**
	 * The header and the form are set to GONE first, so only the platform list shows; nothing in
	 * this method makes them visible again.
	 */
	public final void populatePlatforms(){
		platformLayout.setVisibility(View.GONE);
		otherUiLayout.setVisibility(View.GONE);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for(String platform : SocialAppHelper.PLATFORMS){
			// Inflating with the parent but attachToRoot false gives the row mainLayout's layout
			// params without attaching it. Passing true would attach it, and the addView call
			// below would then throw IllegalStateException.
			View rowView = inflater.inflate(R.layout.view_platform, mainLayout, false);
			ImageView icon = (ImageView) rowView.findViewById(R.id.img_platform);
			TextView text = (TextView) rowView.findViewById(R.id.txt_platform);
			icon.setImageDrawable(getResources().getDrawable(SocialAppHelper.getIconResId(platform)));
			text.setText(platform);
			// Each listener holds the platform string of its own row, so a tap can tell which
			// platform was picked.
			rowView.setOnClickListener(new NewAccountPlatformClickListener(this, platform));
			
			// Rows go after the children mainLayout already has, so a second call would add a
			// second full set.
			mainLayout.addView(rowView);
		}
	}
}
