/*
 * Shows list items as black text in both the closed spinner and its drop-down. The hidden last
 * item is kept out of the count.
 */
package com.garronor.eyedropremainderlite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garronor.eyedropremainderlite.R;

import java.util.List;

/**
 * Spinner adapter for plain text items (String or any object shown through toString). Callers
 * put a "Select ..." hint as the last item, which is not listed but can still be selected with
 * setSelection(getCount()).
 */
public class SpinnerAdapter extends ArrayAdapter<Object> {

    /**
     * Kept for creating and inflating views, because both view methods build new ones.
     */
    Context context;

    @SuppressWarnings("unchecked")
    public SpinnerAdapter(Context context, List objects, int resource) {
        // Both view methods are overridden, so the resource layout is never used to draw items.
        super(context, resource, objects);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Four items with the hint last give a count of 3; an empty list stays at 0.
        int count = super.getCount();

        // The last item is not shown.
        return count>0 ? count-1 : count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on every call and convertView is ignored.
        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setText(String.valueOf(getItem(position)));
        return text;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent. The TextView found by id is returned, not the inflated root.
        View mySpinner = inflater.inflate(R.layout.spinner_list_item, null);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.spinner_item);

        main_text.setTextColor(Color.BLACK);
        main_text.setText(String.valueOf(getItem(position)));
        return main_text;
    }
}
