/*
 * Edits a search Filter handed in under "filter". The country, language, gender and age rows each
 * get a listener built with this activity, and onActivityResult writes back a country choice under
 * request code 1 or a language choice under request code 2. updateSummary then redraws all four
 * rows, showing a chosen value in black or the row's caption in gray when the value is empty. The
 * signed-in user's profile is read from AppPrefs into profile when the screen is created.
 */
package com.minovex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.app.R;
import com.minovex.app.model.Filter;
import com.minovex.app.model.Profile;
import com.minovex.app.plugin.PAlert;

import app.data.AppPrefs;
import app.ui.listener.AgeFromClickListener;
import app.ui.listener.GenderFilterClickListener;
import app.ui.listener.UserFilterBackClickListener;
import app.ui.listener.UserFilterCountryClickListener;
import app.ui.listener.UserFilterDoneClickListener;
import app.ui.listener.UserFilterLanguageClickListener;

import java.util.ArrayList;

public class UserFilterActivity extends AppCompatActivity {

    public Button backButton, doneButton;
    public LinearLayout genderLayout, countryLayout, languageLayout, ageLayout;

    public TextView genderText, countryText, languageText, ageText;

    public Profile profile;

    public PAlert alert;

    /**
     * updateSummary does nothing while this is null, for example when the intent carries no
     * extras.
     */
    public Filter filter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_filter);
        profile = AppPrefs.getInstance().getProfile(getApplicationContext());
        alert = new PAlert(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // This cast needs a Filter stored under "filter"; any other type throws
            // ClassCastException.
            filter = (Filter) extras.get("filter");
        }

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new UserFilterBackClickListener(this));
        doneButton = findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new UserFilterDoneClickListener(this));

        countryLayout = findViewById(R.id.linearLayout_country);
        countryLayout.setOnClickListener(new UserFilterCountryClickListener(this));

        languageLayout = findViewById(R.id.linearLayout_language);
        languageLayout.setOnClickListener(new UserFilterLanguageClickListener(this));

        genderLayout = findViewById(R.id.linearLayout_gender);
        genderLayout.setOnClickListener(new GenderFilterClickListener(this));

        ageLayout = findViewById(R.id.linearLayout_age);
        ageLayout.setOnClickListener(new AgeFromClickListener(this));

        countryText = findViewById(R.id.txt_country);
        languageText = findViewById(R.id.txt_language);
        genderText = findViewById(R.id.txt_gender);
        ageText = findViewById(R.id.txt_age);

        // This first paint shows the incoming filter's values before any chooser returns.
        updateSummary();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code 1 tells a returning country chooser apart from the language chooser.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The chooser's "Default" entry means no restriction and is stored as an
                        // empty string, which setFilterText shows as the gray "Country" caption.
                        if (!extras.getString("country").equals("Default")) {
                            filter.setCountry(extras.getString("country"));
                        } else {
                            filter.setCountry("");
                        }

                        updateSummary();
                    }
                }
            }
        }

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // As with country, "Default" becomes an empty language, which resets the
                        // row to its caption.
                        if (!extras.getString("language").equals("Default")) {
                            filter.setLanguage(extras.getString("language"));
                        } else {
                            filter.setLanguage("");
                        }
                        updateSummary();
                    }
                }
            }
        }
    }

    /**
     * Builds picker entries with "Default" first, then each number from from, inclusive, up to to,
     * exclusive. For example, 18 and 21 give Default, 18, 19, 20, and when to is not above from
     * only Default is returned.
     */
    public final String[] createRangeOptions(int from, int to) {
        ArrayList<String> options = new ArrayList<String>();

        options.add("Default");

        for (int i = from; i < to; i++) {
            options.add(i + "");
        }

        String[] resultArray = new String[options.size()];

        // toArray fills the array presized to the list's length and returns it.
        return options.toArray(resultArray);
    }

    public final void updateSummary() {
        if (filter == null) {
            return;
        }

        setFilterText(filter.getCountry(), countryText, "Country");
        setFilterText(filter.getLanguage(), languageText, "Language");
        setFilterText(filter.getGender(), genderText, "Gender");
        setFilterText(filter.getAgeDisplay(), ageText, "Age");
    }

    /**
     * An empty value means the row is unset. value must not be null, since equals is called on it.
     */
    public final void setFilterText(String value, TextView textView, String caption) {
        if (value.equals("")) {
            textView.setText(caption);
            textView.setTextColor(getResources().getColor(R.color.colorGray));
        } else {
            textView.setText(value);
            textView.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }
}
