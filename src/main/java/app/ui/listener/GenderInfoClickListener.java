/*
 * Shows a short toast on the profile update screen saying gender can't be changed; no profile
 * value is touched.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import com.minovex.app.activity.UpdateProfileActivity;

public final class GenderInfoClickListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;


    public GenderInfoClickListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity.getApplicationContext(), "Can't change gender, please contact us.", Toast.LENGTH_SHORT).show();
    }
}
