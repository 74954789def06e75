package app.account.listeners;

/**
 * Shows the no-accounts text, the large add button and the dot view after a failed load.
 */
public final class ShowEmptyStateRunnable implements Runnable {
    public final MySocialAccountLoadListener activity;

    public ShowEmptyStateRunnable(MySocialAccountLoadListener mySocialAccountLoadListener) {
        this.activity = mySocialAccountLoadListener;
    }

    @Override
    public final void run() {
        this.activity.activity.noAccountText.setVisibility(0);
        this.activity.activity.bigAddAccountButton.setVisibility(0);
        this.activity.activity.dotView.setVisibility(0);
    }
}
