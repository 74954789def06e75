package app.ui.listener;

import android.app.DatePickerDialog;
import android.view.View;

import com.minovex.app.activity.CompleteActivity;

import java.util.Objects;

/**
 * Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the dialog opens on the currently
 * held date.
 */
public final class BirthdatePickerClickListener implements View.OnClickListener {
    public final CompleteActivity activity;

    @Override
    public final void onClick(View view) {
        CompleteActivity completeActivity = this.activity;
        Objects.requireNonNull(completeActivity);
        new DatePickerDialog(completeActivity, new BirthdateSetListener(completeActivity), completeActivity.calendar.get(1), completeActivity.calendar.get(2), completeActivity.calendar.get(5)).show();
    }

    public BirthdatePickerClickListener(CompleteActivity completeActivity) {
        this.activity = completeActivity;
    }
}
