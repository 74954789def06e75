/*
 * Passes a tap on the back control to VerifyActivity.onBackPressed, so it behaves like the system
 * back button.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.VerifyActivity;

public final class VerifyBackClickListener implements View.OnClickListener {
    public final VerifyActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public VerifyBackClickListener(VerifyActivity verifyActivity) {
        this.activity = verifyActivity;
    }
}
