/*
 * Handles the unblock button of a blocked user row. It points the adapter's shared alert at an
 * UnblockConfirmListener for this block, then shows a selector naming the user, with Unblock and
 * Cancel.
 */
package app.adapter;

import android.view.View;

import com.minovex.app.model.Block;

public final class UnblockClickListener implements View.OnClickListener {
    public final BlockedUsersAdapter adapter;
    public final Block block;

    @Override
    public final void onClick(final View view) {
        adapter.alert.setOnItemSelected(new UnblockConfirmListener(adapter, block));
        adapter.alert.showSelector("Unblock " + block.getProfile().getName(), "Do you want to unblock " + block.getProfile().getName() + "?", "Unblock", "Cancel");
    }

    public UnblockClickListener(final BlockedUsersAdapter adapter, final Block block) {
        this.adapter = adapter;
        this.block = block;
    }
}
