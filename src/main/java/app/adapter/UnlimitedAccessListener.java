/*
 * Handles the unlimited access button of the coin access dialog. It closes the adapter's shared
 * dialog if it is showing, then opens the subscribe screen from the adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.SubscribeActivity;

public final class UnlimitedAccessListener implements View.OnClickListener {
    public final ProfilesAdapter adapter;

    @Override
    public final void onClick(final View view) {
        if (adapter.dialog.isShowing() && adapter.dialog != null) {
            adapter.dialog.cancel();
            adapter.dialog.dismiss();
        }
        Intent intent = new Intent(adapter.context, SubscribeActivity.class);
        adapter.context.startActivity(intent);
    }

    public UnlimitedAccessListener(final ProfilesAdapter adapter) {
        this.adapter = adapter;
    }
}
