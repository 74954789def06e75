/*
 * Handles the get-featured button on a profile. Below 200 coins it sends the user to the coins
 * screen. Otherwise it disables the button, registers a ProfileListener on the shared ApiClient
 * and sends an authorized request to the feature endpoint. ProfileViewCallback handles the
 * response and reaches the activity through that registered listener.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.data.AppPrefs;
import app.network.ApiClient;
import app.network.ProfileViewCallback;
import app.network.ProfileUrls;
import com.minovex.app.activity.CoinsActivity;
import com.minovex.app.activity.ProfileActivity;

public final class ProfileFeatureClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileFeatureClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Example: 199 coins shows the message and opens the coins screen, while exactly 200
        // carries on to the request.
        if (activity.profile.getCoins() < 200) {
            Toast.makeText(activity.getApplicationContext(), "You need 200 Coins to get featured.", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity.getApplicationContext(), CoinsActivity.class));
            return;
        }
        Toast.makeText(activity.getApplicationContext(), "Please wait...", Toast.LENGTH_SHORT).show();
        // Disabled so repeated taps don't queue several feature requests. Nothing in this method
        // turns it back on.
        activity.getFeaturedButton.setEnabled(false);
        ApiClient apiClient = activity.apiClient;
        // The listener must be registered before the call is queued, so ProfileViewCallback can reach
        // it.
        apiClient.listeners.profileCallback = new ProfileListener(activity);
        Context applicationContext = activity.getApplicationContext();
        // Authorized request to the feature endpoint, answered asynchronously
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(ProfileUrls.FEATURE_URL);
        // The stored token becomes the Authorization header value exactly as stored, with no
        // scheme prefix added here.
        requestBuilder.addHeader("Authorization", AppPrefs.getInstance().getToken(applicationContext));
        okhttp3.Request request = requestBuilder.build();
        okhttp3.Call call = apiClient.httpClient.newCall(request);
        ProfileViewCallback callback = new ProfileViewCallback(apiClient);
        // enqueue returns at once, and OkHttp calls the callback later on one of its background
        // threads.
        call.enqueue(callback);
    }
}
