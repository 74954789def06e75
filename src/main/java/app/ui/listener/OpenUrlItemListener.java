/*
 * Opens the stored URL from the main screen when a dialog item is chosen; the item's text is
 * ignored, so every choice opens it.
 */
package app.ui.listener;

import com.minovex.app.activity.MainActivity;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PWeb;

public final class OpenUrlItemListener implements PAlert.OnItemSelected {
    public final MainActivity activity;
    public final String url;

    public OpenUrlItemListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void OnItemSelected(String s) {
        PWeb.openURL(activity.getApplicationContext(), url);
    }
}
