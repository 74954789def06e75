/*
 * Back button on the new-account screen. It forwards to onBackPressed, the same call
 * NewAccountResultRunnable uses to leave after a successful save.
 */
package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.NewAccountActivity;

public final class NewAccountBackClickListener implements View.OnClickListener {
    public final NewAccountActivity activity;

    public NewAccountBackClickListener(NewAccountActivity newAccountActivity) {
        this.activity = newAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
