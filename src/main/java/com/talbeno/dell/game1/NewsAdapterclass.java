/*
 * Shows two parallel lists in one row layout. The ArrayAdapter puts each text into text1 of
 * simple_list_item_2, and getView writes the link at the same position into text2. The links list
 * must be at least as long as the texts, or get throws IndexOutOfBoundsException.
 */
package com.talbeno.dell.game1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * News rows: each shows the item's text and, under it, its link.
 */
public class NewsAdapterclass extends ArrayAdapter<String> {
    private final ArrayList<String> links;

    public NewsAdapterclass(Context context, ArrayList<String> texts, ArrayList<String> links) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, texts);
        this.links = links;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(android.R.id.text2)).setText(links.get(position));
        return row;
    }
}
