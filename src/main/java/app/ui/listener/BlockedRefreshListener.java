/*
 * Connects a pull-to-refresh gesture to the blocked screen's loadBlocks, so every swipe starts a
 * fresh load of the block list.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minovex.app.activity.BlockedActivity;

public final class BlockedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BlockedActivity activity;

    @Override
    public final void onRefresh() {
        activity.loadBlocks();
    }

    public BlockedRefreshListener(BlockedActivity activity) {
        this.activity = activity;
    }
}
