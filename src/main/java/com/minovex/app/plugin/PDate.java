/*
 * Singleton holding date helpers that work on epoch-millisecond values passed in as doubles. They
 * compute an age in whole 365-day years, format a date or time with the device's locale formats,
 * and give a relative description or a one-day check based on the current clock.
 */
package com.minovex.app.plugin;

import android.content.Context;

import java.util.Date;

public class PDate {
    private static PDate instance;

    /**
     * Lazy creation with no synchronization, so concurrent first calls may each build an instance.
     */
    public static PDate getInstance() {
        if (instance == null) {
            instance = new PDate();
        }
        return instance;
    }

    public int milliSecondToAge(double milliSecond) {
        // Divides the elapsed milliseconds by 31536000000, which is 365 days of milliseconds, and
        // truncates toward zero. For example, an input 400 days in the past gives 1, and leap days
        // are ignored.
        return (int) ((new Date().getTime() - milliSecond) / 31536000000.0);
    }

    public String milliSecondToDate(Context context, double milliSecond) {
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        Date date = new Date((long) milliSecond);
        return dateFormat.format(date);
    }

    public String milliSecondToTime(Context context, double milliSecond) {
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date((long) milliSecond);
        return dateFormat.format(date);
    }

    /**
     * Converts both times to whole seconds; note that (long) milliSecond / 1000 casts first and
     * then divides. Under 60 s it returns "Just Now", under 3600 s it returns minutes and under
     * 86400 s hours, for example 5000 s becomes "1 Hours Ago". From one day on it returns the
     * locale date. A future time gives negative seconds, which also yields "Just Now".
     */
    public String timeToDescription(Context context, double milliSecond) {
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        long currentTime = new Date().getTime() / 1000;
        long seconds = currentTime - (long) milliSecond / 1000;

        if (seconds < 60) {
            return "Just Now";
        } else if (seconds < 3600) {
            return ((int) seconds / 60) + " Minutes Ago";
        } else if (seconds < 86400) {
            return ((int) seconds / 60 / 60) + " Hours Ago";
        } else {
            Date date = new Date((long) milliSecond);
            return dateFormat.format(date);
        }
    }

    /**
     * Uses the same whole-second difference as timeToDescription, so it is true for any time less
     * than 86400 s old, including future times.
     */
    public boolean timeWithInOneDay(double milliSecond) {
        long currentTime = new Date().getTime() / 1000;
        long diffTime = currentTime - (long) milliSecond / 1000;
        return diffTime < 86400;
    }
}
