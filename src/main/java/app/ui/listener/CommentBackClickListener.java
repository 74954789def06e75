/*
 * Makes a back button on the comment screen act like the system back action by calling the
 * activity's onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.minovex.app.activity.CommentActivity;

public final class CommentBackClickListener implements View.OnClickListener {
    public final CommentActivity activity;

    public CommentBackClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
