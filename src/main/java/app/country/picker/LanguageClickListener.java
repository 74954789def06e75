/*
 * Puts the language label captured when the row was bound into a RESULT_OK intent as the
 * "language" extra, then finishes the adapter's activity; the result is set before finish so it
 * goes out with the activity's close.
 */
package app.country.picker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final String language;

    public LanguageClickListener(LanguageAdapter languageAdapter, String str) {
        this.adapter = languageAdapter;
        this.language = str;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter languageAdapter = this.adapter;
        String str = this.language;
        Intent intent = new Intent();
        intent.putExtra("language", str);
        languageAdapter.activity.setResult(Activity.RESULT_OK, intent);
        languageAdapter.activity.finish();
    }
}
