package app.network;

import com.minovex.app.plugin.PJson;

import app.adapter.account.NoOpAcceptCallback;

import g.e_2;
import g.f_2;
import g.g0;

import java.io.IOException;
import java.util.Objects;

/**
 * Handles the request count reply; results reach no listener.
 */
public class SocialRequestCountCallback implements f_2 {
	public final ApiClient owner;

	public SocialRequestCountCallback(ApiClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFailure(e_2 call, IOException e) {
		ProfileCallbacks.AcceptListener listener = this.owner.listeners.acceptListener;
        // Only checks the accept slot is a non-null NoOpAcceptCallback.
        Objects.requireNonNull((NoOpAcceptCallback)listener);
	}

	@Override
	public void onResponse(e_2 call, g0 response) {
		String rawJson = response.h.z();
		ProfileCallbacks.AcceptListener listener = this.owner.listeners.acceptListener;
		// The success value is read and discarded.
		PJson.getInstance().getBool(rawJson, "success", false);
		Objects.requireNonNull((NoOpAcceptCallback)listener);
	}
}
