/*
 * Cycles the gender filter on each click and then refreshes the views: empty (no gender) becomes
 * Male, Male becomes Female, and Female returns to empty.
 */
package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.AccountRequestFilterActivity;

public final class GenderToggleClickListener implements View.OnClickListener {
    public final AccountRequestFilterActivity activity;

    public GenderToggleClickListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        GenderToggleClickListener genderToggleClickListener = this;
        // getGender must not return null, because a switch on a null String throws
        // NullPointerException. Any value other than the three cases is left unchanged, so the
        // cycle does not move from it, though the views still refresh.
        String gender = genderToggleClickListener.activity.filter.getGender();
        switch (gender) {
            case "":
                genderToggleClickListener.activity.filter.setGender("Male");
                break;
            case "Female":
                genderToggleClickListener.activity.filter.setGender("");
                break;
            case "Male":
                genderToggleClickListener.activity.filter.setGender("Female");
                break;
            default:
                break;
        }
        genderToggleClickListener.activity.refreshFilterViews();
    }
}
