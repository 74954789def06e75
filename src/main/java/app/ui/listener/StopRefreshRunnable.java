package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minovex.app.activity.CommentActivity;

/**
 * Runs on the comments screen once a load finishes, to end the refresh spinner and release the
 * scroll listener.
 */
public final class StopRefreshRunnable implements Runnable {
    public final CommentActivity.CommentLoader owner;

    public StopRefreshRunnable(CommentActivity.CommentLoader commentsCallback) {
        this.owner = commentsCallback;
    }

    @Override
    public final void run() {
        CommentActivity.CommentLoader commentsCallback = this.owner;
        SwipeRefreshLayout swipeRefreshLayout = commentsCallback.activity.refreshLayout;
        // The refresh layout can be null, so only the spinner step is guarded; the scroll listener
        // is always told loading is done.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        commentsCallback.activity.paging.doneLoading();
    }
}
