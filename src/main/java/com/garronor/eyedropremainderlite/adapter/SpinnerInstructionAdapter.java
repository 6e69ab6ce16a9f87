/*
 * Supplies a spinner with instruction entries, each labelled in the language code read from
 * preferences under "lang" when the adapter is built. getCount reports one less than the list
 * size, hiding the final element. The selected item is a fresh black TextView built on each call.
 * Drop-down rows come from the spinner_list_item layout. Both views map "en", "ta" and "es" to the
 * matching instruction getter, and any other code shows empty text.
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
import com.garronor.eyedropremainderlite.database.InstructionModel;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

import java.util.List;

public class SpinnerInstructionAdapter extends ArrayAdapter<InstructionModel>{

    PreferencesManager myPref;
    Context context;
    List<InstructionModel> instructionList;
    /**
     * Overwritten in the constructor with the stored preference. The empty default only holds
     * until then.
     */
    String lang = "";
    public SpinnerInstructionAdapter(Context context, List<InstructionModel> objects, int resource) {
        super(context, resource, objects);
        myPref= new PreferencesManager(context);
        this.context = context;
        this.instructionList = objects;
        lang = myPref.getStringValue("lang");
    }

    @Override
    public int getCount() {
        int count = super.getCount();

        // The last item is not shown.
        return count>0 ? count-1 : count;
    }

    /**
     * ArrayAdapter's implementation returns the position itself as the id.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Created anew on every call. convertView is ignored.
        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);
        InstructionModel al = this.instructionList.get(position);
        String st = "";
        // The code "es" selects the _sp getter. Any other code outside the three cases leaves st
        // empty.
        switch (lang){
            case "en":
                st = al.getInstrction_en();
                break;
            case "ta":
                st = al.getInstruction_ta();
                break;
            case "es":
                st = al.getInstruction_sp();
                break;
            default:
                break;
        }
        text.setText(st);
        return text;
    }

    @Override
    public InstructionModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getDropDownView(int position,  View convertView,  ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent. The spinner_item TextView is returned as the drop-down row.
        View mySpinner = inflater.inflate(R.layout.spinner_list_item, null);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.spinner_item);

        main_text.setTextColor(Color.BLACK);

        InstructionModel al = this.instructionList.get(position);
        String st = "";
        switch (lang){
            case "en":
                st = al.getInstrction_en();
                break;
            case "ta":
                st = al.getInstruction_ta();
                break;
            case "es":
                st = al.getInstruction_sp();
                break;
            default:
                break;
        }
        main_text.setText(st);
        return main_text;
    }
}
