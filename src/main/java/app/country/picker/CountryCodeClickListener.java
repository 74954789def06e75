/*
 * Returns the picked country from the code list. On click it looks up the entry at the stored
 * position, and only when its code is non-empty does it put "country_code" and "country" extras on
 * a RESULT_OK intent and finish the activity.
 */
package app.country.picker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class CountryCodeClickListener implements View.OnClickListener {
    public final CountryCodeAdapter adapter;
    public final int position;

    public CountryCodeClickListener(CountryCodeAdapter countryCodeAdapter, int i) {
        this.adapter = countryCodeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        CountryCodeAdapter countryCodeAdapter = this.adapter;
        int i = this.position;
        // Header entries have an empty code, so clicking one leaves the picker open with no result
        // set.
        if (!countryCodeAdapter.countries.get(i).getCode().equals("")) {
            Intent intent = new Intent();
            intent.putExtra("country_code", countryCodeAdapter.countries.get(i).getCode());
            intent.putExtra("country", countryCodeAdapter.countries.get(i).getName());
            // Both the code and the name are returned.
            countryCodeAdapter.activity.setResult(Activity.RESULT_OK, intent);
            countryCodeAdapter.activity.finish();
        }
    }
}
