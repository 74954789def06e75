/*
 * Reads a success flag from a JSON response and passes it to the decline listener with two empty
 * strings. A failed call reports false the same way.
 */
package app.network;

import com.minovex.app.plugin.PJson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReportCallback implements Callback {
    public final ApiClient api;

    public ReportCallback(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String res = response.body().string();
        // false is passed as the default for the success key.
        Boolean success = PJson.getInstance().getBool(res,"success",false);
        api.listeners.declineListener.ondecline(success,"","");
    }

    @Override
    public void onFailure(Call call, IOException e) {
        api.listeners.declineListener.ondecline(false,"","");
    }
}
