package com.talbeno.dell.game1;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The city names that the search suggests, read from the asset citynames.json (a JSON array).
 */
public class citynamelist {
    ArrayList<String> cities = new ArrayList<>();

    public void readJSONFromAsset(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("citynames.json"), "UTF-8")) {
            // The asset must be a JSON array of strings. Names are appended, so reading twice
            // lists every city twice.
            Collections.addAll(cities, new Gson().fromJson(reader, String[].class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
