/*
 * Back button on the coins screen: a tap runs the activity's own back handling, as if the system
 * back key were pressed.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CoinsActivity;

public final class CoinsBackClickListener  implements View.OnClickListener {
    public final CoinsActivity activity;

    public CoinsBackClickListener(CoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
