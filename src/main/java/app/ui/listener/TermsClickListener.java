/*
 * Offers Terms of Service and Privacy Policy as a list on the subscribe screen, installing
 * TermsListItemListener first so that the chosen item is opened.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.SubscribeActivity;

public final class TermsClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;

    public TermsClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.alert.setOnListItemSelected(new TermsListItemListener(activity));
        activity.alert.showList("", new String[]{"Terms of Service", "Privacy Policy"});
    }
}
