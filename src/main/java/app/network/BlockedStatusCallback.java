package app.network;

import com.minovex.app.activity.BlockedActivity;
import com.minovex.app.plugin.PJson;

import app.adapter.BlockedAdapterListener;
import app.adapter.NoOpRunnable;

import g.Call;
import g.Callback;
import g.Response;

import java.io.IOException;

/**
 * Handles a block or unblock request; both outcomes post the same no-op runnable, so the result
 * never changes the screen.
 */
public class BlockedStatusCallback implements Callback {

    public final ApiClient owner;

    public BlockedStatusCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        BlockedAdapterListener cb = (BlockedAdapterListener) owner.listeners.listCallback;
        BlockedActivity activity = (BlockedActivity) cb.adapter.activity;
        activity.runOnUiThread(NoOpRunnable.INSTANCE);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String body = response.h.z();
        ProfileCallbacks.ListCallback cb = owner.listeners.listCallback;
        // The parsed value is discarded; success and failure end identically.
        PJson.getInstance().getBool(body, "success", false);
        BlockedAdapterListener cb_ = (BlockedAdapterListener) cb;
        BlockedActivity activity = (BlockedActivity) cb_.adapter.activity;
        activity.runOnUiThread(NoOpRunnable.INSTANCE);
    }
}
