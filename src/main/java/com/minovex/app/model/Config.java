/*
 * Serializable settings bean with a no-argument constructor, filled through setters. Every string
 * field starts as an empty string rather than null, so a field that was never set compares equal
 * to "", while versionCode starts at 0 and premiumAccessWithCoins at false until set.
 */
package com.minovex.app.model;

import java.io.Serializable;

/**
 * App settings that come with the own profile (appInfo): the version the store offers and its
 * prompt, the default subscription plan, and whether premium views can be opened with coins.
 */
public class Config implements Serializable {
    /**
     * The offered version as an int; 0 when never set.
     */
    private int versionCode;
    private String googlePlayUrl = "";
    private String title = "";
    private String message = "";
    private String packageName = "";
    /**
     * Empty when no default plan was given.
     */
    private String defaultPlan = "";
    /**
     * False when never set, so coin access stays off unless turned on.
     */
    private boolean premiumAccessWithCoins;

    public Config() {
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getGooglePlayUrl() {
        return googlePlayUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDefaultPlan() {
        return defaultPlan;
    }

    public boolean getPremiumAccessWithCoins() {
        return premiumAccessWithCoins;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setGooglePlayUrl(String googlePlayUrl) {
        this.googlePlayUrl = googlePlayUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDefaultPlan(String defaultPlan) {
        this.defaultPlan = defaultPlan;
    }

    public void setPremiumAccessWithCoins(boolean premiumAccessWithCoins) {
        this.premiumAccessWithCoins = premiumAccessWithCoins;
    }
}
