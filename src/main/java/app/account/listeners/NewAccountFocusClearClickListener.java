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
        NewAccountFocusClearClickListener newAccountFocusClearClickListener = this;
        // Rebuilds the platform list before the username field loses focus.
        newAccountFocusClearClickListener.activity.populatePlatforms();
        NewAccountActivity newAccountActivity = newAccountFocusClearClickListener.activity;
        // Dropping focus here takes the cursor out of the username field while the platform list
        // is shown.
        newAccountActivity.usernameInput.clearFocus();
    }
}
