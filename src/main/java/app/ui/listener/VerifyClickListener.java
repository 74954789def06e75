package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.data.AppPrefs;
import app.network.ApiClient;
import app.network.LoginCallback;
import com.minovex.app.activity.VerifyActivity;
import com.minovex.app.activity.other.SelectCountryActivity;

import java.util.ArrayList;

public final class VerifyClickListener implements View.OnClickListener {

    // Root activity
    public final VerifyActivity activity;

    @Override
    public final void onClick(View view) {
        if (d.a.b.a.a.i(activity.codeInput)) {
            activity.alert.show("Verification code is required.");
        } else if (AppPrefs.getInstance().getCountryCode(activity.getApplicationContext()).equals("")) {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), SelectCountryActivity.class), 2);
        } else {
            activity.progressBar.setVisibility(0);
            activity.verifyButton.setVisibility(8);
            ApiClient api = activity.api;
            api.callbacks.verifyCallback = new VerifyCallback(activity);
            Context applicationContext = activity.getApplicationContext();
            String phone = applicationContext.getSharedPreferences("my_preferences", 0).getString("phone", "");
            String code = activity.codeInput.getText().toString();
            // Build the form body of phone and code
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            g.x.b_2 urlEncoder = g.x.b;
            names.add(g.x.b_2.a(urlEncoder, "phone", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            values.add(g.x.b_2.a(urlEncoder, phone, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            names.add(g.x.b_2.a(urlEncoder, "code", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            values.add(g.x.b_2.a(urlEncoder, code, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            g.u body = new g.u(names, values);
            g.d0.a builder = new g.d0.a();
            builder.h("https://service.example/api/user/verify");
            builder.f(body);
            g.d0 request = builder.b();
            g.e_2 call = api.client.a(request);
            LoginCallback callback = new LoginCallback(api);
            ((g.c0) call).b(callback);
        }
    }

    public VerifyClickListener(VerifyActivity activity) {
        this.activity = activity;
    }
}
