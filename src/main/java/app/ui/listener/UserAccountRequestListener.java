/*
 * Acts on the per-account button built by UserAccountsRunnable, choosing the action by the
 * button's current label. Request checks age and profile image, relabels the button, shows a toast
 * and installs a UserActivityListener. It then posts the account id to the request URL. + Add
 * calls SocialAppHelper.copyAndOpen with the platform and username. Any other label, such as
 * Requested, does nothing.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.data.AppPrefs;
import app.data.SocialAppHelper;
import app.network.ProfileUrls;
import app.network.UnblockCallback;
import com.minovex.app.activity.UserActivity;
import com.minovex.app.model.account.Account;
import com.minovex.app.plugin.PDate;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

public final class UserAccountRequestListener implements View.OnClickListener {
    public final UserActivity activity;
    public final Button button;
    public final Account account;

    public UserAccountRequestListener(UserActivity activity, Button button, Account account) {
        this.activity = activity;
        this.button = button;
        this.account = account;
    }

    @Override
    public final void onClick(View view) {
        Context appCtx;
        Context toastContext;
        String toastText;
        if (button.getText().equals("Request")) {
            // The request is blocked only when both conditions hold: the age from
            // activity.profile's birthday is under 18 and the stored profile's image URL is empty.
            // At age 17 with no image the alert shows and nothing is sent; at age 17 with an image
            // the request proceeds.
            if (PDate.getInstance().milliSecondToAge(activity.profile.getBirthday()) < 18
                    && AppPrefs.getInstance().getProfile(activity.getApplicationContext()).getImageUrl().equals("")) {
                activity.alert.show("Please add a profile image to send requests.");
                return;
            }
            // The button is relabeled before the network call, so a second tap sees Requested and
            // does nothing.
            activity.updateButton("Requested", button);
            if (activity.profile.autoAcceptRequests()) {
                toastContext = activity.getApplicationContext();
                toastText = "Your request is Accepted.";
            } else {
                toastContext = activity.getApplicationContext();
                toastText = "We have sent your request. You can add them once they accept your request.";
            }
            Toast.makeText(toastContext, toastText, Toast.LENGTH_LONG).show();
            // UserActivityListener is installed on the shared listeners before the call is
            // enqueued.
            activity.userApi.listeners.userActivityListener = new UserActivityListener(activity);
            appCtx = activity.getApplicationContext();
            String socialId = account.get_id();
            // Form-encoded body: socialAccountId=<id>
            FormBody socialRequestBody = new FormBody.Builder().add("socialAccountId", socialId).build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ProfileUrls.SOCIAL_REQUEST_URL);
            requestBuilder.post(socialRequestBody);
            // The stored token is sent unchanged as the Authorization header value, with no scheme
            // prefix added here.
            requestBuilder.addHeader("Authorization", AppPrefs.getInstance().getToken(appCtx));
            Request apiRequest = requestBuilder.build();
            Call apiCall = this.activity.userApi.httpClient.newCall(apiRequest);
            // enqueue runs the call on OkHttp's dispatcher threads and reports to UnblockCallback,
            // so onClick returns at once.
            apiCall.enqueue(new UnblockCallback(this.activity.userApi));
        } else if (button.getText().equals("+ Add")) {
            SocialAppHelper.copyAndOpen(activity.getApplicationContext(), account.getPlatform(), account.getUsername());
        }
    }
}
