/*
 * Asks MembersFragment for the next page on each scroll event that finds the grid's final item
 * visible; loadMembers ignores the call while a page is loading.
 */
package app.social.account;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MembersScrollListener extends RecyclerView.OnScrollListener {
	public final MembersFragment fragment;

	public MembersScrollListener(MembersFragment fragment) {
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
