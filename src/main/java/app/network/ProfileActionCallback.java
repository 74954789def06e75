/*
 * Completes a profile action request. Both failure and reply fetch the empty-callback holder from
 * the owner's listeners, cast it to the UI listener EmptyCallback and require it to be non-null,
 * so an unregistered holder fails with a NullPointerException; the reply path first reads the body
 * and parses its success flag.
 */
package app.network;

import com.minovex.app.plugin.PJson;

import app.ui.listener.EmptyCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

public class ProfileActionCallback implements Callback {

    public final ApiClient owner;

    public ProfileActionCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ProfileCallbacks.EmptyCallbackHolder holder = owner.listeners.emptyCallbackHolder;
        EmptyCallback listener = (EmptyCallback) holder;
        Objects.requireNonNull(listener);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ProfileCallbacks.EmptyCallbackHolder holder = owner.listeners.emptyCallbackHolder;
        PJson.getInstance().getBool(body, "success", false);
        EmptyCallback listener = (EmptyCallback) holder;
        Objects.requireNonNull(listener);
    }
}
