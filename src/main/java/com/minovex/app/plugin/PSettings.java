/*
 * Stores the rate-us appearance counter under one key in a private SharedPreferences file. PRateUs
 * reads and writes it to space out its dialog.
 */
package com.minovex.app.plugin;

import android.content.Context;
import android.content.SharedPreferences;

public class PSettings {
    private static final String USER_PREFERENCES = "myhelper_settings";
    private static final String RATE_US_COUNTER = "rate_us";
    public static int getRateUsCounter(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, and a missing key reads as 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PREFERENCES, 0);
        return sharedPreferences.getInt(RATE_US_COUNTER, 0);
    }

    public static void setRateUsCounter(Context context, int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PREFERENCES, 0);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getRateUsCounter sees the new value.
        sharedPreferences.edit().putInt(RATE_US_COUNTER, count).apply();
    }
}
