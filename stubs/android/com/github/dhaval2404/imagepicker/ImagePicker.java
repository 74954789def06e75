/*
 * STAND-IN for the image-picker library com.github.dhaval2404:imagepicker (not served by any
 * registry here). Only the members the app calls: with(activity), crop, compress,
 * maxResultSize and start(requestCode).
 *
 * Camera and gallery are devices, so this stand-in does not crop or compress: start() shows the
 * library's Camera/Gallery chooser (its rows run the app's unnamed.ImageSourceClickListener) and
 * then asks Android for a photo (camera capture or gallery pick) under the given request code. The
 * photo comes back to the activity's onActivityResult as a file Uri in the result's data, as the
 * library hands back its cropped file.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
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
            Intent intent;
            if (provider == ImageProvider.CAMERA) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            intent.putExtra("extra.crop_x", cropX);
            intent.putExtra("extra.crop_y", cropY);
            intent.putExtra("extra.max_width", maxWidth);
            intent.putExtra("extra.max_height", maxHeight);
            intent.putExtra("extra.image_max_size", maxSize);
            activity.startActivityForResult(intent, reqCode);
        }
    }
}
