/*
 * Reports whether the stored user profile has an active subscription by comparing the current time
 * with the profile's expiration value.
 */
package com.minovex.app.plugin;

import android.content.Context;

import com.minovex.app.model.Profile;

import app.data.AppPrefs;

import java.util.Date;

public class Subscription {
    public static boolean subscribed(Context context) {
        Profile profile = AppPrefs.getInstance().getProfile(context.getApplicationContext());
        // Having no stored profile counts as not subscribed.
        if (profile == null) return false;
        // The profile is fetched a second time, this time with the given context, and its
        // expiration value is compared with epoch milliseconds.
        return new Date().getTime() < AppPrefs.getInstance()
                .getProfile(context)
                .getSubscriptionExpirationDate();
    }
}
