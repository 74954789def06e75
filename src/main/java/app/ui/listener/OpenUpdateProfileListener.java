/*
 * Opens the profile editing screen from the profile screen on tap; the intent is built from the
 * application context and carries no extras.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.activity.UpdateProfileActivity;

public final class OpenUpdateProfileListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), UpdateProfileActivity.class));
    }

    public OpenUpdateProfileListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
