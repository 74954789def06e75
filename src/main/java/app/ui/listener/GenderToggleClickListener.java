/*
 * Flips the completion screen's gender text between Male and Female; any text other than "Male",
 * including empty, becomes "Male".
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CompleteActivity;

public final class GenderToggleClickListener implements View.OnClickListener {
    public final CompleteActivity activity;

    public GenderToggleClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.genderText.setText(activity.genderText.getText().toString().equals("Male") ? "Female" : "Male");
    }
}
