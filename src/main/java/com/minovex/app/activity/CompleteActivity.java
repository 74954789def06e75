/*
 * Completes a new profile with a name, birthday, gender, a profile photo and a verification photo
 * that copies a sample pose. Both photos are chosen through ImagePicker with request code 101, and
 * pickingProfilePhoto tells onActivityResult which one came back. A profile photo opens a dialog
 * showing a sample pose chosen from the gender text. A verification photo closes any open dialog
 * and opens a confirm dialog with the sample beside the user's shot. saveProfile copies the form
 * fields, imageUrlTemp and imageUrlVerify into profile and posts them as a form, with
 * CompleteActivityCallback placed in the api's listeners.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.minovex.app.R;
import com.minovex.app.model.Profile;
import com.minovex.app.plugin.PAlert;

import app.ui.listener.BirthdatePickerClickListener;
import app.ui.listener.CompleteClickListener;
import app.ui.listener.CompleteActionClickListener;
import app.ui.listener.CompleteSaveClickListener;
import app.ui.listener.CompletePhotoClickListener;
import app.ui.listener.GenderToggleClickListener;
import app.ui.listener.RemoveImageClickListener;
import app.ui.listener.CompleteSubmitClickListener;
import app.ui.listener.CompleteActivityCallback;
import app.ui.listener.CompleteBackClickListener;
import app.ui.listener.CompleteProfileTextRunnable;
import app.network.CompleteCallback;
import app.network.ApiClient;
import app.network.ImageLoader;
import app.data.AppPrefs;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

import java.io.File;
import java.util.Calendar;

public class CompleteActivity extends AppCompatActivity {
    public Button backButton;
    public Button doneButton;
    public ImageView profileImage;
    public EditText nameText;
    public EditText birthdayText;
    public EditText genderText;
    public TextView titleText;
    public ProgressBar progressBar;
    public ApiClient api;
    public PAlert alert;
    public Dialog takePhotoDialog;
    public Dialog confirmDialog;
    /**
     * These hold the files and URIs of the two picked photos; each File is built from its result
     * URI's path.
     */
    public File photoFile = null;
    public File verifyFile = null;
    public Uri photoUri = null;
    public Uri verifyUri = null;
    /**
     * true when the pending picker result is the profile photo, and false when it is the
     * verification photo; the two pick methods set it.
     */
    public boolean pickingProfilePhoto = true;
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Filled by saveProfile, and by onActivityResult for the gesture number.
     */
    public Profile profile = new Profile();
    /**
     * Both start empty, and saveProfile sends whatever they hold at that moment.
     */
    public String imageUrlTemp = "";
    public String imageUrlVerify = "";
    /**
     * Number of the sample pose, which also names its image: 7 loads "7.jpg". Both dialogs and the
     * saved profile use it.
     */
    public int gestureNumber = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        alert = new PAlert(this);
        api = new ApiClient();

        titleText = findViewById(R.id.txt_title);
        backButton = findViewById(R.id.btn_back);
        doneButton = findViewById(R.id.btn_done);
        profileImage = findViewById(R.id.img_profile);
        nameText = findViewById(R.id.txt_name);
        birthdayText = findViewById(R.id.txt_birthday);
        genderText = findViewById(R.id.txt_gender);
        progressBar = findViewById(R.id.progressBar);

        backButton.setOnClickListener(new CompleteBackClickListener(this));
        doneButton.setOnClickListener(new CompleteSaveClickListener(this));
        profileImage.setOnClickListener(new CompletePhotoClickListener(this));
        birthdayText.setOnClickListener(new BirthdatePickerClickListener(this));
        genderText.setOnClickListener(new GenderToggleClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code, and cancelled picks, are ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            final Uri resultUri = data.getData();

            if (this.pickingProfilePhoto) {
                this.photoUri = resultUri;
                profileImage.setImageURI(resultUri);
                this.photoFile = new File(resultUri.getPath());

                // * Take verification photo.
                float density = getApplicationContext().getResources().getDisplayMetrics().density;
                takePhotoDialog = new Dialog(this);
                takePhotoDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                takePhotoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                takePhotoDialog.setCancelable(false);

                View view = LayoutInflater.from(this).inflate(R.layout.dialog_verifiy, null);
                // 300 by 520 dp converted to pixels and rounded to nearest: at density 2.0 that is
                // 600 by 1040, and at 1.5 it is 450 by 780.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (300 * density + 0.5f), (int) (520 * density + 0.5f));
                takePhotoDialog.addContentView(view, layoutParams);

                view.setBackgroundResource(R.drawable.dialog_background);

                // Drawn anew on each profile photo pick from the gender field's text, so a new
                // pick can show a different pose.
                gestureNumber = ApiClient.INSTANCE.randomAvatarId(genderText.getText().toString());
                ImageView demoImage = view.findViewById(R.id.img_view);
                ImageLoader.getInstance().load(getApplicationContext(), gestureNumber + ".jpg", demoImage);

                // Stored on the profile now; saveProfile writes the same value again.
                profile.setImageGestureNumber(gestureNumber);

                Button takePhotoBtn = view.findViewById(R.id.btn_take_photo);
                takePhotoBtn.setOnClickListener(new CompleteClickListener(this));

                Button cancelBtn = view.findViewById(R.id.btn_cancel);
                cancelBtn.setOnClickListener(new RemoveImageClickListener(this));

                if (!takePhotoDialog.isShowing()) {
                    takePhotoDialog.show();
                }
            } else {
                this.verifyUri = resultUri;
                verifyFile = new File(verifyUri.getPath());
                // Both dialogs are closed first so that only the new confirm dialog stays on
                // screen.
                dismissTakePhotoDialog();
                dismissConfirmDialog();

                float density = getApplicationContext().getResources().getDisplayMetrics().density;

                confirmDialog = new Dialog(this);
                confirmDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmDialog.setCancelable(false);

                View view = LayoutInflater.from(this).inflate(R.layout.dialog_verify_confirm, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(300 * density + 0.5f), (int)(520 * density + 0.5f));
                confirmDialog.addContentView(view, layoutParams);

                view.setBackgroundResource(R.drawable.dialog_background);

                ImageView demoImage = view.findViewById(R.id.img_verify);
                ImageView yourImage = view.findViewById(R.id.img_mine);
                // Uses the same gestureNumber as the take-photo dialog, so the user compares the
                // sample with the shot just taken.
                ImageLoader.getInstance().load(getApplicationContext(), gestureNumber + ".jpg", demoImage);
                yourImage.setImageURI(verifyUri);

                Button submitBtn = view.findViewById(R.id.btn_submit);
                submitBtn.setOnClickListener(new CompleteSubmitClickListener(this));

                Button retakeBtn = view.findViewById(R.id.btn_retake);
                retakeBtn.setOnClickListener(new CompleteActionClickListener(this));

                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is ignored on this screen.
    }

    /**
     * The flag must be set before start, because the result arrives later in onActivityResult and
     * that flag alone routes it.
     */
    public final void pickProfilePhoto() {
        this.pickingProfilePhoto = true;

        // Crop the picked image to 4:5, result size 1080
        ImagePicker.Builder cropBuilder = ImagePicker.with(this);
        cropBuilder.crop(4.0F, 5.0F);
        // In this picker library, compress takes a size limit in kilobytes.
        cropBuilder.compress(512);
        cropBuilder.maxResultSize(1080, 1080);
        cropBuilder.start(101);
    }

    /**
     * Uses the same picker settings as pickProfilePhoto; only the flag differs, and it sends the
     * result to the confirm-dialog branch.
     */
    public final void pickVerifyPhoto() {
        this.pickingProfilePhoto = false;

        // Crop the picked image to 4:5, result size 1080
        ImagePicker.Builder cropBuilder = ImagePicker.with(this);
        cropBuilder.crop(4.0F, 5.0F);
        cropBuilder.compress(512);
        cropBuilder.maxResultSize(1080, 1080);
        cropBuilder.start(101);
    }

    public final void saveProfile() {
        // null keeps the current title. The done button is hidden, so a save can't be started
        // twice while the spinner runs.
        showProgress(null);

        this.profile.setName(nameText.getText().toString());
        this.profile.setGender(genderText.getText().toString());

        this.profile.setImageUrl_temp(imageUrlTemp);
        this.profile.setImageUrl_verify(imageUrlVerify);
        this.profile.setImageGestureNumber(gestureNumber);

        this.profile.setCountry(AppPrefs.getInstance().getCountry(getApplicationContext()));
        // Language is always sent empty.
        this.profile.setLanguage("");

        // CompleteCallback is given only the ApiClient, whose listeners hold this handler, so the
        // handler is set before the request is enqueued.
        this.api.listeners.activityCallbacks = new CompleteActivityCallback(this);
        Context applicationContext = getApplicationContext();

        // The profile is sent as a form body
        FormBody.Builder form = new FormBody.Builder();
        form.add("name", profile.getName());
        // String concatenation turns the birthday and gesture number into text. The birthday comes
        // from profile here, not from birthdayText.
        form.add("birthday", "" + profile.getBirthday());
        form.add("gender", profile.getGender());
        form.add("imageUrl_temp", profile.getImageUrl_temp());
        form.add("imageUrl_verify", profile.getImageUrl_verify());
        form.add("imageGestureNumber", "" + profile.getImageGestureNumber());
        form.add("country", profile.getCountry());
        form.add("language", profile.getLanguage());
        FormBody body = form.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://api-server.example/api/profile");
        requestBuilder.post(body);
        requestBuilder.addHeader("Authorization", AppPrefs.getInstance().getToken(applicationContext));
        Request request = requestBuilder.build();
        Call call = this.api.httpClient.newCall(request);
        call.enqueue(new CompleteCallback(this.api));
    }

    /**
     * Posts the text update to the main thread, so this can be called from a network callback
     * thread.
     */
    public final void updateProfileText() {
        runOnUiThread(new CompleteProfileTextRunnable(this));
    }

    public final void showProgress(String text) {
        if (text != null) {
            titleText.setText(text);
        }

        progressBar.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.GONE);
    }

    /**
     * Null until the first profile photo result creates the dialog; a call before then does
     * nothing.
     */
    public final void dismissTakePhotoDialog() {
        if (takePhotoDialog == null) {
            return;
        }
        if (takePhotoDialog.isShowing()) {
            takePhotoDialog.cancel();
            takePhotoDialog.dismiss();
        }
    }

    /**
     * The same guard for the confirm dialog, which exists only after a verification photo result.
     */
    public final void dismissConfirmDialog() {
        if (confirmDialog == null) {
            return;
        }
        if (confirmDialog.isShowing()) {
            confirmDialog.cancel();
            confirmDialog.dismiss();
        }
    }
}
