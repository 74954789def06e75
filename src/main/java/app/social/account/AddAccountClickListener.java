package app.social.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import c.m.b.z;

import com.minovex.app.activity.account.MySocialAccountActivity;

/**
 * Opens MySocialAccountActivity from the fragment's host.
 */
public final class AddAccountClickListener implements View.OnClickListener {
    public final AccountRequestsFragment fragment;

    public AddAccountClickListener(AccountRequestsFragment accountRequestsFragment) {
        this.fragment = accountRequestsFragment;
    }

    @Override
    public final void onClick(View view) {
        AccountRequestsFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.k(), MySocialAccountActivity.class);
        z host = fragment.v;
        // Throws if the fragment has no host, which would happen for a click arriving after it is
        // detached.
        if (host == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        Context hostContext = host.c_4;
        hostContext.startActivity(intent, null);
    }
}
