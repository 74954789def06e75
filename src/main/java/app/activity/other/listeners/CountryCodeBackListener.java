/*
 * Forwards a tap on the view it is set on to the country code activity's onBackPressed, so the
 * button acts like the system back key.
 */
package app.activity.other.listeners;

import android.view.View;

import com.minovex.app.activity.other.CountryCodeActivity;

public final class CountryCodeBackListener implements View.OnClickListener {
    public final CountryCodeActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.onBackPressed();
    }

    public CountryCodeBackListener(final CountryCodeActivity activity) {
        this.activity = activity;
    }
}
