/*
 * Turns a JSON array in the response body into a list of Account objects and hands it to the
 * accounts listener held by the shared ApiClient. If the call fails at the transport level, the
 * same listener gets onError instead.
 */
package app.network;

import com.minovex.app.model.account.Account;
import com.minovex.app.plugin.PJson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;

public class AccountsCallback implements Callback {
    public final ApiClient api;

    public AccountsCallback(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String res = response.body().string();
        ArrayList<Account> list = new ArrayList<>();
        JSONArray array = PJson.getInstance().getJsonArray(res);
        // Each element is read back as a JSON string, and each field is then taken from it. An
        // empty string, 0.0 or false is passed as the default for each field.
        for (int i = 0; i < array.length(); i++) {
            String str = PJson.getInstance().getJsonStringFromJsonArray(array,i);
            Account account = new Account();
            account.set_id(PJson.getInstance().getString(str,"_id",""));
            account.setPlatform(PJson.getInstance().getString(str,"platform",""));
            account.setUsername(PJson.getInstance().getString(str,"username",""));
            account.setCreatedAt(PJson.getInstance().getDouble(str,"createdAt",0.0));
            account.setRequested(PJson.getInstance().getBool(str,"requested",false));
            account.setStatus(PJson.getInstance().getString(str,"status",""));
            list.add(account);
        }
        // The list is delivered once, after the loop, so an empty array gives the listener an
        // empty list.
        api.listeners.accountsListener.onAccounts(list);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        api.listeners.accountsListener.onError();
    }
}
