package app.adapter.account;

import com.minovex.app.model.account.Account;

import app.network.ProfileCallbacks;

/**
 * Holds the row a remove-account request is for, so SocialAccountCallback can find it.
 */
public final class RemoveAccountCallback implements ProfileCallbacks.RemoveListener {
    /**
     * The pair names one removal; a new instance is made for each remove.
     */
    public final AccountsAdapter adapter;
    public final Account account;

    public RemoveAccountCallback(final AccountsAdapter adapter, final Account account) {
        this.adapter = adapter;
        this.account = account;
    }
}
