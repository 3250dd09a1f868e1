package com.talbeno.dell.game1;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The city suggestions. Tapping one stores it as the last search (MyPrefs / key) and starts
 * MainActivity afresh, so the summary and every tab show that city.
 */
public class CityAdapterclass extends ArrayAdapter<String> {
    private final ArrayList<String> cities;

    public CityAdapterclass(Context context, citynamelist citynamelist) {
        // The base adapter gets its own copy, so clear() in filter empties only the shown rows
        // while cities keeps the full list.
        super(context, android.R.layout.simple_list_item_1, new ArrayList<>(citynamelist.cities));
        cities = citynamelist.cities;
    }

    /**
     * Null or empty text shows every city; other text keeps the cities that contain it, ignoring
     * case.
     */
    public void filter(String text) {
        // Holds off redraws so the list changes once, after the loop, not on every clear and add.
        setNotifyOnChange(false);
        clear();
        for (String city : cities) {
            if (text == null || city.toLowerCase().contains(text.toLowerCase())) {
                add(city);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        String city = getItem(position);
        row.setOnClickListener(view -> {
            getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("key", city).apply();
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(intent);
        });
        return row;
    }
}
