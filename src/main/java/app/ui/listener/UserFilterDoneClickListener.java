package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.UserFilterActivity;

import java.util.Objects;

/**
 * Returns the chosen filter to the caller and closes the screen.
 */
public final class UserFilterDoneClickListener implements View.OnClickListener {
    public final UserFilterActivity activity;

    public UserFilterDoneClickListener(UserFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent();
        intent.putExtra("filter", activity.filter);
        // -1 is Activity.RESULT_OK, so the caller reads the "filter" extra only on success.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
