/*
 * Binds each ReportTableObj in the list to a reusable report row that shows a date header, the
 * medicine name and icon, its scheduled time, and a status cell. Row views are inflated once and
 * their child views are cached in a ViewHolder kept as the view's tag, so recycled rows skip the
 * lookups. Pixel spacing and icon sizes are derived once in the constructor from the width and
 * height the caller passes in. Those sizes are reapplied on every bind. The status cell shows the
 * taken time, or the schedule time when the completed status is "1", or nothing while the
 * scheduled moment is still ahead, or a red "not taken" label once it has passed.
 */
package com.garronor.eyedropremainderlite.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.obj.ReportTableObj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows are rendered in list order. getItem and getItemId both return the position, so callers that
 * need the ReportTableObj must read it from their own list.
 */
public class ReportTableAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<ReportTableObj> data;
    private LayoutInflater inflater = null;

    /**
     * Dimensions supplied by the caller. They are used only by calculateSize to scale all spacing.
     */
    int width = 0;
    int height = 0;

    /**
     * Pixel sizes derived in calculateSize, which the constructor runs before any getView call can
     * read them.
     */
    int dateValueTopBottomSpace, noMedicineTopBottomSpace, medicineTypeImageWidth, medicineTypeImageHeight, imageRightSpace;
    /**
     * Only the list reference is stored, so getCount and getView always read the caller's current
     * list contents.
     */
    public ReportTableAdapter(Activity activity, int width, int height, ArrayList<ReportTableObj> data) {
        this.activity = activity;
        this.data = data;
        this.height=height;
        this.width=width;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must run after width and height are assigned, or every derived size would be computed
        // from zero.
        calculateSize();
    }

    // sizes relative to the screen dimensions
    private void calculateSize(){
        // The casts truncate, for example height 1920 gives 1920 × 0.0149 = 28.608, so 28 px.
        dateValueTopBottomSpace =(int)(height*.0149);
         noMedicineTopBottomSpace =(int)(height*.0149);
        // For example, width 1080 gives 53 px for each icon side and 26 px (1080 × 0.0247 =
        // 26.676) for imageRightSpace.
        medicineTypeImageWidth =(int)(width*.0498);
        // Icons are kept square by reusing the width for the height.
        medicineTypeImageHeight = medicineTypeImageWidth;
         imageRightSpace =(int)(width*.0247);
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the boxed position, not the row object.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Called once per visible row. It applies sizes first, then fills in content only when the
     * list entry is non-null.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        final ViewHolder holder;

        // First use of a row: inflate it without a parent and cache every child lookup in a new
        // holder stored as the tag. Recycled rows take the holder from the tag instead.
        if(convertView==null){
            vi = inflater.inflate(R.layout.report_table_details, null);

            holder = new ViewHolder();
            holder.mainLayout = (LinearLayout)vi.findViewById(R.id.mainLayout);
            holder.dateLabelTextView = (TextView)vi.findViewById(R.id.dateLabelTextView);
            holder.titleLayout = (LinearLayout)vi.findViewById(R.id.titleLayout);
            holder.medicineTitleLayout = (LinearLayout)vi.findViewById(R.id.medicineTitleLayout);
            holder.titleImageView = (ImageView)vi.findViewById(R.id.titleImageView);
            holder.medicineTitleTextView = (TextView) vi.findViewById(R.id.medicineTitleTextView);
            holder.scheduleSnoozeLayout = (LinearLayout)vi.findViewById(R.id.scheduleSnoozeLayout);
            holder.scheduleLayout = (LinearLayout)vi.findViewById(R.id.scheduleLayout);
            holder.scheduleTitleTextView = (TextView) vi.findViewById(R.id.scheduleTitleTextView);
            holder.snoozeLayout = (LinearLayout)vi.findViewById(R.id.snoozeLayout);
            holder.snoozeImageView = (ImageView)vi.findViewById(R.id.snoozeImageView);
            holder.snoozeTitleTextView = (TextView) vi.findViewById(R.id.snoozeTitleTextView);
            holder.detailsLayout = (LinearLayout)vi.findViewById(R.id.detailsLayout);
            holder.medicineNameLayout = (LinearLayout)vi.findViewById(R.id.medicineNameLayout);
            holder.medicineImageView = (ImageView)vi.findViewById(R.id.medicineImageView);
            holder.medicineNameTextView = (TextView) vi.findViewById(R.id.medicineNameTextView);
            holder.scheduleSnoozeValuesLayout = (LinearLayout)vi.findViewById(R.id.scheduleSnoozeValuesLayout);
            holder.scheduleValueLayout = (LinearLayout)vi.findViewById(R.id.scheduleValueLayout);
            holder.scheduleTextView = (TextView) vi.findViewById(R.id.scheduleTextView);
            holder.snoozeValueLayout = (LinearLayout)vi.findViewById(R.id.snoozeValueLayout);
            holder.snoozeValueImageView = (ImageView)vi.findViewById(R.id.snoozeValueImageView);
            holder.snoozeTextView = (TextView) vi.findViewById(R.id.snoozeTextView);
            holder.noMedicineTextView = (TextView) vi.findViewById(R.id.noMedicineTextView);

            vi.setTag(holder);
        }
        else{
            holder = (ViewHolder)vi.getTag();
        }

        //setting size
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.dateLabelTextView.getLayoutParams();
        lp.setMargins(0,dateValueTopBottomSpace*2,0,dateValueTopBottomSpace);
        holder.dateLabelTextView.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams)holder.noMedicineTextView.getLayoutParams();
        lp.setMargins(0,dateValueTopBottomSpace*2,0,dateValueTopBottomSpace*2);
        holder.noMedicineTextView.setLayoutParams(lp);
        // title
        lp = (LinearLayout.LayoutParams)holder.titleImageView.getLayoutParams();
        lp.width = medicineTypeImageWidth;
        lp.height = medicineTypeImageHeight;
        holder.titleImageView.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams)holder.scheduleTitleTextView.getLayoutParams();
        lp.setMargins(imageRightSpace,0,0,0);
        holder.scheduleTitleTextView.setLayoutParams(lp);

        // The snooze header icon gets the same square size as the title icon, so the header icons
        // line up with the detail icons below.
        lp = (LinearLayout.LayoutParams)holder.snoozeImageView.getLayoutParams();
        lp.width = medicineTypeImageWidth;
        lp.height = medicineTypeImageHeight;
        holder.snoozeImageView.setLayoutParams(lp);



        //details

        lp = (LinearLayout.LayoutParams)holder.detailsLayout.getLayoutParams();
        lp.setMargins(0,dateValueTopBottomSpace,0,0);
        holder.detailsLayout.setLayoutParams(lp);


        lp = (LinearLayout.LayoutParams)holder.medicineImageView.getLayoutParams();
        lp.setMargins(imageRightSpace,0,imageRightSpace,0);
        lp.width = medicineTypeImageWidth;
        lp.height = medicineTypeImageHeight;
        holder.medicineImageView.setLayoutParams(lp);


        lp = (LinearLayout.LayoutParams)holder.scheduleTextView.getLayoutParams();
        lp.setMargins(imageRightSpace,0,0,0);
        holder.scheduleTextView.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams)holder.snoozeValueImageView.getLayoutParams();
        lp.setMargins(0,0,imageRightSpace,0);
        lp.width = medicineTypeImageWidth;
        lp.height = medicineTypeImageHeight;
        holder.snoozeValueImageView.setLayoutParams(lp);


        // When this entry is null, none of the texts, visibilities or icons below are touched.
        ReportTableObj re = data.get(position);

        if (re!=null){
            String medicine_date = re.getMedicineDate();
            String medicineType = re.getMedicineType();
            String medicineName = re.getMedicineName();
            String medicineScheduleTime = re.getMedicineScheduleTime();
            String medicineTakenTime = re.getMedicineTakenTime();
            String newDateValue = re.getNewDateValue();
            String completed_status = re.getCompletedStatus();

            // Joins the date with the schedule time so the pair can be parsed as one instant in
            // "dd-MM-yyyy hh.mm a" form.
            String date_value = medicine_date+ " " + medicineScheduleTime;
            // The first pattern uses an English locale so the AM/PM marker parses. If it fails,
            // format1 parses only the leading date and ignores the rest, which yields midnight at
            // the start of that day in the default time zone.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh.mm a", Locale.ENGLISH);
            SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
            Date newDate = null;
            try {
                newDate = format.parse(date_value);
            } catch (ParseException e) {
                e.printStackTrace();
                try {
                    newDate = format1.parse(date_value);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            long time = newDate.getTime();
            // The scheduled instant is compared with the current time below to choose between an
            // empty status and "not taken".
            long curTime = Calendar.getInstance().getTimeInMillis();

            holder.dateLabelTextView.setText(medicine_date);
            holder.medicineNameTextView.setText(medicineName);
            holder.scheduleTextView.setText(medicineScheduleTime);

            // The date header is shown only when newDateValue has at least two characters. An
            // empty or one-character value hides it.
            if (newDateValue.length() > 1) {
                holder.dateLabelTextView.setVisibility(View.VISIBLE);
            }else
            {
                holder.dateLabelTextView.setVisibility(View.GONE);
            }
            // The row counts as holding a medicine if any of these four fields is non-empty.
            // Otherwise the "no medicine" text replaces both the details and the title header,
            // whatever newDateValue holds.
            if (medicineName.length() > 0 || medicineType.length() > 0 || medicineScheduleTime.length() > 0 || medicineTakenTime.length() > 0) {
                holder.noMedicineTextView.setVisibility(View.GONE);
                holder.detailsLayout.setVisibility(View.VISIBLE);
                if (newDateValue.length() > 1) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                }else
                {
                    holder.titleLayout.setVisibility(View.GONE);
                }
            }else
            {
                holder.noMedicineTextView.setVisibility(View.VISIBLE);
                holder.detailsLayout.setVisibility(View.GONE);
                holder.titleLayout.setVisibility(View.GONE);
            }
            // The status is chosen in priority order: a recorded taken time, then a completed
            // status of "1" (case-insensitive), then a schedule still in the future, then "not
            // taken". For example, an empty taken time, status "0" and a schedule already past
            // give the red not-taken icon and text.
            if (medicineTakenTime.length() > 0) {
                holder.snoozeValueImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.taken_icon));
                holder.snoozeTextView.setText(medicineTakenTime);
                holder.snoozeTextView.setTextColor(activity.getResources().getColor(R.color.time_bg_color));
                holder.snoozeValueImageView.setVisibility(View.VISIBLE);
            }else if (completed_status.equalsIgnoreCase("1")){
                //Medicine taken but taken time not recorded
                holder.snoozeValueImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.taken_icon));
                holder.snoozeTextView.setText(medicineScheduleTime);
                holder.snoozeTextView.setTextColor(activity.getResources().getColor(R.color.time_bg_color));
                holder.snoozeValueImageView.setVisibility(View.VISIBLE);

            }
            else if (curTime < time){
                holder.snoozeTextView.setText("");
                holder.snoozeValueImageView.setVisibility(View.GONE);

            }
            else {
                holder.snoozeValueImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.not_taken_icon));
                holder.snoozeTextView.setText("" + activity.getResources().getString(R.string.not_taken));
                holder.snoozeTextView.setTextColor(activity.getResources().getColor(R.color.red_color));
                holder.snoozeValueImageView.setVisibility(View.VISIBLE);

            }
            // The type may carry a backtick-separated second part. Only when the split yields
            // exactly two pieces is the first piece kept, so "Drops`x" becomes "Drops". Trailing
            // empty pieces are dropped by split, so "Drops`" yields one piece and stays unchanged.
            List<String> items = Arrays.asList(medicineType.split("`"));
            if (items.size()==2){
                medicineType = items.get(0);
            }
            // Matching is case-insensitive against four English keywords. Any other type leaves
            // the image view's current drawable as it was.
            if(medicineType.equalsIgnoreCase("Drops")){
                holder.medicineImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.blue_droplets_icon));
            }else if(medicineType.equalsIgnoreCase("Tablet")){
                holder.medicineImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.blue_tablet_icon));
            }else if(medicineType.equalsIgnoreCase("Injection")){
                holder.medicineImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.blue_injection_icon));

            }else if(medicineType.equalsIgnoreCase("Checkup")){
                holder.medicineImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.blue_checkup_icon));
            }

            // The position is stored on the row layout so the click listener can read it back from
            // the clicked view.
            holder.mainLayout.setTag(position);

            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)v.getTag();

                }
            });
        }

        return vi;
    }

    /**
     * Holds one row's child views so rebinding a recycled row needs no findViewById calls.
     */
    public class ViewHolder{
        LinearLayout mainLayout, titleLayout, scheduleSnoozeLayout, medicineTitleLayout, scheduleLayout, snoozeLayout, detailsLayout, medicineNameLayout, scheduleSnoozeValuesLayout, scheduleValueLayout, snoozeValueLayout;
        TextView dateLabelTextView, noMedicineTextView, medicineTitleTextView, scheduleTitleTextView, snoozeTitleTextView, medicineNameTextView, scheduleTextView, snoozeTextView;
        ImageView medicineImageView, titleImageView, snoozeImageView, snoozeValueImageView;
    }


}
