/*
 * Applies one page of account requests. It appends the page to the fragment's list, stops the
 * spinner, updates paging, copies the list into the AccountRequestsAdapter, switches the empty
 * state, and ends loading as the last step.
 */
package app.social.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.model.account.AccountRequest;

import app.adapter.account.AccountRequestsAdapter;

import java.util.ArrayList;

public final class AccountRequestsLoadRunnable implements Runnable {
    public final AccountRequestsFragment.Owner owner;
    public final ArrayList list;

    public AccountRequestsLoadRunnable(AccountRequestsFragment.Owner owner, ArrayList arrayList) {
        this.owner = owner;
        this.list = arrayList;
    }

    @Override
    public final void run() {
        AccountRequestsFragment.Owner owner = this.owner;
        ArrayList arrayList = this.list;
        owner.fragment.requests.addAll(arrayList);
        AccountRequestsFragment.hideRefreshing(owner.fragment);
        // A page shorter than the limit is treated as the last one: with a limit of 20, a page of
        // 7 turns hasMoreItems off.
        if (arrayList.size() < owner.fragment.paginator.getLimit()) {
            owner.fragment.paginator.setHasMoreItems(false);
        } else if (owner.fragment.requests.size() == 0) {
            owner.fragment.paginator.doneLoading();
            owner.fragment.loadRequests(false);
            return;
        }
        AccountRequestsFragment fragment = owner.fragment;
        RecyclerView.Adapter adapter = fragment.adapter;
        if (adapter instanceof AccountRequestsAdapter) {
            AccountRequestsAdapter requestsAdapter = (AccountRequestsAdapter) adapter;
            ArrayList<AccountRequest> requests = fragment.requests;
            ArrayList<AccountRequest> current = requestsAdapter.requests;
            // Copying keeps the adapter's own list object, which is a different object from the
            // fragment's after a refresh.
            if (current != null && current != requests) {
                current.clear();
                requestsAdapter.requests.addAll(requests);
            } else {
                requestsAdapter.requests = requests;
            }
            requestsAdapter.notifyDataSetChanged();
        }
        if (owner.fragment.requests.size() == 0) {
            AccountRequestsFragment.showEmptyState(owner.fragment);
        } else {
            owner.fragment.noDataLayout.setVisibility(View.GONE);
        }
        owner.fragment.paginator.doneLoading();
    }
}
