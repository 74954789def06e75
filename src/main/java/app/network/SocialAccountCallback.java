/*
 * Reports the outcome of removing a social account. The RemoveAccountCallback registered as the
 * owner's remove listener supplies the adapter and the account, and a RemoveAccountRunnable
 * carrying them is posted to the UI thread with the reply's success flag, or with false on
 * failure. The adapter's context is cast to MySocialAccountActivity, so the adapter must belong to
 * that activity.
 */
package app.network;

import com.minovex.app.activity.account.MySocialAccountActivity;
import com.minovex.app.model.account.Account;
import com.minovex.app.plugin.PJson;

import app.adapter.account.AccountsAdapter;
import app.adapter.account.RemoveAccountCallback;
import app.adapter.account.RemoveAccountRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class SocialAccountCallback implements Callback {

    public final ApiClient owner;

    public SocialAccountCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RemoveAccountCallback cb = (RemoveAccountCallback) owner.listeners.removeListener;
        AccountsAdapter adapter = cb.adapter;
        Account account = cb.account;
        ((MySocialAccountActivity) adapter.context).runOnUiThread(new RemoveAccountRunnable(adapter, false, account));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ProfileCallbacks.RemoveListener cb = owner.listeners.removeListener;
        boolean result = PJson.getInstance().getBool(body, "success", false);
        RemoveAccountCallback rc = (RemoveAccountCallback) cb;
        AccountsAdapter adapter = rc.adapter;
        // The account is read from the registered callback, not from the reply, so it must be set
        // before the request completes.
        Account account = rc.account;
        ((MySocialAccountActivity) adapter.context).runOnUiThread(new RemoveAccountRunnable(adapter, result, account));
    }
}
