/*
 * Runs after the report selector closes. Unless Cancel was chosen, it sends an authorized request
 * to the comment report URL with the comment id and thanks the user through the adapter's alert.
 */
package app.adapter;

import android.content.Context;

import com.minovex.app.model.Comment;
import app.network.ApiClient;
import app.network.IgnoreCallback;
import app.network.ProfileUrls;
import com.minovex.app.plugin.PAlert;

import app.data.AppPrefs;

import okhttp3.Request;

public final class ReportCommentConfirmListener implements PAlert.OnItemSelected {
    public final CommentsAdapter adapter;
    public final Comment comment;

    @Override
    public final void OnItemSelected(final String choice) {
        // Any choice other than the exact string Cancel counts as confirmation.
        if (!choice.equals("Cancel")) {
            ApiClient api = adapter.api;
            Context context = adapter.context;
            String commentId = comment.get_id();
            Request.Builder builder = new Request.Builder();
            // No HTTP method is set, so OkHttp builds a GET request.
            Request request = builder.url(ProfileUrls.COMMENT_REPORT_URL + "/" + commentId).addHeader("Authorization", AppPrefs.getInstance().getToken(context)).build();
            api.httpClient.newCall(request).enqueue(new IgnoreCallback(api));
            // The thanks message is shown right after the call is queued, before any response
            // arrives, and the comment stays in the list.
            adapter.alert.show("Thanks", "We have received your report.");
        }
    }

    public ReportCommentConfirmListener(final CommentsAdapter adapter, final Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
