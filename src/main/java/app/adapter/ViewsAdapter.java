/*
 * Feeds a RecyclerView with the members who viewed the profile, one row per Views item, using the
 * cell_like layout. onCreateViewHolder inflates a row and the holder looks up its three views
 * once; onBindViewHolder then fills them from the item at that position. The whole list can be
 * swapped through setViews, which redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.R;
import com.minovex.app.model.Views;
import app.network.ImageLoader;
import com.minovex.app.plugin.PDate;

import java.util.ArrayList;

/**
 * Adapter for the list of profile views; rows look like the like rows.
 */
public class ViewsAdapter extends RecyclerView.Adapter<ViewsAdapter.ViewsViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Backing list; its size is the row count, so it must not be null while the list is shown.
     */
    public ArrayList<Views> views;

    public ViewsAdapter(final Context context, final ArrayList<Views> views) {
        this.context = context;
        this.views = views;
        inflater = LayoutInflater.from(context);
    }

    public void setViews(ArrayList<Views> views) {
        this.views = views;
        // A full refresh is used because the whole list is replaced, not single rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return views.size();
    }

    @Override
    public ViewsViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        final View view = inflater.inflate(R.layout.cell_like, parent, false);
        return new ViewsViewHolder(view);
    }

    /**
     * Binds avatar, name and date; tapping the row opens the viewer's profile.
     */
    @Override
    public void onBindViewHolder(final ViewsViewHolder holder, final int position) {
        Views view = views.get(position);
        // An empty URL means no picture, so the placeholder is set; setting it in this branch also
        // replaces any avatar left from the row's previous use.
        if (!view.getProfile().getImageUrl().equals("")) {
            ImageLoader.getInstance().load(context, view.getProfile().getImageUrl(), holder.avatar);
        } else {
            holder.avatar.setImageDrawable(context.getDrawable(R.drawable.no_profile_image));
        }
        holder.nameText.setText(view.getProfile().getName());
        holder.dateText.setText(PDate.getInstance().timeToDescription(context, view.getCreatedAt()));
        // A new listener on each bind ties the tap to this row's item and replaces the one from
        // the row's earlier use.
        holder.itemView.setOnClickListener(new ViewsAvatarListener(this, view));
    }

    public static class ViewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView dateText;

        public ViewsViewHolder(View view) {
            super(view);
            // These ids must exist in cell_like, the layout inflated in onCreateViewHolder.
            this.avatar = (ImageView) view.findViewById(R.id.img_profile);
            this.nameText = (TextView) view.findViewById(R.id.txt_name);
            this.dateText = (TextView) view.findViewById(R.id.txt_date);
        }
    }
}
