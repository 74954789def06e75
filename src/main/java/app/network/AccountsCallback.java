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
        for (int i = 0; i < array.length(); i++) {
            String str = PJson.getInstance().getJsonStringFromJsonArray(array,i);
            Account update = new Account();
            update.set_id(PJson.getInstance().getString(str,"_id",""));
            update.setPlatform(PJson.getInstance().getString(str,"platform",""));
            update.setUsername(PJson.getInstance().getString(str,"username",""));
            update.setCreatedAt(PJson.getInstance().getDouble(str,"createdAt",0.0));
            update.setRequested(PJson.getInstance().getBool(str,"requested",false));
            update.setStatus(PJson.getInstance().getString(str,"status",""));
            list.add(update);
        }
        api.listeners.accountsListener.onAccounts(list);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        api.listeners.accountsListener.onError();
    }
}
