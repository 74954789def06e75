/*
 * Opens the country-code picker from the login screen. Its result returns to LoginActivity's
 * onActivityResult, where it must be matched by request code.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.LoginActivity;
import com.minovex.app.activity.other.CountryCodeActivity;

import java.util.Objects;

public final class LoginCountryClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginCountryClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Request code 1 is the value the activity's result handling has to check for this picker.
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), CountryCodeActivity.class), 1);
    }
}
