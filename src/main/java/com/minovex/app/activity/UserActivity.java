/*
 * Shows another user's profile, received in the launching intent under "profile". onCreate binds
 * the layout's views, fills the name, gender and age, location and bio from that Profile, then
 * sends four authorized asynchronous requests through one shared ApiClient: liked state, commented
 * state, linked accounts and a view record. Before each request, a handler built with this
 * activity is stored in a slot of the client's listeners, and the network callback is given that
 * client. With no profile extra, the views stay unfilled and no request is sent. updateButton
 * restyles a button for one of three status labels.
 */
package com.minovex.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.app.R;
import com.minovex.app.model.Profile;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PDate;
import com.minovex.app.plugin.PRateUs;

import app.data.AppPrefs;
import app.ui.listener.EmptyCallback;
import app.ui.listener.LikeToggleListener;
import app.ui.listener.PhotoOpenClickListener;
import app.ui.listener.ReportBlockClickListener;
import app.ui.listener.UserAccountsCallback;
import app.ui.listener.UserActivityCallback;
import app.ui.listener.UserBackClickListener;
import app.ui.listener.UserCommentClickListener;
import app.ui.listener.UserListener;
import app.network.AccountsCallback;
import app.network.ApiClient;
import app.network.CommentedCallback;
import app.network.ImageLoader;
import app.network.ProfileActionCallback;
import app.network.ProfileUrls;
import app.network.UserLikeCallback;

import okhttp3.Call;
import okhttp3.Request;

public class UserActivity extends AppCompatActivity {

    public ImageView profileImage, likeIcon, commentsIcon;
    public TextView titleText, nameText, genderAgeText, countryLanguageText, bioText,
            likesText, commentsText, viewsText, noAccountText;
    public Button backButton, reportButton;
    public ProgressBar progressBar;
    public LinearLayout mainLayout, likeLayout, commentLayout, noAccountLine;
    public PAlert alert;

    /**
     * Stays null when the intent has no extras, and every profile-dependent step in onCreate
     * checks it first.
     */
    public Profile profile = null;
    /**
     * One client serves every request below, and each request sets its own listeners slot before
     * it is enqueued.
     */
    public ApiClient userApi = new ApiClient();
    /**
     * Starts as not liked with zero likes, and onCreate does not change either value.
     */
    public boolean liked = false;
    public int likeCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        alert = new PAlert(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // extras.get returns Object, so this cast needs the caller to have stored a Profile
            // under "profile"; any other type throws ClassCastException here.
            profile = (Profile) extras.get("profile");
        }

        backButton = findViewById(R.id.btn_back);
        // The back listener is attached before the profile check, so back works even when no
        // profile arrived.
        backButton.setOnClickListener(new UserBackClickListener(this));
        reportButton = findViewById(R.id.btn_report);

        titleText = findViewById(R.id.txt_title);

        profileImage = findViewById(R.id.img_profile);
        nameText = findViewById(R.id.txt_name);
        genderAgeText = findViewById(R.id.txt_gender_age);
        countryLanguageText = findViewById(R.id.txt_country_language);

        likesText = findViewById(R.id.txt_likes);
        likeIcon = findViewById(R.id.img_like);
        likeLayout = findViewById(R.id.linearLayoutLike);
        likeLayout.setOnClickListener(new LikeToggleListener(this));

        commentsText = findViewById(R.id.txt_comments);
        commentsIcon = findViewById(R.id.img_comments);
        commentLayout = findViewById(R.id.linearLayoutComment);
        commentLayout.setOnClickListener(new UserCommentClickListener(this));

        viewsText = findViewById(R.id.txt_views);
        bioText = findViewById(R.id.txt_bio);

        noAccountText = findViewById(R.id.txt_no_account);
        noAccountLine = findViewById(R.id.linearLayout_no_account_line);

        progressBar = findViewById(R.id.progressBarUsernames);
        mainLayout = findViewById(R.id.linearLayoutMain);

