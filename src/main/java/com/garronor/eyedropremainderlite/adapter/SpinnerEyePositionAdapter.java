/*
 * Supplies a spinner with eye-position entries, each labelled in the language code read from
 * preferences under "lang" when the adapter is built. The reported count is one less than the list
 * size, so the final list element is never offered for selection. The closed spinner shows a new
 * plain black TextView on each call. Each drop-down row is the spinner_list_item layout's
 * spinner_item text view. Both views pick the label getter for "en", "ta" or "es" and leave the
 * text empty for any other code.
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
import com.garronor.eyedropremainderlite.database.EyePositionModel;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

import java.util.List;

public class SpinnerEyePositionAdapter extends ArrayAdapter<EyePositionModel>{

    Context context;
    List<EyePositionModel> positionList;
    /**
     * Read once in the constructor, so a later language change appears only in a newly created
     * adapter.
     */
    String lang;
    PreferencesManager myPref;
    public SpinnerEyePositionAdapter(Context context, List<EyePositionModel> objects, int resource) {
        super(context, resource, objects);
        myPref = new PreferencesManager(context);
        this.context = context;
        this.positionList = objects;
        lang = myPref.getStringValue("lang");
    }



    @Override
    public EyePositionModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * For example, 5 positions give a count of 4, so only positions 0 to 3 appear. An empty list
     * stays at 0 rather than going negative.
     */
    @Override
    public int getCount() {
        int count = super.getCount();

        // The last item is not shown.
        return count>0 ? count-1 : count;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call, and convertView is never reused.
        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);

        EyePositionModel al = this.positionList.get(position);
        String st = "";
        // The code "es" maps to the _sp getter.
        switch (lang){
            case "en":
                st = al.getPosition_en();
                break;
            case "ta":
                st = al.getPosition_ta();
                break;
            case "es":
                st = al.getPosition_sp();
                break;
            default:
                break;
        }
        text.setText(st);
        return text;
    }


    @Override
    public View getDropDownView(int position,  View convertView,  ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated without a parent, and the method returns its spinner_item TextView,
        // not the inflated root.
        View mySpinner = inflater.inflate(R.layout.spinner_list_item, null);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.spinner_item);

        main_text.setTextColor(Color.BLACK);
        EyePositionModel al = this.positionList.get(position);
        String st = "";
        switch (lang){
            case "en":
                st = al.getPosition_en();
                break;
            case "ta":
                st = al.getPosition_ta();
                break;
            case "es":
                st = al.getPosition_sp();
                break;
            default:
                break;
        }
        main_text.setText(st);
        return main_text;
    }
}
