/*
 * Performs the same action as AddAccountClickListener. It opens NewAccountActivity with an intent
 * built from the application context, started by the accounts activity itself so no new-task flag
 * is needed.
 */
package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.account.MySocialAccountActivity;
import com.minovex.app.activity.account.NewAccountActivity;

public final class CreateAccountClickListener implements View.OnClickListener {
    public final MySocialAccountActivity activity;

    public CreateAccountClickListener(MySocialAccountActivity mySocialAccountActivity) {
        this.activity = mySocialAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), NewAccountActivity.class);
        activity.startActivity(intent);
    }
}
