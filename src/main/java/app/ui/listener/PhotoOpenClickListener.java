/*
 * Opens the full-screen photo viewer for the profile shown, passing the profile's image URL and a
 * flag marking it as a URL.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.PhotoActivity;
import com.minovex.app.activity.UserActivity;

import java.util.Objects;

public final class PhotoOpenClickListener implements View.OnClickListener {
    public final UserActivity activity;

    public PhotoOpenClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity.getApplicationContext(), PhotoActivity.class);
        // The URL is read at tap time, so the profile the activity holds then is the one used.
        intent.putExtra("imageUrl", activity.profile.getImageUrl());
        intent.putExtra("isUrl", true);
        activity.startActivity(intent);
    }
}
