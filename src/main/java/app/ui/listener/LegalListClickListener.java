/*
 * Opens a two-item list of legal documents from the start screen when tapped.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.StartActivity;

public final class LegalListClickListener implements View.OnClickListener {
    public final StartActivity activity;

    @Override
    public final void onClick(View view) {
        // The selection listener is registered before showList, so the item picked is handled by
        // TermsSelectListener.
        activity.alert.setOnListItemSelected(new TermsSelectListener(activity));
        activity.alert.showList("", new String[]{"Terms of Service", "Privacy Policy"});
    }

    public LegalListClickListener(StartActivity activity) {
        this.activity = activity;
    }
}
