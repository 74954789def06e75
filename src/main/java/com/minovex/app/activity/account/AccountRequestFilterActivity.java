/*
 * Lets the user edit an AccountRequestFilter passed in under the "filter" extra, and keeps the
 * screen in step with it. onCreate binds every view and gives each tappable row and both buttons a
 * listener that receives this activity, so those listeners work through the public fields and
 * methods here. Country and language choices come back through onActivityResult under request
 * codes 1 and 2; each writes into the filter and then redraws. refreshFilterViews rebuilds the
 * type images, the visibility of the detail block and every label from the filter, so it must run
 * after any change to the filter.
 */
package com.minovex.app.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppPrefs;
import com.minovex.app.R;
import com.minovex.app.model.Profile;
import com.minovex.app.model.account.AccountRequestFilter;
import com.minovex.app.plugin.PAlert;

import app.account.listeners.CountryFilterClickListener;
import app.account.listeners.FilterApplyClickListener;
import app.account.listeners.FilterBackClickListener;
import app.account.listeners.FilterTypeOneClickListener;
import app.account.listeners.FilterTypeThreeClickListener;
import app.account.listeners.FilterTypeTwoClickListener;
import app.account.listeners.AgeFromClickListener;
import app.account.listeners.GenderToggleClickListener;
import app.account.listeners.LanguageSelectClickListener;
import app.account.listeners.SortOrderClickListener;
import app.account.listeners.StatusListClickListener;

import java.util.ArrayList;

public class AccountRequestFilterActivity extends AppCompatActivity {
	
	public LinearLayout filterViewsLayout;
	public LinearLayout allRequestLayout;
	public LinearLayout receivedRequestLayout;
	public LinearLayout sentRequestLayout;
	public LinearLayout countryLayout;
	public LinearLayout languageLayout;
	public LinearLayout genderLayout;
	public LinearLayout ageLayout;
	public LinearLayout statusLayout;
	public LinearLayout orderLayout;
	public ImageView allRequestImage;
	public ImageView receivedRequestImage;
	public ImageView sentRequestImage;
	public TextView countryText;
	public TextView languageText;
	public TextView genderText;
	public TextView ageText;
	public TextView statusText;
	public TextView orderText;
	
	public Button backButton;
	public Button doneButton;
	
	public Profile profile;
	public PAlert alert;
	
