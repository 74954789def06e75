/*
 * Shows one image full screen, loaded from the intent extras: a server-relative path loaded with
 * Glide when "isUrl" is true, otherwise a local Uri. Tapping the image runs
 * PhotoBackClickListener.
 */
package com.minovex.app.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.minovex.app.R;

import app.ui.listener.PhotoBackClickListener;

public class PhotoActivity extends AppCompatActivity {

    public ImageView previewImage;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo);
        this.previewImage = (ImageView) findViewById(R.id.img_preview);
        this.previewImage.setOnClickListener(new PhotoBackClickListener(this));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When "isUrl" is false or missing, the "image" extra is used as a Uri instead.
            if (extras.getBoolean("isUrl")) {
                Context applicationContext = getApplicationContext();
                String imageUrl = extras.getString("imageUrl");
                try {
                    // Stored image names are relative to the image host, as in ImageLoader.
                    RequestBuilder<Drawable> request = Glide.with(applicationContext).load("https://server.example/" + imageUrl);
                    request.into(this.previewImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Setting a null Uri leaves the preview blank.
                this.previewImage.setImageURI((Uri) extras.get("image"));
            }
        }
    }
}
