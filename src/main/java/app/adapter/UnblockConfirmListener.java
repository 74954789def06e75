package app.adapter;

import android.content.Context;

import com.shared.code.util.Outline;
import com.minovex.app.model.Block;
import app.network.ApiClient;
import app.network.BlockedStatusCallback;
import app.network.ProfileUrls;
import com.minovex.app.plugin.PAlert;

import g.d0;

public final class UnblockConfirmListener implements PAlert.OnItemSelected {
    public final BlockedUsersAdapter adapter;
    public final Block block;

    @Override
    public final void OnItemSelected(final String string) {
        if (!string.equals("Cancel")) {
            adapter.blocks.remove(block);
            adapter.notifyDataSetChanged();
            ApiClient api = adapter.api;
            api.listeners.listCallback = new BlockedListCallback(adapter);
            Context context = adapter.context;
            String profileId = block.getProfile().get_id();
            d0.a builder = new d0.a();
            builder.a("Authorization", Outline.setUrl(new StringBuilder(), ProfileUrls.BLOCK, "/", profileId, builder).getToken(context));
            builder.c();
            d0 request = builder.b();
            api.client.a(request).b(new BlockedStatusCallback(api));
        }
    }

    public UnblockConfirmListener(final BlockedUsersAdapter adapter, final Block block) {
        this.adapter = adapter;
        this.block = block;
    }
}
