/*
 * Reports the result of a verification request to the VerifyCallback registered as the owner's
 * verify listener. A failed call, or a reply without a true success flag, reports false with an
 * empty token; a successful reply reports the success flag and the token from the body. The
 * listener is called directly on OkHttp's callback thread and is not posted to the UI thread.
 */
package app.network;

import com.minovex.app.plugin.PJson;

import app.ui.listener.VerifyCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class LoginCallback implements Callback {

    public final ApiClient owner;

    public LoginCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ProfileCallbacks.VerifyListener listener = owner.listeners.verifyListener;
        ((VerifyCallback) listener).onVerifyResult(false, "");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();

        if(PJson.getInstance().getBool(body, "success", false)){
            ProfileCallbacks.VerifyListener listener = owner.listeners.verifyListener;
            Boolean success = PJson.getInstance().getBool(body, "success", false);
            String token = PJson.getInstance().getString(body, "token", "");
            ((VerifyCallback) listener).onVerifyResult(success,token);
        }
        else{
            ProfileCallbacks.VerifyListener listener = owner.listeners.verifyListener;
            ((VerifyCallback) listener).onVerifyResult(false, "");
        }
    }
}
