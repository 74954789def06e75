/*
 * Handles the reply to a user action on UserActivity. The activity comes from the UserCallback
 * registered as the owner's user callback holder, and only a reply whose success flag is true
 * posts UserReportedRunnable to its UI thread. A failed call or a false flag shows nothing, and
 * both paths require the activity to be non-null.
 */
package app.network;

import com.minovex.app.activity.UserActivity;
import com.minovex.app.plugin.PJson;

import app.ui.listener.UserCallback;
import app.ui.listener.UserReportedRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

public class UserActionCallback implements Callback {

    public final ApiClient owner;

    public UserActionCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        UserCallback callback = (UserCallback) owner.listeners.userCallbackHolder;
        Objects.requireNonNull(callback.activity);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ProfileCallbacks.UserCallbackHolder holder = owner.listeners.userCallbackHolder;
        boolean result = PJson.getInstance().getBool(body, "success", false);
        UserCallback callback = (UserCallback) holder;
        UserActivity activity = callback.activity;
        Objects.requireNonNull(activity);
        if (result) {
            activity.runOnUiThread(new UserReportedRunnable(activity));
        }
    }
}
