/*
 * On click, fills in the platform choices through populatePlatforms and then takes focus away from
 * the username field.
 */
package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.NewAccountActivity;

public final class NewAccountFocusClearClickListener implements View.OnClickListener {
    public final NewAccountActivity activity;

    public NewAccountFocusClearClickListener(NewAccountActivity newAccountActivity) {
        this.activity = newAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.populatePlatforms();
        activity.usernameInput.clearFocus();
    }
}
