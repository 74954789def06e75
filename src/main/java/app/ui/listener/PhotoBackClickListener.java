/*
 * Routes the photo screen's back control to onBackPressed, giving it the same effect as the system
 * back key.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.PhotoActivity;

public final class PhotoBackClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public PhotoBackClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
