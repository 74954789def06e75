/*
 * Data holder for a single account request, carrying the requester's Profile, platform, username,
 * id, status and creation and update times. It also holds a received flag that tells whether the
 * request came in or went out. Status text is expected to match one of the three constants
 * declared here, but the setters store any value unchecked.
 */
package com.minovex.app.model.account;

import com.minovex.app.model.Profile;

public class AccountRequest {
    /**
     * These three strings are the status values this type names; setStatus accepts any other
     * string just as readily.
     */
    public static final String STATUS_ACCEPTED = "Accepted";
    public static final String STATUS_DECLINED = "Declined";
    public static final String STATUS_PENDING = "Pending";

    private double createdAt;
    private Profile profile;
    private String platform;
    private String username;
    private String _id;
    private String status;
    private double updatedAt;
    /**
     * Read through isReceived and written through setIsReceived, so the getter and setter names do
     * not follow the same pattern.
     */
    private boolean received;

    public AccountRequest() {
    }

    public double getCreatedAt() {
        return createdAt;
    }

    public String getPlatform() {
        return platform;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getStatus() {
        return status;
    }

    public double getUpdatedAt() {
        return updatedAt;
    }

    public String getUsername() {
        return username;
    }

    public String get_id() {
        return _id;
    }

    public boolean isReceived() {
        return received;
    }

    public void setCreatedAt(double createdAt) {
        this.createdAt = createdAt;
    }

    public void setIsReceived(boolean isReceived) {
        this.received = isReceived;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(double updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
