package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.R;
import com.minovex.app.model.Profile;
import app.network.ImageLoader;
import com.minovex.app.plugin.PDate;

import java.util.ArrayList;

/**
 * Adapter for a list of profile cells.
 */
public class ProfilesAdapter extends RecyclerView.Adapter<ProfilesAdapter.ProfileViewHolder> {

    public ArrayList<Profile> profiles;
    public Context context;
    public LayoutInflater inflater;
    public boolean premiumGated;
    /**
     * The last coin access dialog that ProfileClickListener built; its buttons close it.
     */
    public Dialog dialog;

    /**
     * Creates an adapter for profile lists.
     *
     * @param context the context used for inflating, images and starting activities.
     * @param profiles the profiles to show.
     * @param premiumGated whether opening a profile requires a subscription or coins.
     */
    public ProfilesAdapter(final Context context, final ArrayList<Profile> profiles, boolean premiumGated) {
        this.context = context;
        this.profiles = profiles;
        inflater = LayoutInflater.from(context);
        this.premiumGated = premiumGated;
    }

    /**
     * Replaces the shown profiles and refreshes the list.
     *
     * @param profiles the new profiles.
     */
    public void updateProfiles(final ArrayList<Profile> profiles) {
        // The identity check matters. Clearing a list and then adding all of that same list would
        // leave it empty. Copying into the existing instance keeps any outside reference to the
        // list current.
        if (this.profiles != null && this.profiles != profiles) {
            this.profiles.clear();
            this.profiles.addAll(profiles);
        } else {
            // Taken when the lists are the same instance or none is set yet; the given list is
            // then used as is.
            this.profiles = profiles;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        final View view = inflater.inflate(R.layout.cell_profile, parent, false);
        return new ProfileViewHolder(view);
    }

    /**
     * Binds avatar, age with gender styling, featured and new indicators, and the click listener.
     */
    @Override
    public void onBindViewHolder(final ProfileViewHolder holder, final int position) {
        final Profile profile = profiles.get(position);
        // A null URL would throw here; only the empty string selects the placeholder.
        if (!profile.getImageUrl().equals("")) {
            ImageLoader.getInstance().load(context, profile.getImageUrl(), holder.avatar);
        } else {
            holder.avatar.setImageDrawable(null);
            // Holders are recycled, so the placeholder must be set explicitly or another user's
            // picture could remain.
            holder.avatar.setImageDrawable(context.getDrawable(R.drawable.no_profile_image));
        }
        // The age from milliSecondToAge is turned into text by concatenation. Passing an int to
        // setText would be read as a resource id.
        holder.ageText.setText("" + PDate.getInstance().milliSecondToAge(profile.getBirthday()));
        // Both branches set visibility, so a recycled holder never keeps the dot from an earlier
        // row.
        if (profile.isFeatured()) {
            holder.featuredDot.setVisibility(View.VISIBLE);
        } else {
            holder.featuredDot.setVisibility(View.GONE);
        }
        // A case-sensitive match. Any other value, including "male", gets the female styling.
        if (profile.getGender().equals("Male")) {
            holder.ageText.setBackground(context.getResources().getDrawable(R.drawable.circle_male_age));
            holder.ageText.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            holder.ageText.setBackground(context.getResources().getDrawable(R.drawable.circle_female_age));
            holder.ageText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        // A new listener on every bind binds the click to this row's profile.
        holder.itemView.setOnClickListener(new ProfileClickListener(this, profile));
        // The badge shows when timeWithInOneDay accepts the creation time. Both branches are
        // needed because holders are recycled.
        if (PDate.getInstance().timeWithInOneDay(profile.getCreatedAt())) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
    }

    /**
     * ProfileViewHolder holds references to the UI elements for a single item in a list.
     */
    public static class ProfileViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public View featuredDot;
        public TextView ageText;
        public ImageView newBadge;

        public ProfileViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.img_profile);
            ageText = view.findViewById(R.id.txt_age);
            featuredDot = view.findViewById(R.id.dot_featured);
            newBadge = view.findViewById(R.id.img_new);
        }
    }

}
