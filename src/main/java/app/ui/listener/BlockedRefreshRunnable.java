/*
 * Runnable that only re-runs BlockedActivity.updateEmptyState on the owner's activity and leaves
 * the blocks list and adapter unchanged.
 */
package app.ui.listener;

import com.minovex.app.activity.BlockedActivity;

public final class BlockedRefreshRunnable implements Runnable {
    public final BlockedActivity.BlockedListLoader owner;

    @Override
    public final void run() {
        BlockedActivity.updateEmptyState(this.owner.activity);
    }

    public BlockedRefreshRunnable(BlockedActivity.BlockedListLoader blockedListLoader) {
        this.owner = blockedListLoader;
    }
}
