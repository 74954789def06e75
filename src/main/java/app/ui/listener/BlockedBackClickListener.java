/*
 * Passes a tap on the back control to BlockedActivity.onBackPressed, so it behaves like the system
 * back button.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.BlockedActivity;

public final class BlockedBackClickListener implements View.OnClickListener {
    public final BlockedActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BlockedBackClickListener(BlockedActivity blockedActivity) {
        this.activity = blockedActivity;
    }
}
