/*
 * Sends a report for the viewed user when the confirmation returns anything but "Cancel". It
 * disables the report button, installs UserCallback on the client, then enqueues an authorized
 * request whose response goes to UserActionCallback.
 */
package app.ui.listener;

import android.content.Context;

import com.minovex.app.activity.UserActivity;
import app.network.ApiClient;
import app.network.ProfileUrls;
import app.network.UserActionCallback;
import com.minovex.app.plugin.PAlert;
import app.data.AppPrefs;

import java.util.Objects;

public final class ReportItemListener implements PAlert.OnItemSelected {
    public final UserActivity activity;

    public ReportItemListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnItemSelected(String choice) {
        Objects.requireNonNull(activity);
        if (!choice.equals("Cancel")) {
            // Disabled first so the button can't start another report while this one is pending.
            activity.reportButton.setEnabled(false);
            ApiClient apiClient = activity.userApi;
            apiClient.listeners.userCallbackHolder = new UserCallback(activity);
            Context applicationContext = activity.getApplicationContext();
            String userId = activity.profile.get_id();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            // With no method set, OkHttp's builder makes a GET to the report URL plus "/" and the
            // user's id, carrying the saved token in the Authorization header.
            okhttp3.Request request = builder.url(ProfileUrls.REPORT_URL + "/" + userId)
                    .addHeader("Authorization", AppPrefs.getInstance().getToken(applicationContext)).build();
            okhttp3.Call call = apiClient.httpClient.newCall(request);
            call.enqueue(new UserActionCallback(apiClient));
        }
    }
}
