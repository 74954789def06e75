/*
 * STAND-IN for the image-picker library com.github.dhaval2404:imagepicker (not served by any
 * registry here). Only the members the app calls: with(activity), crop, compress,
 * maxResultSize and start(requestCode).
 *
 * start() shows the library's Camera/Gallery chooser (its rows run the app's
 * unnamed.ImageSourceClickListener), then opens the picker's own screen, ImagePickerActivity, for
 * the caller's request code with the chosen source and the asked crop, size and compression. That
 * screen asks the camera or the gallery, and hands back the cropped, scaled and compressed photo
 * as a file Uri in the result's data.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.ResultListener;

import unnamed.ImageSourceClickListener;

public class ImagePicker {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private float cropX = 0f;
        private float cropY = 0f;
        private int maxWidth = 0;
        private int maxHeight = 0;
        private long maxSize = 0;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Aspect ratio of the crop frame. */
        public Builder crop(float x, float y) {
            cropX = x;
            cropY = y;
            return this;
        }

        /** Largest size of the result, in KB. */
        public Builder compress(int maxSize) {
            this.maxSize = maxSize * 1024L;
            return this;
        }

        /** Largest width and height of the result, in pixels. */
        public Builder maxResultSize(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        /** Shows the Camera/Gallery chooser; the chosen source is asked for a photo. */
        public void start(final int reqCode) {
            LinearLayout rows = new LinearLayout(activity);
            rows.setOrientation(LinearLayout.VERTICAL);
            TextView camera = row("Camera");
            TextView gallery = row("Gallery");
            rows.addView(camera);
            rows.addView(gallery);

            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("Select Image")
                    .setView(rows)
                    .show();

            ResultListener<ImageProvider> listener = new ResultListener<ImageProvider>() {
                @Override
                public void onResult(ImageProvider provider) {
                    startActivity(provider, reqCode);
                }
            };
            camera.setOnClickListener(new ImageSourceClickListener(0, listener, dialog));
            gallery.setOnClickListener(new ImageSourceClickListener(1, listener, dialog));
        }

        private TextView row(String text) {
            TextView view = new TextView(activity);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setTextSize(18);
            view.setText(text);
            return view;
        }

        private void startActivity(ImageProvider provider, int reqCode) {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra(ImagePickerActivity.EXTRA_PROVIDER, provider);
            intent.putExtra(ImagePickerActivity.EXTRA_CROP_X, cropX);
            intent.putExtra(ImagePickerActivity.EXTRA_CROP_Y, cropY);
            intent.putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, maxWidth);
            intent.putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, maxHeight);
            intent.putExtra(ImagePickerActivity.EXTRA_MAX_SIZE, maxSize);
            activity.startActivityForResult(intent, reqCode);
        }
    }
}
