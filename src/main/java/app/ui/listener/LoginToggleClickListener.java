/*
 * Switches the login form between phone and email entry based on the activity's phoneMode flag.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.LoginActivity;

public final class LoginToggleClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        // Email mode is set up by the activity's showEmailMode; the phone branch resets the form
        // inline and sets phoneMode last.
        if (activity.phoneMode) {
            activity.showEmailMode();
        }
        else {
            // The phone field is cleared so a number typed earlier does not carry over into the
            // new mode.
            activity.phoneField.setText("");
            activity.titleText.setText("Enter your phone number");
            activity.phoneLayout.setVisibility(View.VISIBLE);
            activity.emailField.setVisibility(View.GONE);
            activity.infoText.setText("Verification code will be sent to your phone number. We don't share or display your phone number in your profile.");
            activity.changeButton.setText("Use Email");
            activity.phoneMode = true;
        }
    }

    public LoginToggleClickListener(LoginActivity activity) {
        this.activity = activity;
    }
}
