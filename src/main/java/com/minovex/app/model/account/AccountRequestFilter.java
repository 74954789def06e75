/*
 * Serializable set of criteria for listing account requests: country, language, gender, an age
 * range kept as text, a direction type, a sort order and a status. getDefault builds the
 * unfiltered form, where every text field is empty, type is TYPE_ALL and order is ORDER_NEWEST.
 * getAgeDisplay turns the two age bounds into a short label.
 */
package com.minovex.app.model.account;

import java.io.Serializable;

public class AccountRequestFilter implements Serializable {
    public static final String STATUS_PENDING = "Pending";
    public static final String STATUS_ACCEPTED = "Accepted";
    public static final String STATUS_DECLINED = "Declined";
    /**
     * Used by getDefault, where it stands for no status restriction.
     */
    public static final String STATUS_ALL = "";

    /**
     * Direction codes stored in type; TYPE_ALL is the value getDefault uses.
     */
    public static final int TYPE_RECEIVED = 1;
    public static final int TYPE_SENT = 2;
    public static final int TYPE_ALL = 3;

    /**
     * Sort codes stored in order; getDefault picks ORDER_NEWEST.
     */
    public static final int ORDER_NEWEST = 1;
    public static final int ORDER_OLDEST = 2;

    private String country;
    private String language;
    private String gender;
    /**
     * Age bounds are kept as strings, and an empty string means that bound is not set;
     * getAgeDisplay relies on this.
     */
    private String ageFrom;
    private String ageTo;
    private int type;
    private int order;
    private String status;

    public AccountRequestFilter(String country, String language, String gender, String ageFrom, String ageTo, int type, int order, String status) {
        this.country = country;
        this.language = language;
        this.gender = gender;
        this.ageFrom = ageFrom;
        this.ageTo = ageTo;
        this.type = type;
        this.order = order;
        this.status = status;
    }

    /**
     * Builds a fresh instance on each call, so changing the returned filter never alters later
     * defaults.
     */
    public static AccountRequestFilter getDefault() {
        return new AccountRequestFilter("",
                "",
                "",
                "",
                "",
                TYPE_ALL,
                ORDER_NEWEST,
                STATUS_ALL);
    }


    /**
     * Builds the label from whichever bounds are non-empty, for example "18" and "30" give "From
     * 18 to 30", "18" and "" give "From 18", and two empty bounds give "". Both fields must be
     * non-null, because each one is compared with equals.
     */
    public String getAgeDisplay() {
        if (!ageFrom.equals("") && !ageTo.equals("")) return "From " + ageFrom + " to " + ageTo;
        if (!ageFrom.equals("")) return "From " + ageFrom;
        if (!ageTo.equals("")) return "To " + ageTo;
        return "";
    }

    public String getAgeFrom() {
        return ageFrom;
    }

    public String getAgeTo() {
        return ageTo;
    }

    public String getCountry() {
        return country;
    }

    public String getGender() {
        return gender;
    }

    public String getLanguage() {
        return language;
    }

    public int getOrder() {
        return order;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAgeFrom(String ageFrom) {
        this.ageFrom = ageFrom;
    }

    public void setAgeTo(String ageTo) {
        this.ageTo = ageTo;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
