/*
 * Opens the "Age from" picker on the request-filter screen, after registering
 * AgeFromSelectedListener on the shared alert so the chosen value is handled as the lower age
 * bound.
 */
package app.account.listeners;

import android.view.View;

import com.minovex.app.activity.account.AccountRequestFilterActivity;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PDate;

public final class AgeFromClickListener implements View.OnClickListener {
    public final AccountRequestFilterActivity activity;

    public AgeFromClickListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        AgeFromClickListener ageFromClickListener = this;
        // The alert holds one selection listener at a time, so it is replaced before the list is
        // shown; otherwise the pick would go to whichever picker last used the alert.
        ageFromClickListener.activity.alert.setOnListItemSelected(new AgeFromSelectedListener(ageFromClickListener.activity));
        // With no profile loaded nothing is shown, though the listener has already been swapped.
        if (ageFromClickListener.activity.profile != null) {
            // The range depends on the user's own age from the profile birthday. A 16-year-old
            // gets buildOptionRange(13, 18); anyone 18 or older gets buildOptionRange(18, 100).
            if (PDate.getInstance().milliSecondToAge(ageFromClickListener.activity.profile.getBirthday()) < 18) {
                PAlert pAlert = ageFromClickListener.activity.alert;
                AccountRequestFilterActivity accountRequestFilterActivity = ageFromClickListener.activity;
                pAlert.showList("Age from", accountRequestFilterActivity.buildOptionRange(13, 18));
                return;
            }
            PAlert pAlert = ageFromClickListener.activity.alert;
            AccountRequestFilterActivity accountRequestFilterActivity = ageFromClickListener.activity;
            pAlert.showList("Age from", accountRequestFilterActivity.buildOptionRange(18, 100));
        }
    }
}
