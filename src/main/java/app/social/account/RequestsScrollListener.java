/*
 * Asks AccountRequestsFragment for the next page whenever a scroll leaves the last row visible.
 */
package app.social.account;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RequestsScrollListener extends RecyclerView.OnScrollListener {
    public final AccountRequestsFragment fragment;

    public RequestsScrollListener(AccountRequestsFragment accountRequestsFragment) {
        this.fragment = accountRequestsFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The layout manager comes from the fragment's RecyclerView rather than the callback
        // argument, and dx and dy are not used.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.fragment.recyclerView.getLayoutManager();
        int lastPosition = 0;
        int count = linearLayoutManager != null ? linearLayoutManager.getItemCount() : 0;
        if (linearLayoutManager != null) {
            lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        }
        // Load the next page once the last item comes into view
        if (lastPosition == count - 1) {
            // With 10 rows the last visible index must be 9. With no rows,
            // findLastVisibleItemPosition returns -1, which equals 0 - 1, so an empty list also
            // asks for a page.
            this.fragment.loadRequests(false);
        }
    }
}
