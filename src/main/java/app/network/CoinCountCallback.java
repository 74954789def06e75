/*
 * Reads a coin count from a JSON response and runs a MainVisibilityRunnable with it on
 * MainActivity's UI thread. The activity is reached by casting the ApiClient's coin-count listener
 * to MainCallbackHolder, so that listener must be one.
 */
package app.network;

import com.minovex.app.activity.MainActivity;
import com.minovex.app.plugin.PJson;

import app.ui.listener.MainCallbackHolder;
import app.ui.listener.MainVisibilityRunnable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CoinCountCallback implements Callback {

    public final ApiClient api;

    public CoinCountCallback(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String res = response.body().string();

        int count = PJson.getInstance().getInt(res,"count",0);
        MainActivity activity = ((MainCallbackHolder) api.listeners.coinCountListener).activity;
        // OkHttp delivers callbacks off the main thread, so the runnable is posted with
        // runOnUiThread.
        activity.runOnUiThread(new MainVisibilityRunnable(activity, count));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        MainActivity activity = ((MainCallbackHolder) api.listeners.coinCountListener).activity;
        // A failed call is shown the same way as a count of 0.
        activity.runOnUiThread(new MainVisibilityRunnable(activity, 0));
    }
}
