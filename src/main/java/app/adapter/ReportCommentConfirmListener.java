package app.adapter;

import android.content.Context;

import com.shared.code.util.Outline;
import com.minovex.app.model.Comment;
import app.network.ApiClient;
import app.network.IgnoreCallback;
import app.network.ProfileUrls;
import com.minovex.app.plugin.PAlert;

import g.d0;

public final class ReportCommentConfirmListener implements PAlert.OnItemSelected {
    public final CommentsAdapter adapter;
    public final Comment comment;

    @Override
    public final void OnItemSelected(final String string) {
        if (!string.equals("Cancel")) {
            ApiClient api = adapter.api;
            Context context = adapter.context;
            String commentId = comment.get_id();
            d0.a builder = Outline.newRequestBuilder(api);
            d0 request = Outline.buildRequest(Outline.setUrl(new StringBuilder(), ProfileUrls.REPORT_COMMENT, "/", commentId, builder), context, builder, "Authorization");
            api.client.a(request).b(new IgnoreCallback(api));
            adapter.alert.show("Thanks", "We have received your report.");
        }
    }

    public ReportCommentConfirmListener(final CommentsAdapter adapter, final Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
