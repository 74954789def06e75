/*
 * Handles a tap on one platform choice in the new-account screen by filling the activity's header
 * with that platform's icon and name, clearing the choices from mainLayout, revealing the rest of
 * the form and moving focus to the username field. The platform string given at construction is
 * both the label shown and the key for the icon lookup.
 */
package app.account.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.minovex.app.activity.account.NewAccountActivity;

import app.data.SocialAppHelper;

public final class NewAccountPlatformClickListener implements View.OnClickListener {
    public final NewAccountActivity activity;
    public final String platform;

    public NewAccountPlatformClickListener(NewAccountActivity newAccountActivity, String platform) {
        this.activity = newAccountActivity;
        this.platform = platform;
    }

    @Override
    public final void onClick(View view) {
        // The icon resource comes from SocialAppHelper, looked up with the same string that is
        // shown as the platform text.
        Drawable drawable = activity.getResources().getDrawable(SocialAppHelper.getIconResId(platform));
        activity.platformImage.setImageDrawable(drawable);
        activity.platformText.setText(platform);
        activity.mainLayout.removeAllViews();
        activity.otherUiLayout.setVisibility(View.VISIBLE);
        activity.platformLayout.setVisibility(View.VISIBLE);
        // Focus goes to the username field only after the form is made visible.
        activity.usernameInput.requestFocus();
    }
}
