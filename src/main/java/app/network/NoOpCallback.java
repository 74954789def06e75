/*
 * Ignores the outcome of a request: the constructor accepts the owning ApiClient without storing
 * it, and both callbacks are empty.
 */
package app.network;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class NoOpCallback implements Callback {

    public NoOpCallback(ApiClient owner) {}

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) {
    }
}
