/*
 * Opens MySubscriptionActivity when the bound view is clicked, using the application context for
 * the intent; the view argument is unused.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.MyAccountActivity;
import com.minovex.app.activity.MySubscriptionActivity;

import java.util.Objects;

public final class MyAccountSubscriptionClickListener implements View.OnClickListener {
    public final MyAccountActivity activity;

    public MyAccountSubscriptionClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        MyAccountActivity myAccountActivity = this.activity;
        Objects.requireNonNull(myAccountActivity);
        // This is an explicit intent to the activity class with no extras, so the subscription
        // screen receives no data from here.
        myAccountActivity.startActivity(new Intent(myAccountActivity.getApplicationContext(), MySubscriptionActivity.class));
    }
}
