/*
 * Cycles the user filter's gender setting on each tap and then refreshes the filter summary.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UserFilterActivity;

public final class GenderFilterClickListener implements View.OnClickListener {
    public final UserFilterActivity activity;

    public GenderFilterClickListener(UserFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String gender = activity.filter.getGender();
        // The order is "" then Male then Female then back to ""; any other stored value stays as
        // it is, and a null gender throws NullPointerException here.
        switch (gender) {
            case "":
                activity.filter.setGender("Male");
                break;
            case "Male":
                activity.filter.setGender("Female");
                break;
            case "Female":
                activity.filter.setGender("");
                break;
            default:
                break;
        }
        this.activity.updateSummary();
    }
}
