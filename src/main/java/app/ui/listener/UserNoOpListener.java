/*
 * Boolean callback that ignores its result; the shared instance serves calls whose outcome is not
 * needed.
 */
package app.ui.listener;

import app.network.ProfileCallbacks;

public final class UserNoOpListener implements ProfileCallbacks.BooleanCallback {
    public static final UserNoOpListener instance = new UserNoOpListener();

    @Override
    public final void onResult(boolean result) {
    }
}
