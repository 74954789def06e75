/*
 * Shows the user's social accounts in a RecyclerView, together with the auto-accept setting read
 * from the stored profile. The accounts list goes to AccountsAdapter in onCreate. Before each
 * getAccounts call, a new MySocialAccountLoadListener is set on the ApiClient, both in onCreate
 * and again in onResume, so the list is requested each time the screen comes back. The buttons and
 * rows hand control to listener classes built with this activity, which reach the views, the list
 * and the auto-accept methods through the public members.
 */
package com.minovex.app.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPrefs;
import com.minovex.app.R;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.model.Profile;
import com.minovex.app.model.account.Account;

import app.account.listeners.AddAccountClickListener;
import app.account.listeners.AutoAcceptClickListener;
import app.account.listeners.CreateAccountClickListener;
import app.account.listeners.MySocialAccountLoadListener;
import app.account.listeners.MySocialBackClickListener;
import app.adapter.account.AccountsAdapter;
import app.network.ApiClient;

import java.util.ArrayList;

public class MySocialAccountActivity extends AppCompatActivity {
	
	public View dotView;
	public ImageView autoAcceptRadio;
	public TextView autoAcceptStatusText;
	
	public RecyclerView recycleView;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public Context context;
	
	public TextView noAccountText;
	public Button bigAddAccountButton;
	/**
	 * This same instance is passed to AccountsAdapter in onCreate.
	 */
	public ArrayList<Account> accounts = new ArrayList<Account>();
	
	public Button doneButton;
	public Button backButton;
    
    public ApiClient apiClient = new ApiClient();

    @Override
    public void onBackPressed() {
    	Bundle extras = getIntent().getExtras();
    	// When the screen was opened with fromCompleteProfileActivity set to true, back starts
    	// MainActivity with FLAG_ACTIVITY_CLEAR_TOP instead of the normal back action. That flag
    	// removes any activities above an existing MainActivity in the task.
    	if(extras != null && extras.getBoolean("fromCompleteProfileActivity")){
    		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(intent);
    	}else{
    		getOnBackPressedDispatcher().onBackPressed();
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accounts);
        
        context = this;
        
        backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new MySocialBackClickListener(this));
		
		doneButton = (Button) findViewById(R.id.btn_done);
		doneButton.setOnClickListener(new CreateAccountClickListener(this));
		
		dotView = findViewById(R.id.dot_view_add_accounts);
		
		autoAcceptStatusText = (TextView) findViewById(R.id.txt_auto_accept_status);
		autoAcceptRadio = (ImageView) findViewById(R.id.img_auto_accept_radio);
		((LinearLayout) findViewById(R.id.linearLayout_auto_accept)).setOnClickListener(new AutoAcceptClickListener(this));
		
		noAccountText = (TextView) findViewById(R.id.txt_no_account);
		// The empty-state text and the large add button start hidden; nothing in this class makes
		// them visible.
		noAccountText.setVisibility(View.GONE);
		bigAddAccountButton = (Button) findViewById(R.id.btn_big_add_account);
		bigAddAccountButton.setVisibility(View.GONE);
		
		bigAddAccountButton.setOnClickListener(new AddAccountClickListener(this));

        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        recycleView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);

        adapter = new AccountsAdapter(context, accounts);
        recycleView.setAdapter(adapter);
        
        // The listener is assigned before the request is made. onResume also runs after onCreate
        // on first start, so the accounts are requested twice at launch.
        apiClient.listeners.accountsListener = new MySocialAccountLoadListener(this);
		apiClient.getAccounts(getApplicationContext());
		
		// AutoAccept status
		if(AppPrefs.getInstance().getProfile(getApplicationContext()) != null){
			if(AppPrefs.getInstance().getProfile(getApplicationContext()).autoAcceptRequests()){
				showAutoAcceptOn();
			}else{
				showAutoAcceptOff();
			}
		}
    }
    
    @Override
    public void onResume() {
        super.onResume();
        apiClient.listeners.accountsListener = new MySocialAccountLoadListener(this);
		apiClient.getAccounts(getApplicationContext());
    }
    
    /**
     * The red "OFF" text and its drawable are the opposite of showAutoAcceptOn; each of the two
     * methods sets all three parts.
     */
    public final void showAutoAcceptOff(){
    	autoAcceptStatusText.setText("OFF");
    	autoAcceptStatusText.setTextColor(getResources().getColor(R.color.colorRed));
    	autoAcceptRadio.setImageDrawable(getResources().getDrawable(2131165327));
    }
    
    public final void showAutoAcceptOn(){
    	autoAcceptStatusText.setText("ON");
    	autoAcceptStatusText.setTextColor(getResources().getColor(R.color.colorYellow));
    	autoAcceptRadio.setImageDrawable(getResources().getDrawable(2131165326));
    }
    
    /**
     * Saves the flag into the stored profile and shows a toast, but leaves the row's text and
     * image alone; showAutoAcceptOn and showAutoAcceptOff are separate. A stored profile must
     * exist, because setAutoAcceptRequests is called on it without a null check.
     */
    public final void setAutoAccept(boolean on){
		Profile profile = AppPrefs.getInstance().getProfile(getApplicationContext());
		profile.setAutoAcceptRequests(on);
		AppPrefs.getInstance().setProfile(getApplicationContext(), profile);
		if(on){
			Toast.makeText(getApplicationContext(), "Your username is public", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(getApplicationContext(), "Your username is private", Toast.LENGTH_LONG).show();
		}
	}
}
