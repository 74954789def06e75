/*
 * Opens SelectCountryActivity with forFilter set to true, using startActivityForResult with
 * request code 1. The chosen country returns to UserFilterActivity's onActivityResult under that
 * code.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.UserFilterActivity;
import com.minovex.app.activity.other.SelectCountryActivity;

public final class UserFilterCountryClickListener implements View.OnClickListener {
    public final UserFilterActivity activity;

    public UserFilterCountryClickListener(UserFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SelectCountryActivity.class);
        intent.putExtra("forFilter", true);
        activity.startActivityForResult(intent, 1);
    }
}
