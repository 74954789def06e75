/*
 * Opens MySocialAccountActivity from the account requests screen, using the fragment's context to
 * build the intent and the fragment to start it.
 */
package app.social.account;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.account.MySocialAccountActivity;

public final class AddAccountClickListener implements View.OnClickListener {
    public final AccountRequestsFragment fragment;

    public AddAccountClickListener(AccountRequestsFragment accountRequestsFragment) {
        this.fragment = accountRequestsFragment;
    }

    @Override
    public final void onClick(View view) {
        AccountRequestsFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getContext(), MySocialAccountActivity.class);
        fragment.startActivity(intent);
    }
}
