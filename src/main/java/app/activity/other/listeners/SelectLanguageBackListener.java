/*
 * Forwards a tap on the view it is set on to the select language activity's onBackPressed, so the
 * button acts like the system back key.
 */
package app.activity.other.listeners;

import android.view.View;

import com.minovex.app.activity.other.SelectLanguageActivity;

public final class SelectLanguageBackListener implements View.OnClickListener {
    public final SelectLanguageActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.onBackPressed();
    }

    public SelectLanguageBackListener(final SelectLanguageActivity activity) {
        this.activity = activity;
    }
}
