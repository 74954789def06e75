/*
 * Runnable that applies one loaded page of likes. It appends the page to the activity's list,
 * stops the refresh indicator, updates paging, syncs a LikesAdapter, toggles the no-data view and
 * finally marks loading as done.
 */
package app.ui.listener;

import android.view.View;

import app.adapter.LikesAdapter;
import com.minovex.app.activity.LikeActivity;
import com.minovex.app.model.Like;

import java.util.ArrayList;

public final class LikeLoadedUpdater implements Runnable {
    public final LikeActivity.LikeListLoader owner;
    public final ArrayList likes;

    @Override
    public final void run() {
        LikeActivity.LikeListLoader likeListLoader = this.owner;
        ArrayList newLikes = this.likes;
        likeListLoader.activity.likes.addAll(newLikes);
        if (likeListLoader.activity.refreshLayout != null) {
            likeListLoader.activity.refreshLayout.setRefreshing(false);
        }
        // A page shorter than the limit is the last one. For example, a limit of 20 with 5 items
        // returned sets hasMoreItems to false.
        if (newLikes.size() < likeListLoader.activity.paging.getLimit()) {
            likeListLoader.activity.paging.setHasMoreItems(false);
        } else if (likeListLoader.activity.likes.size() == 0) {
            likeListLoader.activity.paging.doneLoading();
            likeListLoader.activity.loadLikes(false);
            return;
        }
        if (likeListLoader.activity.adapter instanceof LikesAdapter) {
            LikesAdapter likesAdapter = (LikesAdapter) likeListLoader.activity.adapter;
            ArrayList<Like> currentLikes = likeListLoader.activity.likes;

            // Refills the adapter's own list in place, or points the adapter at the activity's
            // list when it has none or already shares that list.
            if (likesAdapter.likes != null && likesAdapter.likes != currentLikes) {
                likesAdapter.likes.clear();
                likesAdapter.likes.addAll(currentLikes);
            } else {
                likesAdapter.likes = currentLikes;
            }
            likesAdapter.notifyDataSetChanged();
        }
        if (likeListLoader.activity.likes.size() == 0) {
            likeListLoader.activity.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            likeListLoader.activity.noDataLayout.setVisibility(View.GONE);
        }
        likeListLoader.activity.paging.doneLoading();
    }

    public LikeLoadedUpdater(LikeActivity.LikeListLoader likeListLoader, ArrayList newLikes) {
        this.owner = likeListLoader;
        this.likes = newLikes;
    }
}
