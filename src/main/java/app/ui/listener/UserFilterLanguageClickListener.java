/*
 * Starts SelectLanguageActivity for a result with request code 2, so its reply reaches the
 * activity's onActivityResult under that code. requireNonNull fails fast if the activity is null.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.UserFilterActivity;
import com.minovex.app.activity.other.SelectLanguageActivity;

import java.util.Objects;

public final class UserFilterLanguageClickListener implements View.OnClickListener {
    public final UserFilterActivity activity;

    @Override
    public final void onClick(View view) {
        UserFilterActivity userFilterActivity = this.activity;
        Objects.requireNonNull(userFilterActivity);
        userFilterActivity.startActivityForResult(new Intent(userFilterActivity.getApplicationContext(), SelectLanguageActivity.class), 2);
    }

    public UserFilterLanguageClickListener(UserFilterActivity userFilterActivity) {
        this.activity = userFilterActivity;
    }
}
