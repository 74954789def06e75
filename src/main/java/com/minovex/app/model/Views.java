package com.minovex.app.model;

import java.io.Serializable;

/**
 * One view of the own profile: who viewed and when (ms).
 */
public class Views implements Serializable {
    private Profile profile;
    /**
     * Zero until set, which reads as the epoch. Kept as a double, like the other timestamps.
     */
    private double createdAt;

    public Views() {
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
