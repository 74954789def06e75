/*
 * Opens the user screen for the author of the comment bound to this listener, passing that
 * comment's profile as the profile extra and starting it from the comments adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.UserActivity;
import com.minovex.app.model.Comment;

public final class CommentAvatarListener implements View.OnClickListener {
    public final CommentsAdapter adapter;
    public final Comment comment;

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(adapter.context, UserActivity.class);
        intent.putExtra("profile", comment.getProfile());
        adapter.context.startActivity(intent);
    }

    public CommentAvatarListener(final CommentsAdapter adapter, final Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
