package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.R;
import com.minovex.app.model.Like;
import app.network.ImageLoader;
import com.minovex.app.plugin.PDate;

import java.util.ArrayList;

/**
 * Adapter for a list of likes.
 */
public class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.LikeViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Shown as given, not copied.
     */
    public ArrayList<Like> likes;

    /**
     * Creates an adapter for a like list.
     *
     * @param context the context used for inflating and images.
     * @param likes the likes to show.
     */
    public LikesAdapter(final Context context, final ArrayList<Like> likes) {
        this.context = context;
        this.likes = likes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return likes.size();
    }

    @Override
    public LikeViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        final View view = inflater.inflate(R.layout.cell_like, parent, false);
        return new LikeViewHolder(view);
    }

    /**
     * Binds avatar, name and date; tapping the row opens the liker's profile.
     */
    @Override
    public void onBindViewHolder(final LikeViewHolder holder, final int position) {
        Like like = likes.get(position);
        // A null URL would throw here; only the empty string selects the placeholder.
        if (!like.getProfile().getImageUrl().equals("")) {
            ImageLoader.getInstance().load(context, like.getProfile().getImageUrl(), holder.avatar);
        } else {
            holder.avatar.setImageDrawable(null);
            // Holders are recycled, so the placeholder must be set explicitly or another user's
            // picture could remain.
            holder.avatar.setImageDrawable(context.getDrawable(R.drawable.no_profile_image));
        }
        holder.nameText.setText(like.getProfile().getName());
        holder.dateText.setText(PDate.getInstance().timeToDescription(context, like.getCreatedAt()));
        // Unlike comments, there is no check against the current user here, so every row links to
        // a profile.
        holder.itemView.setOnClickListener(new LikeAvatarListener(this, like));
    }

    /**
     * LikeViewHolder holds references to the UI elements for a single item in a list.
     */
    public static class LikeViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nameText;
        public TextView dateText;

        public LikeViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.img_profile);
            this.nameText = (TextView) view.findViewById(R.id.txt_name);
            this.dateText = (TextView) view.findViewById(R.id.txt_date);
        }
    }
}
