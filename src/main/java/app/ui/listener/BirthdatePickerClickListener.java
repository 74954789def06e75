/*
 * Opens a DatePickerDialog set to the date held in the activity's calendar field and sends the
 * picked date to a BirthdateSetListener built on the same activity. Calendar.MONTH is zero-based,
 * which is what DatePickerDialog expects.
 */
package app.ui.listener;

import android.app.DatePickerDialog;
import android.view.View;

import com.minovex.app.activity.CompleteActivity;

import java.util.Calendar;
import java.util.Objects;

/**
 * The dialog opens on the currently held date.
 */
public final class BirthdatePickerClickListener implements View.OnClickListener {
    public final CompleteActivity activity;

    @Override
    public final void onClick(View view) {
        CompleteActivity completeActivity = this.activity;
        // Fails fast with NullPointerException if the listener was built with a null activity.
        Objects.requireNonNull(completeActivity);
        new DatePickerDialog(completeActivity, new BirthdateSetListener(completeActivity), completeActivity.calendar.get(Calendar.YEAR), completeActivity.calendar.get(Calendar.MONTH), completeActivity.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public BirthdatePickerClickListener(CompleteActivity completeActivity) {
        this.activity = completeActivity;
    }
}
