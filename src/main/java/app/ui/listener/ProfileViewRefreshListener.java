package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minovex.app.activity.ProfileViewActivity;

/**
 * Pull-to-refresh reloads profile views from the start.
 */
public final class ProfileViewRefreshListener implements SwipeRefreshLayout.h_2 {
    public final ProfileViewActivity activity;

    public ProfileViewRefreshListener(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.loadViews(true);
    }
}
