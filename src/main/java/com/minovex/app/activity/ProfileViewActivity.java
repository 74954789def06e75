/*
 * Lists the visitors of the stored profile in a RecyclerView, loading them one page at a time.
 * onCreate sets up the list with its scroll and swipe-refresh listeners, then calls
 * loadViews(true). loadViews moves the QHelper pager and stores an anonymous ProfileViewLoader in
 * apiClient.listeners.profileViewTask. It then sends an authorized request whose response goes to
 * ProfileViewListCallback.
 */
package com.minovex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppPrefs;
import com.minovex.app.R;
import app.adapter.ViewsAdapter;
import com.minovex.app.model.QHelper;
import com.minovex.app.model.Views;

import app.network.ApiClient;
import app.network.ProfileCallbacks;
import app.network.ProfileUrls;
import app.network.ProfileViewListCallback;

import app.ui.listener.ProfileViewBackClickListener;
import app.ui.listener.ProfileViewRefreshListener;
import app.ui.listener.ProfileViewScrollListener;

import okhttp3.Request;

import java.util.ArrayList;

public class ProfileViewActivity extends AppCompatActivity {
    public Button backButton;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;

    public Context context;
    /**
     * Handed to ViewsAdapter at creation; a refresh swaps in a new list, and the adapter only
     * receives it through setViews when a non-empty page arrives.
     */
    public ArrayList<Views> views = new ArrayList<>();

    public RecyclerView.Adapter adapter;
    public ApiClient apiClient = new ApiClient();

    /**
     * Holds the skip and limit for the next page and the in-flight flag that loadViews checks.
     */
    public QHelper pager = new QHelper();
    public static final int INITIAL_OFFSET = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view);

        context = ProfileViewActivity.this;

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new ProfileViewBackClickListener(this));

        refreshLayout = findViewById(R.id.swipe_refresh_views);
        recyclerView = findViewById(R.id.recycle_view_views);
        noDataLayout = findViewById(R.id.linearLayout_no_data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ViewsAdapter(context, views);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ProfileViewScrollListener(this));
        refreshLayout.setOnRefreshListener(new ProfileViewRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.colorYellow, R.color.colorYellow);

        loadViews(true);
    }

    public final void loadViews(boolean refresh) {
        // Blocks a second request while one is in flight, so scrolling and pull-to-refresh cannot
        // fetch overlapping pages.
        if (pager.isLoading()) return;

        // A refresh rewinds the pager and starts from an empty list; otherwise the pager advances
        // to the next page.
        if (refresh) {
            pager.reset();
            views = new ArrayList<>();
        } else {
            pager.next();
        }

        // Checked after the pager has moved, so a freshly reset pager is asked too.
        if (!pager.hasMoreItems()) return;
        pager.startLoading();

        // Turned off again in both onSuccess and onFail.
        refreshLayout.setRefreshing(true);

        apiClient.listeners.profileViewTask = new ProfileViewLoader(this) {
            public void onSuccess(final ArrayList<Views> viewsList) {
                // An empty page changes neither the list nor the adapter.
                if (viewsList.size() > 0) {
                    views.addAll(viewsList);
                    ((ViewsAdapter) adapter).setViews(views);
                }

                refreshLayout.setRefreshing(false);
            }

            public void onFail() {
                refreshLayout.setRefreshing(false);
            }
        };

        Context applicationContext = getApplicationContext();
        // Read directly from the "my_preferences" file; with no stored id the path segment after
        // the slash is empty.
        String profileId = getApplicationContext().getSharedPreferences("my_preferences", MODE_PRIVATE).getString("profile_id", "");
        int skip = pager.getSkip();
        int limit = pager.getLimit();
        Request.Builder requestBuilder = new Request.Builder();
        // Example: id p1 with skip 20 and limit 10 gives PROFILE_VIEWS_URL +
        // "/p1?skip=20&limit=10".
        requestBuilder.url(ProfileUrls.PROFILE_VIEWS_URL + "/" + profileId + "?skip=" + skip + "&limit=" + limit);
        // The token from AppPrefs is sent unchanged as the Authorization header value.
        Request request = requestBuilder.addHeader("Authorization", AppPrefs.getInstance().getToken(applicationContext)).build();
        // enqueue returns at once; OkHttp delivers the result later, on one of its own worker
        // threads.
        apiClient.httpClient.newCall(request).enqueue(new ProfileViewListCallback(apiClient));
    }

    /**
     * Holds the screen for ProfileViewListCallback, which reads it from the profileViewTask slot.
     */
    public static class ProfileViewLoader implements ProfileCallbacks.ProfileViewTask {
        public final ProfileViewActivity activity;

        public ProfileViewLoader(ProfileViewActivity activity) {
            this.activity = activity;
        }
    }

}
