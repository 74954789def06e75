/*
 * Shows member profiles matching MainActivity's filter in a four-column grid, fetched page by
 * page. loadMembers checks and moves the QHelper pager, stores a fresh anonymous Owner as
 * queryListener on this fragment's own ApiClient, and calls queryProfiles with the pager's skip
 * and limit. MembersScrollListener requests the next page, and ProfileRefreshListener is
 * registered for pull-to-refresh. Replies arrive off the main thread and reach PageLoadedRunnable
 * or PageUpdateRunnable through runOnUiThread.
 */
package app.social.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ProfilesAdapter;
import app.network.ApiClient;
import app.network.ProfileCallbacks;

import com.minovex.app.R;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.model.Filter;
import com.minovex.app.model.Profile;
import com.minovex.app.model.QHelper;

import java.util.ArrayList;

public class MembersFragment extends Fragment {
	
	public SwipeRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	public Context context;
	public QHelper pager;
	public Filter filter;
	public RecyclerView.Adapter adapter;
	public LinearLayout emptyLayout;
	public ImageView emptyImage;
	public TextView emptyTitle;
	public TextView emptyMessage;
	public ArrayList<Profile> members = new ArrayList<>();
	public ApiClient loader;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_users, container,false);
		this.loader = new ApiClient();
		this.context = getContext();
		this.refreshLayout = (SwipeRefreshLayout)root.findViewById(R.id.swipe_refresh_members);
		this.recyclerView = (RecyclerView)root.findViewById(R.id.recycle_view_members);
		this.emptyLayout = (LinearLayout)root.findViewById(R.id.linearLayout_no_data);
		this.emptyImage = (ImageView)root.findViewById(R.id.img_no_data);
		this.emptyTitle = (TextView)root.findViewById(R.id.txt_no_data);
		this.emptyMessage = (TextView)root.findViewById(R.id.txt_no_data_info);
		// The hosting activity must be a MainActivity or this cast throws. The filter is held by
		// reference, so edits to it are seen by later queries.
		this.filter = ((MainActivity)getActivity()).filter;
		this.pager = new QHelper();
		GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ProfilesAdapter(this.context, members,false);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new MembersScrollListener(this));
		refreshLayout.setOnRefreshListener(new ProfileRefreshListener(this));
		refreshLayout.setColorSchemeResources(R.color.colorYellow, R.color.colorYellow);
		loadMembers(true);
		return root;
	}

	/** Receives the profile query results; the page runnables reach the fragment through it. */
	public abstract class Owner implements ProfileCallbacks.ProfilesCallback {
		public final MembersFragment fragment = MembersFragment.this;
	}

	public final void loadMembers(boolean refresh) {
		
		// An active load makes every call return here, which stops the stream of scroll events
		// near the end from sending duplicate requests.
		if (pager.isLoading()) {
			return;
		}
		// A refresh restarts the pager and begins a new list, while a next-page call advances the
		// pager before the check below.
		if (refresh) {
			pager.reset();
			this.members = new ArrayList<>();
		} else {
			pager.next();
		}
		if (!pager.hasMoreItems()) {
			return;
		}
		// The flag is set before the request is sent, so calls made while the reply is pending are
		// rejected by the first check.
		pager.startLoading();
		refreshLayout.setRefreshing(true);

		loader.listeners.queryListener = new Owner() {
			@Override
			public void onLoaded(ArrayList<Profile> profiles, boolean hasMore) {
				// This is called on the callback thread. Without an activity nothing can be
				// posted, so the spinner and loading flag are cleared directly.
				if (getActivity() != null) {
					getActivity().runOnUiThread(new PageLoadedRunnable(this,profiles,hasMore));
				} else {
					MembersFragment.hideRefreshing(MembersFragment.this);
					MembersFragment.this.pager.doneLoading();
				}
			}

			@Override
			public void onError() {
				// Detached, only the loading state is cleared, as in onLoaded.
				if (getActivity() != null) {
					getActivity().runOnUiThread(new PageUpdateRunnable(this));
				} else {
					MembersFragment.hideRefreshing(MembersFragment.this);
					MembersFragment.this.pager.doneLoading();
				}
			}

		};
		this.loader.queryProfiles(this.filter, pager.getSkip(), pager.getLimit(), context);
	}

	public static void showEmptyState(MembersFragment fragment) {
		fragment.emptyLayout.setVisibility(View.VISIBLE);
		// getResources throws an IllegalStateException when the fragment is not attached, so this
		// must be called only while it is.
		fragment.emptyImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_empty_box));
		fragment.emptyTitle.setText("No Members");
		fragment.emptyMessage.setText("Nothing to show, adjust your filters or check your Internet connection");
	}

	public static void hideRefreshing(MembersFragment fragment) {
		// refreshLayout stays null until onCreateView sets it, which lets the detached paths call
		// this safely at any point.
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
		}
	}
}
