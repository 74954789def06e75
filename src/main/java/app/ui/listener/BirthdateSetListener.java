/*
 * Copies a date chosen in the date picker into the profile-completion screen's shared calendar. It
 * then shows the derived value in the birthday field and stores the calendar's epoch milliseconds
 * as the profile birthday.
 */
package app.ui.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.minovex.app.activity.CompleteActivity;
import com.minovex.app.plugin.PDate;

import java.util.Calendar;

public final class BirthdateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CompleteActivity activity;

    public BirthdateSetListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        activity.calendar.set(Calendar.YEAR, year);
        // DatePicker reports months zero-based, which matches Calendar.MONTH, so the value is
        // stored unchanged.
        activity.calendar.set(Calendar.MONTH, month);
        activity.calendar.set(Calendar.DAY_OF_MONTH, day);
        activity.birthdayText.setText(""+PDate.getInstance().milliSecondToAge(activity.calendar.getTimeInMillis()));
        activity.profile.setBirthday(activity.calendar.getTimeInMillis());
    }
}
