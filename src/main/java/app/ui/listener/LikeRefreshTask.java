package app.ui.listener;

import com.minovex.app.activity.LikeActivity;

/**
 * Ends a refresh cycle: stops the spinner, releases the scroll listener and toggles the empty
 * message.
 */
public final class LikeRefreshTask implements Runnable {
    public final LikeActivity.LikeListLoader owner;

    @Override
    public final void run() {
        LikeActivity.LikeListLoader likeListLoader = this.owner;
        if (likeListLoader.activity.refreshLayout != null) {
            likeListLoader.activity.refreshLayout.setRefreshing(false);
        }
        likeListLoader.activity.paging.doneLoading();
        // 0 and 8 are View.VISIBLE and View.GONE: show the empty text only when no likes are
        // loaded.
        likeListLoader.activity.noDataLayout.setVisibility(likeListLoader.activity.likes.size() == 0 ? 0 : 8);
    }

    public LikeRefreshTask(LikeActivity.LikeListLoader likeListLoader) {
        this.owner = likeListLoader;
    }
}
