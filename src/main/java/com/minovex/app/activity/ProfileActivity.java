/*
 * Shows the signed-in user's own profile. onCreate binds every view and attaches click listeners,
 * each built with this activity. It then fills the views from the stored Profile through refreshUi
 * and starts an accounts request whose result goes to ProfileAccountsCallback. onResume reloads
 * the Profile from AppPrefs and runs refreshUi again, so on a first start the screen is filled
 * twice. showCoinAccessDialog builds a small dialog offering one-time or unlimited access and
 * keeps it in the dialog field.
 */
package com.minovex.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppPrefs;
import com.minovex.app.R;
import com.minovex.app.model.Profile;
import app.network.ApiClient;
import app.network.ImageLoader;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PDate;
import com.minovex.app.plugin.PText;

import app.ui.listener.ProfileBackClickListener;
import app.ui.listener.ProfileSocialLinkListener;
import app.ui.listener.ProfileSocialAccountListener;
import app.ui.listener.OpenCoinsListener;
import app.ui.listener.OpenUpdateProfileListener;
import app.ui.listener.ProfileSubscribeClickListener;
import app.ui.listener.ProfileViewClickListener;
import app.ui.listener.ProfileLikeClickListener;
import app.ui.listener.ProfileAccountsCallback;
import app.ui.listener.ProfileFeatureClickListener;
import app.ui.listener.ProfileViewsCountClickListener;
import app.ui.listener.ProfileLikesRowClickListener;
import app.ui.listener.ProfilePhotoClickListener;
import app.ui.listener.ProfileCommentClickListener;
import app.ui.listener.ProfileCommentsClickListener;
import app.ui.listener.ProfileClickListener;
import app.ui.listener.ProfileSocialClickListener;
import app.ui.listener.ProfileSettingsClickListener;

/**
 * All view fields are public, so any object handed this activity, such as the listeners built with
 * this, can read or change them.
 */
public class ProfileActivity extends AppCompatActivity {
    /**
     * One client per screen; its listeners slots hold the callbacks for requests started from
     * here.
     */
    public ApiClient apiClient = new ApiClient();
    /**
     * Null when AppPrefs has no stored profile; refreshUi then returns at once and leaves every
     * view as the layout defines it.
     */
    public Profile profile;
    public PAlert alert;
    public Dialog dialog;

    public Button backButton, editButton;
    public View editProfileDot;
    public TextView coinsText;

    public ImageView profileImage;
    public TextView nameText, genderAgeText, countryLanguageText;
    public LinearLayout likeLayout, commentLayout, viewsLayout;
    public TextView likesText, commentsText, viewsText;

    public TextView bioText;

    public Button editAccountsButton;
    public View editAccountsDot;
    public ImageView platform1Image, platform2Image, platform3Image;
    public TextView platform1Text, platform2Text, platform3Text;
    public TextView username1Text, username2Text, username3Text;
    public RelativeLayout account1Layout, account2Layout, account3Layout;
    public TextView noAccountText;
    public LinearLayout accountsContainer;
    public Button moreAccountsButton;

    public Button getCoinsButton;
    public View getCoinsDot;
    public LinearLayout visitorsLayout;
    public LinearLayout commentsLayout, likesLayout, settingsLayout;

