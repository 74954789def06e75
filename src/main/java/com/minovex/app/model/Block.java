/*
 * Plain bean with a no-argument constructor, getters and setters, so it can be built empty and
 * filled field by field; the profile stays null until set.
 */
package com.minovex.app.model;

import java.io.Serializable;

/**
 * One blocked member and when the block was made (ms).
 */
public class Block implements Serializable {
    private Profile profile;
    /**
     * Stored as a double; 0 until set.
     */
    private double createdAt;

    public Block() {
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
