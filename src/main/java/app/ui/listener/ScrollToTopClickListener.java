/*
 * Returns the main screen's pager to its first page with a smooth scroll when tapped.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.MainActivity;

public final class ScrollToTopClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ScrollToTopClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.viewPager.setCurrentItem(0, true);
    }
}
