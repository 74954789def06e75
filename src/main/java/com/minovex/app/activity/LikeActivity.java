/*
 * Lists the likes on the user's own profile in a paged pull-to-refresh list. onCreate binds the
 * views, hands the likes list to LikesAdapter, adds back, scroll and refresh listeners, and starts
 * with a refresh load. In loadLikes a QHelper blocks overlapping loads and pages past the end. It
 * then enqueues an authorized GET for one page, and the LikeListCallback shares this screen's
 * ApiClient. The profile id comes from the "my_preferences" shared preferences, not from an intent
 * extra.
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

import com.minovex.app.R;
import com.minovex.app.model.Like;
import com.minovex.app.model.QHelper;

import app.ui.listener.LikeBackClickListener;
import app.ui.listener.LikeRefreshListener;
import app.ui.listener.LikeScrollListener;
import app.adapter.LikesAdapter;
import app.network.ProfileUrls;
import app.network.ApiClient;
import app.network.LikeListCallback;
import app.network.ProfileCallbacks;
import app.data.AppPrefs;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

public class LikeActivity extends AppCompatActivity {
    public Context context;
    public ApiClient api = new ApiClient();
    public Button backButton;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    /**
     * Handed to the adapter in onCreate; a refresh assigns a fresh list to this field.
     */
    public ArrayList<Like> likes = new ArrayList<>();
    /**
     * Holds skip, limit and loading state across page requests.
     */
    public QHelper paging = new QHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like);
        context = this;

        backButton = findViewById(R.id.btn_back);
        refreshLayout = findViewById(R.id.swipe_refresh_likes);
        recyclerView = findViewById(R.id.recycle_view_likes);
        noDataLayout = findViewById(R.id.linearLayout_no_data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LikesAdapter(context, likes);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new LikeBackClickListener(this));
        recyclerView.addOnScrollListener(new LikeScrollListener(this));
        refreshLayout.setOnRefreshListener(new LikeRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.colorYellow, R.color.colorYellow);

        loadLikes(true);
    }

    public final void loadLikes(final boolean fromRefresh) {
        if (this.paging.isLoading())
            return;
        // If we are doing a full refresh.
        if ( fromRefresh )
        {
            this.paging.reset();
            // * Clear any old data
            this.likes = new ArrayList<Like>();
        } else {
            // For any load that isn't a refresh, skip moves on to the following page before the
            // more-items check.
            this.paging.next();
        }
        // * If we shouldn't load anymore, bail here before making a request.
        if (!this.paging.hasMoreItems())
            return;
        // * Mark we're loading so multiple requests can't be made.
        this.paging.startLoading();
        // * Spin with the loading every time.
        refreshLayout.setRefreshing(true);

        // The listener slot gets the page loader before the request is enqueued.
        this.api.listeners.likeListHolder = new LikeListLoader(this);
        Context applicationContext = getApplicationContext();
        // Own profile id as stored in the preferences
        String profileId = getApplicationContext().getSharedPreferences("my_preferences", MODE_PRIVATE).getString("profile_id", "");
        int skip = this.paging.getSkip();
        int limit = this.paging.getLimit();
        // Build the authorized page request and enqueue it
        Request.Builder requestBuilder = new Request.Builder();
        // Example: id p1, skip 40 and limit 20 give LIKES_URL + "/p1?skip=40&limit=20".
        requestBuilder.url(ProfileUrls.LIKES_URL + "/" + profileId + "?skip=" + skip + "&limit=" + limit);
        requestBuilder.addHeader("Authorization", AppPrefs.getInstance().getToken(applicationContext));
        Request request = requestBuilder.build();
        Call call = this.api.httpClient.newCall(request);
        // Returns at once; the page arrives later on an OkHttp worker thread.
        call.enqueue(new LikeListCallback(this.api));
    }

    /**
     * Holds the screen for LikeListCallback, which reads it from the likeListHolder slot.
     */
    public static class LikeListLoader implements ProfileCallbacks.LikeListHolder {
        /**
         * Final, so the reply is tied to the screen that asked for it.
         */
        public final LikeActivity activity;

        public LikeListLoader(LikeActivity activity) {
            this.activity = activity;
        }
    }
}
