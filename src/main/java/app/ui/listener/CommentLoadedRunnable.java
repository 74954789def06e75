/*
 * Handles a loaded page of comments: appends it to the activity's list, stops the refresh spinner,
 * updates paging, then syncs the adapter and marks loading done. The activity's comments list,
 * adapter and paging object are shared state reached through the loader holder.
 */
package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minovex.app.activity.CommentActivity;
import app.adapter.CommentsAdapter;
import com.minovex.app.model.Comment;

import java.util.ArrayList;

public final class CommentLoadedRunnable implements Runnable {
    public final CommentActivity.CommentLoader holder;
    public final ArrayList comments;

    public CommentLoadedRunnable(CommentActivity.CommentLoader holder, ArrayList comments) {
        this.holder = holder;
        this.comments = comments;
    }

    @Override
    public final void run() {
        holder.activity.comments.addAll(comments);
        SwipeRefreshLayout swipeRefreshLayout = holder.activity.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A page shorter than the limit is the last one; for example, with a limit of 20, a page
        // of 12 turns off further loading.
        if (comments.size() < holder.activity.paging.getLimit()) {
            holder.activity.paging.setHasMoreItems(false);
        } else if (holder.activity.comments.size() == 0) {
            holder.activity.paging.doneLoading();
            holder.activity.loadComments(false);
            return;
        }
        CommentActivity commentActivity = holder.activity;
        RecyclerView.Adapter adapter = commentActivity.adapter;
        if (adapter instanceof CommentsAdapter) {
            CommentsAdapter commentsAdapter = (CommentsAdapter) adapter;
            ArrayList<Comment> activityComments = commentActivity.comments;
            ArrayList<Comment> adapterComments = commentsAdapter.comments;
            // An adapter holding its own list is refilled in place; a null or already shared list
            // is replaced by the activity's list, so both then use one object.
            if (adapterComments != null && adapterComments != activityComments) {
                adapterComments.clear();
                commentsAdapter.comments.addAll(activityComments);
            } else {
                commentsAdapter.comments = activityComments;
            }
            commentsAdapter.notifyDataSetChanged();
        }
        holder.activity.paging.doneLoading();
    }
}
