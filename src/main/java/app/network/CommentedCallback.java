/*
 * Refreshes the comment indicator on UserActivity. A reply's commented flag and count are passed
 * in a CommentsUpdateTask posted to the activity's UI thread, and a failure posts the same task
 * with count 0 and flag false. The activity comes from the UserActivityCallback registered as the
 * owner's user callback.
 */
package app.network;

import com.minovex.app.activity.UserActivity;
import com.minovex.app.plugin.PJson;

import app.ui.listener.UserActivityCallback;
import app.ui.listener.CommentsUpdateTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class CommentedCallback implements Callback {

    public final ApiClient owner;

    public CommentedCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        UserActivityCallback callback = (UserActivityCallback) owner.listeners.userCallback;
        UserActivity activity = callback.activity;
        activity.runOnUiThread(new CommentsUpdateTask(activity, 0, false));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reading the body consumes it; OkHttp permits only one read per response.
        String body = response.body().string();
        ProfileCallbacks.UserCallback listener = owner.listeners.userCallback;
        boolean like = PJson.getInstance().getBool(body, "commented", false);
        int count = PJson.getInstance().getInt(body, "count", 0);
        UserActivityCallback callback = (UserActivityCallback) listener;
        UserActivity activity = callback.activity;
        activity.runOnUiThread(new CommentsUpdateTask(activity, count, like));
    }
}
