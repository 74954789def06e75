/*
 * Reloads profile views on a pull-to-refresh gesture by calling loadViews with true, unlike the
 * false passed when a full but empty page asks for the next one.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minovex.app.activity.ProfileViewActivity;

public final class ProfileViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ProfileViewActivity activity;

    public ProfileViewRefreshListener(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.loadViews(true);
    }
}
