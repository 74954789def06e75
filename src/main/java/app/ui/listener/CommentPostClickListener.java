package app.ui.listener;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPrefs;
import app.adapter.CommentsAdapter;
import app.network.ApiClient;
import app.network.CommentActionCallback;
import app.network.ProfileUrls;

import com.minovex.app.activity.CommentActivity;
import com.minovex.app.model.Comment;

import java.util.ArrayList;
import java.util.Date;

/**
 * Posts a new comment and shows it in the list before the server replies.
 */
public final class CommentPostClickListener implements View.OnClickListener {
    public final CommentActivity activity;

    public CommentPostClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public final void onClick(View view) {
        CommentActivity commentActivity = this.activity;
        // Blank or whitespace-only input is ignored; the text is trimmed everywhere it is read.
        if (commentActivity.commentInput.getText().toString().trim().equals("")) {
            return;
        }
        Comment comment = new Comment();
        comment.setComment(commentActivity.commentInput.getText().toString().trim());
        comment.setProfile(AppPrefs.getInstance().getProfile(commentActivity.getApplicationContext()));
        comment.setCreatedAt(new Date().getTime());
        // The comment goes in at index 0 so it shows first, with the current user's profile and
        // the local time.
        commentActivity.comments.add(0, comment);
        RecyclerView.d_2 adapter = commentActivity.adapter;
        if (adapter instanceof CommentsAdapter) {
            CommentsAdapter commentsAdapter = (CommentsAdapter) adapter;
            ArrayList<Comment> activityComments = commentActivity.comments;
            ArrayList<Comment> adapterComments = commentsAdapter.comments;
            // The adapter either copies the activity list or shares it when it has none yet. After
            // sharing, the two stay the same list.
            if (adapterComments != null) {
                adapterComments.clear();
                commentsAdapter.comments.addAll(activityComments);
            } else {
                commentsAdapter.comments = activityComments;
            }
            commentsAdapter.a_4.a();
        }
        ApiClient apiClient = commentActivity.apiClient;
        // Sets a listener before the request; the reply's result is not shown here.
        apiClient.listeners.commentListener = EmptyListener.instance;
        Context applicationContext = commentActivity.getApplicationContext();
        String trim = commentActivity.commentInput.getText().toString().trim();
        String profileId = commentActivity.targetProfile.get_id();

        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<String> values = new ArrayList<>();

        // form-encode the field name and its value
        g.x.b_2 urlHelper = g.x.b;
        // The field name and the value are encoded the same way, with the same set of reserved
        // characters.
        names.add(g.x.b_2.a(urlHelper, "comment", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        values.add(g.x.b_2.a(urlHelper, trim, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));

        g.u formBody = new g.u(names, values);

        g.d0.a builder = new g.d0.a();

        String commentUrl = ProfileUrls.COMMENT_URL;
        // The target profile's id is appended as the last path segment.
        builder.h(commentUrl + "/" + profileId);
        builder.f(formBody);
        // The stored token is sent as the Authorization header.
        builder.a("Authorization", AppPrefs.getInstance().getToken(applicationContext));
        g.d0 request = builder.b();

        g.e_2 call = apiClient.httpClient.a(request);
        CommentActionCallback callback = new CommentActionCallback(apiClient);
        ((g.c0) call).b(callback);
        // The input is cleared only after the request is built, since the text was read above.
        commentActivity.commentInput.setText("");
    }
}
