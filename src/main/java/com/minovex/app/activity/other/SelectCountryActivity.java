/*
 * Shows the country list in a RecyclerView with a back button. CountryAdapter gets this activity
 * for its first two constructor arguments plus the caller's "forFilter" flag, and the back
 * button's action is handled by SelectCountryBackListener. Both views must exist in
 * activity_select_country.
 */
package com.minovex.app.activity.other;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.R;

import app.activity.other.listeners.SelectCountryBackListener;
import app.country.picker.CountryAdapter;

/**
 * Country picker: a tap on a row returns RESULT_OK with extra "country". Callers that pass
 * "forFilter" get a "Default" row first.
 */
public class SelectCountryActivity extends AppCompatActivity {
    public Button backButton;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);

        backButton = findViewById(R.id.btn_back);
        recyclerView = findViewById(R.id.recycler_view_country);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The "forFilter" extra defaults to false when the caller did not set it, so no "Default"
        // row is shown in that case.
        adapter = new CountryAdapter(this, this, getIntent().getBooleanExtra("forFilter", false));
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new SelectCountryBackListener(this));
    }
}
