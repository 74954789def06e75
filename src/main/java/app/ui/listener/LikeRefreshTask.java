/*
 * Runnable that ends a load without adding likes. It stops the refresh indicator, marks paging as
 * done and updates the no-data view from the current count.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.LikeActivity;

public final class LikeRefreshTask implements Runnable {
    public final LikeActivity.LikeListLoader owner;

    @Override
    public final void run() {
        LikeActivity.LikeListLoader likeListLoader = this.owner;
        // refreshLayout may be null, so it is checked before use.
        if (likeListLoader.activity.refreshLayout != null) {
            likeListLoader.activity.refreshLayout.setRefreshing(false);
        }
        likeListLoader.activity.paging.doneLoading();
        // Shows the empty text only when no likes are loaded.
        likeListLoader.activity.noDataLayout.setVisibility(likeListLoader.activity.likes.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public LikeRefreshTask(LikeActivity.LikeListLoader likeListLoader) {
        this.owner = likeListLoader;
    }
}
