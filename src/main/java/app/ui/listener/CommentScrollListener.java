package app.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.activity.CommentActivity;

/**
 * Scroll listener for the comment list that asks the activity for the next page of comments.
 */
public class CommentScrollListener extends RecyclerView.OnScrollListener {
    public final CommentActivity activity;

    public CommentScrollListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
        int lastVisiblePosition = layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0;
        // Loads only when lastVisiblePosition is exactly one less than itemCount; a missing
        // layout manager gives 0 and 0, so nothing loads.
        if (lastVisiblePosition == itemCount - 1) {
            // Passing false goes to CommentActivity.loadComments.
            activity.loadComments(false);
        }
    }
}
