/*
 * Reloads the comments, passing true to loadComments, when the user pulls to refresh on the
 * comment screen.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minovex.app.activity.CommentActivity;

public final class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CommentActivity activity;

    public CommentRefreshListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.loadComments(true);
    }
}
