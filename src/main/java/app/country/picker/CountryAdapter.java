/*
 * Lists country names for picking one: each bound row gets a CountryClickListener holding the
 * adapter and the row position, and a click hands the chosen name back to the activity as its
 * result. The row count, the row text and the click lookup all read the same countries list, which
 * may start with a "Default" entry.
 */
package app.country.picker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.R;
import com.minovex.app.plugin.Country;
import com.minovex.app.plugin.PCountry;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * PCountry hands out a new list on each call, so this adapter's rows are its own.
     */
    public List<Country> countries = PCountry.getInstance().getCountries();
    public LayoutInflater inflater;

    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public CountryViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.txt_country_cell);
        }
    }

    public CountryAdapter(Context context, Activity activity, boolean includeDefault) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        // With includeDefault a "Default" entry goes at index 0 of this adapter's list.
        if (includeDefault) {
            // This adds one row, so with N countries getItemCount returns N+1 and every country
            // moves down one position. The entry has an empty code, and a click on it returns
            // "Default" as the name.
            this.countries.add(0, new Country("Default", ""));
        }
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CountryViewHolder(this.inflater.inflate(R.layout.cell_country_code, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        countryViewHolder.nameView.setText(this.countries.get(i).getName());
        // The listener keeps the position rather than the name, so the name is read from countries
        // when the row is clicked.
        countryViewHolder.itemView.setOnClickListener(new CountryClickListener(this, i));
    }
}
