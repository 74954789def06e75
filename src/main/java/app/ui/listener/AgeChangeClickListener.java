package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import com.minovex.app.activity.UpdateProfileActivity;

/**
 * Age is fixed once set; tapping the field only shows a short toast.
 */
public final class AgeChangeClickListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.activity.getApplicationContext(), "Can't change age, please contact us.", Toast.LENGTH_SHORT).show();
    }

    public AgeChangeClickListener(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }
}
