/*
 * Ends an account-request load without adding items. It stops the refresh spinner, marks the
 * paginator as done loading, copies the fragment's request list into the AccountRequestsAdapter,
 * and switches between the list and the empty state. Unlike AccountRequestsLoadRunnable, it leaves
 * the has-more flag alone and calls doneLoading before the views change.
 */
package app.social.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.model.account.AccountRequest;

import app.adapter.account.AccountRequestsAdapter;

import java.util.ArrayList;

public final class AccountRequestsFinishRunnable implements Runnable {
    public final AccountRequestsFragment.Owner owner;

    public AccountRequestsFinishRunnable(AccountRequestsFragment.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AccountRequestsFragment.Owner owner = this.owner;
        AccountRequestsFragment.hideRefreshing(owner.fragment);
        owner.fragment.paginator.doneLoading();
        AccountRequestsFragment fragment = owner.fragment;
        RecyclerView.Adapter adapter = fragment.adapter;
        if (adapter instanceof AccountRequestsAdapter) {
            AccountRequestsAdapter requestsAdapter = (AccountRequestsAdapter) adapter;
            ArrayList<AccountRequest> requests = fragment.requests;
            ArrayList<AccountRequest> current = requestsAdapter.requests;
            // After a refresh the fragment holds a new list, while the adapter may still hold the
            // list it was built with. In that case the contents are copied into the adapter's own
            // list; otherwise the fragment's list is assigned.
            if (current != null && current != requests) {
                current.clear();
                requestsAdapter.requests.addAll(requests);
            } else {
                requestsAdapter.requests = requests;
            }
            requestsAdapter.notifyDataSetChanged();
        }
        int size = owner.fragment.requests.size();
        AccountRequestsFragment target = owner.fragment;
        if (size == 0) {
            AccountRequestsFragment.showEmptyState(target);
        } else {
            // The empty state is shown only while the list is empty.
            target.noDataLayout.setVisibility(View.GONE);
        }
    }
}