	/**
	 * Stays null when the intent has no extras; refreshFilterViews then returns at once and the
	 * screen keeps its layout defaults.
	 */
	public AccountRequestFilter filter = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_filter);
        profile = AppPrefs.getInstance().getProfile(getApplicationContext());
        
        alert = new PAlert(this);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
        	// The value is cast directly, so the caller must put an AccountRequestFilter under
        	// "filter", or the cast throws ClassCastException.
        	filter = (AccountRequestFilter) extras.get("filter");
        }
        
        backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new FilterBackClickListener(this));
		
		doneButton = (Button) findViewById(R.id.btn_done);
		doneButton.setOnClickListener(new FilterApplyClickListener(this));
		
		filterViewsLayout = (LinearLayout) findViewById(R.id.linearLayout_filter_views);
		
		allRequestImage = (ImageView) findViewById(R.id.img_all_request);
		receivedRequestImage = (ImageView) findViewById(R.id.img_received_request);
		sentRequestImage = (ImageView) findViewById(R.id.img_sent_request);
		
		allRequestLayout = (LinearLayout) findViewById(R.id.linearLayout_all_request);
		allRequestLayout.setOnClickListener(new FilterTypeThreeClickListener(this));
		
		receivedRequestLayout = (LinearLayout) findViewById(R.id.linearLayout_received_request);
		receivedRequestLayout.setOnClickListener(new FilterTypeOneClickListener(this));
		
		sentRequestLayout = (LinearLayout) findViewById(R.id.linearLayout_sent_request);
		sentRequestLayout.setOnClickListener(new FilterTypeTwoClickListener(this));
		
		countryLayout = (LinearLayout) findViewById(R.id.linearLayout_country);
		countryLayout.setOnClickListener(new CountryFilterClickListener(this));
		
		languageLayout = (LinearLayout) findViewById(R.id.linearLayout_language);
		languageLayout.setOnClickListener(new LanguageSelectClickListener(this));
		
		genderLayout = (LinearLayout) findViewById(R.id.linearLayout_gender);
		genderLayout.setOnClickListener(new GenderToggleClickListener(this));
		
		ageLayout = (LinearLayout) findViewById(R.id.linearLayout_age);
		ageLayout.setOnClickListener(new AgeFromClickListener(this));
		
		statusLayout = (LinearLayout) findViewById(R.id.linearLayout_status);
		statusLayout.setOnClickListener(new StatusListClickListener(this));
		
		orderLayout = (LinearLayout) findViewById(R.id.linearLayout_order);
		orderLayout.setOnClickListener(new SortOrderClickListener(this));
		
		countryText = (TextView) findViewById(R.id.txt_country);
		languageText = (TextView) findViewById(R.id.txt_language);
		genderText = (TextView) findViewById(R.id.txt_gender);
		ageText = (TextView) findViewById(R.id.txt_age);
		statusText = (TextView) findViewById(R.id.txt_status);
		orderText = (TextView) findViewById(R.id.txt_order);
		
		// Called last because refreshFilterViews writes into every view bound above.
		refreshFilterViews();
    }
    
    /**
     * An empty value counts as unset: the label shows the placeholder in gray, while anything else
     * is shown as-is in black. For example, a country of "" shows "Country" in gray, and "Spain"
     * shows "Spain" in black. The value must not be null, because equals is called on it.
     */
    public final void setFilterLabel(String value, TextView label, String defaultLabel){
    	if(value.equals("")){
    		label.setText(defaultLabel);
			label.setTextColor(getResources().getColor(R.color.colorGray));
		}else{
			label.setText(value);
			label.setTextColor(getResources().getColor(R.color.colorBlack));
		}
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        
    	// A result for request code 1 carries a "country" string. The picker's "Default" entry is
    	// stored as "", so the label falls back to the gray placeholder.
    	if (requestCode == 1) {
			if (resultCode == RESULT_OK && data != null) {
				Bundle extras = data.getExtras();
				if(extras != null){
					if(!extras.getString("country").equals("Default")){
						filter.setCountry(extras.getString("country"));
					}else{
						filter.setCountry("");
					}
					refreshFilterViews();
				}
			}
		}
    	
    	// This is the same flow for request code 2 and its "language" string. "Default" is stored
    	// as "", so the placeholder "Language" is shown again.
    	if (requestCode == 2) {
			if (resultCode == RESULT_OK && data != null) {
				Bundle extras = data.getExtras();
				if(extras != null){
					if(!extras.getString("language").equals("Default")){
						filter.setLanguage(extras.getString("language"));
					}else{
						filter.setLanguage("");
					}
					refreshFilterViews();
				}
			}
		}
    }
    
    /**
     * Builds picker choices: "Default" first, then each integer from start up to end minus one, as
     * text. For example, buildOptionRange(18, 21) gives ["Default", "18", "19", "20"]. When end is
     * not greater than start, only "Default" is returned.
     */
    public final String[] buildOptionRange(int start, int end){
		ArrayList<String> optionList = new ArrayList<String>();
		// "Default" clears the selected value
		optionList.add("Default");
		for (int i = start; i < end; i++) {
			optionList.add(i+"");
		}
		
		String[] optionArray = new String[optionList.size()];
		optionList.toArray(optionArray);
		
		return optionArray;
	}
    
    /**
     * GONE, not INVISIBLE, so the hidden block takes no room in the layout.
     */
    public final void setFilterViewsHidden(boolean hidden){
    	if(hidden){
    		filterViewsLayout.setVisibility(View.GONE);
    	}else{
    		filterViewsLayout.setVisibility(View.VISIBLE);
    	}
    }
    
    public final void refreshFilterViews(){
    	if(filter == null){
    		return;
    	}
    	
    	// The type code picks which image gets the distinct drawable: 3 marks the all-requests
    	// row, 2 the sent row and 1 the received row. Only type 1 shows the detail filters. A type
    	// outside 1 to 3 leaves the images and the visibility as they were.
    	switch (filter.getType()) {
    	case 3:
    		allRequestImage.setImageDrawable(getResources().getDrawable(2131165326));
    		receivedRequestImage.setImageDrawable(getResources().getDrawable(2131165325));
    		sentRequestImage.setImageDrawable(getResources().getDrawable(2131165325));
    		setFilterViewsHidden(true);
    		break;
    		
    	case 2:
    		allRequestImage.setImageDrawable(getResources().getDrawable(2131165325));
    		receivedRequestImage.setImageDrawable(getResources().getDrawable(2131165325));
    		sentRequestImage.setImageDrawable(getResources().getDrawable(2131165326));
    		setFilterViewsHidden(true);
    		break;
    		
    	case 1:
    		allRequestImage.setImageDrawable(getResources().getDrawable(2131165325));
    		receivedRequestImage.setImageDrawable(getResources().getDrawable(2131165326));
    		sentRequestImage.setImageDrawable(getResources().getDrawable(2131165325));
    		setFilterViewsHidden(false);
    		break;
    	}
    	
    	// Labels are refreshed even while the detail block is hidden, so they are already current
    	// when it is shown again.
    	setFilterLabel(filter.getCountry(), countryText, "Country");
		setFilterLabel(filter.getLanguage(), languageText, "Language");
    	setFilterLabel(filter.getGender(), genderText, "Gender");
    	setFilterLabel(filter.getAgeDisplay(), ageText, "Age");
    	setFilterLabel(filter.getStatus(), statusText, "Status");
    	
    	// Only order 1 shows "Newest"; every other value shows "Oldest".
    	if(filter.getOrder() == 1){
    		orderText.setText("Newest");
    	}else{
    		orderText.setText("Oldest");
    	}
    }
}
