package app.ui.listener;

import android.content.Context;

import com.minovex.app.activity.UserActivity;
import app.network.ApiClient;
import app.network.ProfileUrls;
import app.network.UserActionCallback;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.util.AppUtils;

import java.util.Objects;

/**
 * Reports and blocks the shown user unless the choice is "Cancel".
 */
public final class ReportItemListener implements PAlert.OnItemSelected {
    public final UserActivity activity;

    public ReportItemListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnItemSelected(String s) {
        UserActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Any text other than "Cancel" counts as confirmation.
        if (!s.equals("Cancel")) {
            // The button is disabled first so repeated taps do not send duplicate reports.
            activity.reportButton.setEnabled(false);
            ApiClient apiClient = activity.userApi;
            // The callback is installed before sending so the result reaches UserCallback.
            apiClient.listeners.reportCallback = new UserCallback(activity);
            Context applicationContext = activity.getApplicationContext();
            String userId = activity.profile.get_id();
            g.d0.a builder = new g.d0.a();
            // Builds the report URL as the report base, "/", then the user id, with an
            // Authorization header.
            g.d0 request = AppUtils.buildRequest(
                    AppUtils.buildUrl(new StringBuilder(), ProfileUrls.REPORT_URL, "/", userId, builder),
                    applicationContext, builder, "Authorization");
            g.e_2 call = apiClient.httpClient.a(request);
            UserActionCallback userActionCallback = new UserActionCallback(apiClient);
            ((g.c0) call).b(userActionCallback);
        }
    }
}
