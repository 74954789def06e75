/*
 * Shows the dialling code list in a RecyclerView with a back button. CountryCodeAdapter gets this
 * activity for both of its constructor arguments, and the back button's action is handled by
 * CountryCodeBackListener. Both views must exist in activity_country_code.
 */
package com.minovex.app.activity.other;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.R;

import app.activity.other.listeners.CountryCodeBackListener;
import app.country.picker.CountryCodeAdapter;

/**
 * Dialling code picker: a tap on a country returns RESULT_OK with extras "country_code" (digits,
 * no "+") and "country".
 */
public class CountryCodeActivity extends AppCompatActivity {
    public Button backButton;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);

        backButton = findViewById(R.id.btn_back);
        recyclerView = findViewById(R.id.recycler_view_country_code);

        // A vertical linear list, one country per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity is passed as both constructor arguments.
        adapter = new CountryCodeAdapter(this, this);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new CountryCodeBackListener(this));
    }
}
