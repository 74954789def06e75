/*
 * Loads the list of profile viewers for ProfileViewActivity. A reply's JSON array body becomes
 * Views objects holding a creation time and the viewer profile parsed through
 * ApiClient.parseProfile, and the list goes to the ProfileViewLoader on the UI thread; a failed
 * call posts ProfileViewHideProgressRunnable to the same loader instead. The loader is the
 * profile-view task registered on the owner's listeners and is looked up when the callback fires.
 */
package app.network;

import com.minovex.app.activity.ProfileViewActivity;
import com.minovex.app.activity.ProfileViewActivity.ProfileViewLoader;
import com.minovex.app.model.Views;
import com.minovex.app.plugin.PJson;

import app.ui.listener.ProfileViewHideProgressRunnable;
import app.ui.listener.ProfileViewLoadedRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class ProfileViewListCallback implements Callback {

    public final ApiClient owner;

    public ProfileViewListCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ProfileCallbacks.ProfileViewTask cb = owner.listeners.profileViewTask;
        ProfileViewLoader profileViewLoader = (ProfileViewLoader) cb;
        ProfileViewActivity activity = profileViewLoader.activity;
        // Posting through runOnUiThread is required since OkHttp invokes this on a worker thread.
        activity.runOnUiThread(new ProfileViewHideProgressRunnable(profileViewLoader));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ArrayList<Views> views = new ArrayList<>();
        JSONArray jsonArray = PJson.getInstance().getJsonArray(body);
        for(int i =0; i < jsonArray.length(); i++){
            String viewString = PJson.getInstance().getJsonStringFromJsonArray(jsonArray, i);
            Views view = new Views();
            view.setCreatedAt(PJson.getInstance().getDouble(viewString, "createdAt", 0.0));
            // The viewer object is stringified again so parseProfile reads it as a separate JSON
            // document.
            view.setProfile(ApiClient.parseProfile(owner, PJson.getInstance().getJson(viewString, "viewer").toString()));
            views.add(view);
        }
        ProfileCallbacks.ProfileViewTask cb = owner.listeners.profileViewTask;
        ProfileViewLoader profileViewLoader = (ProfileViewLoader) cb;
        ProfileViewActivity activity = profileViewLoader.activity;
        activity.runOnUiThread(new ProfileViewLoadedRunnable(profileViewLoader, views));
    }
}
