/*
 * Fills the linked-accounts section of the profile screen from a list of Account objects. Each of
 * the first three entries fills its own slot with a platform icon, a platform name and an
 * @username. More than three entries shows the more-accounts button. The edit button reads "Add"
 * with a dot when the list is empty and "Edit" otherwise.
 */
package app.ui.listener;

import app.data.SocialAppHelper;

import com.minovex.app.activity.ProfileActivity;
import com.minovex.app.model.account.Account;

import java.util.ArrayList;
import java.util.Objects;

public final class ProfileAccountsRunnable implements Runnable {
    public final ProfileAccountsCallback callback;
    /**
     * This is a raw list: each element is cast to Account when it is read, so any other element
     * type throws ClassCastException.
     */
    public final ArrayList accounts;

    public ProfileAccountsRunnable(ProfileAccountsCallback profileAccountsCallback, ArrayList accountList) {
        this.callback = profileAccountsCallback;
        this.accounts = accountList;
    }

    @Override
    public final void run() {
        ProfileAccountsCallback profileAccountsCallback = this.callback;
        ArrayList accountList = this.accounts;
        Objects.requireNonNull(profileAccountsCallback);
        // Filling the first slot also hides the no-accounts text and the accounts container.
        // setVisibility(0) is View.VISIBLE and 8 is View.GONE.
        if (accountList.size() >= 1) {
            ProfileActivity activity = profileAccountsCallback.activity;
            activity.platform1Image.setImageDrawable(activity.getResources().getDrawable(SocialAppHelper.getIconResId(((Account) accountList.get(0)).getPlatform())));
            profileAccountsCallback.activity.platform1Text.setText(((Account) accountList.get(0)).getPlatform());
            // The username gets a leading @, so "abc" is shown as "@abc".
            StringBuilder sb = new StringBuilder("@");
            profileAccountsCallback.activity.username1Text.setText(sb.append(((Account) accountList.get(0)).getUsername()).toString());
            profileAccountsCallback.activity.account1Layout.setVisibility(0);
            profileAccountsCallback.activity.noAccountText.setVisibility(8);
            profileAccountsCallback.activity.accountsContainer.setVisibility(8);
        }
        if (accountList.size() >= 2) {
            ProfileActivity activity = profileAccountsCallback.activity;
            activity.platform2Image.setImageDrawable(activity.getResources().getDrawable(SocialAppHelper.getIconResId(((Account) accountList.get(1)).getPlatform())));
            profileAccountsCallback.activity.platform2Text.setText(((Account) accountList.get(1)).getPlatform());
            StringBuilder sb = new StringBuilder("@");
            profileAccountsCallback.activity.username2Text.setText(sb.append(((Account) accountList.get(1)).getUsername()).toString());
            profileAccountsCallback.activity.account2Layout.setVisibility(0);
        }
        if (accountList.size() >= 3) {
            ProfileActivity activity = profileAccountsCallback.activity;
            activity.platform3Image.setImageDrawable(activity.getResources().getDrawable(SocialAppHelper.getIconResId(((Account) accountList.get(2)).getPlatform())));
            profileAccountsCallback.activity.platform3Text.setText(((Account) accountList.get(2)).getPlatform());
            StringBuilder sb = new StringBuilder("@");
            profileAccountsCallback.activity.username3Text.setText(sb.append(((Account) accountList.get(2)).getUsername()).toString());
            profileAccountsCallback.activity.account3Layout.setVisibility(0);
        }
        // For example, five accounts fill all three slots and show both the more button and the
        // container again, while exactly three accounts show neither.
        if (accountList.size() > 3) {
            profileAccountsCallback.activity.moreAccountsButton.setVisibility(0);
            profileAccountsCallback.activity.accountsContainer.setVisibility(0);
        }
        // The Add/Edit state depends only on whether the list is empty.
        if (accountList.size() == 0) {
            profileAccountsCallback.activity.editAccountsDot.setVisibility(0);
            profileAccountsCallback.activity.editAccountsButton.setText("Add");
        } else {
            profileAccountsCallback.activity.editAccountsDot.setVisibility(8);
            profileAccountsCallback.activity.editAccountsButton.setText("Edit");
        }
    }
}
