/*
 * Writes a comment count and a liked-dependent icon into the user screen; it touches views, so it
 * has to run on the UI thread.
 */
package app.ui.listener;

import com.minovex.app.activity.UserActivity;

public final class CommentsUpdateTask implements Runnable {
    public final UserActivity activity;
    public final int commentCount;
    public final boolean liked;

    @Override
    public final void run() {
        // The count is shown as plain text, e.g. 3 gives "3 Comments".
        activity.commentsText.setText(commentCount + " Comments");
        // The liked flag selects one of two drawable resource ids for the icon.
        activity.commentsIcon.setImageDrawable(activity.getResources().getDrawable(liked ? 2131165309 : 2131165308));
    }

    public CommentsUpdateTask(UserActivity activity, int commentCount, boolean liked) {
        this.activity = activity;
        this.commentCount = commentCount;
        this.liked = liked;
    }
}
