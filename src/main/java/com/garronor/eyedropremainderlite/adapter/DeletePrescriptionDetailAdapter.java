/*
 * Binds one medicine's list of dose time strings to list rows, each with a delete icon. Row
 * margins, padding and icon sizes are scaled from the width and height given to the constructor. A
 * tap on a row's delete icon shows a confirmation overlay whose views belong to the hosting
 * DeletePrescriptionDetailActivity. Confirming removes the PrescriptionModel rows that match this
 * medicine name and that time, and sets a preference flag. It then relaunches the activity for the
 * same medicine, so the list is rebuilt from the database rather than edited in place.
 */
package com.garronor.eyedropremainderlite.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.activity.DeletePrescriptionDetailActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class DeletePrescriptionDetailAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Time strings, one per row, read by position for display and again when a delete is
     * confirmed; the caller's list is kept by reference.
     */
    private ArrayList<String> mData = new ArrayList<String>();
    private LayoutInflater mInflater;
    int width = 0;
    int height = 0;
    private TreeSet<Integer> sectionHeader = new TreeSet<Integer>();
    ViewHolder holder = null;
    PreferencesManager myPref;
    /**
     * Medicine name used as the first filter of the delete query and passed on as the
     * "medicine_name" extra when the activity is restarted.
     */
    String med_name;

    //-------------------Delete Prescription Detail dialog item---------------
    public TextView confirmDeleteTitleTextView, confirmDeleteDescriptionTextView;
    /**
     * The overlay views below are copied from the host activity in getView, and only when the host
     * is DeletePrescriptionDetailActivity. The delete click handlers use them, so this adapter
     * expects that activity as its host.
     */
    public LinearLayout confirmDeleteButtonLayout;
    public TextView cancelDeleteTextView,deleteTextView;
    public FrameLayout confirmDeleteFrameLayout;
    public RelativeLayout confirmDeleteRelativeLayout;

    /**
     * width and height are the bases for every size ratio in getView; myPref only receives the
     * "PrescriptionDetailDeleted" flag.
     */
    public DeletePrescriptionDetailAdapter(Activity activity, ArrayList<String> mData, String med_name, int width, int height, PreferencesManager myPref) {
        this.activity = activity;
        this.mData = mData;
        mInflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.width = width;
        this.height = height;
        this.myPref = myPref;
        this.med_name = med_name;
    }

    @Override
    public int getCount() {
        // One row per time string, so an empty list shows no rows.
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the time string; callers that need the text must read
        // mData.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Recycled rows reuse the ViewHolder stored in their tag, so the findViewById lookups run
        // only once per inflated view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.delete_prescription_detail_item, null);
            holder = new ViewHolder();

            holder.timeTextView = (TextView) convertView.findViewById(R.id.timeTextView);
            holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.mainLayout);
            holder.timeImageView = (ImageView) convertView.findViewById(R.id.timeImageView);
            holder.delImageView = (ImageView) convertView.findViewById(R.id.delImageView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The overlay views are fetched again on every bind, so the fields always point at the
        // current host's views.
        if(activity instanceof DeletePrescriptionDetailActivity)
        {
            confirmDeleteFrameLayout = ((DeletePrescriptionDetailActivity)activity).confirmDeleteFrameLayout;
            confirmDeleteRelativeLayout = ((DeletePrescriptionDetailActivity)activity).confirmDeleteRelativeLayout;
            confirmDeleteTitleTextView = ((DeletePrescriptionDetailActivity)activity).confirmDeleteTitleTextView;
            confirmDeleteDescriptionTextView = ((DeletePrescriptionDetailActivity)activity).confirmDeleteDescriptionTextView;
            confirmDeleteButtonLayout = ((DeletePrescriptionDetailActivity)activity).confirmDeleteButtonLayout;
            cancelDeleteTextView = ((DeletePrescriptionDetailActivity)activity).cancelDeleteTextView;
            deleteTextView = ((DeletePrescriptionDetailActivity)activity).deleteTextView;
        }

        //--------------Padding,margin and image details-----------------------

        int minimumPadding = (int) (width * 0.1605);
        // Example with width 1080 and height 1920: minimumPadding is (int) 173.34 = 173 px of side
        // margin, and minimumMargin is (int) 28.608 = 28 px, used for the bottom margin and the
        // vertical padding.
        int minimumMargin = (int) (height * 0.0149);

        RelativeLayout.LayoutParams relMainParams = (RelativeLayout.LayoutParams) holder.mainLayout.getLayoutParams();
        relMainParams.setMargins(minimumPadding, 0, minimumPadding, minimumMargin);
        holder.mainLayout.setLayoutParams(relMainParams);
        holder.mainLayout.setPadding(0, minimumMargin, 0, minimumMargin);

        // The clock icon is a square 5% of width (54 px at width 1080), and the text is pushed
        // right by that same amount.
        int medicineRemainderWidth = (int) (width * 0.05);

        RelativeLayout.LayoutParams relTimeParams = (RelativeLayout.LayoutParams) holder.timeImageView.getLayoutParams();
        relTimeParams.width = medicineRemainderWidth;
        relTimeParams.height = medicineRemainderWidth;
        holder.timeImageView.setLayoutParams(relTimeParams);

        RelativeLayout.LayoutParams relTimeTextParams = (RelativeLayout.LayoutParams) holder.timeTextView.getLayoutParams();
        relTimeTextParams.setMargins(medicineRemainderWidth, 0, 0, 0);
        holder.timeTextView.setLayoutParams(relTimeTextParams);

        // The delete icon is a square 3.7% of width, e.g. (int) 39.96 = 39 px at width 1080.
        int medicineRemainderHeight = (int) (width * 0.037);

        RelativeLayout.LayoutParams relDelTimeParams = (RelativeLayout.LayoutParams) holder.delImageView.getLayoutParams();
        relDelTimeParams.width = medicineRemainderHeight;
        relDelTimeParams.height = medicineRemainderHeight;
        holder.delImageView.setLayoutParams(relDelTimeParams);

        //--------------Padding,margin and image details-----------------------

        String strCurrentTime = mData.get(position);

        // A null entry skips setText, leaving the text view as it was.
        if (strCurrentTime != null) {
            holder.timeTextView.setText(strCurrentTime);
        }

        // The position travels in the tag, so the click handler reads the row this view is
        // currently bound to even after recycling.
        holder.delImageView.setTag(position);

        holder.delImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final int pos = (int) view.getTag();

                confirmDeleteFrameLayout.setVisibility(View.VISIBLE);

                deleteTextView.setText("" + activity.getResources().getString(R.string.delete));
                confirmDeleteTitleTextView.setText("" + activity.getResources().getString(R.string.delete));
                confirmDeleteDescriptionTextView.setText("" + activity.getResources().getString(R.string.sure_want_to_delete));

                // Both overlay listeners are reassigned on every delete tap, replacing earlier
                // ones, so Delete always acts on the latest tapped position.
                cancelDeleteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDeleteFrameLayout.setVisibility(View.GONE);
                    }
                });

                deleteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        confirmDeleteFrameLayout.setVisibility(View.GONE);
                        // The flag is set before the query runs, so it is true even when no
                        // matching row exists or the query throws.
                        myPref.setBooleanValue("PrescriptionDetailDeleted",true);

                        try {
                            // A matching row must exist first; only then do the delete and the
                            // activity restart happen, otherwise nothing visible changes beyond
                            // hiding the overlay.
                            List<PrescriptionModel> list3 = SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.is(med_name)).and(PrescriptionModel_Table.time.is(mData.get(pos))).queryList();
                            if(list3.size()>0)
                            {
                                new Delete().from(PrescriptionModel.class)
                                        .where(PrescriptionModel_Table.medicine_name.is(med_name))
                                        .and(PrescriptionModel_Table.time.is(mData.get(pos)))
                                        .query();

                                // Starting a fresh instance with the same medicine name and
                                // finishing this one reloads the time list from the database.
                                Intent in = new Intent(activity, DeletePrescriptionDetailActivity.class);
                                in.putExtra("medicine_name", med_name);
                                activity.startActivity(in);
                                activity.finish();
                            }
                        } catch (Exception e) {
                            // On any database error the stack trace is printed and the activity is
                            // not restarted.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views; dateTextView is never assigned by this adapter.
     */
    public static class ViewHolder {
        TextView timeTextView;
        TextView dateTextView;
        RelativeLayout mainLayout;
        ImageView timeImageView;
        ImageView delImageView;
    }
}
