/*
 * Receives the item picked from the "Age from" list and posts AgeFromSelectedRunnable with it
 * through runOnUiThread, so the filter and view updates run on the UI thread whichever thread
 * calls onDone.
 */
package app.account.listeners;

import com.minovex.app.activity.account.AccountRequestFilterActivity;
import com.minovex.app.plugin.PAlert;

public final class AgeFromSelectedListener implements PAlert.OnListItemSelected {
    public final AccountRequestFilterActivity activity;

    public AgeFromSelectedListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onDone(String str) {
        this.activity.runOnUiThread(new AgeFromSelectedRunnable(this.activity, str));
    }
}
