/*
 * Ends a profile views load without adding items: stops the refresh spinner, marks the pager done,
 * and shows the empty-state layout only when the views list is empty.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minovex.app.activity.ProfileViewActivity;

public final class ProfileViewHideProgressRunnable implements Runnable {
    public final ProfileViewActivity.ProfileViewLoader holder;

    public ProfileViewHideProgressRunnable(ProfileViewActivity.ProfileViewLoader holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Starts as hidden and switches to visible only for an empty list, so one setVisibility
        // call covers both cases.
        int visibility = View.GONE;
        SwipeRefreshLayout swipeRefreshLayout = holder.activity.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        holder.activity.pager.doneLoading();
        LinearLayout linearLayout = holder.activity.noDataLayout;
        if (holder.activity.views.size() == 0) {
            visibility = View.VISIBLE;
        }
        linearLayout.setVisibility(visibility);
    }
}
