package app.network;

import com.minovex.app.activity.UserActivity;
import com.minovex.app.plugin.PJson;

import app.ui.listener.EmptyCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

/**
 * Profile action whose result is never shown; both paths only verify that the listener holder is
 * set.
 */
public class ProfileActionCallback implements Callback {

    public final ApiClient owner;

    public ProfileActionCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ProfileCallbacks.EmptyCallbackHolder u = owner.listeners.emptyCallbackHolder;
        EmptyCallback ul = (EmptyCallback) u;
        // Throws when no listener is registered; otherwise nothing happens.
        Objects.requireNonNull(ul);
        int defaultIndex = UserActivity.DEFAULT_VALUE;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ProfileCallbacks.EmptyCallbackHolder u = owner.listeners.emptyCallbackHolder;
        // The "success" value is parsed and dropped, so success and failure end the same way.
        PJson.getInstance().getBool(body, "success", false);
        EmptyCallback ul = (EmptyCallback) u;
        Objects.requireNonNull(ul);
        int defaultIndex = UserActivity.DEFAULT_VALUE;
    }
}
