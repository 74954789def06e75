package app.account.listeners;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.minovex.app.activity.account.NewAccountActivity;

import app.data.SocialAppHelper;

/**
 * Applies a tapped platform: shows its icon and name, closes the list and moves on to username
 * entry.
 */
public final class NewAccountPlatformSelectedRunnable implements View.OnClickListener {
    public final NewAccountActivity activity;
    public final String platform;

    public NewAccountPlatformSelectedRunnable(NewAccountActivity newAccountActivity, String str) {
        this.activity = newAccountActivity;
        this.platform = str;
    }

    @Override
    public final void onClick(View view) {
        NewAccountPlatformSelectedRunnable newAccountPlatformSelectedRunnable = this;
        NewAccountActivity newAccountActivity = newAccountPlatformSelectedRunnable.activity;
        ImageView imageView = newAccountActivity.platformImage;
        Resources resources = newAccountPlatformSelectedRunnable.activity.getResources();
        // The icon comes from the platform name, so a name that SocialAppHelper does not know
        // decides which resource is loaded here.
        Drawable drawable = resources.getDrawable(SocialAppHelper.getIconResId(newAccountPlatformSelectedRunnable.platform));
        imageView.setImageDrawable(drawable);
        // The submit handler later reads this text as the platform, so it must be set here.
        newAccountPlatformSelectedRunnable.activity.platformText.setText(newAccountPlatformSelectedRunnable.platform);
        // Removing the list views is what closes the platform picker.
        newAccountPlatformSelectedRunnable.activity.mainLayout.removeAllViews();
        newAccountPlatformSelectedRunnable.activity.otherUiLayout.setVisibility(0);
        newAccountPlatformSelectedRunnable.activity.platformLayout.setVisibility(0);
        // Focus moves to the username field once it is visible.
        newAccountPlatformSelectedRunnable.activity.usernameInput.requestFocus();
    }
}
