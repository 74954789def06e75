/*
 * Shows member profiles matching MainActivity's secondFilter in a four-column grid, loaded page by
 * page. Each call to loadMembers checks and moves the QHelper pager, stores a new anonymous Owner
 * as queryListener on this fragment's own ApiClient, then calls queryProfiles with the pager's
 * skip and limit. FilteredMembersScrollListener asks for the next page, and ListRefreshListener is
 * registered for pull-to-refresh. Replies arrive on a background thread and are posted to
 * FilteredPageLoadedRunnable or FilteredPageUpdateRunnable.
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

public class FilteredMembersFragment extends Fragment {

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
		// The activity must be a MainActivity or this cast throws; the filter object is shared by
		// reference, so later changes to it are seen by later queries.
		this.filter = ((MainActivity)getActivity()).secondFilter;
		this.pager = new QHelper();
		GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ProfilesAdapter(this.context, members,true);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new FilteredMembersScrollListener(this));
		refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
		refreshLayout.setColorSchemeResources(R.color.colorYellow, R.color.colorYellow);
		loadMembers(true);
		return root;
	}

	/** Receives the profile query results; the page runnables reach the fragment through it. */
	public abstract class Owner implements ProfileCallbacks.ProfilesCallback {
		public final FilteredMembersFragment fragment = FilteredMembersFragment.this;
	}

	public final void loadMembers(boolean refresh) {
		
		// While a page is loading every call returns here, which absorbs the repeated scroll
		// events fired while the last item stays visible.
		if (pager.isLoading()) {
			return;
		}
		// A refresh returns the pager to its start and begins a new list; otherwise the pager is
		// advanced first and then checked below.
		if (refresh) {
			pager.reset();
			this.members = new ArrayList<>();
		} else {
			pager.next();
		}
		if (!pager.hasMoreItems()) {
			return;
		}
		// The loading flag is set before the request goes out, so calls made while the reply is
		// pending are rejected by the first check.
		pager.startLoading();
		refreshLayout.setRefreshing(true);

		loader.listeners.queryListener = new Owner() {
			@Override
			public void onLoaded(ArrayList<Profile> profiles, boolean hasMore) {
				// This runs on the callback thread. With no activity it cannot post, so it clears
				// the spinner and the loading flag directly.
				if (getActivity() != null) {
					getActivity().runOnUiThread(new FilteredPageLoadedRunnable(this,profiles,hasMore));
				} else {
					FilteredMembersFragment.hideRefreshing(FilteredMembersFragment.this);
					FilteredMembersFragment.this.pager.doneLoading();
				}
			}

			@Override
			public void onError() {
				// If detached, only resets the spinner and the loading flag, as in onLoaded.
				if (getActivity() != null) {
					getActivity().runOnUiThread(new FilteredPageUpdateRunnable(this));
				} else {
					FilteredMembersFragment.hideRefreshing(FilteredMembersFragment.this);
					FilteredMembersFragment.this.pager.doneLoading();
				}
			}

		};
		this.loader.queryProfiles(filter, pager.getSkip(), pager.getLimit(), context);
	}

	public static void showEmptyState(FilteredMembersFragment fragment) {
		fragment.emptyLayout.setVisibility(View.VISIBLE);
		// getResources throws an IllegalStateException when the fragment is not attached, so this
		// must run only while it is.
		fragment.emptyImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_empty_box));
		fragment.emptyTitle.setText("No Members");
		fragment.emptyMessage.setText("Nothing to show, adjust your filters or check your Internet connection");
	}

	public static void hideRefreshing(FilteredMembersFragment fragment) {
		// refreshLayout is null until onCreateView assigns it; the check lets the detached paths
		// call this at any time.
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
		}
	}
}
