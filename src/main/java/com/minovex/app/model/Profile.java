/*
 * Holds one member's profile. Each field has a plain getter and setter, and no method checks or
 * derives anything. A new instance reads as an empty profile: every String starts as "" and every
 * number or flag starts at Java's default of 0 or false, until deserialization or the setters fill
 * it in. Because it is Serializable, a Profile can travel inside an Intent, as when the main
 * screen hands one to the member screen under the "profile" extra.
 */
package com.minovex.app.model;

import java.io.Serializable;

/**
 * Plain serializable holder for one member profile, stored by AppPrefs as JSON; text fields
 * start empty so screens can compare them with "" before the server has filled them.
 * Timestamps (birthday, featuredUntil, subscriptionExpirationDate, createdAt) are milliseconds held as doubles.
 */
public class Profile implements Serializable {
    /**
     * The profile's own id, separate from userId. Start-up also saves it under "profile_id" in the
     * "my_preferences" file.
     */
    private String _id = "";
    private String userId = "";
    private String name = "";
    /**
     * Milliseconds. The complete-profile screen copies its calendar's getTimeInMillis() here, and
     * the age rules and the age filter work from it; for example, a birthday 15.5 years ago limits
     * the age lists to 13 through 17.
     */
    private double birthday;
    private String gender = "";
    private String imageUrl = "";
    private String imageUrl_temp = "";
    private String imageUrl_verify = "";
    /**
     * The gesture the verification selfie has to copy; for a Male user the complete-profile screen
     * picks a number from 11 to 20.
     */
    private int imageGestureNumber;
    private String country = "";
    private String language = "";
    private int viewCount;
    private int likeCount;
    private int commentCount;
    private String bio = "";
    private boolean isFeatured;
    /**
     * Milliseconds. The profile dot hides only for a profile with a bio, an image, this time still
     * ahead and 100 coins; at 99 coins it stays visible.
     */
    private double featuredUntil;
    /**
     * One paid access to a popular member takes 100 coins, so a balance of 150 becomes 50.
     */
    private int coins;
    private int accountsCount;
    private boolean freeTrialUsed;
    /**
     * Milliseconds. A time still in the future, such as now plus an hour, lets the popular list
     * open a member without the access dialog.
     */
    private double subscriptionExpirationDate;
    /**
     * Toggled from the requests page, which writes the change both here and on the server.
     */
    private boolean autoAcceptRequests;
    private double createdAt;

    public Profile() {
    }

    public String get_id() {
        return _id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public double getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrl_temp() {
        return imageUrl_temp;
    }

    public String getImageUrl_verify() {
        return imageUrl_verify;
    }

    public int getImageGestureNumber() {
        return imageGestureNumber;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getBio() {
        return bio;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public double getFeaturedUntil() {
        return featuredUntil;
    }

    public int getCoins() {
        return coins;
    }

    public int getAccountsCount() {
        return accountsCount;
    }

    public boolean isFreeTrialUsed() {
        return freeTrialUsed;
    }

    public double getSubscriptionExpirationDate() {
        return subscriptionExpirationDate;
    }

    public boolean autoAcceptRequests() {
        return autoAcceptRequests;
    }

    public double getCreatedAt() {
        return createdAt;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthday(double birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrl_temp(String imageUrl_temp) {
        this.imageUrl_temp = imageUrl_temp;
    }

    public void setImageUrl_verify(String imageUrl_verify) {
        this.imageUrl_verify = imageUrl_verify;
    }

    public void setImageGestureNumber(int imageGestureNumber) {
        this.imageGestureNumber = imageGestureNumber;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setIsFeatured(boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setFeaturedUntil(double featuredUntil) {
        this.featuredUntil = featuredUntil;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setAccountsCount(int accountsCount) {
        this.accountsCount = accountsCount;
    }

    public void setFreeTrialUsed(boolean freeTrialUsed) {
        this.freeTrialUsed = freeTrialUsed;
    }

    public void setSubscriptionExpirationDate(double subscriptionExpirationDate) {
        this.subscriptionExpirationDate = subscriptionExpirationDate;
    }

    public void setAutoAcceptRequests(boolean autoAcceptRequests) {
        this.autoAcceptRequests = autoAcceptRequests;
    }

    public void setCreatedAt(double createdAt) {
        this.createdAt = createdAt;
    }
}
