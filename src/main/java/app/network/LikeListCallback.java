/*
 * Loads the likes list for LikeActivity. A reply's JSON array body becomes Like objects holding a
 * creation time and a profile parsed through ApiClient.parseProfile, and the list is handed to the
 * LikeListLoader on the UI thread; a failed call posts LikeRefreshTask to the same loader instead.
 * The loader is the like-list holder registered on the owner's listeners.
 */
package app.network;

import com.minovex.app.activity.LikeActivity;
import com.minovex.app.activity.LikeActivity.LikeListLoader;
import com.minovex.app.model.Like;
import com.minovex.app.plugin.PJson;

import app.ui.listener.LikeRefreshTask;
import app.ui.listener.LikeLoadedUpdater;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class LikeListCallback implements Callback {

    public final ApiClient owner;

    public LikeListCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LikeListLoader loader = (LikeListLoader) owner.listeners.likeListHolder;
        LikeActivity activity = loader.activity;
        // runOnUiThread is needed because OkHttp delivers callbacks on a background thread.
        activity.runOnUiThread(new LikeRefreshTask(loader));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ArrayList<Like> likes = new ArrayList<>();
        JSONArray jsonArray = PJson.getInstance().getJsonArray(body);
        for(int i =0; i < jsonArray.length(); i++){
            String likeString = PJson.getInstance().getJsonStringFromJsonArray(jsonArray, i);
            Like like = new Like();
            like.setCreatedAt(PJson.getInstance().getDouble(likeString, "createdAt", 0.0));
            // The nested profile value is turned back into a string so parseProfile can read it as
            // its own JSON document.
            like.setProfile(ApiClient.parseProfile(this.owner,PJson.getInstance().getJson(likeString, "profile").toString()));
            likes.add(like);
        }
        LikeListLoader loader = (LikeListLoader) owner.listeners.likeListHolder;
        LikeActivity activity = loader.activity;
        activity.runOnUiThread(new LikeLoadedUpdater(loader, likes));
    }
}
