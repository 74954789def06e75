/*
 * Routes a click on the attached view to the login activity's back handling, so the button behaves
 * like the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.LoginActivity;

public final class BackClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(LoginActivity activity) {
        this.activity = activity;
    }
}
