package app.network;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.minovex.app.model.Config;
import com.minovex.app.model.Filter;
import com.minovex.app.model.Profile;
import com.minovex.app.model.account.Account;
import com.minovex.app.plugin.PJson;

import app.data.AppPrefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * Holds one OkHttpClient and one set of listeners. Each method queues its request asynchronously
 * and reports through the matching listener in listeners.
 */
public class ApiClient{

    /**
     * Shared instance. The constructor is public, so separate instances with their own listeners
     * can also exist.
     */
    public static ApiClient INSTANCE = new ApiClient();
    public ProfileCallbacks listeners;
    public OkHttpClient httpClient;

    public ApiClient() {
        httpClient = new OkHttpClient();
        listeners = new ProfileCallbacks();
    }






    /**
     * "Male" picks an id from 11 to 20, and any other value, including "", picks from 1 to 10. A
     * null gender throws NullPointerException because equals is called on it.
     */
    public int randomAvatarId(String gender) {
        int[] femaleAvatarIds = {1, 2, 3, 4,
                5, 6, 7, 8, 9, 10};
        int[] maleAvatarIds = {11, 12, 13, 14,
                15, 16, 17, 18, 19,
                20};
        if (gender.equals("Male")) {
            return maleAvatarIds[new Random().nextInt(maleAvatarIds.length)];
        } else {
            return femaleAvatarIds[new Random().nextInt(femaleAvatarIds.length)];
        }
    }

