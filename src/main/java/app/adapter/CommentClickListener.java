/*
 * Handles a tap on a comment row by comparing the author's id with the stored current profile's id
 * and setting up the comments adapter's shared alert to match.
 */
package app.adapter;

import android.view.View;

import app.data.AppPrefs;
import com.minovex.app.model.Comment;

public final class CommentClickListener implements View.OnClickListener {
    public final CommentsAdapter adapter;
    public final Comment comment;

    @Override
    public final void onClick(final View view) {
        // Own comments can be deleted, others can be reported
        if (comment.getProfile().get_id().equals(AppPrefs.getInstance().getProfile(adapter.context).get_id())) {
            // The listener is set before the selector is shown, so the choice applies to this
            // comment rather than to one tapped earlier.
            adapter.alert.setOnItemSelected(new DeleteCommentConfirmListener(adapter, comment));
            adapter.alert.showSelector("", "Delete comment?", "Yes, Delete", "Cancel");
        } else {
            adapter.alert.setOnItemSelected(new ReportCommentConfirmListener(adapter, comment));
            adapter.alert.showSelector("", "Report comment?", "Yes, Report", "Cancel");
        }
    }

    public CommentClickListener(final CommentsAdapter adapter, final Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
