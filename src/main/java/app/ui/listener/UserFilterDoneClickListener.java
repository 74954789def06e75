/*
 * Returns the edited user filter to the screen that launched the filter screen, as the "filter"
 * extra with RESULT_OK, then closes it.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.UserFilterActivity;

import java.util.Objects;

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
        // The caller reads the "filter" extra only on success.
        activity.setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult because a result set once the activity is finishing may not
        // be delivered.
        activity.finish();
    }
}
