package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.LoginActivity;

public final class LoginToggleClickListener implements View.OnClickListener {

    // Root activity
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.emailMode) {
            activity.showEmailMode();
        }
        else {
            activity.phoneInput.setText("");
            activity.titleText.setText("Enter your phone number");
            activity.phoneLayout.setVisibility(0);
            activity.emailInput.setVisibility(8);
            activity.hintText.setText("Verification code will be sent to your phone number. We don't share or display your phone number in your profile.");
            activity.toggleButton.setText("Use Email");
            activity.emailMode = true;
        }
    }

    public LoginToggleClickListener(LoginActivity activity) {
        this.activity = activity;
    }
}
