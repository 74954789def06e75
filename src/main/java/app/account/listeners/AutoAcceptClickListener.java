/*
 * Toggles auto-accept for requests. It reads the stored profile's current flag, sends the opposite
 * value through the API client, switches the on/off indicator and records the new value on the
 * activity.
 */
package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.MySocialAccountActivity;

import app.data.AppPrefs;

public final class AutoAcceptClickListener implements View.OnClickListener {
    public final MySocialAccountActivity activity;

    public AutoAcceptClickListener(MySocialAccountActivity mySocialAccountActivity) {
        this.activity = mySocialAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        AutoAcceptClickListener autoAcceptClickListener = this;
        // Without a stored profile the click does nothing. The profile is fetched again for its
        // flag rather than kept from this check.
        if (AppPrefs.getInstance().getProfile(autoAcceptClickListener.activity.getApplicationContext()) != null) {
            MySocialAccountActivity mySocialAccountActivity;
            boolean autoAccept;
            // For example, a profile with auto-accept on sends false and shows the off state. The
            // local autoAccept mirrors the value sent, so the activity's setAutoAccept below
            // receives the same value.
            if (AppPrefs.getInstance().getProfile(autoAcceptClickListener.activity.getApplicationContext()).autoAcceptRequests()) {
                mySocialAccountActivity = autoAcceptClickListener.activity;
                autoAccept = false;
                mySocialAccountActivity.apiClient.setAutoAccept(mySocialAccountActivity.getApplicationContext(), false);
                autoAcceptClickListener.activity.showAutoAcceptOff();
            } else {
                mySocialAccountActivity = autoAcceptClickListener.activity;
                autoAccept = true;
                mySocialAccountActivity.apiClient.setAutoAccept(mySocialAccountActivity.getApplicationContext(), true);
                autoAcceptClickListener.activity.showAutoAcceptOn();
            }
            autoAcceptClickListener.activity.setAutoAccept(autoAccept);
        }
    }
}
