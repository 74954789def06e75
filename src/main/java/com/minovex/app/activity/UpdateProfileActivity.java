/*
 * Edits the stored profile: onCreate loads the Profile from AppPrefs, fills the fields and shows
 * the pending temp image with an under-review label when there is one. Photo changes take two
 * picks that share request code 101. pickingProfileImage tells them apart: a profile pick opens a
 * dialog showing a gesture image chosen by gestureNumber, and a verification pick opens a confirm
 * dialog placing that gesture image beside the new photo. saveProfile checks the name and, for
 * countries in the EU list, an age of at least 16. It then either uploads imageFile first, with
 * the result going to UpdateProfileResultCallback, or calls submitProfile directly. submitProfile
 * stores the profile in AppPrefs and sends it as a form-encoded PUT.
 */
package com.minovex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.app.R;
import app.data.AppPrefs;
import com.minovex.app.model.Profile;
import app.network.ApiClient;
import app.network.ImageLoader;
import app.network.ProfileUrls;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PCountry;
import com.minovex.app.plugin.PDate;
import app.ui.listener.AgeChangeClickListener;
import app.ui.listener.UpdateProfileBackClickListener;
import app.ui.listener.CountryPickClickListener;
import app.ui.listener.GenderInfoClickListener;
import app.ui.listener.LanguageClickListener;
import app.ui.listener.UpdateProfileCallback;
import app.ui.listener.UpdateProfileClickListener;
import app.ui.listener.UpdateProfileDialogListener;
import app.ui.listener.UpdateProfileEditModeRunnable;
import app.ui.listener.UpdateProfilePhotoClickListener;
import app.ui.listener.UpdateProfileRemoveImageClickListener;
import app.ui.listener.UpdateProfileRemoveListener;
import app.ui.listener.UpdateProfileResultCallback;
import app.ui.listener.UpdateProfileRetakeVerifyListener;
import app.ui.listener.UpdateProfileSubmitListener;
import app.ui.listener.UpdateProfileVerifyConfirmListener;

import com.github.dhaval2404.imagepicker.ImagePicker;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

import java.io.File;
import java.util.Arrays;

public class UpdateProfileActivity extends AppCompatActivity {


    /**
     * Loaded in onCreate; the photo and save listeners are attached only when it is non-null.
     */
    public Profile profile;
    public Button backButton;
    public Button saveButton;
    public View saveDotView;
    public TextView titleText;

    public ProgressBar progressBar;

    public ImageView profileImage;
    public TextView underReviewText;

    public EditText nameField;

    public EditText birthdayField;

    public EditText genderField;

    public EditText bioField;

    public LinearLayout countryLayout;
    public TextView countryText;
    public LinearLayout languageLayout;
    public TextView languageText;

    public PAlert alert;

    /**
     * The last picked profile image; when non-null, saveProfile uploads it before the profile is
     * submitted.
     */
    public File imageFile = null;
    /**
     * The last picked verification photo, taken from the picker result URI path.
     */
    public File verifyFile = null;
    public Uri imageUri=null;
    public Uri verifyUri=null;
    /**
     * Both pickers use request code 101, so this flag, set just before the picker starts, is the
     * only thing telling onActivityResult which pick came back.
     */
    public boolean pickingProfileImage=true;
    public Dialog profileDialog;
    public Dialog verifyDialog;

    public ApiClient apiClient = new ApiClient();

    /**
     * These three start from the stored profile, are written back in submitProfile and are cleared
     * by resetImages.
     */
    public String imageUrlTemp = "";
    public String imageUrlVerify = "";
    public int gestureNumber = 0;

