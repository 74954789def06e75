/*
 * Applies a chosen language to the profile being edited and shows it in languageText.
 */
package app.ui.listener;

import com.minovex.app.R;
import com.minovex.app.activity.UpdateProfileActivity;

public final class UpdateProfileLanguageRunnable implements Runnable {
    public final UpdateProfileActivity activity;
    public final String language;

    public UpdateProfileLanguageRunnable(UpdateProfileActivity activity, String language) {
        this.activity = activity;
        this.language = language;
    }

    @Override
    public final void run() {
        // None clears the stored language to an empty string and restores the gray Language
        // placeholder. Any other value, such as English, is stored as it is and shown in black.
        if (language.equals("None")) {
            activity.profile.setLanguage("");
            activity.languageText.setText("Language");
            activity.languageText.setTextColor(
                    activity.getResources().getColor(R.color.colorGray));
        } else {
            activity.profile.setLanguage(language);
            activity.languageText.setText(language);
            activity.languageText.setTextColor(
                    activity.getResources().getColor(R.color.colorBlack));
        }
    }
}
