/*
 * Reloads likes on a swipe-to-refresh gesture by calling loadLikes with true on the likes screen.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minovex.app.activity.LikeActivity;

public final class LikeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LikeActivity activity;

    @Override
    public final void onRefresh() {
        activity.loadLikes(true);
    }

    public LikeRefreshListener(LikeActivity activity) {
        this.activity = activity;
    }
}
