/*
 * Receives the main screen's profile load result and passes loaded, updated, profile and config
 * unchanged to MainStartupRunnable through runOnUiThread, which runs it at once on the UI thread
 * or posts it there.
 */
package app.ui.listener;

import com.minovex.app.activity.MainActivity;
import com.minovex.app.model.Config;
import com.minovex.app.model.Profile;
import app.network.ProfileCallbacks;

public final class MainProfileLoadListener implements ProfileCallbacks.ProfileLoadCallback {
    public final MainActivity activity;

    public MainProfileLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProfileLoaded(Boolean loaded, Boolean updated, Profile profile, Config config) {
        activity.runOnUiThread(new MainStartupRunnable(activity, loaded, updated, profile, config));
    }
}
