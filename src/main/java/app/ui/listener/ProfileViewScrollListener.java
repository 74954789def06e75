/*
 * Asks ProfileViewActivity for more items each time a scroll event leaves the list's last item
 * visible.
 */
package app.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.activity.ProfileViewActivity;

public class ProfileViewScrollListener extends RecyclerView.OnScrollListener {
    public final ProfileViewActivity activity;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisible;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Without a LinearLayoutManager both values are 0, and 0 never equals -1, so nothing
        // loads. An empty list with a manager gives -1 on both sides (NO_POSITION), so it does
        // load.
        int itemCount = linearLayoutManager != null ? linearLayoutManager.getItemCount() : 0;
        if (linearLayoutManager != null) {
            lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        } else {
            lastVisible = 0;
        }
        // Load more once the last item is visible
        if (lastVisible == itemCount - 1) {
            this.activity.loadViews(false);
        }
    }

    public ProfileViewScrollListener(ProfileViewActivity profileViewActivity) {
        this.activity = profileViewActivity;
    }
}
