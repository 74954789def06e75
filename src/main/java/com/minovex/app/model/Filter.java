package com.minovex.app.model;

import java.io.Serializable;

/**
 * Serializable filter for the member lists; an empty string in any text field means that field
 * is not filtered on.
 */
public class Filter implements Serializable {
    /**
     * Null is stored if it is passed in. getAgeDisplay calls equals on ageFrom and ageTo, so those
     * two must not be null.
     */
    private String country;
    private String language;
    private String gender;
    private String ageFrom;
    private String ageTo;
    /**
     * Stored as given. Nothing here limits it to 0 or 1.
     */
    private int order;

    public Filter(String country, String language, String gender, String ageFrom, String ageTo, int order) {
        this.country = country;
        this.language = language;
        this.gender = gender;
        this.ageFrom = ageFrom;
        this.ageTo = ageTo;
        this.order = order;
    }

    /**
     * Unfiltered default: every text field is empty and the plain order (0) is used; the popular
     * list sets order 1.
     */
    public static Filter getDefault() {
        return new Filter("", "", "", "", "", 0);
    }

    /**
     * Builds a label from whichever age bounds are set, as AccountRequestFilter does.
     */
    public String getAgeDisplay() {
        // For example, "18" and "30" give "From 18 to 30", "" and "30" give "To 30", and both
        // empty give "".
        if (!ageFrom.equals("") && !ageTo.equals("")) return "From " + ageFrom + " to " + ageTo;
        if (!ageFrom.equals("")) return "From " + ageFrom;
        if (!ageTo.equals("")) return "To " + ageTo;
        return "";
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getGender() {
        return gender;
    }

    public String getAgeFrom() {
        return ageFrom;
    }

    public String getAgeTo() {
        return ageTo;
    }

    public int getOrder() {
        return order;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAgeFrom(String ageFrom) {
        this.ageFrom = ageFrom;
    }

    public void setAgeTo(String ageTo) {
        this.ageTo = ageTo;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
