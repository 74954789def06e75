/*
 * Returns the edited filter to the calling screen. It puts the filter in the result intent as the
 * "filter" extra with RESULT_OK, then finishes. The filter type must be Serializable or Parcelable
 * for putExtra to accept it.
 */
package app.account.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.account.AccountRequestFilterActivity;

public final class FilterApplyClickListener implements View.OnClickListener {
    public final AccountRequestFilterActivity activity;

    public FilterApplyClickListener(AccountRequestFilterActivity accountRequestFilterActivity) {
        this.activity = accountRequestFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("filter", activity.filter);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