    /**
     * Sends the phone, or an email address when isEmail is true, with the temporary password
     * stored in AppPrefs. Nothing is saved here; the listener gets the result.
     */
    public void login(String phone, boolean isEmail, Context context) {
        FormBody formBody = new FormBody.Builder()
                .add("phone", phone)
                .add("isEmail", String.valueOf(isEmail))
                .add("password", AppPrefs.getInstance().getTempPassword(context))
                .build();
        Request request = new Request.Builder()
                .url("https://api-server.example/api/user/login")
                .post(formBody)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                // verify, tempPassword and token are taken from the body only when success is
                // true. Otherwise they are passed as false and empty, and only the server message
                // is kept.
                if(PJson.getInstance().getBool(res,"success",false)){
                    Boolean success = PJson.getInstance().getBool(res,"success",false);
                    Boolean verify = PJson.getInstance().getBool(res,"verify",false);
                    String message = PJson.getInstance().getString(res,"message","");
                    String tempPassword = PJson.getInstance().getString(res,"tempPassword","");
                    String token = PJson.getInstance().getString(res,"token","");
                    listeners.loginListener.onLoginResult(success,verify,message,tempPassword,token);
                }else {
                    Boolean success = false;
                    Boolean verify = false;
                    String message = PJson.getInstance().getString(res,"message","");
                    String tempPassword = "";
                    String token = "";
                    listeners.loginListener.onLoginResult(success,verify,message,tempPassword,token);
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure has the same shape as a rejected login, but with an empty
                // message.
                listeners.loginListener.onLoginResult(false,false,"","","");
            }
        });
    }

    public void consumeCoins(Context context, int coins) {
        FormBody formBody = new FormBody.Builder()
                .add("coins", String.valueOf(coins))
                .build();
        // The stored token is sent as the whole Authorization header value, with no scheme prefix.
        Request request = new Request.Builder()
                .url(ProfileUrls.COINS_URL)
                .post(formBody)
                .addHeader("Authorization", AppPrefs.getInstance().getToken(context))
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                // A missing or unreadable success field counts as false.
                listeners.consumeListener.onResult(PJson.getInstance().getBool(res,"success",false));

            }

            @Override
            public void onFailure(Call call, IOException e) {
                listeners.consumeListener.onResult(false);
            }
        });
    }

    public void addCoins(Context context, int coins) {
        FormBody formBody = new FormBody.Builder()
                .add("coins", coins + "")
                .build();
        Request request = new Request.Builder()
                .url(ProfileUrls.CHARGE_URL)
                .post(formBody)
                .addHeader("Authorization", AppPrefs.getInstance().getToken(context))
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    /**
     * The double goes through string concatenation, so large values come out in exponent form. For
     * example, 1700000000000.0 is sent as "1.7E12".
     */
    public void updateSubscription(Context context, double expirationDate, String purchaseToken) {
        FormBody formBody = new FormBody.Builder()
                .add("subscriptionExpirationDate", expirationDate + "")
                .add("purchaseToken", purchaseToken)
                .build();
        Request request = new Request.Builder()
                .url(ProfileUrls.SUBSCRIPTION_UPDATE_URL)
                .post(formBody)
                .addHeader("Authorization", AppPrefs.getInstance().getToken(context))
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                listeners.subscriptionListener.onResult(PJson.getInstance().getBool(res,"success",false));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                listeners.subscriptionListener.onResult(false);
            }
        });
    }

    /**
     * appInfo is parsed whether or not the profile exists, but it is passed on only when exist is
     * true.
     */
    public void getProfile(String profileId, Context context) {
        Request request = new Request.Builder()
                .url("https://api-server.example/api/profile" + "?profileId=" + profileId)
                .addHeader("Authorization", AppPrefs.getInstance().getToken(context))
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Boolean success = PJson.getInstance().getBool(res,"success",false);
                Boolean exist = PJson.getInstance().getBool(res,"exist",false);
                String appInfoStr = PJson.getInstance().getString(res,"appInfo","");
                Config appInfo = new Config();
                appInfo.setVersionCode(PJson.getInstance().getInt(appInfoStr,"versionCode",5));
                appInfo.setGooglePlayUrl(PJson.getInstance().getString(appInfoStr,"googlePlayUrl",""));
                appInfo.setTitle(PJson.getInstance().getString(appInfoStr,"title",""));
                appInfo.setMessage(PJson.getInstance().getString(appInfoStr,"message",""));
                appInfo.setPackageName(PJson.getInstance().getString(appInfoStr,"packageName",""));
                appInfo.setDefaultPlan(PJson.getInstance().getString(appInfoStr,"defaultPlan",""));
                appInfo.setPremiumAccessWithCoins(PJson.getInstance().getBool(appInfoStr,"premiumAccessWithCoins",false));

                // When exist is false the listener gets null for profile and appInfo, so callers
                // must check verify before using them.
                if (exist) {
                    // verify is not read from the response; it mirrors exist.
                    Boolean verify = true;
                    String str = PJson.getInstance().getString(res,"profile","");
                    Profile profile = new Profile();
                    profile.set_id(PJson.getInstance().getString(str,"_id",""));
                    profile.setUserId(PJson.getInstance().getString(str,"user",""));
                    profile.setName(PJson.getInstance().getString(str,"name",""));
                    profile.setBirthday(PJson.getInstance().getDouble(str,"birthday",0.0));
                    profile.setGender(PJson.getInstance().getString(str,"gender",""));
                    profile.setImageUrl_temp(PJson.getInstance().getString(str,"imageUrl_temp",""));
                    profile.setImageUrl_verify(PJson.getInstance().getString(str,"imageUrl_verify",""));
                    profile.setImageGestureNumber(PJson.getInstance().getInt(str,"imageGestureNumber",0));
                    profile.setImageUrl(PJson.getInstance().getString(str,"imageUrl",""));
                    profile.setCountry(PJson.getInstance().getString(str,"country",""));
                    profile.setLanguage(PJson.getInstance().getString(str,"language",""));
                    profile.setViewCount(PJson.getInstance().getInt(str,"viewCount",0));
                    profile.setLikeCount(PJson.getInstance().getInt(str,"likeCount",0));
                    profile.setCommentCount(PJson.getInstance().getInt(str,"commentCount",0));
                    profile.setBio(PJson.getInstance().getString(str,"bio",""));
                    profile.setIsFeatured(PJson.getInstance().getBool(str,"isFeatured",false));
                    profile.setFeaturedUntil(PJson.getInstance().getDouble(str,"featuredUntil",0.0));
                    profile.setCoins(PJson.getInstance().getInt(str,"coins",0));
                    profile.setAccountsCount(PJson.getInstance().getInt(str,"accountsCount",0));
                    profile.setFreeTrialUsed(PJson.getInstance().getBool(str,"freeTrialUsed",false));
                    profile.setSubscriptionExpirationDate(PJson.getInstance().getDouble(str,"subscriptionExpirationDate",0.0));
                    profile.setAutoAcceptRequests(PJson.getInstance().getBool(str,"autoAcceptRequests",false));
                    profile.setCreatedAt(PJson.getInstance().getDouble(str,"createdAt",0.0));
                    listeners.profileLoad.onProfileLoaded(success,verify,profile,appInfo);

                } else {
                    Boolean verify = false;
                    listeners.profileLoad.onProfileLoaded(success,verify,null,null);
                }
            }



            @Override
            public void onFailure(Call call, IOException e) {
                listeners.profileLoad.onProfileLoaded(false,false,null,null);
            }
        });
    }

    /**
     * Reads only the fields used in query results. Counts other than viewCount, coins and
     * subscription data keep the Profile defaults. The api argument is not used.
     */
    public static Profile parseProfile(ApiClient api,String res) {
        Profile profile = new Profile();
        profile.set_id(PJson.getInstance().getString(res,"_id",""));
        profile.setName(PJson.getInstance().getString(res,"name",""));
        profile.setBirthday(PJson.getInstance().getDouble(res,"birthday",0.0));
        profile.setGender(PJson.getInstance().getString(res,"gender",""));
        profile.setIsFeatured(PJson.getInstance().getBool(res,"isFeatured",false));
        profile.setImageUrl(PJson.getInstance().getString(res,"imageUrl",""));
        profile.setCountry(PJson.getInstance().getString(res,"country",""));
        profile.setLanguage(PJson.getInstance().getString(res,"language",""));
        profile.setBio(PJson.getInstance().getString(res,"bio",""));
        profile.setViewCount(PJson.getInstance().getInt(res,"viewCount",0));
        profile.setAutoAcceptRequests(PJson.getInstance().getBool(res,"autoAcceptRequests",false));
        profile.setCreatedAt(PJson.getInstance().getDouble(res,"createdAt",0.0));
        return profile;
    }

    public void likeProfile(Context context, String id, boolean like) {
        Request request = new Request.Builder()
                .url(ProfileUrls.LIKE_URL + "?profileId=" + id + "&like=" + like)
                .addHeader("Authorization", AppPrefs.getInstance().getToken(context))
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                listeners.likeListener.onResult(PJson.getInstance().getBool(res,"success",false));


            }

            @Override
            public void onFailure(Call call, IOException e) {

                listeners.likeListener.onResult(false);
            }
        });
    }

    public void setAutoAccept(Context context, boolean autoAccept) {
        Request request = new Request.Builder()
                .url(ProfileUrls.AUTO_ACCEPT_URL + "?" + "autoAccept=" + autoAccept)
                .addHeader("Authorization", AppPrefs.getInstance().getToken(context))
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            // The result is ignored, but the response is still closed so its connection is
            // released. Failures are ignored too.
            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * skip and limit page the results. Filter values are joined into the query string, so a null
     * value appears as the text "null".
     */
    public void queryProfiles(Filter filter, int skip, int limit,Context context) {
        Request request = new Request.Builder()
                .url("https://api-server.example/api/profile/query?skip=" + skip + "&limit=" + limit +
                        "&country=" + filter.getCountry() + "&language=" + filter.getLanguage() +
                        "&gender=" + filter.getGender() + "&ageFrom=" + filter.getAgeFrom() +
                        "&ageTo=" + filter.getAgeTo() + "&order=" + filter.getOrder())
                        .addHeader("Authorization", AppPrefs.getInstance().getToken(context))
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();


                        ArrayList<Profile> list = new ArrayList<>();
                        // profiles is read as a string and then parsed again as an array.
                        String profiles = PJson.getInstance().getString(res,"profiles","");
                        // A missing hasNext counts as false, which tells the caller there are no
                        // more pages.
                        boolean hasNext = PJson.getInstance().getBool(res,"hasNext",false);

                       JSONArray array = PJson.getInstance().getJsonArray(profiles);

                        for (int i = 0; i < array.length(); i++) {
                            String str = PJson.getInstance().getJsonStringFromJsonArray(array,i);
                            Profile profile = parseProfile(ApiClient.this,str);
                            list.add(profile);
                        }

                        listeners.queryListener.onLoaded(list, hasNext);

            }

            @Override
            public void onFailure(Call call, IOException e) {

                // Only a transport failure reaches onError. A body that does not parse still goes
                // to onLoaded.
                listeners.queryListener.onError();
                e.printStackTrace();
            }
        });
    }

    public void getUser(Context context) {
        Request request = new Request.Builder()
                .url("https://api-server.example/api/user")
                .addHeader("Authorization", AppPrefs.getInstance().getToken(context))
                .get()
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                listeners.userListener.onResult(PJson.getInstance().getBool(res,"success",false));



            }

            @Override
            public void onFailure(Call call, IOException e) {

                listeners.userListener.onResult(false);
            }
        });
    }


    /**
     * Uses Ion rather than OkHttp so the file can go up as a multipart part named "image". The
     * request has a 60-second timeout (60 * 1000 ms).
     */
    public void uploadImage(Context context, String url, File file) {

        LoadBuilder<Builders.Any.B> ion = Ion.with(context);
        Builders.Any.B load = ion.load("POST", url);
        load.setHeader("Authorization",AppPrefs.getInstance().getToken(context));
        load.setTimeout(60 * 1000);
        // With no handler, Ion does not post the callback to the main thread.
        load.setHandler(null);
        // The type is always sent as image/jpeg, whatever the file holds.
        load.setMultipartFile("image", "image/jpeg", file);
        load.asJsonObject()
                .setCallback(new ImageUploadCallback(this));
    }

    /**
     * Same parsing as AccountsCallback, but only four fields; requested and status keep the
     * Account defaults. A slash is appended to ACCOUNT_URL.
     */
    public void getAccounts(Context context) {
        Request request = new Request.Builder()
                .url(ProfileUrls.ACCOUNT_URL+"/")
                .addHeader("Authorization", AppPrefs.getInstance().getToken(context))
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                ArrayList<Account> list = new ArrayList<>();
                JSONArray array = PJson.getInstance().getJsonArray(res);
                for (int i = 0; i < array.length(); i++) {
                    String str = PJson.getInstance().getJsonStringFromJsonArray(array,i);
                    Account account = new Account();
                    account.set_id(PJson.getInstance().getString(str,"_id",""));
                    account.setPlatform(PJson.getInstance().getString(str,"platform",""));
                    account.setUsername(PJson.getInstance().getString(str,"username",""));
                    account.setCreatedAt(PJson.getInstance().getDouble(str,"createdAt",0.0));

                    list.add(account);
                }
                listeners.accountsListener.onAccounts(list);


            }

            @Override
            public void onFailure(Call call, IOException e) {

                listeners.accountsListener.onError();
            }
        });
    }

    /**
     * Each request action posts the requestId and reports through the callback it passes in.
     * Accept uses SocialRequestCountCallback.
     */
    public void acceptRequest(Context context, String requestId) {
        postRequestAction(context, ProfileUrls.SOCIAL_REQUEST_ACCEPT_URL, requestId, new SocialRequestCountCallback(this));
    }

    /**
     * Decline reports through ReportCallback to declineListener.
     */
    public void declineRequest(Context context, String requestId) {
        postRequestAction(context, ProfileUrls.SOCIAL_REQUEST_DECLINE_URL, requestId, new ReportCallback(this));
    }

    /**
     * Delete reports through UpdateCallback to deleteListener.
     */
    public void deleteRequest(Context context, String requestId) {
        postRequestAction(context, ProfileUrls.SOCIAL_REQUEST_DELETE_URL, requestId, new UpdateCallback(this));
    }

    /**
     * Common form POST for the request actions. The caller's callback gets both the response and
     * any failure.
     */
    public void postRequestAction(Context context, String url, String requestId, Callback callback) {
        FormBody formBody = new FormBody.Builder()
                .add("requestId", requestId)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("Authorization", AppPrefs.getInstance().getToken(context))
                .build();
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Clears only the local session; the server is not contacted. Each value is stored as an empty
     * string rather than removed.
     */
    public void logout(Context context) {
        AppPrefs.getInstance().setToken(context, "");
        AppPrefs.getInstance().setProfileId(context, "");
        AppPrefs.getInstance().setPhone(context, "");
        AppPrefs.getInstance().setCountry(context, "");
    }

}
