/*
 * Feeds a list with one row per string in timeArray, building each row from the PrescriptionModel
 * records whose time equals that string and whose start_date equals curDate. For each row, getView
 * sizes the views as fixed fractions of width and height and shows an icon for each medicine type
 * found. It also shows an eye-side label and colours the row by whether any record is still marked
 * "0". Tapping a row that has records saves its position under the "position" preference, shows
 * the host activity's alert overlay and starts PrescriptionAllActivity. When status_change is
 * true, binding the row whose position equals that saved value fills the host's details list
 * through RemainderDetailsAdapter, using the same query.
 */
package com.garronor.eyedropremainderlite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.activity.HomeActivity;
import com.garronor.eyedropremainderlite.activity.PrescriptionAllActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class RemainderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Reference dimensions; every size and margin set in getView is a fixed fraction of one of
     * these two values.
     */
    private int width, height;
    /**
     * One row per entry. Each entry is both the label shown in the row and the exact value matched
     * against the time column, so it must be spelled the same way the records store it.
     */
    private String[] timeArray;
    /**
     * Static, so it is shared by every instance; each constructor replaces it with an inflater
     * taken from its own context.
     */
    private static LayoutInflater inflater = null;
    /**
     * Replaced with a new Holder on every getView call. The row click listener reads this field
     * when tapped rather than when bound, so it sees the most recently bound row's holder. It only
     * uses alertFrameLayout there, and that view comes from the host activity.
     */
    private Holder holder;

    /**
     * View references for one row. The holder is not kept with setTag, so getView looks every view
     * up again with findViewById on each bind.
     */
    public class Holder {
        RelativeLayout registerLayout, actionLayout, contentLayout, timeLayout,moreLayout,mainLayout,takenCanelLayout;
        HorizontalScrollView horizontalScrollView;
        TextView totalMedicineTextView,time1TextView,lrTextView,lrInjTextView,tabletTextView,checkupTextView,cancelTextView,takenTextView;
        TextView dropsDividerTextView,injectionDividerTextView,checkupDividerTextView;
        ImageView actionImageView,dropsImageView,injectionImageView,tabletImageView,checkupImageView,cancelImageView,takenImageView,moreImageView;
        LinearLayout dropsLayout,injectionLayout,tabletLayout,checkupLayout,cancelLayout,takenLayout;
        FrameLayout alertFrameLayout;
        ListView detailsListView;
    }
    /**
     * Preferences holding the "position" of the last tapped row and a "date" value read during
     * binding.
     */
    PreferencesManager  myPref;
    String curDate;
    /**
     * list holds the records for the row being bound; list2 holds the records for the tapped or
     * saved row.
     */
    List<PrescriptionModel> list,list2;
    /**
     * Completion status of each record in the row being bound; cleared at the start of each bind
     * that has records.
     */
    ArrayList<String> completed_list = new ArrayList<String>();
    /**
     * These five lists run in parallel: index j in each one describes the same record from list2.
     * They are cleared and refilled on every click or restore, and the last four are handed to
     * RemainderDetailsAdapter together with this one.
     */
    ArrayList<String> medicine_list = new ArrayList<String>();
    ArrayList<String> desp_list = new ArrayList<String>();
    ArrayList<String> completed_list2 = new ArrayList<String>();
    ArrayList<String> typeList = new ArrayList<String>();
    ArrayList<String> idList = new ArrayList<String>();
    /**
     * Row-level scratch values shared across getView calls; medicine_name becomes a comma-joined
     * list of the row's medicine names.
     */
    String medicine_name="",completed;
    /**
     * When true, binding the row saved under "position" refills the host's details list for that
     * slot.
     */
    boolean status_change ;

    public RemainderAdapter(Context context, int width, int height,String[] timeArray,boolean status_change,String curDate) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.timeArray = timeArray;
        this.curDate=curDate;
        myPref = new PreferencesManager(context);
        this.status_change=status_change;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // One row per time entry, so an empty array gives an empty list.
        return timeArray.length;
    }

    @Override
    public Object getItem(int position) {
        // There is no separate data object; the position itself, boxed as an Integer, serves as
        // the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        holder = new Holder();
        // A recycled convertView keeps the state a previous row left behind. That is why the
        // visibility, listeners and colours below are all set explicitly on each pass.
        if (convertView == null) {
            v = inflater.inflate(R.layout.remainder_item, parent, false);
        }

        holder.registerLayout = (RelativeLayout) v.findViewById(R.id.registerLayout);
        holder.mainLayout= (RelativeLayout) v.findViewById(R.id.mainLayout);
        holder.timeLayout = (RelativeLayout) v.findViewById(R.id.timeLayout);
        holder.time1TextView = (TextView) v.findViewById(R.id.time1TextView);

        holder.actionLayout = (RelativeLayout) v.findViewById(R.id.actionLayout);
        holder.totalMedicineTextView = (TextView) v.findViewById(R.id.totalMedicineTextView);
        holder.actionImageView = (ImageView) v.findViewById(R.id.actionImageView);
        holder.horizontalScrollView = (HorizontalScrollView) v.findViewById(R.id.horizontalScrollView);
        holder.contentLayout = (RelativeLayout) v.findViewById(R.id.contentLayout);
        holder.dropsLayout = (LinearLayout) v.findViewById(R.id.dropsLayout);
        holder.dropsImageView = (ImageView) v.findViewById(R.id.dropsImageView);
        holder.lrTextView = (TextView) v.findViewById(R.id.lrTextView);
        holder.dropsDividerTextView = (TextView) v.findViewById(R.id.dropsDividerTextView);

        holder.injectionLayout = (LinearLayout) v.findViewById(R.id.injectionLayout);
        holder.injectionImageView = (ImageView) v.findViewById(R.id.injectionImageView);
        holder.lrInjTextView = (TextView) v.findViewById(R.id.lrInjTextView);
        holder.injectionDividerTextView = (TextView) v.findViewById(R.id.injectionDividerTextView);

        holder.tabletLayout = (LinearLayout) v.findViewById(R.id.tabletLayout);
        holder.tabletImageView = (ImageView) v.findViewById(R.id.tabletImageView);
        holder.tabletTextView = (TextView) v.findViewById(R.id.tabletTextView);
        holder.checkupDividerTextView = (TextView) v.findViewById(R.id.checkupDividerTextView);

        holder.checkupLayout  = (LinearLayout) v.findViewById(R.id.checkupLayout);
        holder.checkupImageView = (ImageView) v.findViewById(R.id.checkupImageView);
        holder.checkupTextView = (TextView) v.findViewById(R.id.checkupTextView);

        holder.moreLayout = (RelativeLayout) v.findViewById(R.id.moreLayout);
        holder.moreImageView  = (ImageView) v.findViewById(R.id.moreImageView);

        holder.takenCanelLayout = (RelativeLayout) v.findViewById(R.id.takenCanelLayout);
        holder.takenLayout = (LinearLayout) v.findViewById(R.id.takenLayout);
        holder.takenImageView  = (ImageView) v.findViewById(R.id.takenImageView);
        holder.takenTextView = (TextView) v.findViewById(R.id.takenTextView);

        holder.cancelLayout = (LinearLayout) v.findViewById(R.id.cancelLayout);
        holder.cancelImageView  = (ImageView) v.findViewById(R.id.cancelImageView);
        holder.cancelTextView = (TextView) v.findViewById(R.id.cancelTextView);

        // Only a HomeActivity context supplies the alert overlay and details list. Later steps
        // call methods on alertFrameLayout without checking for null, so the adapter expects to be
        // hosted by that activity.
        if(context instanceof HomeActivity) {
            holder.alertFrameLayout = ((HomeActivity)context).alertFrameLayout;
            holder.detailsListView = ((HomeActivity)context).detailsListView;
        }

        LinearLayout.LayoutParams param1 = null;
        RelativeLayout.LayoutParams param2 = null;
        // Casting truncates toward zero. Example for width 1080 and height 1920: height_half 401,
        // width_half 11, width_time 239, round_width 39, round_height 28, action_width 93,
        // action_height 60, width_total 200, width_half2 66, width_20 26.
        int height_half = (int) (height * 0.209);
        int width_half = (int) (width * 0.0111);

        int width_time = (int) (width * 0.2222);

        int  round_width    = (int)(width * 0.037);
        int  round_height    = (int)(height * 0.0149);
        int  action_width    = (int)(width * 0.0864);
        // Taken from width rather than height, so the type icons stay square and scale with the
        // screen width.
        int  action_height    = (int)(width * 0.0556);
        int width_total = (int) (width * 0.1852);
        int width_half2 = (int) (width * 0.0617);

        int width_20 = (int) (width * 0.0247);


        // Each cast assumes the parent layout type used in remainder_item; if a view sits in a
        // different parent type, the cast throws ClassCastException.
        param2 = (RelativeLayout.LayoutParams) holder.registerLayout.getLayoutParams();
        param2.height = height_half;
        param2.setMargins(width_half, 0, width_half, 0);
        holder.registerLayout.setLayoutParams(param2);


        param2 = (RelativeLayout.LayoutParams) holder.timeLayout.getLayoutParams();
        param2.width= width_time;
        holder.timeLayout.setLayoutParams(param2);

        param2 = (RelativeLayout.LayoutParams) holder.actionLayout.getLayoutParams();
        param2.setMargins(round_width, round_width, round_width, round_width);
        holder.actionLayout.setLayoutParams(param2);

        param2 = (RelativeLayout.LayoutParams) holder.actionImageView.getLayoutParams();
        param2.width = action_width;
        param2.height = action_width;
        holder.actionImageView.setLayoutParams(param2);

        param1 = (LinearLayout.LayoutParams) holder.dropsImageView.getLayoutParams();
        param1.setMargins(round_width, 0, round_width, 0);
        param1.width = action_height;
        param1.height = action_height;
        holder.dropsImageView.setLayoutParams(param1);


        param1 = (LinearLayout.LayoutParams) holder.lrTextView.getLayoutParams();
        param1.setMargins(round_width, 0, round_width, 0);
        holder.lrTextView.setLayoutParams(param1);


        param1 = (LinearLayout.LayoutParams) holder.injectionImageView.getLayoutParams();
        param1.setMargins(round_width, 0, round_width, 0);
        param1.width = action_height;
        param1.height = action_height;
        holder.injectionImageView.setLayoutParams(param1);


        param1 = (LinearLayout.LayoutParams) holder.lrInjTextView.getLayoutParams();
        param1.setMargins(round_width, 0, round_width, 0);
        holder.lrInjTextView.setLayoutParams(param1);


        param1 = (LinearLayout.LayoutParams) holder.tabletImageView.getLayoutParams();
        param1.setMargins(round_width, 0, round_width, 0);
        param1.width = action_height;
        param1.height = action_height;
        holder.tabletImageView.setLayoutParams(param1);

        param1 = (LinearLayout.LayoutParams) holder.tabletImageView.getLayoutParams();
        param1.setMargins(round_width, 0, round_width, 0);

        holder.tabletImageView.setLayoutParams(param1);

        param1 = (LinearLayout.LayoutParams) holder.checkupImageView.getLayoutParams();
        param1.setMargins(round_width, 0, round_width, 0);
        param1.width = action_height;
        param1.height = action_height;
        holder.checkupImageView.setLayoutParams(param1);



        param1 = (LinearLayout.LayoutParams) holder.checkupTextView.getLayoutParams();
        param1.setMargins(round_width, 0, round_width, 0);

        holder.checkupTextView.setLayoutParams(param1);


        param2 = (RelativeLayout.LayoutParams) holder.dropsDividerTextView.getLayoutParams();
        param2.setMargins(0, round_height, 0, round_height);
        holder.dropsDividerTextView.setLayoutParams(param2);

        param2 = (RelativeLayout.LayoutParams) holder.injectionDividerTextView.getLayoutParams();
        param2.setMargins(0, round_height, 0, round_height);
        holder.injectionDividerTextView.setLayoutParams(param2);

        param2 = (RelativeLayout.LayoutParams) holder.checkupDividerTextView.getLayoutParams();
        param2.setMargins(0, round_height, 0, round_height);
        holder.checkupDividerTextView.setLayoutParams(param2);

        param2 = (RelativeLayout.LayoutParams) holder.moreLayout.getLayoutParams();
        param2.height = height_half;
        holder.moreLayout.setLayoutParams(param2);

        param2 = (RelativeLayout.LayoutParams) holder.moreImageView.getLayoutParams();
        param2.setMargins(0, round_width, round_width,round_width);
        param2.width = action_width;
        param2.height = action_width;
        holder.moreImageView.setLayoutParams(param2);

        param2 = (RelativeLayout.LayoutParams) holder.takenLayout.getLayoutParams();
        // Half of width_total on the left (100 with the example above); the cancel button gets the
        // same offset on its right side.
        param2.setMargins(width_total / 2, 0, 0, 0);
        holder.takenLayout.setLayoutParams(param2);

        param1 = (LinearLayout.LayoutParams) holder.takenImageView.getLayoutParams();
        param1.setMargins(width_20, width_20, width_20, width_20);
        param1.width = width_half2;
        param1.height = width_half2;
        holder.takenImageView.setLayoutParams(param1);

        param1 = (LinearLayout.LayoutParams) holder.takenTextView.getLayoutParams();
        param1.setMargins(0, 0, width_20, 0);

        holder.takenTextView.setLayoutParams(param1);

        param2 = (RelativeLayout.LayoutParams) holder.cancelLayout.getLayoutParams();
        param2.setMargins(0, 0, width_total/2, 0);
        holder.cancelLayout.setLayoutParams(param2);

        param1 = (LinearLayout.LayoutParams) holder.cancelImageView.getLayoutParams();
        param1.setMargins(width_20, width_20, width_20, width_20);
        param1.width = width_half2;
        param1.height = width_half2;
        holder.cancelImageView.setLayoutParams(param1);

        param1 = (LinearLayout.LayoutParams) holder.cancelTextView.getLayoutParams();
        param1.setMargins(0, 0, width_20, 0);

        holder.cancelTextView.setLayoutParams(param1);

        // Show "time period" on two lines when the entry has exactly two parts
        List<String> timeList = Arrays.asList(timeArray[position].split(" "));
        // For example, "08:00 AM" becomes "08:00" over "AM". An entry with one part or with three
        // or more parts is shown unchanged.
        if (timeList.size() == 2) {
            String time = timeList.get(0) + "\n" + timeList.get(1);
            holder.time1TextView.setText(time);
        } else{
            holder.time1TextView.setText(timeArray[position]);
        }

        // Both conditions are exact equalities, so a record only appears when its time and
        // start_date strings match this row's entry and curDate exactly.
        list = SQLite.select().
                from(PrescriptionModel.class).
                where(PrescriptionModel_Table.time.is(timeArray[position])).and(PrescriptionModel_Table.start_date.is(curDate)).queryList();

        String drops_side = "",medicine_type="",injection_side="";
        // Every type icon is hidden first because a recycled row may have icons left on; the loop
        // below only ever turns icons on.
        holder.tabletImageView.setVisibility(View.GONE);
        holder.tabletTextView.setVisibility(View.GONE);
        holder.dropsImageView.setVisibility(View.GONE);
        holder.injectionImageView.setVisibility(View.GONE);
        holder.checkupImageView.setVisibility(View.GONE);
        holder.checkupTextView.setVisibility(View.GONE);
        // When nothing matches, the type icons stay hidden, the click listener is removed and the
        // background and time colour go back to the inflated view's.
        if(list.size()>0){
            completed_list.clear();
            medicine_name="";
            for (int i = 0; i < list.size(); i++) {
                PrescriptionModel model = list.get(i);
                medicine_type = model.getMedicine_type();

                // The stored type is split on backticks and empty segments are removed. For
                // example, "`Drops``L" gives ["Drops", "L"]. Each record needs at least one
                // non-empty segment, or get(0) throws.
                ArrayList<String> medicine_list = new ArrayList<String>(Arrays.asList(medicine_type.split("`")));
                medicine_list.removeAll(Arrays.asList(null, ""));
                String mediType = medicine_list.get(0);

                 // Matching ignores case. "Drops" and "Eye Drops" share the drops icon, and a type
                 // matching none of these five lights no icon.
                 if (mediType.equalsIgnoreCase("Tablet")) {
                    holder.tabletImageView.setVisibility(View.VISIBLE);
                }
                if (mediType.equalsIgnoreCase("Drops")) {
                    holder.dropsImageView.setVisibility(View.VISIBLE);
                }
                if (mediType.equalsIgnoreCase("Eye Drops")) {
                    holder.dropsImageView.setVisibility(View.VISIBLE);
                }
                if (mediType.equalsIgnoreCase("Injection")) {
                    holder.injectionImageView.setVisibility(View.VISIBLE);
                }
                if (mediType.equalsIgnoreCase("Checkup")) {
                    holder.checkupImageView.setVisibility(View.VISIBLE);
                }
                // Mixed sides, or both eyes, are shown as "R-L"
                if(medicine_list.size()==2) {
                    String type = medicine_list.get(0);
                    String side = medicine_list.get(1);
                    if (type.equalsIgnoreCase("Drops")||type.equalsIgnoreCase("Eye Drops") ) {
                        if(drops_side.length()==0) {
                            drops_side =side;
                        }else {
                            if(!side.equals(drops_side)) {
                                drops_side = "R-L";
                            }else if(side.equals("B")){
                                drops_side="R-L";
                            }
                        }
                    } else {
                        if(injection_side.length()==0) {
                            injection_side =side;
                        }else {
                            if(!side.equals(injection_side)) {
                                injection_side = "R-L";
                            }else if(side.equals("B")){
                                injection_side="R-L";
                            }
                        }

                    }
                }

            }

            // These visibility calls are overridden at the end of getView, which ties each side
            // label to its icon.
            holder.lrInjTextView.setText(injection_side);
            if(injection_side.length()>0) {
                holder.lrInjTextView.setVisibility(View.VISIBLE);
            }
            holder.lrTextView.setText(drops_side);
            if(drops_side.length()>0) {
                holder.lrTextView.setVisibility(View.VISIBLE);
            }

            // Second pass over the same records to collect completion statuses and names for the
            // row.
            for (int i = 0; i < list.size(); i++) {
                PrescriptionModel model = list.get(i);
                medicine_type = model.getMedicine_type();
                completed= model.getCompleted_status();
                ArrayList<String> medicine_list = new ArrayList<String>(Arrays.asList(medicine_type.split("`")));
                medicine_list.removeAll(Arrays.asList(null, ""));
                String mediType;
                if(medicine_list.size()>0){
                    for(int l=0;l<medicine_list.size();l++) {
                         if(l==0){
                            mediType = medicine_list.get(l);
                        }
                    }
                }
                completed_list.add(completed);
                 medicine_name= medicine_name+ model.getMedicine_name()+",";
            }

            // Drops the trailing comma; for example, "A,B," becomes "A,B". The list is non-empty
            // here, so at least one comma is always present.
            medicine_name = medicine_name.substring(0, medicine_name.length()-1);

            final Calendar cal = Calendar.getInstance();

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String cur_date = sdf.format(cal.getTime());
            long curtimestamp = System.currentTimeMillis();

            long timeStamp = AppUtils.milliseconds(myPref.getStringValue("date") + " " + timeArray[position]);

            // A single pending "0" is enough to mark the row unused. For example, statuses ["1",
            // "0"] give the unused background with white text, and ["1", "1"] give the used
            // background with black text.
            if(completed_list.contains("0")){
                holder.registerLayout.setBackgroundResource(R.drawable.remainder_unused_bkd);
                holder.time1TextView.setTextColor(context.getResources().getColor(R.color.white_color));
            }else{
                holder.registerLayout.setBackgroundResource(R.drawable.reminder_used_bkd);
                holder.time1TextView.setTextColor(context.getResources().getColor(R.color.black_color));
            }

            // The saved position is compared as a string, so only the row whose index matches the
            // last click restores the overlay and details list.
            if(status_change) {

                if (myPref.getStringValue("position").equals(String.valueOf(position))) {
                    // The strings already matched, so pos equals position and the query below
                    // repeats the one this row just ran.
                    int pos = Integer.parseInt(myPref.getStringValue("position"));
                    holder.alertFrameLayout.setVisibility(View.VISIBLE);

                    list2 = SQLite.select().
                            from(PrescriptionModel.class).
                            where(PrescriptionModel_Table.time.is(timeArray[pos])).and(PrescriptionModel_Table.start_date.is(curDate)).queryList();

                    // The shared field lists are cleared before filling, so they always describe
                    // just the saved slot, one index per record.
                    if(list2.size()>0) {
                        medicine_list.clear();
                        desp_list.clear();
                        completed_list2.clear();
                        idList.clear();
                        typeList.clear();
                        for (int j = 0; j < list2.size(); j++) {


                            PrescriptionModel model = list2.get(j);
                            String name = model.getMedicine_name();
                            String desp = model.getDescription();
                            String completed = model.getCompleted_status();
                            String type = model.getMedicine_type();
                            String id=String.valueOf(model.getUniqueId());
                            medicine_list.add(name);
                            desp_list.add(desp);
                            completed_list2.add(completed);
                            typeList.add(type);
                            idList.add(id);


                        }
                        // The adapter receives the slot's time string and curDate along with the
                        // five parallel lists.
                        RemainderDetailsAdapter adapter1 = new RemainderDetailsAdapter(context, width, height, timeArray[pos], medicine_list, desp_list, completed_list2,typeList,idList,curDate);
                        holder.detailsListView.setAdapter(adapter1);
                    }
                }
            }

            // Set only for rows with records. The position is saved before the overlay is shown,
            // so a later rebind with status_change set can find this slot.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myPref.setStringValue("position", String.valueOf(position));
                    holder.alertFrameLayout.setVisibility(View.VISIBLE);

                    // Queried again at click time, so the lists reflect records changed since the
                    // row was bound.
                    list2 = SQLite.select().
                            from(PrescriptionModel.class).
                            where(PrescriptionModel_Table.time.is(timeArray[position])).and(PrescriptionModel_Table.start_date.is(curDate)).queryList();

                    if(list2.size()>0) {
                        medicine_list.clear();
                        desp_list.clear();
                        completed_list2.clear();
                        idList.clear();
                        typeList.clear();
                        for (int j = 0; j < list2.size(); j++) {
                            PrescriptionModel model = list2.get(j);
                            String name = model.getMedicine_name();
                            String desp = model.getDescription();
                            String completed = model.getCompleted_status();
                            String type = model.getMedicine_type();
                            String id=String.valueOf(model.getUniqueId());
                            medicine_list.add(name);
                            desp_list.add(desp);
                            completed_list2.add(completed);
                            typeList.add(type);
                            idList.add(id);
                        }

                        // The activity starts only when the slot still has records at the moment
                        // of the click.
                        Intent intent = new Intent(context, PrescriptionAllActivity.class);
                        context.startActivity(intent);

                    }
                }
            });
        } else {
            // A recycled row may still carry the previous row's listener, so it is removed and the
            // empty slot stops taking taps. It also gets the same look as a pending row.
            v.setOnClickListener(null);
            v.setClickable(false);
            holder.registerLayout.setBackgroundResource(R.drawable.remainder_unused_bkd);
            holder.time1TextView.setTextColor(context.getResources().getColor(R.color.white_color));
        }

        // The final rule: a side label shows exactly when its icon does. For example, a lone
        // "Tablet`L" record sets injection_side to "L", but lrInjTextView stays hidden because no
        // injection icon is visible.
        if(holder.dropsImageView.getVisibility() == View.VISIBLE) {
            holder.lrTextView.setVisibility(View.VISIBLE);
        }else{
            holder.lrTextView.setVisibility(View.GONE);
        }

        if(holder.injectionImageView.getVisibility() == View.VISIBLE) {
            holder.lrInjTextView.setVisibility(View.VISIBLE);
        }else{
            holder.lrInjTextView.setVisibility(View.GONE);
        }




        // The overlay belongs to the host activity, so every bind sets this same listener again;
        // tapping the overlay hides it.
        holder.alertFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.alertFrameLayout.getVisibility() == View.VISIBLE) {
                    holder.alertFrameLayout.setVisibility(View.GONE);
                }
            }
        });
        // The holder field is replaced on every bind, so keep this row's views
        final Holder rowHolder = holder;
        // The action icon swaps the row's main content for the more panel, and the more icon swaps
        // it back. Both act on the row's own views through rowHolder.
        holder.actionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowHolder.mainLayout.setVisibility(View.GONE);
                rowHolder.moreLayout.setVisibility(View.VISIBLE);
            }
        });
        holder.moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowHolder.mainLayout.setVisibility(View.VISIBLE);
                rowHolder.moreLayout.setVisibility(View.GONE);
            }
        });
        return v;
    }
}
