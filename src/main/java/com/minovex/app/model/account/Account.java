/*
 * Plain serializable data holder for one account entry, with a creation time, username, platform,
 * an _id, a requested flag and a status string. Each field is read and written through its own
 * getter and setter, and none of them checks or converts its value.
 */
package com.minovex.app.model.account;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances pass through Java serialization, since every field is a
 * primitive or a String.
 */
public class Account implements Serializable {
    /**
     * Stored as a double and returned exactly as set, so callers decide what unit the number is
     * in.
     */
    private double createdAt;
    private String username;
    private String platform;
    private String _id;
    private boolean requested;
    private String status;

    public Account() {
    }

    public double getCreatedAt() {
        return createdAt;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean getRequested() {
        return requested;
    }

    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String get_id() {
        return _id;
    }

    public void setCreatedAt(double createdAt) {
        this.createdAt = createdAt;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
