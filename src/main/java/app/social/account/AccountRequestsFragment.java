/*
 * Shows a paged list of account requests fetched over HTTP using the filter kept by MainActivity,
 * plus an auto-accept toggle stored on the saved profile. loadRequests builds the query URL from
 * the paginator and the filter, installs a new Owner as the ApiClient's request-list callback, and
 * enqueues the call. The runnables in this package that take an Owner then append results, sync
 * the adapter, switch the empty state and end loading. Pull-to-refresh starts again from the first
 * page, and scrolling to the last row asks for the next one.
 */
package app.social.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.Fragment;

import com.minovex.app.R;
import com.minovex.app.activity.MainActivity;
import com.minovex.app.model.Profile;
import com.minovex.app.model.QHelper;
import com.minovex.app.model.account.AccountRequest;
import com.minovex.app.model.account.AccountRequestFilter;

import app.adapter.account.AccountRequestsAdapter;
import app.data.AppPrefs;
import app.network.AccountRequestsCallback;
import app.network.ApiClient;
import app.network.ProfileCallbacks;
import app.network.ProfileUrls;

import okhttp3.Request;

import java.util.ArrayList;

public class AccountRequestsFragment extends Fragment {
    /**
     * Typed as a plain RecyclerView.Adapter; the result runnables update it only when it is an
     * AccountRequestsAdapter.
     */
    public RecyclerView.Adapter adapter;
    public ImageView autoAcceptRadio;
    public TextView autoAcceptStatus;
    public Context context;
    public AccountRequestFilter filter;
    public ImageView noDataIcon;
    public LinearLayout noDataLayout;
    public TextView noDataInfo;
    public TextView noDataTitle;
    /**
     * Paging state for the list: loadRequests reads skip and limit from it and calls startLoading,
     * while the result runnables call doneLoading and setHasMoreItems.
     */
    public QHelper paginator;
    public ApiClient requestApi;
    /**
     * Holds the requests gathered across pages. loadRequests(true) replaces this object with a new
     * empty list, so the adapter's list and this one can end up being different objects.
     */
    public ArrayList<AccountRequest> requests = new ArrayList<>();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    /** Receives the request list results; the result runnables reach the fragment through it. */
    public class Owner implements ProfileCallbacks.AccountRequestsCallbacks {
        /**
         * Lets the result runnables reach this fragment's fields and static helpers.
         */
        public final AccountRequestsFragment fragment = AccountRequestsFragment.this;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_social_account_request, viewGroup, false);
        this.requestApi = new ApiClient();
        this.context = getContext();
        this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swipe_refresh_social_account_request);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycle_view_social_account_request);
        ((LinearLayout) inflate.findViewById(R.id.linearLayout_auto_accept)).setOnClickListener(new AutoAcceptClickListener(this));
        this.autoAcceptStatus = (TextView) inflate.findViewById(R.id.txt_auto_accept_status);
        this.autoAcceptRadio = (ImageView) inflate.findViewById(R.id.img_auto_accept_radio);
        this.noDataLayout = (LinearLayout) inflate.findViewById(R.id.linearLayout_no_data);
        this.noDataIcon = (ImageView) inflate.findViewById(R.id.img_no_data);
        this.noDataTitle = (TextView) inflate.findViewById(R.id.txt_no_data);
        this.noDataInfo = (TextView) inflate.findViewById(R.id.txt_no_data_info);
        ((Button) inflate.findViewById(R.id.btn_add_account)).setOnClickListener(new AddAccountClickListener(this));
        // The fragment must be hosted by MainActivity, whose requestFilter supplies the country,
        // language, gender, age range, type, order and status sent with every query.
        this.filter = ((MainActivity) getActivity()).requestFilter;
        this.paginator = new QHelper();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built with the list held in requests at this moment; the
        // loadRequests(true) call below swaps in a new list.
        this.adapter = new AccountRequestsAdapter(this.context, this.requests);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RequestsScrollListener(this));
        this.swipeRefresh.setOnRefreshListener(new RequestsRefreshListener(this));
        this.swipeRefresh.setColorSchemeResources(R.color.colorYellow, R.color.colorYellow);
        // This runs last because loadRequests uses paginator, swipeRefresh, requestApi and filter,
        // all of which are assigned above.
        loadRequests(true);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored profile, the toggle views are left as they are.
        if (AppPrefs.getInstance().getProfile(this.context.getApplicationContext()) != null) {
            if (AppPrefs.getInstance().getProfile(this.context.getApplicationContext()).autoAcceptRequests()) {
                showAutoAcceptOn();
            } else {
                showAutoAcceptOff();
            }
        }
    }

    public final void showAutoAcceptOff() {
        this.autoAcceptStatus.setText("OFF");
        this.autoAcceptStatus.setTextColor(getResources().getColor(R.color.colorRed));
        this.autoAcceptRadio.setImageDrawable(getResources().getDrawable(R.drawable.ic_ico_radio_circle_inactive));
    }

    public final void showAutoAcceptOn() {
        this.autoAcceptStatus.setText("ON");
        this.autoAcceptStatus.setTextColor(getResources().getColor(R.color.colorYellow));
        this.autoAcceptRadio.setImageDrawable(getResources().getDrawable(R.drawable.ico_radio_circle_active_yellow));
    }

    /**
     * Saves the flag on the stored profile and shows a toast. There is no null check, so a profile
     * must already be stored; AutoAcceptClickListener checks this before calling.
     */
    public final void setAutoAccept(boolean enabled) {
        Profile profile = AppPrefs.getInstance().getProfile(this.context.getApplicationContext());
        profile.setAutoAcceptRequests(enabled);
        AppPrefs.getInstance().setProfile(this.context.getApplicationContext(), profile);
        Context applicationContext;
        String message;
        if (enabled) {
            applicationContext = this.context.getApplicationContext();
            message = "Your username is public";
        } else {
            applicationContext = this.context.getApplicationContext();
            message = "Your username is private";
        }
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Static so the runnables can call it with the fragment; it does nothing while swipeRefresh is
     * still null, as it is before onCreateView.
     */
    public static void hideRefreshing(AccountRequestsFragment accountRequestsFragment) {
        SwipeRefreshLayout swipeRefreshLayout = accountRequestsFragment.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public static void showEmptyState(AccountRequestsFragment accountRequestsFragment) {
        // 0 is View.VISIBLE. The icon and texts are set again each time the empty state is shown.
        accountRequestsFragment.noDataLayout.setVisibility(0);
        accountRequestsFragment.noDataIcon.setImageDrawable(accountRequestsFragment.getResources().getDrawable(R.drawable.ic_no_request_yet));
        accountRequestsFragment.noDataTitle.setText("Requests");
        accountRequestsFragment.noDataInfo.setText("You have no requests.");
    }

    public final void loadRequests(boolean refresh) {
        // While the paginator reports a load in progress, the call does nothing, so a scroll or
        // refresh during a request is dropped rather than queued.
        if (!this.paginator.isLoading()) {
            // A refresh resets paging and starts a new list; otherwise the paginator moves to the
            // next page. In both cases hasMoreItems then decides whether a request is sent.
            if (refresh) {
                this.paginator.reset();
                this.requests = new ArrayList<>();
            } else {
                this.paginator.next();
            }
            if (this.paginator.hasMoreItems()) {
                // The load is marked as started before the call is enqueued; the result runnables
                // call doneLoading to end it.
                this.paginator.startLoading();
                this.swipeRefresh.setRefreshing(true);
                this.requestApi.listeners.accountRequestsCallback = new Owner();
                ApiClient apiClient = this.requestApi;
                AccountRequestFilter accountRequestFilter = this.filter;
                int skip = this.paginator.getSkip();
                int limit = this.paginator.getLimit();
                Context context = this.context;
                Request.Builder builder = new Request.Builder();
                // With skip 20 and limit 10 the query begins ?skip=20&limit=10&country=, and each
                // filter value is appended as it stands, in this fixed order.
                StringBuilder url = new StringBuilder(ProfileUrls.SOCIAL_REQUEST_QUERY_URL + "?skip=");
                url.append(skip);
                url.append("&limit=");
                url.append(limit);
                url.append("&country=");
                url.append(accountRequestFilter.getCountry());
                url.append("&language=");
                url.append(accountRequestFilter.getLanguage());
                url.append("&gender=");
                url.append(accountRequestFilter.getGender());
                url.append("&ageFrom=");
                url.append(accountRequestFilter.getAgeFrom());
                url.append("&ageTo=");
                url.append(accountRequestFilter.getAgeTo());
                url.append("&type=");
                url.append(accountRequestFilter.getType());
                url.append("&order=");
                url.append(accountRequestFilter.getOrder());
                url.append("&status=");
                url.append(accountRequestFilter.getStatus());
                builder.url(url.toString());
                builder.addHeader("Authorization", AppPrefs.getInstance().getToken(context));
                // enqueue runs the call asynchronously, so loadRequests returns before any result
                // arrives. AccountRequestsCallback gets the ApiClient, whose listeners hold the
                // Owner set above.
                apiClient.httpClient.newCall(builder.build()).enqueue(new AccountRequestsCallback(apiClient));
            }
        }
    }
}
