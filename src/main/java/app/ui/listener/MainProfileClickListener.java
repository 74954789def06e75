/*
 * Opens ProfileActivity when tapped. The intent is built with the application context but started
 * from the activity, so no new-task flag is needed. requireNonNull fails fast if the activity is
 * null.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.MainActivity;
import com.minovex.app.activity.ProfileActivity;

import java.util.Objects;

public final class MainProfileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), ProfileActivity.class));
    }

    public MainProfileClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
