package app.network;

import com.minovex.app.plugin.PJson;

import app.ui.listener.EmptyRunnable;
import app.ui.listener.UserActivityListener;

import g.e_2;
import g.f_2;
import g.g0;

import java.io.IOException;

/**
 * Tells the user activity an unblock request finished, whatever the outcome.
 */
public class UnblockCallback implements f_2 {
	public final ApiClient owner;

	public UnblockCallback(ApiClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFailure(e_2 call, IOException e) {
		UserActivityListener activityListener = (UserActivityListener) this.owner.listeners.userListener;
		activityListener.activity.runOnUiThread(EmptyRunnable.INSTANCE);
	}

	@Override
	public void onResponse(e_2 call, g0 response) {
		String rawJson = response.h.z();
		UserActivityListener activityListener = (UserActivityListener) this.owner.listeners.userListener;
		// The success flag is read but ignored; both paths post the same empty runnable.
		PJson.getInstance().getBool(rawJson, "success", false);
		activityListener.activity.runOnUiThread(EmptyRunnable.INSTANCE);
	}
}
