/*
 * Opens the coins screen from the profile screen on tap; the intent uses the application context
 * and carries no extras.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.ProfileActivity;

public final class OpenCoinsListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), CoinsActivity.class));
    }

    public OpenCoinsListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
