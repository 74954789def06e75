/*
 * Reports whether account creation succeeded to NewAccountActivity. The reply's success flag, or
 * false for a failed call, is passed in a NewAccountResultRunnable posted to the activity's UI
 * thread. The activity comes from the account-listener class of the same simple name registered on
 * the owner, which is why both uses are fully qualified.
 */
package app.network;

import com.minovex.app.activity.account.NewAccountActivity;
import com.minovex.app.plugin.PJson;

import app.account.listeners.NewAccountResultRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class NewAccountCallback implements Callback {

    public final ApiClient owner;

    public NewAccountCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        app.account.listeners.NewAccountCallback cb = (app.account.listeners.NewAccountCallback) owner.listeners.newAccountListener;
        NewAccountActivity activity = cb.activity;
        // A network failure is reported the same way as a rejected request.
        activity.runOnUiThread(new NewAccountResultRunnable(activity, false));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ProfileCallbacks.NewAccountListener listener = owner.listeners.newAccountListener;
        boolean result = PJson.getInstance().getBool(body, "success", false);
        app.account.listeners.NewAccountCallback callback = (app.account.listeners.NewAccountCallback) listener;
        NewAccountActivity activity = callback.activity;
        activity.runOnUiThread(new NewAccountResultRunnable(activity, result));

    }
}
