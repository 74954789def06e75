/*
 * Opens the user screen for the profile behind the like bound to this listener; LikesAdapter
 * attaches it to the whole row, passing that profile as the profile extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.minovex.app.activity.UserActivity;
import com.minovex.app.model.Like;

public final class LikeAvatarListener implements View.OnClickListener {
    public final LikesAdapter adapter;
    public final Like like;

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(adapter.context, UserActivity.class);
        intent.putExtra("profile", like.getProfile());
        adapter.context.startActivity(intent);
    }

    public LikeAvatarListener(final LikesAdapter adapter, final Like like) {
        this.adapter = adapter;
        this.like = like;
    }
}
