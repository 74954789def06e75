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

import java.util.ArrayList;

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
        ArrayList<String> queryName;
        ArrayList<String> queryValue;
        Context appCtx2;
        String str;
        if (button.getText().equals("Request")) {
            if (PDate.getInstance().milliSecondToAge(activity.profile.getBirthday()) < 18
                    && AppPrefs.getInstance().getProfile(activity.getApplicationContext()).getImageUrl().equals("")) {
                activity.alert.show("Please add a profile image to send requests.");
                return;
            }
            activity.updateButton("Requested", button);
            if (activity.profile.autoAcceptRequests()) {
                appCtx2 = activity.getApplicationContext();
                str = "Your request is Accepted.";
            } else {
                appCtx2 = activity.getApplicationContext();
                str = "We have sent your request. You can add them once they accept your request.";
            }
            Toast.makeText(appCtx2, str, Toast.LENGTH_LONG).show();
            activity.userApi.listeners.userActivityListener = new UserActivityListener(activity);
            appCtx = activity.getApplicationContext();
            String socialId = account.get_id();
            queryName = new ArrayList<>();
            queryValue = new ArrayList<>();
            // Form-encoded body: socialAccountId=<id>
            f.k.c.g_2.f("socialAccountId", "name");
            f.k.c.g_2.f(socialId, "value");
            g.x.b_2 urlCompanion = g.x.b;
            queryName.add(g.x.b_2.a(urlCompanion, "socialAccountId", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            queryValue.add(g.x.b_2.a(urlCompanion, socialId, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            g.u socialRequestBody = new g.u(queryName, queryValue);
            g.d0.a requestBuilder = new g.d0.a();
            requestBuilder.h(ProfileUrls.SOCIAL_REQUEST_URL);
            requestBuilder.f(socialRequestBody);
            requestBuilder.a("Authorization", AppPrefs.getInstance().getToken(appCtx));
            g.d0 apiRequest = requestBuilder.b();
            g.e_2 apiCall = this.activity.userApi.httpClient.a(apiRequest);
            ((g.c0) apiCall).b(new UnblockCallback(this.activity.userApi));
        } else if (button.getText().equals("+ Add")) {
            SocialAppHelper.copyAndOpen(activity.getApplicationContext(), account.getPlatform(), account.getUsername());
        }
    }
}
