/*
 * Flips the auto-accept setting. It reads the flag from the stored profile, sends the opposite
 * value through the fragment's ApiClient, updates the toggle views, and then saves the new value
 * locally through setAutoAccept.
 */
package app.social.account;

import android.view.View;

import app.data.AppPrefs;

public final class AutoAcceptClickListener implements View.OnClickListener {
    public final AccountRequestsFragment fragment;

    public AutoAcceptClickListener(AccountRequestsFragment accountRequestsFragment) {
        this.fragment = accountRequestsFragment;
    }

    @Override
    public final void onClick(View view) {
        AccountRequestsFragment fragment = this.fragment;
        boolean autoAccept = false;
        // With no stored profile a click does nothing, which also keeps setAutoAccept from running
        // without a profile.
        if (AppPrefs.getInstance().getProfile(fragment.context) != null) {
            if (AppPrefs.getInstance().getProfile(fragment.context.getApplicationContext()).autoAcceptRequests()) {
                fragment.requestApi.setAutoAccept(fragment.context, false);
                fragment.showAutoAcceptOff();
            } else {
                fragment.requestApi.setAutoAccept(fragment.context, true);
                fragment.showAutoAcceptOn();
                autoAccept = true;
            }
            fragment.setAutoAccept(autoAccept);
        }
    }
}
