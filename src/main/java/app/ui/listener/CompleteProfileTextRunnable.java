package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CompleteActivity;

public final class CompleteProfileTextRunnable implements Runnable {
    public final CompleteActivity activity;

    public CompleteProfileTextRunnable(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.titleText.setText("Complete Profile");
        activity.loadingLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
