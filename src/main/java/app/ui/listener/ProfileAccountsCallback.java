/*
 * Receives the profile's account list from the network layer and posts it to the UI thread through
 * ProfileAccountsRunnable, together with this callback.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;
import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.model.account.Account;

import java.util.ArrayList;

public class ProfileAccountsCallback implements ProfileCallbacks.AccountsListener {
    public final ProfileActivity activity;

    public ProfileAccountsCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onAccounts(ArrayList<Account> accounts) {
        activity.runOnUiThread(new ProfileAccountsRunnable(this, accounts));
    }
}
