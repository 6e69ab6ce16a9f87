/*
 * Binds each medicine name to a list row and sizes the row's margins and delete icon from the
 * screen dimensions. Each row gets two actions. A row tap starts DeletePrescriptionDetailActivity
 * with the name. The delete icon borrows the hosting DeletePrescriptionActivity's confirm overlay
 * and fills in its texts. On confirm it deletes every PrescriptionModel row with that name through
 * DBFlow, sets a preference flag, shows a toast and restarts the list screen. The overlay fields
 * are copied from the activity inside getView, so at least one row must be bound before a delete
 * tap can work.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.activity.DeletePrescriptionActivity;
import com.garronor.eyedropremainderlite.activity.DeletePrescriptionDetailActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the distinct medicine names. A row tap opens that medicine's times, and the delete icon
 * removes every prescription row of the medicine after the confirm overlay owned by the hosting
 * activity. The row position doubles as item and id.
 */
public class DeletePrescriptionAdapter extends BaseAdapter {
    /**
     * The hosting screen, used for inflation, resources and starting activities. When it is a
     * DeletePrescriptionActivity, it also supplies the confirm overlay views.
     */
    Activity activity;
    /**
     * Medicine names, one per row. The constructor keeps the caller's list by reference rather
     * than copying it.
     */
    private ArrayList<String> mData = new ArrayList<String>();
    private LayoutInflater mInflater;
    int width = 0;
    int height = 0;
    /**
     * Used only to write the PrescriptionDeleted flag after a successful delete.
     */
    PreferencesManager myPref;

    //-------------------Delete Prescription dialog item---------------
    public TextView confirmDeleteTitleTextView, confirmDeleteDescriptionTextView;
    /**
     * Copied from the activity in getView, so they are null until the first row has been bound.
     */
    public TextView cancelDeleteTextView,deleteTextView;
    public FrameLayout confirmDeleteFrameLayout;

    /**
     * width and height are screen sizes in pixels, and every margin and icon size below is a fixed
     * fraction of them, as in DeletePrescriptionDetailAdapter.
     */
    public DeletePrescriptionAdapter(Activity activity, int width, int height, ArrayList<String> mData) {
        this.activity = activity;
        this.mData = mData;
        mInflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.width = width;
        this.height = height;
        myPref = new PreferencesManager(activity);
    }

    @Override
    public int getCount() {
        // One row per name; an empty list gives no rows.
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the name; read the name from mData.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated with no parent. The later casts to RelativeLayout.LayoutParams require
            // mainLayout, nameTextView and delImageView each to sit directly inside a
            // RelativeLayout in this layout.
            convertView = mInflater.inflate(R.layout.delete_prescription_item, null);
            holder = new ViewHolder();

            holder.nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
            holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.mainLayout);
            holder.delImageView = (ImageView) convertView.findViewById(R.id.delImageView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The confirm overlay views belong to the activity. With any other host these fields stay
        // null and tapping delete throws a NullPointerException.
        if(activity instanceof DeletePrescriptionActivity)
        {
            confirmDeleteFrameLayout = ((DeletePrescriptionActivity)activity).confirmDeleteFrameLayout;
            confirmDeleteTitleTextView = ((DeletePrescriptionActivity)activity).confirmDeleteTitleTextView;
            confirmDeleteDescriptionTextView = ((DeletePrescriptionActivity)activity).confirmDeleteDescriptionTextView;
            cancelDeleteTextView = ((DeletePrescriptionActivity)activity).cancelDeleteTextView;
            deleteTextView = ((DeletePrescriptionActivity)activity).deleteTextView;
        }

        //--------------Padding,margin and image details-----------------------

        int minimumPadding = (int) (width * 0.1605);
        int minimumMargin = (int) (height * 0.0149);

        RelativeLayout.LayoutParams relMainParams = (RelativeLayout.LayoutParams) holder.mainLayout.getLayoutParams();
        relMainParams.setMargins(minimumPadding, 0, minimumPadding, minimumMargin);
        holder.mainLayout.setLayoutParams(relMainParams);
        holder.mainLayout.setPadding(0, minimumMargin, 0, minimumMargin);

        // On a 1080 px wide screen this is 54 px on each side of the name.
        int medicineNameMargin = (int) (width * 0.05);

        RelativeLayout.LayoutParams relNameTextParams = (RelativeLayout.LayoutParams) holder.nameTextView.getLayoutParams();
        relNameTextParams.setMargins(medicineNameMargin, 0, medicineNameMargin, 0);
        holder.nameTextView.setLayoutParams(relNameTextParams);

        // The icon is square; 1080 x 0.037 = 39.96, truncated to 39 px.
        int delIconSize = (int) (width * 0.037);

        RelativeLayout.LayoutParams relDelParams = (RelativeLayout.LayoutParams) holder.delImageView.getLayoutParams();
        relDelParams.width = delIconSize;
        relDelParams.height = delIconSize;
        holder.delImageView.setLayoutParams(relDelParams);

        //--------------Padding,margin and image details-----------------------

        String strMedicineName = mData.get(position);

        if (strMedicineName != null) {
            holder.nameTextView.setText(strMedicineName);
        }

        // The position goes on the tags because a recycled row gets a new position, and the clicks
        // read the current one from the view.
        holder.mainLayout.setTag(position);
        holder.delImageView.setTag(position);

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) view.getTag();

                Intent in = new Intent(activity, DeletePrescriptionDetailActivity.class);
                // The detail screen receives the name under the extra key medicine_name, so that
                // key must match what it reads.
                in.putExtra("medicine_name", mData.get(pos));
                activity.startActivity(in);
            }
        });

        holder.delImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final int pos = (int) view.getTag();

                // The overlay stays over the list until its cancel or delete button hides it
                // again.
                confirmDeleteFrameLayout.setVisibility(View.VISIBLE);

                deleteTextView.setText("" + activity.getResources().getString(R.string.delete));
                confirmDeleteTitleTextView.setText("" + activity.getResources().getString(R.string.delete));
                confirmDeleteDescriptionTextView.setText("" + activity.getResources().getString(R.string.delete_complete_set_time));

                // The listeners are replaced on every tap, so the overlay acts only on the row
                // tapped last.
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
                        // The name is read when delete is confirmed, using the position stored
                        // when the icon was tapped.
                        final String med_name = mData.get(pos);

                        // Checks that rows with exactly this name exist. If none do, the overlay
                        // just closes, with no delete, toast or restart.
                        List<PrescriptionModel> list = SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.is(med_name)).queryList();
                        if(list.size()>0)
                        {
                            // Removes every row with this name, across all start dates and times.
                            new Delete().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.eq(med_name)).query();
                            // Stored through PreferencesManager in the main preference file; this
                            // adapter never sets it back to false.
                            myPref.setBooleanValue("PrescriptionDeleted",true);
                            // The toast reads as the medicine string, the name, then the
                            // has_been_deleted string, separated by spaces.
                            Toast.makeText(activity, activity.getResources().getString(R.string.medicine) + " " + med_name + " " + activity.getResources().getString(R.string.has_been_deleted), Toast.LENGTH_SHORT).show();

                            // The activity is restarted rather than the list refreshed, so its
                            // empty-state views follow when the last medicine goes.
                            activity.startActivity(new Intent(activity, DeletePrescriptionActivity.class));
                            // Finishing this instance leaves one copy of the list screen on the
                            // back stack instead of two.
                            activity.finish();
                        }
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Caches the three row views on the inflated view's tag, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView nameTextView;
        RelativeLayout mainLayout;
        ImageView delImageView;
    }
}
