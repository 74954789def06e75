package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.account.MySocialAccountActivity;
import com.minovex.app.activity.account.NewAccountActivity;

/**
 * Opens the new-account screen.
 */
public final class AddAccountClickListener implements View.OnClickListener {
    public final MySocialAccountActivity activity;

    public AddAccountClickListener(MySocialAccountActivity mySocialAccountActivity) {
        this.activity = mySocialAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        AddAccountClickListener addAccountClickListener = this;
        MySocialAccountActivity mySocialAccountActivity = addAccountClickListener.activity;
        MySocialAccountActivity mySocialAccountActivity2 = addAccountClickListener.activity;
        // The intent uses the application context, while the activity itself starts it.
        Intent intent = new Intent(mySocialAccountActivity2.getApplicationContext(), NewAccountActivity.class);
        mySocialAccountActivity.startActivity(intent);
    }
}
