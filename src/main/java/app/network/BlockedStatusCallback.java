/*
 * Finishes a block-status request for the blocked list. Whether the call fails or replies, it
 * reaches the BlockedActivity through the adapter of the list callback registered on the owner and
 * posts NoOpRunnable to that activity's UI thread; a reply first has its body read and its success
 * flag parsed.
 */
package app.network;

import com.minovex.app.activity.BlockedActivity;
import com.minovex.app.plugin.PJson;

import app.adapter.NoOpRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class BlockedStatusCallback implements Callback {

    public final ApiClient owner;

    public BlockedStatusCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        app.adapter.BlockedListCallback cb = (app.adapter.BlockedListCallback) owner.listeners.listCallback;
        // The adapter's context is cast to BlockedActivity, so this callback only works while that
        // activity owns the list.
        BlockedActivity activity = (BlockedActivity) cb.adapter.context;
        activity.runOnUiThread(NoOpRunnable.INSTANCE);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ProfileCallbacks.ListCallback cb = owner.listeners.listCallback;
        PJson.getInstance().getBool(body, "success", false);
        app.adapter.BlockedListCallback callback = (app.adapter.BlockedListCallback) cb;
        BlockedActivity activity = (BlockedActivity) callback.adapter.context;
        activity.runOnUiThread(NoOpRunnable.INSTANCE);
    }
}
