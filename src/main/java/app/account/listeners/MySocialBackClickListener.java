/*
 * Back button on the social accounts screen. It forwards the click to the activity's
 * onBackPressed, so it behaves like the system back key.
 */
package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.MySocialAccountActivity;

public final class MySocialBackClickListener implements View.OnClickListener {
    public final MySocialAccountActivity activity;

    public MySocialBackClickListener(MySocialAccountActivity mySocialAccountActivity) {
        this.activity = mySocialAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
