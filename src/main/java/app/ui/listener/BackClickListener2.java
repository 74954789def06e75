package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;

public final class BackClickListener2 implements View.OnClickListener {

    // Root activity
    public final UpdateProfileActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener2(UpdateProfileActivity activity) {
        this.activity = activity;
    }
}
