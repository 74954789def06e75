/*
 * Runs after the unblock selector closes. Unless Cancel was chosen, it removes the block from the
 * adapter's list and from the hosting activity's list, refreshes the rows and the empty state,
 * then sends an authorized DELETE for the blocked profile's id.
 */
package app.adapter;

import android.content.Context;

import app.data.AppPrefs;
import com.minovex.app.activity.BlockedActivity;
import com.minovex.app.model.Block;
import app.network.ApiClient;
import app.network.BlockedStatusCallback;
import app.network.ProfileUrls;
import com.minovex.app.plugin.PAlert;

import okhttp3.Request;

public final class UnblockConfirmListener implements PAlert.OnItemSelected {
    public final BlockedUsersAdapter adapter;
    public final Block block;

    @Override
    public final void OnItemSelected(final String choice) {
        if (!choice.equals("Cancel")) {
            // The adapter's context must be a BlockedActivity; the casts below throw
            // ClassCastException for any other context.
            adapter.blocks.remove(block);
            ((BlockedActivity) adapter.context).blocks.remove(block);
            adapter.notifyDataSetChanged();
            BlockedActivity.updateEmptyState((BlockedActivity) adapter.context);
            ApiClient api = adapter.api;
            // Set before the call is queued, so the callback is already attached to the shared
            // client by the time any response is handled.
            api.listeners.listCallback = new BlockedListCallback(adapter);
            Context context = adapter.context;
            String profileId = block.getProfile().get_id();
            Request.Builder builder = new Request.Builder();
            builder.url(ProfileUrls.UNBLOCK_URL + "/" + profileId).addHeader("Authorization", AppPrefs.getInstance().getToken(context));
            builder.delete();
            Request request = builder.build();
            api.httpClient.newCall(request).enqueue(new BlockedStatusCallback(api));
        }
    }

    public UnblockConfirmListener(final BlockedUsersAdapter adapter, final Block block) {
        this.adapter = adapter;
        this.block = block;
    }
}
