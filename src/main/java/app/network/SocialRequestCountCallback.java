/*
 * Ends a social-request call without passing any outcome on. Both paths cast the acceptListener
 * slot to NoOpAcceptCallback and require it to be non-null. That throws a ClassCastException if
 * the slot holds another type, or a NullPointerException if it is empty.
 */
package app.network;

import com.minovex.app.plugin.PJson;

import app.adapter.account.NoOpAcceptCallback;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Handles the reply to accepting a request; results reach no listener.
 */
public class SocialRequestCountCallback implements Callback {
	public final ApiClient owner;

	public SocialRequestCountCallback(ApiClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		ProfileCallbacks.AcceptListener listener = this.owner.listeners.acceptListener;
        Objects.requireNonNull((NoOpAcceptCallback)listener);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String rawJson = response.body().string();
		ProfileCallbacks.AcceptListener listener = this.owner.listeners.acceptListener;
		PJson.getInstance().getBool(rawJson, "success", false);
		Objects.requireNonNull((NoOpAcceptCallback)listener);
	}
}
