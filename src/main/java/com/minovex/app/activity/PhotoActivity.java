package com.minovex.app.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import c.b.c.j;

import com.minovex.app.R;

import app.ui.listener.PhotoBackClickListener;

public class PhotoActivity extends j {

    public ImageView previewImage;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_photo);
        this.previewImage = (ImageView) findViewById(R.id.img_preview);
        this.previewImage.setOnClickListener(new PhotoBackClickListener(this));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getBoolean("isUrl")) {
                Context applicationContext = getApplicationContext();
                String imageUrl = extras.getString("imageUrl");
                try {
                    d.b.a.b_2 request = d.b.a.e_2.e(applicationContext).d(imageUrl);
                    request.m = true;
                    request.i(this.previewImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.previewImage.setImageURI((Uri) extras.get("image"));
            }
        }
    }
}
