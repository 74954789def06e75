/*
 * Validates the login form, then asks LoginActivity to request a code, by phone or by email
 * depending on phoneMode. If a required field is missing, a single alert names it.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.LoginActivity;
import com.minovex.app.plugin.PAlert;

public final class LoginSubmitClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.phoneMode) {
            PAlert alert;
            String message;
            // A country code of +0 counts as not chosen. It is checked before the number, so when
            // both are missing only the country prompt appears.
            if (activity.countryCodeField.getText().toString().equals("+0")) {
                alert = activity.alert;
                message = "Select country code.";
            } else if (!activity.phoneField.getText().toString().equals("")) {
                // false selects the phone path. Returning here skips the shared alert call below.
                activity.requestCode(false);
                return;
            } else {
                alert = activity.alert;
                message = "Phone number is required.";
            }
            alert.show(message);
        } else if (activity.emailField.getText().toString().equals("")) {
            activity.alert.show("Email is required.");
        } else {
            // true selects the email path, and an empty email never reaches this call.
            activity.requestCode(true);
        }
    }
}
