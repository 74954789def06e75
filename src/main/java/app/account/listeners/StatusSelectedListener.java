/*
 * Receives the item picked from the status list and posts StatusSelectedRunnable with it through
 * runOnUiThread, so the filter update and view refresh happen on the UI thread.
 */
package app.account.listeners;

import com.minovex.app.activity.account.AccountRequestFilterActivity;
import com.minovex.app.plugin.PAlert;

public final class StatusSelectedListener implements PAlert.OnListItemSelected {
    public final AccountRequestFilterActivity activity;

    public StatusSelectedListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onDone(String str) {
        this.activity.runOnUiThread(new StatusSelectedRunnable(this.activity, str));
    }
}
