/*
 * Forwards a tap on the view it is set on to the select country activity's onBackPressed, so the
 * button acts like the system back key.
 */
package app.activity.other.listeners;

import android.view.View;

import com.minovex.app.activity.other.SelectCountryActivity;

public final class SelectCountryBackListener implements View.OnClickListener {
    public final SelectCountryActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.onBackPressed();
    }

    public SelectCountryBackListener(final SelectCountryActivity activity) {
        this.activity = activity;
    }
}
