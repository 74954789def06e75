/*
 * Handles a loaded page of profile views: appends it to the activity's list, stops the refresh
 * spinner, updates the pager, syncs the adapter, toggles the empty-state layout and marks loading
 * done. The activity's views list, adapter, pager and layouts are shared state reached through the
 * loader holder.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minovex.app.activity.ProfileViewActivity;
import app.adapter.ViewsAdapter;
import com.minovex.app.model.Views;

import java.util.ArrayList;

public final class ProfileViewLoadedRunnable implements Runnable {
    public final ProfileViewActivity.ProfileViewLoader holder;
    public final ArrayList views;

    public ProfileViewLoadedRunnable(ProfileViewActivity.ProfileViewLoader holder, ArrayList views) {
        this.holder = holder;
        this.views = views;
    }

    @Override
    public final void run() {
        holder.activity.views.addAll(views);
        SwipeRefreshLayout swipeRefreshLayout = holder.activity.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A page shorter than the pager limit ends paging; with a limit of 20, a page of 7 turns
        // it off.
        if (views.size() < holder.activity.pager.getLimit()) {
            holder.activity.pager.setHasMoreItems(false);
        } else if (holder.activity.views.size() == 0) {
            holder.activity.pager.doneLoading();
            holder.activity.loadViews(false);
            return;
        }
        ProfileViewActivity profileViewActivity = holder.activity;
        RecyclerView.Adapter adapter = profileViewActivity.adapter;
        if (adapter instanceof ViewsAdapter) {
            ViewsAdapter viewsAdapter = (ViewsAdapter) adapter;
            ArrayList<Views> loadedViews = profileViewActivity.views;
            ArrayList<Views> adapterViews = viewsAdapter.views;
            // A separate adapter list is cleared and refilled; a null or already shared list is
            // replaced by the activity's list itself.
            if (adapterViews != null && adapterViews != loadedViews) {
                adapterViews.clear();
                viewsAdapter.views.addAll(loadedViews);
            } else {
                viewsAdapter.views = loadedViews;
            }
            viewsAdapter.notifyDataSetChanged();
        }
        if (holder.activity.views.size() == 0) {
            holder.activity.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            holder.activity.noDataLayout.setVisibility(View.GONE);
        }
        holder.activity.pager.doneLoading();
    }
}
