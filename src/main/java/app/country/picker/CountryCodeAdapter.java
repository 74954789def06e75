/*
 * Lists countries with their dialling codes; an entry with an empty code is a section header,
 * shown in bold and not selectable. Each bound row gets a CountryCodeClickListener with the row
 * position, and that listener returns the code and name of an entry that is not a header. The list
 * is used as received, with no added entry.
 */
package app.country.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.R;
import com.minovex.app.plugin.Country;
import com.minovex.app.plugin.PCountry;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<Country> countries = PCountry.getInstance().getCountries();
    public LayoutInflater inflater;

    public static class CountryCodeViewHolder extends RecyclerView.ViewHolder {
        public TextView codeView;
        public TextView nameView;

        public CountryCodeViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.txt_country_cell);
            this.codeView = (TextView) view.findViewById(R.id.txt_code_cell);
        }
    }

    public CountryCodeAdapter(Context context, Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CountryCodeViewHolder(this.inflater.inflate(R.layout.cell_country_code, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CountryCodeViewHolder countryCodeViewHolder = (CountryCodeViewHolder) holder;
        SpannableString spannableString = new SpannableString(this.countries.get(i).getName());
        // The bold span covers the whole name; it is only applied in the
        // header branch.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
        // Entries without a code are section headers and are shown in bold
        if (this.countries.get(i).getCode().equals("")) {
            countryCodeViewHolder.nameView.setText(spannableString);
            // Rows are recycled, so the code text is cleared here; without this, a header could
            // show the code of the country its view held before.
            countryCodeViewHolder.codeView.setText("");
        } else {
            // Setting a plain String replaces any bold text left in a recycled view by an earlier
            // header row.
            countryCodeViewHolder.nameView.setText(this.countries.get(i).getName());
            // A code of "44" shows as "+44" in the code cell.
            StringBuilder codeText = new StringBuilder("+");
            codeText.append(this.countries.get(i).getCode());
            countryCodeViewHolder.codeView.setText(codeText.toString());
        }
        // Header rows get a listener too; CountryCodeClickListener ignores clicks on entries with
        // an empty code.
        countryCodeViewHolder.itemView.setOnClickListener(new CountryCodeClickListener(this, i));
    }
}
