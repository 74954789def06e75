/*
 * Opens the country selection screen for a result when the country control on the profile update
 * screen is tapped.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;
import com.minovex.app.activity.other.SelectCountryActivity;

import java.util.Objects;

public final class CountryPickClickListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;

    public CountryPickClickListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Request code 1 comes back with the result in onActivityResult, where it identifies this
        // launch.
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), SelectCountryActivity.class), 1);
    }
}
