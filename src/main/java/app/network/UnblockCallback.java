/*
 * Ends an unblock request by posting the shared EmptyRunnable.instance onto the UI thread of the
 * activity held by the UserActivityListener in the userActivityListener slot. Success and failure
 * post the same runnable, so the reply's "success" field does not change what happens next.
 */
package app.network;

import com.minovex.app.plugin.PJson;

import app.ui.listener.EmptyRunnable;
import app.ui.listener.UserActivityListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class UnblockCallback implements Callback {
	public final ApiClient owner;

	public UnblockCallback(ApiClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		UserActivityListener activityListener = (UserActivityListener) this.owner.listeners.userActivityListener;
		activityListener.activity.runOnUiThread(EmptyRunnable.instance);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String rawJson = response.body().string();
		UserActivityListener activityListener = (UserActivityListener) this.owner.listeners.userActivityListener;
		PJson.getInstance().getBool(rawJson, "success", false);
		activityListener.activity.runOnUiThread(EmptyRunnable.instance);
	}
}
