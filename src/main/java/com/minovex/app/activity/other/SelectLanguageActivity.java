/*
 * Shows the language list in a RecyclerView with a back button. LanguageAdapter gets this activity
 * for both of its constructor arguments, and the back button's action is handled by
 * SelectLanguageBackListener. Both views must exist in activity_select_language.
 */
package com.minovex.app.activity.other;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.app.R;

import app.activity.other.listeners.SelectLanguageBackListener;
import app.country.picker.LanguageAdapter;

/**
 * Language picker: a tap on a row returns RESULT_OK with extra "language" ("Default" for the first
 * row).
 */
public class SelectLanguageActivity extends AppCompatActivity {
    public Button backButton;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        backButton = findViewById(R.id.btn_back);
        recyclerView = findViewById(R.id.recycler_view_language);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No intent extras are read here, unlike the country picker, so every caller gets the same
        // list.
        adapter = new LanguageAdapter(this, this);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new SelectLanguageBackListener(this));
    }
}
