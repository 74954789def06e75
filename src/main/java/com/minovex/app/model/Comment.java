/*
 * Plain bean for one comment, built empty and filled through setters; the id and text start as
 * empty strings, while the author profile starts as null until set.
 */
package com.minovex.app.model;

import java.io.Serializable;

/**
 * One comment on a profile: its id, text, author and time (ms).
 */
public class Comment implements Serializable {
    private String _id = "";
    private String comment = "";
    private Profile profile;
    /**
     * Stored as a double; 0 until set.
     */
    private double createdAt;

    public Comment() {
    }

    public String get_id() {
        return _id;
    }

    public String getComment() {
        return comment;
    }

    public Profile getProfile() {
        return profile;
    }

    public double getCreatedAt() {
        return createdAt;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setCreatedAt(double createdAt) {
        this.createdAt = createdAt;
    }
}
