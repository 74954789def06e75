/*
 * Gates the start screen's continue button on the activity's agreed flag: without agreement it
 * shows a long toast, otherwise it opens the login screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.minovex.app.activity.LoginActivity;
import com.minovex.app.activity.StartActivity;
import com.minovex.app.plugin.PText;

public final class AgreeGateClickListener implements View.OnClickListener {
    public final StartActivity activity;

    @Override
    public final void onClick(View view) {
        // The flag is read at click time, so the listener follows any later change the activity
        // makes to it.
        if(!activity.agreed) {
            CharSequence message = PText.getInstance().bold(
                "Agree with the<Terms of Service>\nand<Privacy Policy>to continue."
            );
            Toast.makeText(
                activity.getApplicationContext(),
                message, Toast.LENGTH_LONG
            ).show();
        }
        else {
            activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
        }
    }

    public AgreeGateClickListener(StartActivity activity) {
        this.activity = activity;
    }
}
