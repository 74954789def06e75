/*
 * Opens the user screen for the profile held by the Views entry bound to this listener, passing it
 * as the profile extra and starting it from the views adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.UserActivity;
import com.minovex.app.model.Views;

public final class ViewsAvatarListener implements View.OnClickListener {
    public final ViewsAdapter adapter;
    public final Views views;

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(adapter.context, UserActivity.class);
        intent.putExtra("profile", views.getProfile());
        adapter.context.startActivity(intent);
    }

    public ViewsAvatarListener(final ViewsAdapter adapter, final Views views) {
        this.adapter = adapter;
        this.views = views;
    }
}
