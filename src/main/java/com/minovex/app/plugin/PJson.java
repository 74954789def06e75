/*
 * Singleton of lenient org.json accessors. Each call parses its JSON text again and returns a
 * fallback value instead of throwing when the parse or lookup raises JSONException.
 */
package com.minovex.app.plugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PJson {
    private static PJson instance;

    /**
     * Lazy and unsynchronized, like the other helper singletons here.
     */
    public static PJson getInstance() {
        if (instance == null) {
            instance = new PJson();
        }
        return instance;
    }


    /**
     * Falls back to defaultVal both for malformed JSON and for a missing or non-boolean key.
     */
    public boolean getBool(String json, String key, boolean defaultVal) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
            return defaultVal;
        }
    }

    /**
     * The return type is boxed Double, so a null defaultVal passes through as null, and unboxing
     * that in the caller would throw.
     */
    public Double getDouble(String json, String key, Double defaultVal) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getDouble(key);
        } catch (JSONException e) {
            return defaultVal;
        }
    }

    public int getInt(String json, String key, int defaultVal) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            return defaultVal;
        }
    }

    /**
     * Returns a new empty JSONObject instead of null, so callers can chain lookups without null
     * checks.
     */
    public JSONObject getJson(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getJSONObject(key);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public JSONArray getJsonArray(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * An index outside the array raises JSONException inside get and yields "". An element is
     * returned in its JSON text form via toString.
     */
    public String getJsonStringFromJsonArray(JSONArray jsonArray, int index) {
        try {
            return jsonArray.get(index).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public String getString(String json, String key, String defaultVal) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getString(key);
        } catch (JSONException e) {
            return defaultVal;
        }

    }
}
