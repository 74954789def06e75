/*
 * Reports the outcome of a request to the CompleteActivity held by the CompleteActivityCallback in
 * the activityCallbacks slot, posting a CompleteResultRunnable with the flag onto the UI thread. A
 * network failure reports false; a reply reports its "success" field, or false when that field is
 * absent.
 */
package app.network;

import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.plugin.PJson;

import app.ui.listener.CompleteActivityCallback;
import app.ui.listener.CompleteResultRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class CompleteCallback implements Callback {
	public final ApiClient owner;

	public CompleteCallback(ApiClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// The slot must hold a CompleteActivityCallback when the reply arrives, or this cast
		// throws.
		CompleteActivityCallback activityCallback = (CompleteActivityCallback) this.owner.listeners.activityCallbacks;
		Boolean result = Boolean.valueOf(false);
		CompleteActivity activity = activityCallback.activity;
		activity.updateProfileText();
		activity.runOnUiThread(new CompleteResultRunnable(activity,result));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String rawJson = response.body().string();
		CompleteActivityCallback activityCallback = (CompleteActivityCallback) this.owner.listeners.activityCallbacks;
		Boolean result = Boolean.valueOf(PJson.getInstance().getBool(rawJson, "success", false));
		CompleteActivity activity = activityCallback.activity;
		activity.updateProfileText();
		activity.runOnUiThread(new CompleteResultRunnable(activity,result));
	}
}
