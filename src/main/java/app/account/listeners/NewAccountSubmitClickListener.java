/*
 * Validates the new-account form and sends it. The platform text and the username, after trimming
 * and removing every "@", must both be non-empty; otherwise an alert is shown and nothing is sent.
 * Valid input is copied onto the activity's account and the screen switches to its progress state.
 * The account is then posted as a form with the stored token in the Authorization header, and
 * NewAccountCallback later restores the screen.
 */
package app.account.listeners;

import android.content.Context;
import android.view.View;

import com.minovex.app.activity.account.NewAccountActivity;
import com.minovex.app.model.account.Account;

import app.data.AppPrefs;
import app.network.ApiClient;
import app.network.ProfileUrls;
import okhttp3.FormBody;
import okhttp3.Request;

public final class NewAccountSubmitClickListener implements View.OnClickListener {
    public final NewAccountActivity activity;

    public NewAccountSubmitClickListener(NewAccountActivity newAccountActivity) {
        this.activity = newAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        NewAccountSubmitClickListener newAccountSubmitClickListener = this;
        // blankField is null when a field is filled and 1 when it is blank. The username is
        // checked only if the platform passed. For example, " @@ " becomes empty after the trim
        // and "@" removal, so it counts as blank.
        Object blankField = !newAccountSubmitClickListener.activity.platformText.getText().toString().trim().isEmpty() ? null : 1;
        if (blankField == null) {
            blankField = newAccountSubmitClickListener.activity.usernameInput.getText().toString().trim().replace("@", "").isEmpty() ? 1 : null;
        }
        if (blankField != null) {
            newAccountSubmitClickListener.activity.alert.show("Both fields are required");
            return;
        }
        newAccountSubmitClickListener.activity.account.setPlatform(newAccountSubmitClickListener.activity.platformText.getText().toString());
        // The platform is stored as typed, while the username gets the same cleanup used in the
        // check, so "  @jo " becomes "jo".
        newAccountSubmitClickListener.activity.account.setUsername(newAccountSubmitClickListener.activity.usernameInput.getText().toString().trim().replace("@", ""));
        // 0 is View.VISIBLE and 8 is View.GONE; NewAccountLayoutRunnable reverses this swap.
        newAccountSubmitClickListener.activity.progressBar.setVisibility(0);
        newAccountSubmitClickListener.activity.saveButton.setVisibility(8);
        // Post the account as a form; the result comes back through the new-account listener.
        ApiClient apiClient = newAccountSubmitClickListener.activity.apiClient;
        // Registered before enqueue, because enqueue runs the call asynchronously and a response
        // can arrive on another thread at any point afterwards.
        apiClient.listeners.newAccountListener = new NewAccountCallback(newAccountSubmitClickListener.activity);
        Context applicationContext = newAccountSubmitClickListener.activity.getApplicationContext();
        Account account = newAccountSubmitClickListener.activity.account;
        FormBody formBody = new FormBody.Builder()
                .add("platform", account.getPlatform())
                .add("username", account.getUsername())
                .build();
        Request request = new Request.Builder()
                .url(ProfileUrls.ACCOUNT_URL)
                .post(formBody)
                .addHeader("Authorization", AppPrefs.getInstance().getToken(applicationContext))
                .build();
        apiClient.httpClient.newCall(request).enqueue(new app.network.NewAccountCallback(apiClient));
    }
}
