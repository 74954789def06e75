/*
 * Passes the outcome of a profile update to the UpdateProfileActivity held by the listener in the
 * updateProfileCallbacks slot, posting a ProfileUpdateResult with the flag onto the UI thread. A
 * network failure passes false; a reply passes its "success" field, or false when it is missing.
 * This class shares its simple name with the listener class in app.ui.listener, so that type is
 * written with its full package name.
 */
package app.network;

import com.minovex.app.activity.UpdateProfileActivity;
import com.minovex.app.plugin.PJson;

import app.ui.listener.ProfileUpdateResult;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class UpdateProfileCallback implements Callback {
	public final ApiClient owner;

	public UpdateProfileCallback(ApiClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// The cast fails unless the slot holds an app.ui.listener.UpdateProfileCallback.
		app.ui.listener.UpdateProfileCallback activityCallback = (app.ui.listener.UpdateProfileCallback) this.owner.listeners.updateProfileCallbacks;
		Boolean result = Boolean.valueOf(false);
		UpdateProfileActivity activity = activityCallback.activity;
		activity.showUploadError();
		activity.runOnUiThread(new ProfileUpdateResult(activity,result));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String rawJson = response.body().string();
		app.ui.listener.UpdateProfileCallback activityCallback = (app.ui.listener.UpdateProfileCallback) this.owner.listeners.updateProfileCallbacks;
		Boolean result = Boolean.valueOf(PJson.getInstance().getBool(rawJson, "success", false));
		UpdateProfileActivity activity = activityCallback.activity;
		activity.showUploadError();
		activity.runOnUiThread(new ProfileUpdateResult(activity, result));
	}
}
