/*
 * STAND-IN for the image-picker library com.github.dhaval2404:imagepicker (not served by any
 * registry here): the library's own screen, which ImagePicker.start() opens for the caller's
 * request code. It asks the camera (whose answer carries the photo as a bitmap) or the gallery
 * (whose answer names a content Uri) for a photo, centre-crops it to the asked ratio, scales it
 * down to maxResultSize, compresses it to a JPEG under the asked size, writes that to a new file in
 * the app's cache and returns RESULT_OK with Uri.fromFile(that file). A cancel, or an answer with
 * no readable photo, returns RESULT_CANCELED.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickerActivity extends Activity {
    static final String EXTRA_PROVIDER = "extra.image_provider";
    static final String EXTRA_CROP_X = "extra.crop_x";
    static final String EXTRA_CROP_Y = "extra.crop_y";
    static final String EXTRA_MAX_WIDTH = "extra.max_width";
    static final String EXTRA_MAX_HEIGHT = "extra.max_height";
    static final String EXTRA_MAX_SIZE = "extra.image_max_size";
    private static final int REQUEST_PHOTO = 1;

    private boolean fromCamera() {
        return getIntent().getSerializableExtra(EXTRA_PROVIDER) == ImageProvider.CAMERA;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(fromCamera() ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = resultCode == RESULT_OK && data != null ? read(data) : null;
        File file = photo == null ? null : save(photo);
        if (file == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        finish();
    }

    /** The camera's bitmap, or the gallery's content decoded. */
    private Bitmap read(Intent data) {
        // Only the camera's small preview bitmap in "data" is read here, while the library has the
        // camera write the full photo to a file.
        if (fromCamera()) return data.getParcelableExtra("data");
        if (data.getData() == null) return null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Crops, scales and compresses the photo as asked into a new cache file; null if it can't be written. */
    private File save(Bitmap photo) {
        Intent asked = getIntent();
        float cropX = asked.getFloatExtra(EXTRA_CROP_X, 0f), cropY = asked.getFloatExtra(EXTRA_CROP_Y, 0f);
        // The frame is always centred and never shown, whereas the library lets the user place it
        // on uCrop's crop screen.
        if (cropX > 0 && cropY > 0) {
            int w = photo.getWidth(), h = photo.getHeight();
            int cropW = Math.min(w, Math.round(h * cropX / cropY)), cropH = Math.min(h, Math.round(w * cropY / cropX));
            photo = Bitmap.createBitmap(photo, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        }
        int maxWidth = asked.getIntExtra(EXTRA_MAX_WIDTH, 0), maxHeight = asked.getIntExtra(EXTRA_MAX_HEIGHT, 0);
        float scale = Math.min(maxWidth > 0 ? (float) maxWidth / photo.getWidth() : 1f,
                maxHeight > 0 ? (float) maxHeight / photo.getHeight() : 1f);
        if (scale < 1f) {
            photo = Bitmap.createScaledBitmap(photo, Math.max(1, Math.round(photo.getWidth() * scale)),
                    Math.max(1, Math.round(photo.getHeight() * scale)), true);
        }
        long maxSize = asked.getLongExtra(EXTRA_MAX_SIZE, 0);
        byte[] jpeg;
        int quality = 100;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, quality, out);
            jpeg = out.toByteArray();
            quality -= 10;
        } while (maxSize > 0 && jpeg.length > maxSize && quality > 0);
        try {
            File file = File.createTempFile("IMG_", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(jpeg);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
