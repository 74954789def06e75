/*
 * Applies a chosen lower age bound to the filter and chains straight into the "Age to" picker.
 * "Default" clears both bounds and refreshes the views. Any other value sets ageFrom, swaps the
 * alert's listener to AgeToSelectedListener and offers upper bounds starting one above the chosen
 * age.
 */
package app.account.listeners;

import com.minovex.app.activity.account.AccountRequestFilterActivity;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PDate;

public final class AgeFromSelectedRunnable implements Runnable {
    public final AccountRequestFilterActivity activity;
    public final String selection;

    public AgeFromSelectedRunnable(AccountRequestFilterActivity accountRequestFilterActivity, String selection) {
        this.activity = accountRequestFilterActivity;
        this.selection = selection;
    }

    @Override
    public final void run() {
        AccountRequestFilterActivity accountRequestFilterActivity = activity;
        String str = selection;
        // "Default" empties the upper bound as well as the lower one, then skips to the view
        // refresh.
        if (str.equals("Default")) {
            accountRequestFilterActivity.filter.setAgeFrom("");
            accountRequestFilterActivity.filter.setAgeTo("");
        } else {
            accountRequestFilterActivity.filter.setAgeFrom(str);
            accountRequestFilterActivity.alert.setOnListItemSelected(new AgeToSelectedListener(accountRequestFilterActivity));
            // Without a profile the "age to" list is not offered and the views are left as they are.
            if (accountRequestFilterActivity.profile == null) {
                return;
            }
            int i;
            // Integer.valueOf throws NumberFormatException if the selection is not a decimal
            // integer. For example, "15" chosen by a user under 18 gives buildOptionRange(16, 18),
            // and "30" chosen by an adult gives buildOptionRange(31, 100). Either way the upper
            // list starts one above the chosen lower bound.
            if (PDate.getInstance().milliSecondToAge(accountRequestFilterActivity.profile.getBirthday()) < 18) {
                int intValue = Integer.valueOf(str).intValue() + 1;
                PAlert pAlert = accountRequestFilterActivity.alert;
                i = 18;
                pAlert.showList("Age to", accountRequestFilterActivity.buildOptionRange(intValue, i));
            } else {
                i = Integer.valueOf(str).intValue() + 1;
                PAlert pAlert2 = accountRequestFilterActivity.alert;
                pAlert2.showList("Age to", accountRequestFilterActivity.buildOptionRange(i, 100));
            }
        }
        // Runs as soon as ageFrom is set and the "Age to" list is shown, without waiting for the
        // upper-bound choice.
        accountRequestFilterActivity.refreshFilterViews();
    }
}