        if (profile != null) {
            // The report listener is attached only when a profile exists.
            reportButton.setOnClickListener(new ReportBlockClickListener(this));

            // An empty image URL skips loading and leaves the image without a click listener, so
            // the photo viewer opens only when there is a picture.
            if (!profile.getImageUrl().equals("")) {
                ImageLoader.getInstance().load(getApplicationContext(), profile.getImageUrl(), profileImage);
                profileImage.setOnClickListener(new PhotoOpenClickListener(this));
            }

            titleText.setText(profile.getName());
            nameText.setText(profile.getName());
            genderAgeText.setText(profile.getGender() + ", " + PDate.getInstance().milliSecondToAge(profile.getBirthday()));

            String countryName = "";
            String languageName = "";

            // The location line joins country and language: "France" and "French" give "France,
            // French", country alone gives "France", and language alone gives "French".
            if (!profile.getLanguage().equals("")) {
                languageName = profile.getLanguage();
            }

            if (!profile.getCountry().equals("")) {
                if (profile.getLanguage().equals("")) {
                    countryName = profile.getCountry();
                } else {
                    countryName = profile.getCountry() + ", ";
                }
            }

            countryLanguageText.setText(countryName + languageName);

            // When both are empty, the empty text set above is replaced with a fixed placeholder.
            if (countryName.equals("") && languageName.equals("") ) {
                countryLanguageText.setText("Country Unknwon");
            }

            String text = "Hey, My name is " + profile.getName() + ". I am " + PDate.getInstance().milliSecondToAge(profile.getBirthday()) + " years old " + profile.getGender();

            if (!profile.getCountry().equals("")) {
                text += " currently living in " + profile.getCountry();
            }

            if (!profile.getLanguage().equals("")) {
                text += " and I speak " + profile.getLanguage();
            }

            if (profile.getBio().equals("")) {
                bioText.setText(text);
            } else {
                bioText.setText(profile.getBio());
            }

            // Each request carries the stored authorization header and is sent asynchronously
            userApi.listeners.userListenerHolder = new UserListener(this);
            // The profile id is added as a path segment. The handler assigned just above has to be
            // in place before enqueue, because the callback can run any time after that.
            Request.Builder likeRequestBuilder = new Request.Builder();
            Request likeRequest = likeRequestBuilder.url(ProfileUrls.LIKED_URL + "/" + profile.get_id())
                    .addHeader("Authorization", AppPrefs.getInstance().getToken(getApplicationContext())).build();
            Call likeCall = userApi.httpClient.newCall(likeRequest);
            likeCall.enqueue(new UserLikeCallback(userApi));

            // Each request writes a different listeners slot, so the pending handlers do not
            // replace one another.
            userApi.listeners.userCallback = new UserActivityCallback(this);
            Request.Builder commentRequestBuilder = new Request.Builder();
            Request commentRequest = commentRequestBuilder.url(ProfileUrls.COMMENTED_URL + "/" + profile.get_id())
                    .addHeader("Authorization", AppPrefs.getInstance().getToken(getApplicationContext())).build();
            Call commentCall = userApi.httpClient.newCall(commentRequest);
            commentCall.enqueue(new CommentedCallback(userApi));

            // Concatenating with "" passes a String, so setText does not treat the count as a
            // resource id.
            viewsText.setText(profile.getViewCount() + "");

            userApi.listeners.accountsListener = new UserAccountsCallback(this);
            Request.Builder accountsRequestBuilder = new Request.Builder();
            Request accountsRequest = accountsRequestBuilder.url(ProfileUrls.ACCOUNT_URL + "/" + profile.get_id())
                    .addHeader("Authorization", AppPrefs.getInstance().getToken(getApplicationContext())).build();
            Call accountsCall = userApi.httpClient.newCall(accountsRequest);
            accountsCall.enqueue(new AccountsCallback(userApi));
        }

        // The view record puts the id in a query parameter instead of the path, and its result
        // goes to the shared EmptyCallback.instance rather than to a handler holding this
        // activity.
        if (profile != null) {
            userApi.listeners.emptyCallbackHolder = EmptyCallback.instance;
            Request.Builder viewRequestBuilder = new Request.Builder();
            Request viewRequest = viewRequestBuilder.url(ProfileUrls.VIEW_URL + "?profileId=" + profile.get_id())
                    .addHeader("Authorization", AppPrefs.getInstance().getToken(getApplicationContext())).build();
            Call viewCall = userApi.httpClient.newCall(viewRequest);
            viewCall.enqueue(new ProfileActionCallback(userApi));
        }

        // This runs on every creation, with or without a profile, and passes the stored token and
        // the dialog texts to PRateUs.
        PRateUs.init(this, "https://play.google.com/store/apps/details?id=com.minovex.app", ProfileUrls.FEEDBACK_URL,
                "How do you rate us?", "Thanks", "Please let us know how we can improve.", "Feedback", "Send Feedback", "Cancel",
                AppPrefs.getInstance().getToken(getApplicationContext()), 11, "Thanks", "We have received your feedback.");
    }

    /**
     * Only the three exact labels change the button, and any other text leaves it untouched.
     * "Requested" disables the button so it cannot be pressed again, while "Request" and "+ Add"
     * enable it.
     */
    public final void updateButton(String text, Button button) {
        switch (text) {
            case "Request":
                button.setText(text);
                button.setTextColor(getResources().getColor(R.color.colorWhite));
                button.setBackgroundColor(getApplication().getResources().getColor(R.color.colorYellow));
                button.setEnabled(true);
                break;
            case "+ Add":
                button.setText(text);
                button.setTextColor(getResources().getColor(R.color.colorBlack));
                button.setBackground(getResources().getDrawable(R.drawable.btn_alpha));
                button.setEnabled(true);
                break;
            case "Requested":
                button.setText(text);
                button.setTextColor(getResources().getColor(R.color.colorBlack));
                button.setBackground(getResources().getDrawable(R.drawable.btn_gray));
                button.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
