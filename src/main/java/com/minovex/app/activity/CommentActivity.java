/*
 * Shows the comments on one profile in a paged pull-to-refresh list, with a field for posting a
 * new comment. The profile is passed in as the "userProfile" extra. loadComments drives paging
 * through a QHelper: a refresh resets it and clears the list, and any other call moves to the next
 * page. A call made while a page is still loading, or when no items remain, does nothing. Each
 * page is fetched by an authorized GET, and its CommentListCallback shares this screen's
 * ApiClient, which holds the commentListener slot.
 */
package com.minovex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.app.R;
import com.minovex.app.model.Comment;
import com.minovex.app.model.Profile;
import com.minovex.app.model.QHelper;

import app.ui.listener.CommentScrollListener;
import app.ui.listener.CommentPostClickListener;
import app.ui.listener.CommentRefreshListener;
import app.ui.listener.CommentBackClickListener;
import app.adapter.CommentsAdapter;
import app.network.ProfileUrls;
import app.network.ApiClient;
import app.network.CommentListCallback;
import app.network.ProfileCallbacks;
import app.data.AppPrefs;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

public class CommentActivity extends AppCompatActivity {
    public Context context;
    public ApiClient api = new ApiClient();
    public Button backButton;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public EditText commentInput;
    public RelativeLayout sendLayout;
    public ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Tracks skip, limit, loading state and whether more pages exist, across loadComments calls.
     */
    public QHelper paging = new QHelper();
    /**
     * Stays null when the extra is missing, and loadComments then sends no request.
     */
    public Profile profile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        context = this;

        refreshLayout = findViewById(R.id.swipe_refresh_comments);
        recyclerView = findViewById(R.id.recycle_view_comments);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            Object profile = extras.get("userProfile");

            if (profile != null) {
                // The cast expects the extra to hold a Profile; any other type throws
                // ClassCastException.
                this.profile = (Profile) profile;
            }
        }

        backButton = findViewById(R.id.btn_back);
        commentInput = findViewById(R.id.et_comment);
        sendLayout = findViewById(R.id.relativeLayout_send);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentsAdapter(context, comments);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new CommentBackClickListener(this));
        sendLayout.setOnClickListener(new CommentPostClickListener(this));
        recyclerView.addOnScrollListener(new CommentScrollListener(this));
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.colorYellow, R.color.colorYellow);

        // true makes the first load start from a reset paging state with an empty list.
        loadComments(true);
    }

    public final void loadComments(final boolean fromRefresh) {
        // Only one page request runs at a time, so overlapping scroll or refresh calls return
        // here.
        if (this.paging.isLoading())
            return;
        if (fromRefresh) {
            this.paging.reset();
            this.comments = new ArrayList<>();
        } else {
            this.paging.next();
        }
        // Checked after next(), so a page past the last one is never requested.
        if (!this.paging.hasMoreItems())
            return;
        this.paging.startLoading();
        refreshLayout.setRefreshing(true);

        this.api.listeners.commentListener = new CommentLoader(this);
        // The profile id is part of the URL, so without a profile nothing is fetched.
        if (this.profile == null) {
            return;
        }
        Context applicationContext = getApplicationContext();
        String profileId = this.profile.get_id();
        int skip = this.paging.getSkip();
        int limit = this.paging.getLimit();
        // Build the authorized page request and enqueue it
        Request.Builder requestBuilder = new Request.Builder();
        // Example: profile id abc, skip 20 and limit 10 give COMMENTS_URL +
        // "/abc?skip=20&limit=10".
        requestBuilder.url(ProfileUrls.COMMENTS_URL + "/" + profileId + "?skip=" + skip + "&limit=" + limit);
        requestBuilder.addHeader("Authorization", AppPrefs.getInstance().getToken(applicationContext));
        Request request = requestBuilder.build();
        Call call = this.api.httpClient.newCall(request);
        call.enqueue(new CommentListCallback(this.api));
    }

    /**
     * Holds the screen for CommentListCallback, which reads it from the commentListener slot.
     */
    public static class CommentLoader implements ProfileCallbacks.CommentListener {
        public final CommentActivity activity;

        public CommentLoader(CommentActivity activity) {
            this.activity = activity;
        }
    }
}
