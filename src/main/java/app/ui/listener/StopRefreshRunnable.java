/*
 * Ends a comment load by stopping the pull-to-refresh spinner, if the layout exists, and telling
 * the paging helper that loading is done.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minovex.app.activity.CommentActivity;

public final class StopRefreshRunnable implements Runnable {
    public final CommentActivity.CommentLoader loader;

    public StopRefreshRunnable(CommentActivity.CommentLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout swipeRefreshLayout = loader.activity.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // doneLoading runs even when there is no refresh layout.
        loader.activity.paging.doneLoading();
    }
}
