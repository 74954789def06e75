/*
 * Parses the reply of an account-requests query into AccountRequest objects and hands them to the
 * AccountRequestsFragment.Owner stored in the client's accountRequestsCallback slot. OkHttp runs
 * both methods off the main thread. On success the parsed list goes to the fragment inside an
 * AccountRequestsLoadRunnable posted with runOnUiThread. On a network failure an
 * AccountRequestsFinishRunnable is posted instead. With no activity, the callback itself stops the
 * spinner and calls doneLoading on the paginator, so a later load is not blocked.
 */
package app.network;

import android.app.Activity;

import com.minovex.app.model.Profile;
import com.minovex.app.model.account.AccountRequest;
import com.minovex.app.plugin.PJson;

import app.social.account.AccountRequestsFinishRunnable;
import app.social.account.AccountRequestsFragment;
import app.social.account.AccountRequestsLoadRunnable;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;

public class AccountRequestsCallback implements Callback {
	public final ApiClient owner;

	public AccountRequestsCallback(ApiClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// The slot is read when the reply arrives, not when the call was made, and must then hold
		// an AccountRequestsFragment.Owner or this cast throws.
		AccountRequestsFragment.Owner listener = (AccountRequestsFragment.Owner) this.owner.listeners.accountRequestsCallback;
		Activity activity = listener.fragment.getActivity();
		// When detached, only loading state is cleared, as on the response path.
		if (activity == null) {
			AccountRequestsFragment.hideRefreshing(listener.fragment);
			listener.fragment.paginator.doneLoading();
		} else {
			activity.runOnUiThread(new AccountRequestsFinishRunnable(listener));
		}
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String rawJson = response.body().string();
		ArrayList<AccountRequest> requests = new ArrayList<>();
		JSONArray  jsonArray = PJson.getInstance().getJsonArray(rawJson);
		int i = 0;
		// Each element is read on its own, and absent fields take the defaults below. An entry
		// with only "_id" yields empty platform, username and status, timestamps of 0.0 and
		// received false.
		while (i < jsonArray.length ( )) {
			
			String json = PJson.getInstance().getJsonStringFromJsonArray(jsonArray,i);
			AccountRequest request = new AccountRequest();
			request.set_id(PJson.getInstance().getString(json, "_id", ""));
			request.setPlatform(PJson.getInstance().getString(json, "platform", ""));
			request.setUsername(PJson.getInstance().getString(json, "username", ""));
			request.setStatus(PJson.getInstance().getString(json, "status", ""));
			request.setCreatedAt(PJson.getInstance().getDouble(json, "createdAt", 0.0));
			request.setUpdatedAt(PJson.getInstance().getDouble(json, "updatedAt", 0.0));
			request.setIsReceived(PJson.getInstance().getBool(json, "received", false));
			// The nested "profile" object is turned back into text and parsed by
			// ApiClient.parseProfile with this same client.
			Profile profile = ApiClient.parseProfile(this.owner, PJson.getInstance().getJson(json, "profile").toString());
			request.setProfile(profile);
			requests.add(request);
			i++;
			
		}
		AccountRequestsFragment.Owner listener = (AccountRequestsFragment.Owner) this.owner.listeners.accountRequestsCallback;
		if (listener.fragment.getActivity() == null) {
			AccountRequestsFragment.hideRefreshing(listener.fragment);
			listener.fragment.paginator.doneLoading();
		} else {
			listener.fragment.getActivity().runOnUiThread(new AccountRequestsLoadRunnable(listener,requests));
		}
		
	}
}
