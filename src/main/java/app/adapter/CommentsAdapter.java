package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPrefs;
import com.minovex.app.R;
import com.minovex.app.model.Comment;
import app.network.ApiClient;
import app.network.ImageLoader;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PDate;

import java.util.ArrayList;

/**
 * Adapter for a list of comments.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {

    public ArrayList<Comment> comments;
    public Context context;
    public LayoutInflater inflater;
    public ApiClient api = new ApiClient();
    /**
     * One alert shared by all rows. Each row tap sets its listener before showing it.
     */
    public PAlert alert;

    /**
     * Creates an adapter for a comment list.
     *
     * @param context the context used for inflating, images and the confirmation alert.
     * @param comments the comments to show.
     */
    public CommentsAdapter(final Context context, final ArrayList<Comment> comments) {
        this.context = context;
        this.comments = comments;
        inflater = LayoutInflater.from(context);
        alert = new PAlert(context);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        final View view = inflater.inflate(R.layout.cell_comment, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Binds comment data and click listeners.
     * The avatar opens the author's profile unless it is the current user's own, and the row opens delete or report options.
     */
    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        Comment comment = comments.get(position);
        // A null URL would throw here; only the empty string selects the placeholder.
        if (!comment.getProfile().getImageUrl().equals("")) {
            ImageLoader.getInstance().load(context, comment.getProfile().getImageUrl(), holder.avatar);
        } else {
            holder.avatar.setImageDrawable(null);
            // Holders are recycled, so the placeholder must be set explicitly or another user's
            // picture could remain.
            holder.avatar.setImageDrawable(context.getDrawable(R.drawable.no_profile_image));
        }
        holder.nameText.setText(comment.getProfile().getName());
        holder.commentText.setText(comment.getComment());
        holder.dateText.setText(PDate.getInstance().timeToDescription(context, comment.getCreatedAt()));
        // Compared by id with the stored profile. The user's own avatar gets no profile link.
        if (!comment.getProfile().get_id().equals(AppPrefs.getInstance().getProfile(context).get_id())) {
            holder.avatar.setOnClickListener(new CommentAvatarListener(this, comment));
        } else {
            // Holders are recycled, so the no-op listener clears a profile link left over from an
            // earlier row.
            holder.avatar.setOnClickListener(NoOpClickListener.INSTANCE);
        }
        // Every row, own or not, opens the delete or report prompt.
        holder.itemView.setOnClickListener(new CommentClickListener(this, comment));
    }

    /**
     * CommentViewHolder holds references to the UI elements for a single item in a list.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView commentText;
        public TextView dateText;

        public CommentViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.img_profile);
            this.nameText = (TextView) view.findViewById(R.id.txt_name);
            this.commentText = (TextView) view.findViewById(R.id.txt_comment);
            this.dateText = (TextView) view.findViewById(R.id.txt_date);
        }
    }
}
