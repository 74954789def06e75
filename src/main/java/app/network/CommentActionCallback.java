/*
 * Completes a comment action request. Both failure and reply fetch the empty-listener holder from
 * the owning ApiClient's listeners, cast it to EmptyListener and require it to be non-null, so an
 * unregistered listener shows up as a NullPointerException; the reply path also reads the body and
 * parses its success flag.
 */
package app.network;

import com.minovex.app.plugin.PJson;

import app.ui.listener.EmptyListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

public class CommentActionCallback implements Callback {

    public final ApiClient owner;

    public CommentActionCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ProfileCallbacks.EmptyListenerHolder holder = owner.listeners.emptyListenerHolder;
        EmptyListener listener = (EmptyListener) holder;
        Objects.requireNonNull(listener);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ProfileCallbacks.EmptyListenerHolder holder = owner.listeners.emptyListenerHolder;
        PJson.getInstance().getBool(body, "success", false);
        EmptyListener listener = (EmptyListener) holder;
        Objects.requireNonNull(listener);
    }
}
