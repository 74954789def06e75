/*
 * Requests the next page from FilteredMembersFragment each time a scroll event finds the grid's
 * final item visible; loadMembers itself rejects repeats while loading.
 */
package app.social.account;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FilteredMembersScrollListener extends RecyclerView.OnScrollListener {
	public final FilteredMembersFragment fragment;

	public FilteredMembersScrollListener(FilteredMembersFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		GridLayoutManager manager = (GridLayoutManager) fragment.recyclerView.getLayoutManager();
		int lastVisible = manager != null ? manager.getItemCount() : 0;
		// Request the next page once the final position is reached
		boolean endHasBeenReached = (manager != null ? manager.findLastVisibleItemPosition() : 0) == lastVisible - 1;
        if (endHasBeenReached) {
            this.fragment.loadMembers(false);
		}
	}
}
