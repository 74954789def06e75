/*
 * Validates the profile-completion form on submit and either blocks the user with an age notice or
 * saves the profile, uploading the chosen photo first when there is one. The birthday field's text
 * is parsed as a whole number and checked against 13, then against 16 for users whose stored
 * country is in the EU list.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CompleteActivity;
import app.data.AppPrefs;
import app.network.ApiClient;
import app.network.ProfileUrls;
import com.minovex.app.plugin.PCountry;
import com.minovex.app.util.AppUtils;

import java.util.Arrays;

public final class CompleteSubmitClickListener implements View.OnClickListener {
    public final CompleteActivity activity;

    public CompleteSubmitClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.isEmpty(activity.nameText) || AppUtils.isEmpty(activity.birthdayText) || AppUtils.isEmpty(activity.genderText)) {
            activity.alert.show("Complete all fields");
        } else {
            // parseInt throws NumberFormatException on text that is not a whole number.
            if (Integer.parseInt(activity.birthdayText.getText().toString()) < 13) {
                activity.alert.setOnListItemSelected(new CompleteDoneAlertListener(activity));
                activity.alert.setCancelable(false);
                activity.alert.showList("You must be 13 years or older to use this app.", new String[]{"I understand"});
            } else {
                // Users from EU countries must be at least 16.
                if (!Arrays.asList(PCountry.EU_COUNTRY_ARRAY_LIST).contains(AppPrefs.getInstance().getCountry(activity.getApplicationContext())) ||
                        Integer.parseInt(activity.birthdayText.getText().toString()) >= 16) {
                    // With a photo, the result listener is installed before uploadImage starts so
                    // the upload's outcome reaches it; without one the profile is saved at once.
                    // Both paths return and skip updateProfileText.
                    if (activity.photoFile != null) {
                        activity.showProgress("Uploading profile image...");
                        ApiClient apiClient = activity.api;
                        apiClient.listeners.updateCallback = new CompleteResultListener(activity);
                        apiClient.uploadImage(activity.getApplicationContext(), ProfileUrls.IMAGE_UPLOAD_URL, activity.photoFile);
                        return;
                    }
                    activity.saveProfile();
                    return;
                }
                activity.alert.setOnListItemSelected(new CompleteActivityDoneListener(activity));
                activity.alert.setCancelable(false);
                activity.alert.showList("You must be 16 years or older to use this app.", new String[]{"I understand"});
            }
            // Reached only after one of the two age notices, for example age 14 with an EU
            // country, since every accepted path returns earlier.
            activity.updateProfileText();
        }
    }
}
