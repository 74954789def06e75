/*
 * Opens MyAccountActivity from SettingsActivity when the attached view is tapped. The intent is
 * built with the application context and started by the activity itself.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.MyAccountActivity;
import com.minovex.app.activity.SettingsActivity;

public final class SettingsAccountClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsAccountClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MyAccountActivity.class));
    }
}
