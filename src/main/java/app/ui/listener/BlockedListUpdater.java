/*
 * Runnable that applies a loaded batch of blocks. It appends the batch to the activity's blocks
 * list, refreshes the empty state, then brings a BlockedUsersAdapter in line with the list and
 * redraws it. Adapters of other types are left untouched.
 */
package app.ui.listener;

import app.adapter.BlockedUsersAdapter;
import com.minovex.app.activity.BlockedActivity;
import com.minovex.app.model.Block;

import java.util.ArrayList;

public final class BlockedListUpdater implements Runnable {
    public final BlockedActivity.BlockedListLoader owner;
    public final ArrayList blocks;

    @Override
    public final void run() {
        BlockedActivity.BlockedListLoader blockedListLoader = this.owner;
        blockedListLoader.activity.blocks.addAll(blocks);
        BlockedActivity.updateEmptyState(blockedListLoader.activity);
        if (blockedListLoader.activity.adapter instanceof BlockedUsersAdapter) {
            BlockedUsersAdapter blockedUsersAdapter = (BlockedUsersAdapter) blockedListLoader.activity.adapter;
            ArrayList<Block> currentBlocks = blockedListLoader.activity.blocks;

            // If the adapter holds its own separate list, that list is cleared and refilled so the
            // adapter keeps the same object. If the list is null or is already the activity's
            // list, the adapter is simply pointed at the activity's list.
            if (blockedUsersAdapter.blocks != null && blockedUsersAdapter.blocks != currentBlocks) {
                blockedUsersAdapter.blocks.clear();
                blockedUsersAdapter.blocks.addAll(currentBlocks);
            } else {
                blockedUsersAdapter.blocks = currentBlocks;
            }
            blockedUsersAdapter.notifyDataSetChanged();
        }
    }

    public BlockedListUpdater(BlockedActivity.BlockedListLoader blockedListLoader, ArrayList newBlocks) {
        this.owner = blockedListLoader;
        this.blocks = newBlocks;
    }
}
