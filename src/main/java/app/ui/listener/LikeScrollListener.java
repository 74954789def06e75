package app.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.activity.LikeActivity;

/**
 * Scroll listener for the like list that asks the activity for the next page of likes.
 */
public class LikeScrollListener extends RecyclerView.OnScrollListener {
    public final LikeActivity activity;

    public LikeScrollListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
        int lastVisible = layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0;
        // Loads only when lastVisible is exactly one less than itemCount; a missing
        // layout manager gives 0 and 0, so nothing loads.
        if (lastVisible == itemCount - 1) {
            activity.loadLikes(false);
        }
    }
}
