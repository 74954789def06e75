package app.network;

import com.minovex.app.activity.UpdateProfileActivity;
import com.minovex.app.plugin.PJson;

import app.ui.listener.ProfileUpdateResult;
import app.ui.listener.UpdateProfileActivityCallback;

import g.e_2;
import g.f_2;
import g.g0;

import java.io.IOException;

/**
 * Relays the profile update result to the update activity.
 */
public class UpdateProfileCallback implements f_2 {
	public final ApiClient owner;

	public UpdateProfileCallback(ApiClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFailure(e_2 call, IOException e) {
		// The cast fails unless the slot holds an UpdateProfileActivityCallback.
		UpdateProfileActivityCallback activityCallback = (UpdateProfileActivityCallback) this.owner.listeners.updateProfileCallbacks;
		Boolean result = Boolean.valueOf(false);
		UpdateProfileActivity activity = activityCallback.activity;
		activity.showUploadError();
		activity.runOnUiThread(new ProfileUpdateResult(activity,result));
	}

	@Override
	public void onResponse(e_2 call, g0 response) {
		String rawJson = response.h.z();
		UpdateProfileActivityCallback activityCallback = (UpdateProfileActivityCallback) this.owner.listeners.updateProfileCallbacks;
		// A missing success key counts as failure.
		Boolean result = Boolean.valueOf(PJson.getInstance().getBool(rawJson, "success", false));
		UpdateProfileActivity activity = activityCallback.activity;
		// Called on success too, before the result runnable runs.
		activity.showUploadError();
		activity.runOnUiThread(new ProfileUpdateResult(activity, result));
	}
}
