/*
 * Submits the entered verification code: it checks for an empty code, then for a stored country,
 * and only then posts phone and code to the verify endpoint. The response goes through
 * LoginCallback, and the verifyListener slot is set to a VerifyCallback before the request is
 * sent.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.data.AppPrefs;
import app.network.ApiClient;
import app.network.LoginCallback;
import com.minovex.app.activity.VerifyActivity;
import com.minovex.app.activity.other.SelectCountryActivity;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

public final class VerifyClickListener implements View.OnClickListener {
    public final VerifyActivity activity;

    @Override
    public final void onClick(View view) {
        // An empty code stops here with an alert; the text is not trimmed, so spaces count as
        // input.
        if (activity.codeInput.getText().toString().equals("")) {
            activity.alert.show("Verification code is required.");
        } else if (AppPrefs.getInstance().getCountry(activity.getApplicationContext()).equals("")) {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), SelectCountryActivity.class), 2);
        } else {
            // The spinner replaces the button, so it cannot be tapped again while the request is
            // pending.
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.nextButton.setVisibility(View.GONE);
            ApiClient api = activity.apiService;
            // The listener is set before the call is queued, so a handler is in place when the
            // response arrives.
            api.listeners.verifyListener = new VerifyCallback(activity);
            Context applicationContext = activity.getApplicationContext();
            // The phone comes from my_preferences under "phone" and is an empty string when
            // missing.
            String phone = applicationContext.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).getString("phone", "");
            String code = activity.codeInput.getText().toString();
            // Build the form body of phone and code
            FormBody.Builder form = new FormBody.Builder();
            form.add("phone", phone);
            form.add("code", code);
            FormBody body = form.build();
            Request.Builder builder = new Request.Builder();
            builder.url("https://service.example/api/user/verify");
            builder.post(body);
            Request request = builder.build();
            Call call = api.httpClient.newCall(request);
            // enqueue runs the request on OkHttp's own threads, so LoginCallback is called off the
            // UI thread.
            call.enqueue(new LoginCallback(api));
        }
    }

    public VerifyClickListener(VerifyActivity activity) {
        this.activity = activity;
    }
}
