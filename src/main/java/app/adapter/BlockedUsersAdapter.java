/*
 * Shows blocked users in a RecyclerView, one row per Block, with avatar, name, relative block date
 * and an unblock button. Each bound row gets a new UnblockClickListener. That listener asks for
 * confirmation through the adapter's shared PAlert and then hands off to UnblockConfirmListener,
 * which edits the blocks list and sends the request through the adapter's ApiClient. The list is
 * held by reference, so removals made by those listeners change what getItemCount reports.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.R;
import com.minovex.app.model.Block;
import app.network.ApiClient;
import app.network.ImageLoader;
import com.minovex.app.plugin.PAlert;
import com.minovex.app.plugin.PDate;

import java.util.ArrayList;

/**
 * Adapter for the list of blocked users, each row with an unblock button.
 */
public class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUsersAdapter.BlockedViewHolder> {

    /**
     * Held by reference, not copied; UnblockConfirmListener removes entries from it before calling
     * notifyDataSetChanged.
     */
    public ArrayList<Block> blocks;
    public Context context;
    public LayoutInflater inflater;
    /**
     * One client shared by every row's unblock request; UnblockConfirmListener sets its list
     * callback before each call.
     */
    public ApiClient api = new ApiClient();
    /**
     * A single alert reused by all rows; each tap replaces its item-selected listener before
     * showing it.
     */
    public PAlert alert;

    /**
     * Creates an adapter for the blocked users list.
     *
     * @param context the context used for inflating, images and the confirmation alert.
     * @param blocks the blocked users to show.
     */
    public BlockedUsersAdapter(final Context context, final ArrayList<Block> blocks) {
        this.context = context;
        this.blocks = blocks;
        this.inflater = LayoutInflater.from(context);
        alert = new PAlert(this.context);
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    @Override
    public BlockedViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        final View view = inflater.inflate(R.layout.cell_blocked, parent, false);
        return new BlockedViewHolder(view);
    }

    /**
     * Binds avatar, name, date and the unblock button of a row.
     */
    @Override
    public void onBindViewHolder(final BlockedViewHolder holder, final int position) {
        final Block block = blocks.get(position);
        // An empty image URL shows the bundled placeholder instead of loading an image; clearing
        // the drawable first drops any image left over from the recycled row.
        if (!block.getProfile().getImageUrl().equals("")) {
            ImageLoader.getInstance().load(context, block.getProfile().getImageUrl(), holder.avatar);
        } else {
            holder.avatar.setImageDrawable(null);
            holder.avatar.setImageDrawable(context.getDrawable(R.drawable.no_profile_image));
        }
        holder.nameText.setText(block.getProfile().getName());
        holder.dateText.setText(PDate.getInstance().timeToDescription(context, block.getCreatedAt()));
        // A new listener is made on each bind, so the button acts on the block now shown in this
        // row and not on one bound earlier to the recycled holder.
        holder.unblockButton.setOnClickListener(new UnblockClickListener(this, block));
    }

    public static class BlockedViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nameText;
        public TextView dateText;
        public Button unblockButton;

        public BlockedViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.img_profile);
            this.nameText = (TextView) view.findViewById(R.id.txt_name);
            this.dateText = (TextView) view.findViewById(R.id.txt_date);
            this.unblockButton = (Button) view.findViewById(R.id.btn_unblock);
        }
    }
}
