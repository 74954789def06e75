/*
 * Lists languages from PCountry.LANGUAGE_ARRAY_LIST so the user can pick one. Each bound row gets
 * a LanguageClickListener carrying the label the row shows, and a click returns that label to the
 * activity.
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
import com.minovex.app.plugin.PCountry;

public class LanguageAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public LayoutInflater inflater;

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public LanguageViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.txt_country_cell);
        }
    }

    public LanguageAdapter(Context context, Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return PCountry.LANGUAGE_ARRAY_LIST.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LanguageViewHolder(this.inflater.inflate(R.layout.cell_country_code, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        String language;
        // Position 0 shows "Default" in place of the array's first element. With an array of five
        // entries the rows are "Default" followed by elements 1 to 4, and element 0 is never shown
        // or returned.
        if (i == 0) {
            language = "Default";
        } else {
            language = PCountry.LANGUAGE_ARRAY_LIST[i];
        }
        languageViewHolder.nameView.setText(language);
        // The label is captured at bind time, so a click returns exactly the text the row
        // displays, including "Default".
        languageViewHolder.itemView.setOnClickListener(new LanguageClickListener(this, language));
    }
}
