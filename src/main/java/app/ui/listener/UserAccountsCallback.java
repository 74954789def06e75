/*
 * Receives the result of an accounts request for UserActivity and posts it to the UI thread.
 * Errors run UserLoadingHiddenRunnable, and results run UserAccountsRunnable with the list; both
 * receive this callback, which exposes the activity.
 */
package app.ui.listener;

import com.minovex.app.activity.UserActivity;
import com.minovex.app.model.account.Account;
import app.network.ProfileCallbacks;

import java.util.ArrayList;

public class UserAccountsCallback implements ProfileCallbacks.AccountsListener {
    public final UserActivity activity;

    @Override
    public void onError() {
        this.activity.runOnUiThread(new UserLoadingHiddenRunnable(this));
    }

    @Override
    public void onAccounts(ArrayList<Account> arrayList) {
        this.activity.runOnUiThread(new UserAccountsRunnable(this, arrayList));
    }

    public UserAccountsCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }
}
