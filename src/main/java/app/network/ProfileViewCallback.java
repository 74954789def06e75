/*
 * Reports a request's outcome to the ProfileActivity held by the ProfileListener in the
 * profileCallback slot, posting a ProfileFeaturedRunnable with the flag onto the UI thread. A
 * failure posts false; a reply posts its "success" field, or false if that field is absent.
 */
package app.network;

import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.plugin.PJson;

import app.ui.listener.ProfileFeaturedRunnable;
import app.ui.listener.ProfileListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class ProfileViewCallback implements Callback {
	public final ApiClient owner;

	public ProfileViewCallback(ApiClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		ProfileListener listener = (ProfileListener) owner.listeners.profileCallback;
		ProfileActivity activity = listener.activity;
		activity.runOnUiThread(new ProfileFeaturedRunnable(activity,false));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String rawJson = response.body().string();
		ProfileCallbacks.ProfileCallback profileListener = this.owner.listeners.profileCallback;
		boolean success = PJson.getInstance().getBool(rawJson, "success", false);
		// The slot is typed by an interface with no methods, so it must hold a ProfileListener or
		// this cast throws.
		ProfileActivity activity = ((ProfileListener) profileListener).activity;
		activity.runOnUiThread(new ProfileFeaturedRunnable(activity,success));
	}
}
