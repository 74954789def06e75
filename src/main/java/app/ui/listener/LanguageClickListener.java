/*
 * Shows the language picker on the profile editing screen, offering "None" followed by each entry
 * of PCountry.LANGUAGE_ARRAY_LIST, and sends the choice to UpdateProfileLanguageListener.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.UpdateProfileActivity;
import com.minovex.app.plugin.PCountry;

import java.util.Arrays;
import java.util.Objects;

public final class LanguageClickListener implements View.OnClickListener {
    public final UpdateProfileActivity activity;

    public LanguageClickListener(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        UpdateProfileActivity updateProfileActivity = this.activity;
        Objects.requireNonNull(updateProfileActivity);
        // "None" first, followed by every language
        String[] noneOption = {"None"};
        String[] languages = PCountry.LANGUAGE_ARRAY_LIST;
        // copyOf pads the one-item array with nulls up to the full length, and arraycopy then
        // fills it from index 1; for example, 3 languages give a 4-entry list.
        String[] options = Arrays.copyOf(noneOption, languages.length + 1);
        System.arraycopy(languages, 0, options, 1, languages.length);
        updateProfileActivity.alert.setOnListItemSelected(new UpdateProfileLanguageListener(updateProfileActivity));
        updateProfileActivity.alert.showList("Select Language", options);
    }
}
