/*
 * Reads and writes app state in the private "my_preferences" SharedPreferences file, with each
 * value under its own key. Config and Profile are stored as Gson JSON strings and the other values
 * as plain strings. The class has no fields besides the shared instance, so every call reopens the
 * file and sees the latest value written.
 */
package app.data;

import android.content.Context;

import com.minovex.app.model.Config;
import com.minovex.app.model.Profile;

import com.google.gson.Gson;

public class AppPrefs {

    public static AppPrefs instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }

        return instance;
    }

    /**
     * When nothing is stored, the default empty string reaches Gson, which returns null for empty
     * input, so callers get null rather than an empty Config.
     */
    public Config getConfig(Context context) {
        return new Gson().fromJson(
                context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                        .getString("app_info", ""),
                Config.class
        );
    }

    /**
     * Like getToken, this returns an empty string when the key has never been written.
     */
    public String getCountry(Context context) {
        return context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                .getString("country", "");
    }

    public Profile getProfile(Context context) {
        return new Gson().fromJson(
                context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                        .getString("profile", ""),
                Profile.class
        );
    }

    public String getToken(Context context) {
        return context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                .getString("token", "");
    }

    /**
     * The password that a login reply handed out for a new account (written by LoginTask under
     * "temp_password"); empty string when there is none.
     */
    public String getTempPassword(Context context) {
        return context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                .getString("temp_password", "");
    }

    /**
     * Each setter uses apply(), which updates the in-memory values at once so the getters that
     * follow see them, and writes to disk in the background.
     */
    public void setCountry(Context context, String country) {
        context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                .edit().putString("country", country).apply();
    }

    public void setPhone(Context context, String phone) {
        context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                .edit().putString("phone", phone).apply();
    }

    public void setProfile(Context context, Profile profile) {
        String json = new Gson().toJson(profile);

        context
                .getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                .edit().putString("profile", json).apply();
    }

    /**
     * This value is stored under its own key and setProfile never changes it, so it and the id
     * inside the profile JSON can differ.
     */
    public void setProfileId(Context context, String id) {
        context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                .edit().putString("profile_id", id).apply();
    }

    public void setToken(Context context, String token) {
        context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                .edit().putString("token", token).apply();
    }
}
