/*
 * Discards the outcome of a request: the constructor takes the owning ApiClient but keeps nothing,
 * and both callbacks do nothing.
 */
package app.network;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class IgnoreCallback implements Callback {

    public IgnoreCallback(ApiClient owner) {}

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) {
    }
}
