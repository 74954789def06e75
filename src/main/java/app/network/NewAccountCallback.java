package app.network;

import com.minovex.app.activity.account.NewAccountActivity;
import com.minovex.app.plugin.PJson;

import app.account.listeners.NewAccountResultListener;
import app.account.listeners.NewAccountResultRunnable;

import g.Call;
import g.Callback;
import g.Response;

import java.io.IOException;

/**
 * Reports a new-account request to the waiting NewAccountActivity; a network failure and a false
 * or absent "success" both arrive as false.
 */
public class NewAccountCallback implements Callback {

    public final ApiClient owner;

    public NewAccountCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        NewAccountResultListener cb = (NewAccountResultListener) owner.listeners.newAccountListener;
        NewAccountActivity activity = cb.activity;
        // Result handling touches views, so it is posted to the activity's UI thread.
        activity.runOnUiThread(new NewAccountResultRunnable(activity, false));
    }

    @Override
    public void onResponse(Call call, Response response) {
        String body = response.h.z();
        ProfileCallbacks.NewAccountListener cb = owner.listeners.newAccountListener;
        boolean result = PJson.getInstance().getBool(body, "success", false);
        NewAccountResultListener cb2 = (NewAccountResultListener) cb;
        NewAccountActivity activity = cb2.activity;
        activity.runOnUiThread(new NewAccountResultRunnable(activity, result));

    }
}
