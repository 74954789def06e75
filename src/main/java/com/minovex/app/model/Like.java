package com.minovex.app.model;

import java.io.Serializable;

/**
 * One like on the own profile: who liked and when (ms).
 */
public class Like implements Serializable {
    private Profile profile;
    /**
     * Zero until set, which reads as the epoch. A double holds millisecond values exactly up to
     * 2^53.
     */
    private double createdAt;

    public Like() {
    }

    public Profile getProfile() {
        return profile;
    }

    public double getCreatedAt() {
        return createdAt;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setCreatedAt(double createdAt) {
        this.createdAt = createdAt;
    }
}
