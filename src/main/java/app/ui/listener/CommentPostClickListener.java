/*
 * Posts a new comment from the comment screen. It inserts the comment at the top of the local list
 * at once, syncs the RecyclerView adapter to that list, and sends the text as a form POST to the
 * comment endpoint for the shown profile. The request carries the stored token as the
 * Authorization header, and its response goes to CommentActionCallback. The input box is cleared
 * once the call is queued.
 */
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

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

public final class CommentPostClickListener implements View.OnClickListener {
    public final CommentActivity activity;

    public CommentPostClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public final void onClick(View view) {
        CommentActivity commentActivity = this.activity;
        // Blank or whitespace-only input posts nothing and leaves the list untouched.
        if (commentActivity.commentInput.getText().toString().trim().equals("")) {
            return;
        }
        Comment comment = new Comment();
        comment.setComment(commentActivity.commentInput.getText().toString().trim());
        comment.setProfile(AppPrefs.getInstance().getProfile(commentActivity.getApplicationContext()));
        comment.setCreatedAt(new Date().getTime());
        // Index 0 puts the new comment first, before the server has answered.
        commentActivity.comments.add(0, comment);
        RecyclerView.Adapter adapter = commentActivity.adapter;
        if (adapter instanceof CommentsAdapter) {
            CommentsAdapter commentsAdapter = (CommentsAdapter) adapter;
            ArrayList<Comment> activityComments = commentActivity.comments;
            ArrayList<Comment> adapterComments = commentsAdapter.comments;
            // If the adapter holds a separate list, its contents are replaced with the activity's.
            // If it has no list or already shares the same one, it is pointed at the activity's
            // list, so the two stay in step.
            if (adapterComments != null && adapterComments != activityComments) {
                adapterComments.clear();
                commentsAdapter.comments.addAll(activityComments);
            } else {
                commentsAdapter.comments = activityComments;
            }
            commentsAdapter.notifyDataSetChanged();
        }
        ApiClient apiClient = commentActivity.api;
        // The shared ApiClient's emptyListenerHolder slot is set to EmptyListener.instance before
        // the request is sent.
        apiClient.listeners.emptyListenerHolder = EmptyListener.instance;
        Context applicationContext = commentActivity.getApplicationContext();
        // The text is read again here, before the input is cleared at the end.
        String commentText = commentActivity.commentInput.getText().toString().trim();
        String profileId = commentActivity.profile.get_id();

        // form-encode the field name and its value
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("comment", commentText);

        FormBody formBody = formBuilder.build();

        Request.Builder builder = new Request.Builder();

        String commentUrl = ProfileUrls.COMMENT_URL;
        builder.url(commentUrl + "/" + profileId);
        builder.post(formBody);
        builder.addHeader("Authorization", AppPrefs.getInstance().getToken(applicationContext));
        Request request = builder.build();

        // enqueue runs the request off the calling thread and hands the response to the callback.
        Call call = apiClient.httpClient.newCall(request);
        CommentActionCallback callback = new CommentActionCallback(apiClient);
        call.enqueue(callback);
        commentActivity.commentInput.setText("");
    }
}
