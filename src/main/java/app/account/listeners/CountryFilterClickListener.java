/*
 * Opens SelectCountryActivity with forFilter set to true. It is started for a result under request
 * code 1, which differs from the code 2 used by the language picker, so the filter activity can
 * tell the two results apart.
 */
package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.account.AccountRequestFilterActivity;
import com.minovex.app.activity.other.SelectCountryActivity;

public final class CountryFilterClickListener implements View.OnClickListener {
    public final AccountRequestFilterActivity activity;

    public CountryFilterClickListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SelectCountryActivity.class);
        intent.putExtra("forFilter", true);
        activity.startActivityForResult(intent, 1);
    }
}
