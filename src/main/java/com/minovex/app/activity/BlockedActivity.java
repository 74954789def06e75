/*
 * Shows the user's blocked profiles in a pull-to-refresh list. onCreate binds the views, gives
 * BlockedUsersAdapter the blocks list, wires the back and refresh listeners and then calls
 * loadBlocks. loadBlocks turns the spinner on, puts a BlockedListLoader for this screen into the
 * api's blockedListHolder slot, and enqueues an authorized GET of BLOCKED_URL. Its
 * BlockedListCallback is built from the same ApiClient. updateEmptyState stops the spinner and
 * shows the no-data layout when the list is empty.
 */
package com.minovex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.app.R;
import com.minovex.app.model.Block;

import app.ui.listener.BlockedBackClickListener;
import app.ui.listener.BlockedRefreshListener;
import app.adapter.BlockedUsersAdapter;
import app.network.ProfileUrls;
import app.network.ApiClient;
import app.network.BlockedListCallback;
import app.network.ProfileCallbacks;
import app.data.AppPrefs;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

public class BlockedActivity extends AppCompatActivity {
    public Context context;
    public ApiClient api = new ApiClient();
    public Button backButton;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    /**
     * updateEmptyState reads this field's size to choose between the list and the no-data layout.
     */
    public ArrayList<Block> blocks = new ArrayList<>();

    /**
     * Static, so it can be called with nothing but the activity in hand. Example: with 0 blocks
     * the no-data layout becomes VISIBLE, and with 3 it is GONE; either way the spinner stops.
     */
    public static void updateEmptyState(BlockedActivity activity) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }

        int count = activity.blocks.size();

        if (count == 0)
            activity.noDataLayout.setVisibility(View.VISIBLE);
        else
            activity.noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked);
        context = this;

        backButton = findViewById(R.id.btn_back);
        refreshLayout = findViewById(R.id.swipe_refresh_blocked_profiles);
        recyclerView = findViewById(R.id.recycle_view_blocked_profiles);
        noDataLayout = findViewById(R.id.linearLayout_no_data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BlockedUsersAdapter(context, blocks);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new BlockedBackClickListener(this));
        refreshLayout.setOnRefreshListener(new BlockedRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.colorYellow, R.color.colorYellow);

        loadBlocks();
    }

    public final void loadBlocks(){
        // The spinner turned on here is turned off again by updateEmptyState.
        refreshLayout.setRefreshing(true);
        blocks = new ArrayList<>();

        // The listener slot is filled before the call is enqueued, so the reply reaches this
        // screen.
        api.listeners.blockedListHolder = new BlockedListLoader(this);
        Context applicationContext = getApplicationContext();
        // Build the authorized request and enqueue it
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(ProfileUrls.BLOCKED_URL);
        requestBuilder.addHeader("Authorization", AppPrefs.getInstance().getToken(applicationContext));
        Request request = requestBuilder.build();
        Call call = api.httpClient.newCall(request);
        // enqueue returns at once; the response arrives later on an OkHttp worker thread, not on
        // the UI thread.
        call.enqueue(new BlockedListCallback(api));
    }

    /**
     * Listener slot for the blocked-list request; it hands the result back to this screen.
     */
    public static class BlockedListLoader implements ProfileCallbacks.BlockedListHolder {
        /**
         * Final, so the reply is tied to the activity that started the request.
         */
        public final BlockedActivity activity;

        public BlockedListLoader(BlockedActivity activity) {
            this.activity = activity;
        }
    }
}
