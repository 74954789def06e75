/*
 * Receives the result of loading the user's accounts and posts the UI work to the activity's UI
 * thread: AccountListUpdateRunnable on success and ShowEmptyStateRunnable on error.
 */
package app.account.listeners;

import com.minovex.app.activity.account.MySocialAccountActivity;
import com.minovex.app.model.account.Account;

import java.util.ArrayList;

import app.network.ProfileCallbacks;

public class MySocialAccountLoadListener implements ProfileCallbacks.AccountsListener {
    public final MySocialAccountActivity activity;

    public MySocialAccountLoadListener(MySocialAccountActivity mySocialAccountActivity) {
        this.activity = mySocialAccountActivity;
    }

    @Override
    public void onAccounts(ArrayList<Account> arrayList) {
        // Stored before posting, because AccountListUpdateRunnable reads the list from this
        // activity field as well as from its argument.
        this.activity.accounts = arrayList;
        this.activity.runOnUiThread(new AccountListUpdateRunnable(this, arrayList));
    }

    @Override
    public void onError() {
        this.activity.runOnUiThread(new ShowEmptyStateRunnable(this));
    }
}