    /**
     * When true, the back press leaves at once without the save prompt.
     */
    public boolean exitConfirmed=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);

        profile = AppPrefs.getInstance().getProfile(getApplicationContext());

        alert = new PAlert(this);

        titleText = findViewById(R.id.txt_title);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new UpdateProfileBackClickListener(this));
        saveButton = findViewById(R.id.btn_save);
        saveDotView = findViewById(R.id.dot_view_save_profile);

        profileImage = findViewById(R.id.img_profile);
        underReviewText = findViewById(R.id.txt_under_review);

        nameField = findViewById(R.id.et_name);

        birthdayField = findViewById(R.id.et_birthday);
        genderField = findViewById(R.id.et_gender);

        birthdayField.setOnClickListener(new AgeChangeClickListener(this));
        genderField.setOnClickListener(new GenderInfoClickListener(this));

        bioField = findViewById(R.id.et_bio);

        countryLayout = findViewById(R.id.linearLayout_country);
        languageLayout = findViewById(R.id.linearLayout_language);

        countryText = findViewById(R.id.txt_country);
        languageText = findViewById(R.id.txt_language);

        progressBar = findViewById(R.id.progressBar);

        if(profile!=null){

            imageUrlTemp = profile.getImageUrl_temp();
            imageUrlVerify = profile.getImageUrl_verify();
            gestureNumber = profile.getImageGestureNumber();

            // The equals("") checks require the profile getters to return non-null strings.
            if(!profile.getImageUrl().equals("")){
                ImageLoader.getInstance().load(getApplicationContext(),profile.getImageUrl(),profileImage);
            }

            // The temp image loads after the main one into the same view, so a pending image
            // replaces the approved one on screen.
            if(!profile.getImageUrl_temp().equals("")){
                underReviewText.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(getApplicationContext(),profile.getImageUrl_temp(),profileImage);
            }
            else{
                underReviewText.setVisibility(View.GONE);
            }

            nameField.setText(profile.getName());
            // The birthday is stored in milliseconds and shown as an age; saveProfile later parses
            // this field as an integer.
            birthdayField.setText(""+ PDate.getInstance().milliSecondToAge(profile.getBirthday()));
            genderField.setText(profile.getGender());

            bioField.setText(profile.getBio());

            countryLayout.setOnClickListener(new CountryPickClickListener(this));
            languageLayout.setOnClickListener(new LanguageClickListener(this));

            if(!profile.getCountry().equals("")){
                countryText.setText(profile.getCountry());
                countryText.setTextColor(getResources().getColor(R.color.colorBlack));
            }
            if(!profile.getLanguage().equals("")){
                languageText.setText(profile.getLanguage());
                languageText.setTextColor(getResources().getColor(R.color.colorBlack));
            }

            // The photo and save listeners are only attached when a stored profile exists; without
            // one they do nothing.
            profileImage.setOnClickListener(new UpdateProfilePhotoClickListener(this));
            saveButton.setOnClickListener(new UpdateProfileSubmitListener(this));
        }

    }

    public final void pickProfileImage(){

        pickingProfileImage=true;

        // crop 4:5, compress to 512, at most 1080 x 1080
        ImagePicker.Builder builder = ImagePicker.with(this);
        builder.crop(4.0F, 5.0F);
        builder.compress(512);
        builder.maxResultSize(1080, 1080);
        // Request code 101 is the value onActivityResult checks for both image picks.
        builder.start(101);
    }

    public final void pickVerifyImage(){

        pickingProfileImage=false;

        ImagePicker.Builder builder = ImagePicker.with(this);
        builder.crop(4.0F, 5.0F);
        builder.compress(512);
        builder.maxResultSize(1080, 1080);
        builder.start(101);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101: picked image, 1: picked country
        if(requestCode==101 && resultCode==RESULT_OK){
            // The picked image arrives as the URI in the result intent's data.
            Uri resultUri = data.getData();
            if(pickingProfileImage){
                imageUri = resultUri;
                profileImage.setImageURI(imageUri);
                imageFile = new File(imageUri.getPath());

                // density converts dp to pixels; with a density of 2.75 the 300 x 520 dp dialog
                // becomes 825 x 1430 px, and the + 0.5f rounds to the nearest pixel before the int
                // cast.
                float scale = getApplicationContext().getResources().getDisplayMetrics().density;
                profileDialog = new Dialog(UpdateProfileActivity.this);
                profileDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                profileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                profileDialog.setCancelable(false);
                View layout = LayoutInflater.from(UpdateProfileActivity.this).inflate(R.layout.dialog_verifiy, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (300 * scale + 0.5f), (int) (520 * scale + 0.5f));

                profileDialog.addContentView(layout, params);
                layout.setBackgroundResource(R.drawable.dialog_background);

                // A new gestureNumber is drawn from the gender text on every profile pick and
                // stored in the profile at once; the verify dialog loads the same number later.
                gestureNumber = ApiClient.INSTANCE.randomAvatarId(genderField.getText().toString());

                ImageView gestureImg = layout.findViewById(R.id.img_view);
                ImageLoader.getInstance().load(getApplicationContext(),gestureNumber+".jpg",gestureImg);
                profile.setImageGestureNumber(gestureNumber);

                Button takePhotoButton = layout.findViewById(R.id.btn_take_photo);
                takePhotoButton.setOnClickListener(new UpdateProfileClickListener(this));
                Button cancelButton = layout.findViewById(R.id.btn_cancel);
                cancelButton.setOnClickListener(new UpdateProfileRemoveImageClickListener(this));

                // The guard stops the dialog from being shown twice.
                if(!profileDialog.isShowing()) profileDialog.show();

            }
            else{
                verifyUri = resultUri;
                verifyFile = new File(verifyUri.getPath());

                // Both older dialogs are closed first, so only the new confirm dialog stays on
                // screen.
                dismissProfileDialog();
                dismissVerifyDialog();

                float scale = getApplicationContext().getResources().getDisplayMetrics().density;
                verifyDialog = new Dialog(UpdateProfileActivity.this);
                verifyDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                verifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                verifyDialog.setCancelable(false);
                View layout = LayoutInflater.from(UpdateProfileActivity.this).inflate(R.layout.dialog_verify_confirm, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (300 * scale + 0.5f), (int) (520 * scale + 0.5f));

                verifyDialog.addContentView(layout, params);
                layout.setBackgroundResource(R.drawable.dialog_background);

                ImageView verifyView = layout.findViewById(R.id.img_verify);
                ImageView mineView = layout.findViewById(R.id.img_mine);

                // The gesture image and the user's own photo sit side by side so the two can be
                // compared before submitting.
                ImageLoader.getInstance().load(getApplicationContext(),gestureNumber+".jpg",verifyView);
                mineView.setImageURI(verifyUri);

                Button submitButton = layout.findViewById(R.id.btn_submit);
                submitButton.setOnClickListener(new UpdateProfileVerifyConfirmListener(this));
                Button retakeButton = layout.findViewById(R.id.btn_retake);
                retakeButton.setOnClickListener(new UpdateProfileRetakeVerifyListener(this));

                if(!verifyDialog.isShowing()) verifyDialog.show();
            }
        }
        // Request code 1 carries the country picker's result in the "country" extra.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String country = bundle.getString("country");
                        // "Default" clears the stored country and restores the gray "Country"
                        // placeholder; any other value is stored and shown in black.
                        if(country.equals("Default")){
                            AppPrefs.getInstance().setCountry(getApplicationContext(),"");
                            countryText.setText("Country");
                            countryText.setTextColor(getResources().getColor(R.color.colorGray));
                        }
                        else {
                            AppPrefs.getInstance().setCountry(getApplicationContext(), bundle.getString("country"));
                            countryText.setText(bundle.getString("country"));
                            countryText.setTextColor(getResources().getColor(R.color.colorBlack));
                        }
                    }
                }
            }
        }
    }


    /**
     * A visible save dot marks unsaved changes; in that case a Save/Cancel selector is shown, and
     * UpdateProfileDialogListener decides what happens next.
     */
    private void checkExitProfile(){

        if(exitConfirmed){
            super.onBackPressed();
        }
        else{
            if(saveDotView.getVisibility()==View.VISIBLE) {
                alert.setOnItemSelected(new UpdateProfileDialogListener(UpdateProfileActivity.this));
                alert.showSelector("Save", "Profile image is modified, do you want to save?", "Yes", "No, Cancel");
            }
            else{
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        checkExitProfile();
    }

    /**
     * Clears the pending image state and shows the upload placeholder. The verify file and URI and
     * the profile itself stay untouched; the cleared values reach the profile at the next
     * submitProfile.
     */
    public final void resetImages(){
        imageUrlTemp = "";
        imageUrlVerify = "";
        gestureNumber = 0;
        profileImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_upload_photo));
        imageFile = null;
        imageUri = null;
        underReviewText.setVisibility(View.GONE);
    }

    /**
     * An empty name stops here with an alert, and nothing is saved or sent.
     */
    public final void saveProfile(){

        if(nameField.getText().toString().isEmpty()) {
            alert.show("Complete all fields");
            return;
        }

        // The age check applies only when the stored country is in PCountry.EU_COUNTRY_ARRAY_LIST.
        // For example, an age of 15 shows a non-cancelable notice, posts the edit-mode runnable
        // and returns without saving. The field must hold an integer for parseInt.
        if(Arrays.asList(PCountry.EU_COUNTRY_ARRAY_LIST).contains(AppPrefs.getInstance().getCountry(getApplicationContext()))){
            if(Integer.parseInt(birthdayField.getText().toString())<16){
                alert.setOnListItemSelected(new UpdateProfileRemoveListener(UpdateProfileActivity.this));
                alert.setCancelable(false);
                alert.showList("You must be 16 years or older to use this app.", new String[]{"I understand"});
                showUploadError();
                return;
            }
        }

        // With a new image the upload goes first, and its result is handled by
        // UpdateProfileResultCallback; without one, the profile is submitted directly.
        if(imageFile!=null) {
            showProgress("Uploading profile image...");
            apiClient.listeners.updateCallback = new UpdateProfileResultCallback(UpdateProfileActivity.this);
            apiClient.uploadImage(getApplicationContext(), ProfileUrls.IMAGE_UPLOAD_URL, imageFile);
        }
        else {
            submitProfile();
        }
    }

    /**
     * Passing null leaves the title unchanged; either way the save button is swapped for the
     * progress bar.
     */
    public final void showProgress(String text){
        if(text!=null) titleText.setText(text);

        progressBar.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
    }

    /**
     * Posts UpdateProfileEditModeRunnable to the UI thread, so this can be called from a non-UI
     * callback thread.
     */
    public final void showUploadError(){
        runOnUiThread(new UpdateProfileEditModeRunnable(UpdateProfileActivity.this));
    }

    /**
     * Copies the form and image state into profile, hides the save dot and stores the profile
     * locally before the network call, so the local copy holds the edits whatever the server
     * replies.
     */
    public final void submitProfile(){
        showProgress(null);

        profile.setName(nameField.getText().toString());
        profile.setImageUrl_temp(imageUrlTemp);
        profile.setImageUrl_verify(imageUrlVerify);
        profile.setImageGestureNumber(gestureNumber);
        profile.setBio(bioField.getText().toString());
        profile.setCountry(AppPrefs.getInstance().getCountry(getApplicationContext()));

        saveDotView.setVisibility(View.GONE);

        AppPrefs.getInstance().setProfile(getApplicationContext(),profile);

        // This callback is registered on the ApiClient before the request is enqueued.
        apiClient.listeners.updateProfileCallbacks = new UpdateProfileCallback(UpdateProfileActivity.this);
        Context context = getApplicationContext();

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("name", profile.getName());
        // imageUrl is sent as stored; the new picture travels in imageUrl_temp, along with
        // imageUrl_verify and the gesture number.
        formBuilder.add("imageUrl", profile.getImageUrl());
        formBuilder.add("imageUrl_temp", profile.getImageUrl_temp());
        formBuilder.add("imageUrl_verify", profile.getImageUrl_verify());
        formBuilder.add("imageGestureNumber", "" + profile.getImageGestureNumber());
        formBuilder.add("country", profile.getCountry());
        formBuilder.add("bio", profile.getBio());
        formBuilder.add("language", profile.getLanguage());
        FormBody body = formBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://backend.example/api/profile");
        requestBuilder.method("PUT", body);
        // The stored token is sent as the Authorization header value unchanged.
        requestBuilder.addHeader("Authorization", AppPrefs.getInstance().getToken(context));
        Request request = requestBuilder.build();

        Call call = apiClient.httpClient.newCall(request);
        // Fully qualified because app.ui.listener.UpdateProfileCallback is imported under the same
        // simple name; this one is built from the ApiClient.
        app.network.UpdateProfileCallback callback = new app.network.UpdateProfileCallback(apiClient);
        call.enqueue(callback);
    }

    /**
     * Returns quietly when the dialog was never created; otherwise it cancels and then dismisses
     * it.
     */
    public final void dismissVerifyDialog(){
        if(verifyDialog==null) return;
        if(verifyDialog.isShowing()) {
            verifyDialog.cancel();
            verifyDialog.dismiss();
        }
    }

    /**
     * Same as dismissVerifyDialog, for the profile-photo dialog.
     */
    public final void dismissProfileDialog(){
        if(profileDialog==null) return;
        if(profileDialog.isShowing()) {
            profileDialog.cancel();
            profileDialog.dismiss();
        }
    }
}
