/*
 * Asks for confirmation before deleting the account: installs MyAccountItemSelectedListener for
 * the dialog's choice, then shows a Delete or Cancel selector.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.MyAccountActivity;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final MyAccountActivity activity;

    public DeleteAccountClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.alert.setOnItemSelected(new MyAccountItemSelectedListener(activity));
        activity.alert.showSelector("Delete Account", "Do you want to permanently delete your account?",
                "Delete", "Cancel");
    }
}
