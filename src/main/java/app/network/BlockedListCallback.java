/*
 * Loads the blocked-profiles list. A reply's JSON array body becomes Block objects, each with a
 * creation time and a profile parsed through ApiClient.parseProfile, and the list is handed to the
 * BlockedListLoader on the UI thread; a failure only posts a refresh runnable to that loader. The
 * loader is read from the owner's listeners when the callback runs, so it must be registered
 * before the request completes.
 */
package app.network;

import com.minovex.app.activity.BlockedActivity;
import com.minovex.app.activity.BlockedActivity.BlockedListLoader;
import com.minovex.app.model.Block;
import com.minovex.app.plugin.PJson;

import app.ui.listener.BlockedListUpdater;
import app.ui.listener.BlockedRefreshRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class BlockedListCallback implements Callback {

    public final ApiClient owner;

    public BlockedListCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        BlockedListLoader loader = (BlockedListLoader) owner.listeners.blockedListHolder;
        BlockedActivity activity = loader.activity;
        // OkHttp runs callbacks off the main thread, so view work is posted through runOnUiThread.
        activity.runOnUiThread(new BlockedRefreshRunnable(loader));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ArrayList<Block> blocked = new ArrayList<>();
        JSONArray jsonArray = PJson.getInstance().getJsonArray(body);
        // An empty array yields an empty list, which is still delivered to the loader.
        for(int i =0; i < jsonArray.length(); i++){
            String userString = PJson.getInstance().getJsonStringFromJsonArray(jsonArray, i);
            Block b = new Block();
            b.setCreatedAt(PJson.getInstance().getDouble(userString, "createdAt", 0.0));
            b.setProfile(ApiClient.parseProfile(this.owner,PJson.getInstance().getJson(userString, "blockedProfile").toString()));
            blocked.add(b);
        }
        BlockedListLoader loader = (BlockedListLoader) owner.listeners.blockedListHolder;
        BlockedActivity activity = loader.activity;
        activity.runOnUiThread(new BlockedListUpdater(loader, blocked));
    }
}
