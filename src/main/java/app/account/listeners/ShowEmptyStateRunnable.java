/*
 * Used when loading the accounts fails. It makes the no-account text, the large add button and the
 * dot view visible, the same state AccountListUpdateRunnable shows for an empty list, and it
 * leaves the adapter untouched.
 */
package app.account.listeners;

import android.view.View;

public final class ShowEmptyStateRunnable implements Runnable {
    public final MySocialAccountLoadListener loadListener;

    public ShowEmptyStateRunnable(MySocialAccountLoadListener mySocialAccountLoadListener) {
        this.loadListener = mySocialAccountLoadListener;
    }

    @Override
    public final void run() {
        this.loadListener.activity.noAccountText.setVisibility(View.VISIBLE);
        this.loadListener.activity.bigAddAccountButton.setVisibility(View.VISIBLE);
        this.loadListener.activity.dotView.setVisibility(View.VISIBLE);
    }
}
