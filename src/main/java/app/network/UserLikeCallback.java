/*
 * Updates the like indicator on UserActivity. A reply's liked flag and count are passed in a
 * UserIconUpdater posted to the activity's UI thread, and a failed call posts the same updater
 * with count 0 and liked false. The activity comes from the UserListener registered as the owner's
 * user listener holder.
 */
package app.network;

import com.minovex.app.activity.UserActivity;
import com.minovex.app.plugin.PJson;

import app.ui.listener.UserListener;
import app.ui.listener.UserIconUpdater;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class UserLikeCallback implements Callback {

    public final ApiClient owner;

    public UserLikeCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        UserListener listener = (UserListener) owner.listeners.userListenerHolder;
        UserActivity activity = listener.activity;
        activity.runOnUiThread(new UserIconUpdater(activity, 0,false));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ProfileCallbacks.UserListenerHolder holder = owner.listeners.userListenerHolder;
        boolean liked = PJson.getInstance().getBool(body, "liked", false);
        int likeCount = PJson.getInstance().getInt(body, "count", 0);
        UserListener listener = (UserListener) holder;
        UserActivity activity = listener.activity;
        // The constructor takes the count before the flag.
        activity.runOnUiThread(new UserIconUpdater(activity, likeCount,liked));
    }
}