    public Button getFeaturedButton;
    public TextView featuredText;
    public TextView featureInfoText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Read before refreshUi runs further down, because refreshUi fills every view from it.
        profile = AppPrefs.getInstance().getProfile(getApplicationContext());
        alert = new PAlert(this);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new ProfileBackClickListener(this));

        editButton = findViewById(R.id.btn_edit);
        editButton.setOnClickListener(new OpenUpdateProfileListener(this));
        editProfileDot = findViewById(R.id.dot_view_edit_profile);
        coinsText = findViewById(R.id.txt_coins);

        profileImage = findViewById(R.id.img_profile);
        nameText = findViewById(R.id.txt_name);
        genderAgeText = findViewById(R.id.txt_gender_age);
        countryLanguageText = findViewById(R.id.txt_country_language);
        likesText = findViewById(R.id.txt_likes);
        likeLayout = findViewById(R.id.linearLayoutLike);
        likeLayout.setOnClickListener(new ProfileLikeClickListener(this));
        commentsText = findViewById(R.id.txt_comments);
        commentLayout = findViewById(R.id.linearLayoutComment);
        commentLayout.setOnClickListener(new ProfileCommentsClickListener(this));
        viewsText = findViewById(R.id.txt_views);
        viewsLayout = findViewById(R.id.linearLayoutViews);
        viewsLayout.setOnClickListener(new ProfileViewsCountClickListener(this));
        bioText = findViewById(R.id.txt_bio);

        editAccountsButton = findViewById(R.id.btn_edit_accounts);
        editAccountsButton.setOnClickListener(new ProfileSocialAccountListener(this));
        editAccountsDot = findViewById(R.id.dot_view_edit_accounts);

        platform1Image = findViewById(R.id.img_platform_1);
        platform1Text = findViewById(R.id.txt_platform_1);
        username1Text = findViewById(R.id.txt_username_1);
        platform2Image = findViewById(R.id.img_platform_2);
        platform2Text = findViewById(R.id.txt_platform_2);
        username2Text = findViewById(R.id.txt_username_2);
        platform3Image = findViewById(R.id.img_platform_3);
        platform3Text = findViewById(R.id.txt_platform_3);
        username3Text = findViewById(R.id.txt_username_3);
        account1Layout = findViewById(R.id.relativeLayoutAccount1);
        account2Layout = findViewById(R.id.relativeLayoutAccount2);
        account3Layout = findViewById(R.id.relativeLayoutAccount3);
        noAccountText = findViewById(R.id.txt_no_account);
        noAccountText.setOnClickListener(new ProfileSocialLinkListener(this));
        accountsContainer = findViewById(R.id.linearLayout17);
        moreAccountsButton = findViewById(R.id.btn_more_accounts);
        moreAccountsButton.setOnClickListener(new ProfileSocialClickListener(this));

        getCoinsButton = findViewById(R.id.btn_get_coins);
        getCoinsButton.setOnClickListener(new OpenCoinsListener(this));
        getCoinsDot = findViewById(R.id.dot_view_get_coins);
        visitorsLayout = findViewById(R.id.linearLayout_profile_visitors);
        commentsLayout = findViewById(R.id.linearLayout_profile_comments);
        likesLayout = findViewById(R.id.linearLayout_profile_likes);
        settingsLayout = findViewById(R.id.linearLayout_settings);
        settingsLayout.setOnClickListener(new ProfileSettingsClickListener(this));

        getFeaturedButton = findViewById(R.id.btn_get_featured);
        featuredText = findViewById(R.id.txt_featured);
        featureInfoText = findViewById(R.id.txt_feature_info);

        // Must stay after all findViewById calls, because refreshUi dereferences these fields; run
        // earlier, it would throw NullPointerException on the first field still unset.
        refreshUi();

        // The callback is placed in apiClient.listeners before getAccounts is called, and it is
        // constructed with this activity, whose account view fields are public.
        apiClient.listeners.accountsListener = new ProfileAccountsCallback(this);
        apiClient.getAccounts(getApplicationContext());
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume so that changes saved while another screen was on top are shown;
        // on a first start this repeats the work onCreate just did.
        profile = AppPrefs.getInstance().getProfile(getApplicationContext());
        refreshUi();
    }


    public final void refreshUi() {
        // With no stored profile nothing is filled or wired, including the feature button and the
        // three info rows, whose listeners are only set further down.
        if (profile == null) {
            return;
        }

        // INCOMPLETE PROFILE
        if (profile.getImageUrl().equals("") || profile.getBio().equals("")) {
            // PROFILE IMAGE OR BIO IS MISSING
            editProfileDot.setVisibility(View.VISIBLE);
        } else {
            // The dot shows when either the image URL or the bio is the empty string; both getters
            // must return non-null, since equals is called on their result.
            editProfileDot.setVisibility(View.GONE);
        }

        // LIKES, COMMENTS AND VIEWS
        likesText.setText(profile.getLikeCount() + "");
        // The counts are joined with strings so setText receives text; a bare int would make
        // TextView treat it as a resource id.
        commentsText.setText(profile.getCommentCount() + " Comments");
        viewsText.setText(profile.getViewCount() + "");

        // FEATURED
        if (profile.isFeatured()) {
            // When featured, the buy button is hidden and the info line shows the end time, then
            // the end date, both formatted by PDate from the featuredUntil milliseconds.
            getFeaturedButton.setVisibility(View.GONE);
            featuredText.setVisibility(View.VISIBLE);
            featureInfoText.setText("You are featured until " +
                    PDate.getInstance().milliSecondToTime(getApplicationContext(), profile.getFeaturedUntil())+ " " +
                    PDate.getInstance().milliSecondToDate(getApplicationContext(), profile.getFeaturedUntil()));
        } else {
            getFeaturedButton.setVisibility(View.VISIBLE);
            featuredText.setVisibility(View.GONE);
            // The price and duration here are fixed text and are not read from the profile.
            featureInfoText.setText("Get featured for 200 Coins\nFeatured member will be seen on top for 1 hour.");
        }
        // Bound after the branch, so the button has a listener even while hidden; each refresh
        // replaces the previous listener object.
        getFeaturedButton.setOnClickListener(new ProfileFeatureClickListener(this));

        // COINS
        coinsText.setText(profile.getCoins() + " Coins");
        // Strict less-than: 99 coins shows the reminder dot, and 100 hides it.
        if (profile.getCoins() < 100) {
            getCoinsDot.setVisibility(View.VISIBLE);
        } else {
            getCoinsDot.setVisibility(View.GONE);
        }

        // PROFILE IMAGE
        if (!profile.getImageUrl().equals("")) {
            // Tapping the photo is wired only here, when a URL exists; ImageLoader fills
            // profileImage from that URL.
            ImageLoader.getInstance().load(getApplicationContext(), profile.getImageUrl(), profileImage);
            profileImage.setOnClickListener(new ProfilePhotoClickListener(this));
        } else {
            // With no URL, a fixed drawable resource is shown in place of a photo.
            profileImage.setImageDrawable(getResources().getDrawable(2131165307));
        }

        // NAME AND AGE
        nameText.setText(profile.getName());
        // Gender and an age derived by PDate from the birthday milliseconds, joined by a comma.
        genderAgeText.setText(profile.getGender()+", "+PDate.getInstance().milliSecondToAge(profile.getBirthday()));

        // LANGUAGE AND COUNTRY
        String countryName = "";
        // Builds the label from whichever parts are non-empty: country C with language L gives "C,
        // L", country alone gives "C", and language alone gives "L". The comma is added only when
        // both exist.
        String languageName = "";
        if (!profile.getLanguage().equals("")) languageName = profile.getLanguage();
        if (!profile.getCountry().equals("")) {
            countryName = profile.getLanguage().equals("")
                    ? profile.getCountry()
                    : profile.getCountry() + ", ";
        }
        countryLanguageText.setText(countryName+languageName);
        // Both empty means the text just set is "", so a fixed fallback replaces it.
        if (countryName.equals("") && languageName.equals("")) {
            countryLanguageText.setText("Country Unknown");
        }

        // BIO
        String bio = "Hey, My name is "
                +profile.getName()
                +". I am "+PDate.getInstance().milliSecondToAge(profile.getBirthday())
                +" years old "
                +profile.getGender();
        // The generated sentence always has name, age and gender, and gains the country and
        // language clauses only for non-empty values; with both empty it ends right after the
        // gender.
        if (!profile.getCountry().equals("")) {
            bio += " currently living in "+profile.getCountry();
        }
        if (!profile.getLanguage().equals("")) {
            bio += " and I speak "+profile.getLanguage();
        }

        // A non-empty stored bio always wins; the generated sentence is only a display fallback
        // and is not saved here.
        if (profile.getBio().equals("")) {
            bioText.setText(bio);
        } else {
            bioText.setText(profile.getBio());
        }

        // PROFILE INFO
        visitorsLayout.setOnClickListener(new ProfileViewClickListener(this));
        // These row listeners, like the feature button's, are rebuilt on every refresh rather than
        // once in onCreate.
        commentsLayout.setOnClickListener(new ProfileCommentClickListener(this));
        likesLayout.setOnClickListener(new ProfileLikesRowClickListener(this));
    }


    /**
     * type is passed unchanged to ProfileClickListener for the one-time button; the unlimited
     * button does not receive it.
     */
    public final void showCoinAccessDialog(String type) {
        // Density converts the fixed dp size to pixels. With density 2.0 the 280 by 260 dp box
        // becomes (int) 560.5 by (int) 520.5, that is 560 by 520 px; the added 0.5 rounds to
        // nearest instead of truncating.
        final float scale = getApplicationContext().getResources().getDisplayMetrics().density;
        // Create the dialog and set its content
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_coin_access_background);
        // requestWindowFeature has to run before any content is added, which is why it precedes
        // addContentView; Android rejects the request once content exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated with a null parent, so the layout root's own size parameters are dropped and
        // the RelativeLayout.LayoutParams given to addContentView set the size instead.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_coin_access, null);
        dialog.addContentView(view, new RelativeLayout.LayoutParams((int) (280 * scale + 0.5f), (int) (260 * scale + 0.5f)));
        // The same background drawable is applied to both the window and the inflated view.
        view.setBackgroundResource(R.drawable.dialog_coin_access_background);

        TextView infoText = view.findViewById(R.id.txt_get_access_info);
        // The price is part of this literal passed to PText.bold and is not shared with other
        // code.
        infoText.setText(PText.getInstance().bold("Get one time access for<1000>Coins"));

        Button buyOneTimeButton = view.findViewById(R.id.btn_get_access);
        buyOneTimeButton.setOnClickListener(new ProfileClickListener(this, type));

        Button buyUnlimitedButton = view.findViewById(R.id.btn_unlimited_access);
        buyUnlimitedButton.setOnClickListener(new ProfileSubscribeClickListener(this));

        // The dialog was created just above, so it is not yet showing and show runs; the field now
        // refers to this dialog, not to any earlier one.
        if (!dialog.isShowing()) dialog.show();
    }

}
