/*
 * Runs on the UI thread after the accounts load and brings the accounts screen in line with them.
 * When the passed list has entries, it hides the no-account text, the large add button and the dot
 * view. It then pushes the activity's account list into its AccountsAdapter and refreshes it. If
 * the activity's list is empty, it shows those views again. It reads the list the activity holds,
 * which MySocialAccountLoadListener stores before posting this runnable.
 */
package app.account.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.activity.account.MySocialAccountActivity;
import com.minovex.app.model.account.Account;

import java.util.ArrayList;

import app.adapter.account.AccountsAdapter;

public final class AccountListUpdateRunnable implements Runnable {
    public final MySocialAccountLoadListener loadListener;
    public final ArrayList<Account> accounts;

    public AccountListUpdateRunnable(MySocialAccountLoadListener mySocialAccountLoadListener, ArrayList<Account> arrayList) {
        this.loadListener = mySocialAccountLoadListener;
        this.accounts = arrayList;
    }

    @Override
    public final void run() {
        MySocialAccountLoadListener mySocialAccountLoadListener = this.loadListener;
        ArrayList arrayList = this.accounts;
        // This test uses the list passed in; 8 is View.GONE.
        if (arrayList.size() >= 1) {
            mySocialAccountLoadListener.activity.noAccountText.setVisibility(8);
            mySocialAccountLoadListener.activity.bigAddAccountButton.setVisibility(8);
            mySocialAccountLoadListener.activity.dotView.setVisibility(8);
        }
        MySocialAccountActivity mySocialAccountActivity = mySocialAccountLoadListener.activity;
        RecyclerView.Adapter<?> adapter = mySocialAccountActivity.adapter;
        if (adapter instanceof AccountsAdapter) {
            AccountsAdapter accountsAdapter = (AccountsAdapter) adapter;
            ArrayList<Account> loadedAccounts = mySocialAccountActivity.accounts;
            ArrayList<Account> currentAccounts = accountsAdapter.accounts;
            // If the adapter holds a different list, that list is cleared and refilled in place,
            // so the adapter keeps its own list object. If the adapter has no list, or already
            // shares the activity's list, it takes that reference directly. Clearing a shared list
            // would empty the source before addAll copied from it.
            if (currentAccounts != null && currentAccounts != loadedAccounts) {
                currentAccounts.clear();
                accountsAdapter.accounts.addAll(loadedAccounts);
            } else {
                accountsAdapter.accounts = loadedAccounts;
            }
            accountsAdapter.notifyDataSetChanged();
        }
        // This test uses the activity's list, not the argument; 0 is View.VISIBLE.
        if (mySocialAccountLoadListener.activity.accounts.size() == 0) {
            mySocialAccountLoadListener.activity.noAccountText.setVisibility(0);
            mySocialAccountLoadListener.activity.bigAddAccountButton.setVisibility(0);
            mySocialAccountLoadListener.activity.dotView.setVisibility(0);
        }
    }
}
