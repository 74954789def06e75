/*
 * Logs the user out from the settings screen. It sends a request with the stored token to the
 * logout endpoint, whose response NoOpCallback receives, and then clears the local session through
 * ApiClient.logout and returns to the start screen.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.data.AppPrefs;
import app.network.ApiClient;
import app.network.NoOpCallback;
import app.network.ProfileUrls;

import com.minovex.app.activity.SettingsActivity;
import com.minovex.app.activity.StartActivity;

import okhttp3.Request;

public final class LogoutClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public LogoutClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        AppPrefs appPrefs;
        ApiClient apiClient = this.activity.apiClient;
        Context applicationContext = this.activity.getApplicationContext();
        Request.Builder builder = new Request.Builder();
        String logoutUrl = ProfileUrls.LOGOUT_URL;
        // No body or method is set, so OkHttp sends this as a GET.
        builder.url(logoutUrl);
        appPrefs = AppPrefs.getInstance();
        // The token is read while the request is built, before the local logout below runs.
        builder.addHeader("Authorization", appPrefs.getToken(applicationContext));
        Request request = builder.build();
        okhttp3.Call call = apiClient.httpClient.newCall(request);
        call.enqueue(new NoOpCallback(apiClient));
        this.activity.apiClient.logout(this.activity.getApplicationContext());
        Intent intent = new Intent(this.activity.getApplicationContext(), StartActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the screens above the start screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
