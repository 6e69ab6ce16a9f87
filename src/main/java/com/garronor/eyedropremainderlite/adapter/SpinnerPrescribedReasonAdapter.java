/*
 * Feeds a spinner with prescribed-reason entries, showing each entry's text in the language stored
 * under the "lang" preference. Both getView and getDropDownView use the same switch to pick the
 * en, ta or sp field of the row's PrescribedReasonModel. getCount hides the final list entry from
 * both views.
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
import com.garronor.eyedropremainderlite.database.PrescribedReasonModel;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

import java.util.List;

public class SpinnerPrescribedReasonAdapter extends ArrayAdapter<PrescribedReasonModel> {

    // Your sent context
    Context context;
    // Your custom values for the spinner
    List<PrescribedReasonModel> reasonList;
    /**
     * Empty until the constructor reads the stored preference; any non-null code other than "en",
     * "ta" or "es" leaves every row's text blank.
     */
    String lang="";
    PreferencesManager myPref;

    public SpinnerPrescribedReasonAdapter(Context context, List<PrescribedReasonModel> frequencyList,int rowResId) {
        super(context, rowResId, frequencyList);
        myPref = new PreferencesManager(context);
        this.context = context;
        this.reasonList = frequencyList;
        // Read only here, so a language change made after the adapter is built shows only in a new
        // adapter.
        lang = myPref.getStringValue("lang");
    }

    @Override
    public int getCount() {
        // With five reasons the spinner reports four rows, positions 0 to 3; an empty list stays
        // at 0 instead of going to -1.
        int count = super.getCount();
        // The last item is left out of the displayed count.
        return count > 0 ? count - 1 : count;
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {

        // A new TextView is built on every call and the recycled cnvtView is not reused; items
        // come from reasonList, the same list handed to the superclass.
        TextView text = new TextView(this.context);
        text.setTextColor(Color.BLACK);

        PrescribedReasonModel item = reasonList.get(position);

        String medicineName ="";
        switch (lang){
            case "en":
                medicineName = item.getReason_en();
                break;
            case "ta":
                medicineName = item.getReason_ta();
                break;
            case "es"://Spanish
                medicineName = item.getReason_sp();
                break;
        }

        text.setText(medicineName);
        return text;
    }

    @Override
    public PrescribedReasonModel getItem(int position) {
        return super.getItem(position);
    }
    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row layout is inflated without a parent, and only the TextView with id spinner_item
        // is filled and returned.
        View view = inflater.inflate(R.layout.spinner_list_item, null);
        TextView text = (TextView) view.findViewById(R.id.spinner_item);
        text.setTextColor(Color.BLACK);

        PrescribedReasonModel item = reasonList.get(position);
        String medicineName ="";
        switch (lang){
            case "en":
                medicineName = item.getReason_en();
                break;
            case "ta":
                medicineName = item.getReason_ta();
                break;
            case "es"://Spanish
                medicineName = item.getReason_sp();
                break;
        }
        text.setText(medicineName);
        return text;
    }
}
