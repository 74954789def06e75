/*
 * Opens SelectLanguageActivity for a result under request code 2. This differs from the code 1
 * used by the country picker, so the filter activity can tell the results apart. Unlike the
 * country intent, it carries no forFilter extra.
 */
package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.account.AccountRequestFilterActivity;
import com.minovex.app.activity.other.SelectLanguageActivity;

public final class LanguageSelectClickListener implements View.OnClickListener {
    public final AccountRequestFilterActivity activity;

    public LanguageSelectClickListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SelectLanguageActivity.class);
        activity.startActivityForResult(intent, 2);
    }
}
