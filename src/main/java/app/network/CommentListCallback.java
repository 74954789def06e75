/*
 * Loads the comments shown by CommentActivity. A reply's JSON array body becomes Comment objects
 * carrying id, text, creation time and a commenter profile parsed through ApiClient.parseProfile,
 * and the list goes to the CommentLoader on the UI thread; a failed call posts StopRefreshRunnable
 * to the same loader instead. The loader is the comment listener registered on the owner's
 * listeners and is read when the callback runs.
 */
package app.network;

import com.minovex.app.activity.CommentActivity;
import com.minovex.app.activity.CommentActivity.CommentLoader;
import com.minovex.app.model.Comment;
import com.minovex.app.plugin.PJson;

import app.ui.listener.CommentLoadedRunnable;
import app.ui.listener.StopRefreshRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class CommentListCallback implements Callback {

    public final ApiClient owner;

    public CommentListCallback(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ProfileCallbacks.CommentListener cb = owner.listeners.commentListener;
        CommentLoader commentLoader = (CommentLoader) cb;
        CommentActivity activity = commentLoader.activity;
        // Posting to the UI thread is required because OkHttp calls back on a worker thread.
        activity.runOnUiThread(new StopRefreshRunnable(commentLoader));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ArrayList<Comment> comments = new ArrayList<>();
        JSONArray jsonArray = PJson.getInstance().getJsonArray(body);
        for(int i =0; i < jsonArray.length(); i++){
            String commentString = PJson.getInstance().getJsonStringFromJsonArray(jsonArray, i);
            Comment comment = new Comment();
            comment.set_id(PJson.getInstance().getString(commentString, "_id", ""));
            comment.setComment(PJson.getInstance().getString(commentString, "comment", ""));
            comment.setCreatedAt(PJson.getInstance().getDouble(commentString, "createdAt", 0.0));
            // The nested commenterProfile value is converted back to a string so parseProfile can
            // read it as its own JSON document.
            comment.setProfile(ApiClient.parseProfile(owner, PJson.getInstance().getJson(commentString, "commenterProfile").toString()));
            comments.add(comment);
        }
        ProfileCallbacks.CommentListener cb = owner.listeners.commentListener;
        CommentLoader commentLoader = (CommentLoader) cb;
        CommentActivity activity = commentLoader.activity;
        activity.runOnUiThread(new CommentLoadedRunnable(commentLoader, comments));
    }
}
