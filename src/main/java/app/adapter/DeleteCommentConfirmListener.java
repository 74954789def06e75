package app.adapter;

import android.content.Context;

import com.shared.code.util.Outline;
import com.minovex.app.model.Comment;
import app.network.ActionCallback;
import app.network.ApiClient;
import app.network.ProfileUrls;
import com.minovex.app.plugin.PAlert;

import g.d0;

public final class DeleteCommentConfirmListener implements PAlert.OnItemSelected {
    public final CommentsAdapter adapter;
    public final Comment comment;

    @Override
    public final void OnItemSelected(final String string) {
        if (!string.equals("Cancel")) {
            adapter.comments.remove(comment);
            adapter.notifyDataSetChanged();
            ApiClient api = adapter.api;
            api.listeners.emptyCallback = EmptyCallback.INSTANCE;
            Context context = adapter.context;
            String commentId = comment.get_id();
            d0.a builder = new d0.a();
            builder.a("Authorization", Outline.setUrl(new StringBuilder(), ProfileUrls.COMMENT, "/", commentId, builder).getToken(context));
            builder.c();
            d0 request = builder.b();
            api.client.a(request).b(new ActionCallback(api));
        }
    }

    public DeleteCommentConfirmListener(final CommentsAdapter adapter, final Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
