/*
 * Supplies a spinner with medication types, each labelled in the language code read from
 * preferences under "lang" at construction and logged at debug level. getCount reports one less
 * than the list size, so the final type is never offered. getItem reads the adapter's own list
 * reference directly, and getItemId returns the position. The selected view is a fresh black
 * TextView, while drop-down rows come from the spinner_list_item layout. Both map "en", "ta" and
 * "es" to the matching type getter, and any other code shows empty text.
 */
package com.garronor.eyedropremainderlite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.database.MedicationTypeModel;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

import java.util.List;

public class SpinnerMedicineTypeAdapter extends ArrayAdapter<MedicationTypeModel>{

    private static final String TAG = "Adapter";
    private Context context;
    PreferencesManager myPref;

    /**
     * The same list passed to the superclass. getItem and both view methods index it directly.
     */
    private List<MedicationTypeModel> dataList;
    /**
     * Fixed at construction, so changing the language preference later needs a new adapter.
     */
    private String lang;
    public SpinnerMedicineTypeAdapter(Context context, List<MedicationTypeModel> objects, int resource) {
        super(context, resource, objects);
        myPref= new PreferencesManager(context);
        this.context = context;
        this.dataList = objects;
        lang = myPref.getStringValue("lang");
        Log.d(TAG, "SpinnerMedicineTypeAdapter: "+lang);
    }
    @Override
    public int getCount() {
        int count = super.getCount();

        // The last item is not shown.
        return count>0 ? count-1 : count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MedicationTypeModel getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on each call without reusing convertView.
        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);

        MedicationTypeModel al = this.dataList.get(position);
        String st = "";
        // The code "es" uses the _sp getter. Unlisted codes fall to default and leave the label
        // empty.
        switch (lang){
            case "en":
                st = al.getType_en();
                break;
            case "ta":
                st = al.getType_ta();
                break;
            case "es":
                st = al.getType_sp();
                break;
            default:
                break;
        }
        text.setText(st);
        return text;    }

    @Override
    public View getDropDownView(int position,  View convertView,  ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent view. The method returns the inner spinner_item TextView as the
        // drop-down row.
        View mySpinner = inflater.inflate(R.layout.spinner_list_item, null);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.spinner_item);
        main_text.setTextColor(Color.BLACK);

        MedicationTypeModel al = this.dataList.get(position);
        String st = "";
        switch (lang){
            case "en":
                st = al.getType_en();
                break;
            case "ta":
                st = al.getType_ta();
                break;
            case "es":
                st = al.getType_sp();
                break;
            default:
                break;
        }
        main_text.setText(st);
        return main_text;
    }
}
