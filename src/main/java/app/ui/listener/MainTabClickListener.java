/*
 * When tapped, moves the activity's viewPager to page index 2 with a smooth scroll.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.MainActivity;

public final class MainTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.viewPager.setCurrentItem(2, true);
    }

    public MainTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
