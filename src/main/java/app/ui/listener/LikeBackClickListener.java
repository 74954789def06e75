/*
 * Passes a tap on the back control to LikeActivity.onBackPressed, so it behaves like the system
 * back button.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.LikeActivity;

public final class LikeBackClickListener implements View.OnClickListener {
    public final LikeActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public LikeBackClickListener(LikeActivity likeActivity) {
        this.activity = likeActivity;
    }
}
