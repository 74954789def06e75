/*
 * Completes a fire-and-forget request: on failure or on a reply, it fetches the result callback
 * stored in the owning ApiClient's listeners and requires it to be non-null, so a missing callback
 * surfaces as a NullPointerException.
 */
package app.network;

import com.minovex.app.plugin.PJson;

import app.adapter.EmptyCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

public class ActionCallback implements Callback {

    public final ApiClient owner;

    public ActionCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ProfileCallbacks.ResultCallback cb = owner.listeners.resultCallback;
        Objects.requireNonNull((EmptyCallback)cb);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reads the whole body as a string; OkHttp allows this only once per response.
        String body = response.body().string();
        ProfileCallbacks.ResultCallback cb = owner.listeners.resultCallback;
        PJson.getInstance().getBool(body, "success", false);
        Objects.requireNonNull(((EmptyCallback)cb));
    }
}
