/*
 * Runs after the delete selector closes. Unless Cancel was chosen, it removes the comment from the
 * adapter's list, refreshes the rows, and sends an authorized DELETE for that comment id through
 * the adapter's shared ApiClient.
 */
package app.adapter;

import android.content.Context;

import com.minovex.app.model.Comment;
import app.network.ActionCallback;
import app.network.ApiClient;
import app.network.ProfileUrls;
import com.minovex.app.plugin.PAlert;

import app.data.AppPrefs;

import okhttp3.Request;

public final class DeleteCommentConfirmListener implements PAlert.OnItemSelected {
    public final CommentsAdapter adapter;
    public final Comment comment;

    @Override
    public final void OnItemSelected(final String choice) {
        // Any choice other than the exact string Cancel counts as confirmation.
        if (!choice.equals("Cancel")) {
            // The row is removed before the request is sent, without waiting for the server's
            // answer.
            adapter.comments.remove(comment);
            adapter.notifyDataSetChanged();
            ApiClient api = adapter.api;
            // Replaces whatever result callback the shared client held, so a result delivered
            // through it here does nothing.
            api.listeners.resultCallback = EmptyCallback.INSTANCE;
            Context context = adapter.context;
            String commentId = comment.get_id();
            Request.Builder builder = new Request.Builder();
            builder.url(ProfileUrls.UNCOMMENT_URL + "/" + commentId).addHeader("Authorization", AppPrefs.getInstance().getToken(context));
            builder.delete();
            Request request = builder.build();
            api.httpClient.newCall(request).enqueue(new ActionCallback(api));
        }
    }

    public DeleteCommentConfirmListener(final CommentsAdapter adapter, final Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
