/*
 * Switches the main screen's pager to the page at index 1 with a smooth scroll when the view is
 * tapped.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.MainActivity;

public final class MainNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainNavClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.viewPager.setCurrentItem(1, true);
    }
}
