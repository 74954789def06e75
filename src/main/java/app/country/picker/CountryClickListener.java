/*
 * Returns a country name from the picker: on click it reads the name at the stored position from
 * the adapter's list, sets it as the "country" extra of a RESULT_OK intent, and finishes the
 * adapter's activity.
 */
package app.country.picker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class CountryClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final int position;

    public CountryClickListener(CountryAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        CountryAdapter countryAdapter = this.adapter;
        int i = this.position;
        Intent intent = new Intent();
        intent.putExtra("country", countryAdapter.countries.get(i).getName());
        countryAdapter.activity.setResult(Activity.RESULT_OK, intent);
        countryAdapter.activity.finish();
    }
}
