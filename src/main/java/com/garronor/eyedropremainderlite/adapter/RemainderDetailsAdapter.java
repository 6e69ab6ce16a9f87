/*
 * Fills each row of a dose-time list with a medicine's name, description, type icon and eye side,
 * and lets the user mark one medicine, or every medicine at that time, as taken. The constructor
 * takes parallel lists indexed by row plus the dose time. getView styles the row and also a shared
 * "did all" bar owned by the hosting HomeActivity, choosing between did, not taken and done from
 * the completion flags, the stored "date" preference and how long ago the dose time passed. A
 * click on a row's button or on the shared bar checks that the current time lies within 90 minutes
 * either side of the dose time, then calls changePrescriptionStatus, which marks matching
 * PrescriptionModel rows completed through DBFlow and reopens HomeActivity (for a single id, only
 * when a row matched). openDateTimePicker and openTimePicker form a separate dialog path: picking
 * a time fills tmTextView and str_time, which the submit button requires and which changes the
 * current_update value saved afterwards.
 */
package com.garronor.eyedropremainderlite.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.activity.HomeActivity;
import com.garronor.eyedropremainderlite.activity.PrescriptionDetailActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Items are identified only by position. getItem and getItemId both return the index, so callers
 * read the data from the lists passed in, not from the adapter.
 */
public class RemainderDetailsAdapter extends BaseAdapter {

    private Context context;
    private int width, height;
    public ProgressWheel progressWheel;
    /**
     * Static, so every instance shares one inflater, and each new adapter replaces it with one
     * from its own context.
     */
    private static LayoutInflater inflater = null;
    /**
     * Replaced on every getView call. The click listeners read this field when the click happens,
     * so they see the holder of the most recently bound row; only the views shared from
     * HomeActivity are the same in every holder.
     */
    private Holder holder;
    /**
     * Dose time of the list, e.g. "08.45 PM". The handlers turn dots into colons and parse it as
     * "hh:mm a". The DidAllLayout handler writes the colon form back here, so later getView calls
     * and clicks see "08:45 PM".
     */
    private String time;
    /**
     * Empty until openTimePicker sets a time. changePrescriptionStatus saves current_update "1"
     * while it is empty and "0" after that, including for later direct clicks, because nothing
     * resets it.
     */
    String str_time = "";
    /**
     * Kept as fields so openTimePicker, which runs after openDateTimePicker has built the dialog,
     * can write the picked time into tmTextView.
     */
    TextView sdTextView, tmTextView;
    /**
     * Parallel lists: index i of each describes the same medicine. completedList holds "1" for
     * taken and "0" otherwise, and typeList holds a backtick-separated type and eye side.
     */
    ArrayList<String> despList,medicineList,typeList;
    ArrayList<String> idList,completedList;
    PreferencesManager myPref;
    String curDate;

    /**
     * getCount uses medicineList.size(), so despList, typeList, completedList and idList must have
     * at least that many entries or getView and the click handlers fail with an index error.
     */
    public  RemainderDetailsAdapter(Context context, int width, int height, String time, ArrayList<String> medicineList,
                                    ArrayList<String> despList, ArrayList<String> completedList, ArrayList<String> typeList,
                                    ArrayList<String> idList,String curDate) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.time = time;
        this.curDate = curDate;

        this.medicineList = medicineList;
        this.despList = despList;
        this.completedList=completedList;
        this.typeList=typeList;
        this.idList=idList;
        myPref = new PreferencesManager(this.context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return medicineList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row and refreshes the shared bar on every call, so the bar reflects the whole
     * completedList after whichever row was bound last. It also re-registers all click listeners
     * for that row's position.
     */
    @Override
    public View getView(final int position, View v, ViewGroup container) {
        View vi = v;
        holder = new Holder();
        // A recycled view is reused as is, but every child is still looked up and resized below.
        if (v == null) {

            vi = inflater.inflate(R.layout.remainder_details__item, container, false);

        }

        // The shared alert, "did all" and cancel views come from the hosting activity's public
        // fields. The rest of getView and the listeners use them without a null check, so the
        // adapter relies on being hosted by HomeActivity.
        if (context instanceof HomeActivity) {
            holder.alertDateTextView = ((HomeActivity) context).alertDateTextView;

            holder.DidAllLayout = ((HomeActivity) context).ddLayout;
            holder.DidAllTextView = ((HomeActivity) context).ddTextView;
            holder.cancelTextView = ((HomeActivity) context).cancelTextView;
            progressWheel = ((HomeActivity) context).progressWheel;

            holder.alertFrameLayout = ((HomeActivity) context).alertFrameLayout;
            holder.DidAllImageView = ((HomeActivity) context).tickImageView;


        }
            holder.mainLayout = (LinearLayout) vi.findViewById(R.id.mainLayout);
            holder.medicineTypeLayout = (RelativeLayout) vi.findViewById(R.id.medicineTypeLayout);
            holder.speakerImageView = (ImageView) vi.findViewById(R.id.speakerImageView);
            holder.dropsImageView = (ImageView) vi.findViewById(R.id.dropsImageView);
            holder.medicineNameTextView = (TextView) vi.findViewById(R.id.medicineNameTextView);
            holder.lineTextView = (TextView) vi.findViewById(R.id.lineTextView);
            holder.descriptionTextView = (TextView) vi.findViewById(R.id.descriptionTextView);
            holder.doctorNameTextView = (TextView) vi.findViewById(R.id.doctorNameTextView);
            holder.ddLayout = (LinearLayout) vi.findViewById(R.id.ddLayout);
            holder.tickImageView = (ImageView) vi.findViewById(R.id.tickImageView);
            holder.ddTextView = (TextView) vi.findViewById(R.id.ddTextView);
            holder.lrTextView = (TextView) vi.findViewById(R.id.lrTextView);


            // Sizes scale with the width and height given to the constructor. For width 1080 the
            // type icon becomes (int)(1080 × 0.0556) = 60 px square.
            int imageWidthHeight = (int) (width * 0.0556);
            RelativeLayout.LayoutParams dropsImageViewParams = (RelativeLayout.LayoutParams) holder.dropsImageView.getLayoutParams();
            dropsImageViewParams.width = imageWidthHeight;
            dropsImageViewParams.height = imageWidthHeight;
            holder.dropsImageView.setLayoutParams(dropsImageViewParams);

            // For width 1080 this is (int)47.95 = 47 px, used both as the speaker icon's size and
            // as its right margin.
            int topDrawMargin = (int) (width * 0.0444);
            RelativeLayout.LayoutParams speakerImageViewParams = (RelativeLayout.LayoutParams) holder.speakerImageView.getLayoutParams();
            speakerImageViewParams.setMargins(0, 0, topDrawMargin, 0);
            speakerImageViewParams.width = topDrawMargin;
            speakerImageViewParams.height = topDrawMargin;
            holder.speakerImageView.setLayoutParams(speakerImageViewParams);

            // For height 1920 this gives (int)12.86 = 12 px of top spacing, shared by the line,
            // description and doctor-name views.
            int topTextMargin = (int) (height * 0.0067);
            RelativeLayout.LayoutParams lineTextViewParams = (RelativeLayout.LayoutParams) holder.lineTextView.getLayoutParams();
            lineTextViewParams.setMargins(0, topTextMargin, 0, 0);
            holder.lineTextView.setLayoutParams(lineTextViewParams);

            RelativeLayout.LayoutParams descriptionTextViewParams = (RelativeLayout.LayoutParams) holder.descriptionTextView.getLayoutParams();
            descriptionTextViewParams.setMargins(0, topTextMargin, 0, 0);
            holder.descriptionTextView.setLayoutParams(descriptionTextViewParams);

            RelativeLayout.LayoutParams doctorNameTextViewParams = (RelativeLayout.LayoutParams) holder.doctorNameTextView.getLayoutParams();
            doctorNameTextViewParams.setMargins(0, topTextMargin, 0, 0);
            holder.doctorNameTextView.setLayoutParams(doctorNameTextViewParams);


            // For width 1080 this gives 23 px, used as the button's left margin and as padding on
            // all four sides.
            int ddLayoutMargin = (int) (width * 0.0222);
            LinearLayout.LayoutParams ddLayoutParams = (LinearLayout.LayoutParams) holder.ddLayout.getLayoutParams();
            ddLayoutParams.setMargins(ddLayoutMargin, 0, 0, 0);
            holder.ddLayout.setLayoutParams(ddLayoutParams);
            holder.ddLayout.setPadding(ddLayoutMargin, ddLayoutMargin, ddLayoutMargin, ddLayoutMargin);

            LinearLayout.LayoutParams tickImageViewParams = (LinearLayout.LayoutParams) holder.tickImageView.getLayoutParams();
            tickImageViewParams.width = (int) (width * 0.0556);
            tickImageViewParams.height = (int) (width * 0.0556);
            holder.tickImageView.setLayoutParams(tickImageViewParams);


            holder.alertDateTextView.setText(time);
            holder.medicineNameTextView.setText(medicineList.get(position));
            holder.descriptionTextView.setText(despList.get(position));

            // Today's date as dd-MM-yyyy is compared with the stored "date" preference. millis is
            // how long ago the dose time on that stored date was, and is negative while the dose
            // is still ahead.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String formattedDate = df.format(c.getTime());
            long currentTime = System.currentTimeMillis();
            Log.e("time", myPref.getStringValue("date")+" "+time+" milli - "+AppUtils.milliseconds(myPref.getStringValue("date")+" "+time));
            // Example: with a stored date of today and a dose 100 minutes ago, millis is
            // 6,000,000, above the 5,400,000 (90 × 60 × 1000) limit checked below, so the status
            // becomes "not taken".
            long millis = currentTime-AppUtils.milliseconds(myPref.getStringValue("date")+" "+time);

            // The shared bar describes the whole list: one "0" anywhere keeps it actionable. Only
            // when every item is "1" does it switch to the green "done" style.
            if(completedList.contains("0")){
                holder.cancelTextView.setBackgroundResource(R.drawable.did_bkd);
                holder.cancelTextView.setTextColor(Color.BLACK);
                holder.DidAllTextView.setText("did all");
                holder.DidAllLayout.setBackgroundResource(R.drawable.did_bkd);
                holder.DidAllTextView.setTextColor(Color.BLACK);
                // A stored date other than today means the dose day is not now, so the bar shows
                // "not taken" whatever the time.
                if(!formattedDate.equals(myPref.getStringValue("date"))){
                    holder.DidAllTextView.setText("not taken");
                    holder.DidAllImageView.setImageResource(R.drawable.not_taken);
                }else{
                    // Up to 90 minutes after the dose time the bar still offers "did all", which
                    // the DidAllLayout handler checks for by its exact text.
                    if (millis > 90*60*1000) {
                        holder.DidAllTextView.setText("not taken");
                        holder.DidAllImageView.setImageResource(R.drawable.not_taken);
                    }else{
                        holder.DidAllTextView.setText("did all");
                        holder.DidAllImageView.setImageResource(R.drawable.did);
                    }
                }

            }else{
                // Every medicine taken: cancel text and bar use the done background with #b9cc55
                // text and the done tick.
                holder.cancelTextView.setBackgroundResource(R.drawable.done_bkd);
                holder.cancelTextView.setTextColor(Color.parseColor("#b9cc55"));
                holder.DidAllTextView.setText("done");
                holder.DidAllLayout.setBackgroundResource(R.drawable.done_bkd);
                holder.DidAllTextView.setTextColor(Color.parseColor("#b9cc55"));
                holder.DidAllImageView.setImageResource(R.drawable.done);
            }
            String type=typeList.get(position);
            String medicine_Type="",medicine_LR="";

            // Splits e.g. "Drops`L" into ["Drops", "L"]. Empty tokens are removed, so "Drops``L"
            // gives the same result. Tokens past the second are ignored, and a type with no
            // backtick leaves medicine_LR empty.
            ArrayList<String> typeLRList = new ArrayList<String>(Arrays.asList(type.split("`")));
            typeLRList.removeAll(Arrays.asList(null, ""));
            if (typeLRList.size() > 0) {
                for (int i = 0; i < typeLRList.size(); i++) {
                    if (i == 0) {
                        medicine_Type = typeLRList.get(i);
                    } else if (i == 1) {
                        medicine_LR = typeLRList.get(i);
                    }

                }

            }
            // Only "R" and "L" are shown as such; any other non-empty side, e.g. "LR", shows
            // "R-L". An empty side hides the label but keeps its space, as INVISIBLE rather than
            // GONE.
            if(medicine_LR.length()>0){
                holder.lrTextView.setVisibility(View.VISIBLE);
                if(medicine_LR.equals("R"))
                    holder.lrTextView.setText("R");
                else if(medicine_LR.equals("L"))
                    holder.lrTextView.setText("L");
                else
                    holder.lrTextView.setText("R-L");
            }else{
                holder.lrTextView.setVisibility(View.INVISIBLE);
            }
            // A type matching none of the four names sets no image, so the icon keeps the layout's
            // image or the one from the recycled row.
            if(medicine_Type.equalsIgnoreCase("Tablet"))
                holder.dropsImageView.setImageResource(R.drawable.blue_tablet_icon);
            else if(medicine_Type.equalsIgnoreCase("Drops"))
                holder.dropsImageView.setImageResource(R.drawable.blue_droplets_icon);
            else if(medicine_Type.equalsIgnoreCase("Injection"))
                holder.dropsImageView.setImageResource(R.drawable.blue_injection_icon);
            else if(medicine_Type.equalsIgnoreCase("Checkup"))
                holder.dropsImageView.setImageResource(R.drawable.blue_checkup_icon);


        // Per-row button, using the same rules as the shared bar: grey with the done tick when
        // this item is "1", otherwise green with "did" or "not taken" depending on the stored date
        // and the 90-minute limit.
        if(completedList.get(position).equals("1")){
            holder.ddLayout.setBackgroundColor(Color.parseColor("#676767"));
            holder.tickImageView.setImageResource(R.drawable.done);
            holder.ddTextView.setTextColor(Color.parseColor("#b9cc55"));
            holder.ddTextView.setText("done");

        }else{
            holder.ddLayout.setBackgroundColor(Color.parseColor("#b9cc55"));
            holder.ddTextView.setTextColor(Color.BLACK);
            if(!formattedDate.equals(myPref.getStringValue("date"))){
                holder.tickImageView.setImageResource(R.drawable.not_taken);
                holder.ddTextView.setText("not taken");
            }else{
                if (millis > 90*60*1000) {
                    holder.tickImageView.setImageResource(R.drawable.not_taken);
                    holder.ddTextView.setText("not taken");
                }else{
                    holder.tickImageView.setImageResource(R.drawable.did);
                    holder.ddTextView.setText("did");
                }
            }
        }



        // Opening the detail screen passes the raw backtick type string, the name and the
        // description by position.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrescriptionDetailActivity.class);
                intent.putExtra("type", typeList.get(position));
                intent.putExtra("title", medicineList.get(position));
                intent.putExtra("description", despList.get(position));
                context.startActivity(intent);
            }
        });

        // Hides the shared alert frame if it is showing and does nothing otherwise.
        holder.cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.alertFrameLayout.getVisibility()==View.VISIBLE)
                    holder.alertFrameLayout.setVisibility(View.GONE);
            }
        });

            // Copied into a final local so the anonymous listener below can use it in its message.
            final String finalMedicine_Type = medicine_Type;
        // Marks this row taken. Date and lateness are recomputed at click time rather than taken
        // from getView, so a row drawn before the limit passed cannot be marked afterwards.
        holder.ddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                String formattedDate = df.format(c.getTime());
                long currentTime = System.currentTimeMillis();
                long millis = currentTime-AppUtils.milliseconds(myPref.getStringValue("date")+" "+time);
                // Only an untaken item, on the stored date, no more than 90 minutes after the
                // dose, goes on to the window check. Otherwise the click is silently ignored.
                if((completedList.get(position).equals("0"))&&(formattedDate.equals(myPref.getStringValue("date")))
                        &&(millis <= 90*60*1000)){
                    try {
                        SimpleDateFormat df1 = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
                        Date date = new Date();
                        SimpleDateFormat sdf;
                         sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        // Uses the dd-MM-yyyy format from above, so the message shows today's
                        // date.
                        String strCurrentDate = df.format(date);

                        sdf.format(date);
                        // "08.45 PM" becomes "08:45 PM" to match "hh:mm a". Only the time of day
                        // is used below, so the epoch date the parse yields does not matter.
                        Date doseTime = sdf.parse(time.replaceAll("\\.",":"));
                        df1.format(doseTime);
                        // The window runs from 90 minutes before to 90 minutes after the dose:
                        // 08:45 PM gives 07:15 PM to 10:15 PM, which HH.mm turns into 19.15 and
                        // 22.15.
                        Calendar now = Calendar.getInstance();
                        now.setTime(doseTime);
                        now.add(Calendar.HOUR,-1);
                        now.add(Calendar.MINUTE,-30);
                        Date windowStartDate =now.getTime();
                        Calendar plusHr = Calendar.getInstance();
                        plusHr.setTime(doseTime);
                        plusHr.add(Calendar.HOUR,+1);
                        plusHr.add(Calendar.MINUTE,30);
                        Date windowEndDate =plusHr.getTime();

                        String windowStartString = df1.format(windowStartDate);
                        String windowEndString = df1.format(windowEndDate);
                        String currentTimeValueString = df1.format(date);
                        String windowStartText = sdf.format(windowStartDate);
                        // Times are compared as HH.mm decimals. Minutes are always two digits, so
                        // order holds: 07.30 → 7.3, 08.45 → 8.45, 10.30 → 10.3, and 7.3 ≤ 8.45 ≤
                        // 10.3 passes. A window crossing midnight wraps, e.g. 11:00 PM gives 21.3
                        // to 0.3, so a current time at or after 21.3 or at or before 0.3 passes.
                        float windowStart = Float.parseFloat(windowStartString);
                        float windowEnd = Float.parseFloat(windowEndString);
                        float current_TimeValue = Float.parseFloat(currentTimeValueString);
                        // Inside the window the single id is marked "did". Otherwise a toast names
                        // the type, today's date and the window's start in "hh:mm a" form.
                        if((windowStart<=current_TimeValue)&&(current_TimeValue<=windowEnd)
                                || (windowEnd<windowStart)&&((windowStart<=current_TimeValue)||(current_TimeValue<=windowEnd)))
                            changePrescriptionStatus(idList.get(position),"did");
                        else
                            Toast.makeText(context,finalMedicine_Type+" should be consumed only on "+strCurrentDate+" from "+windowStartText,Toast.LENGTH_LONG).show();

                    } catch (ParseException e) {
                        // An unparseable time is only printed, and no status changes.
                        e.printStackTrace();
                    }
                }

            }
        });

        // Marks every medicine in the list taken. It is gated on the shared bar's current text
        // being exactly "did all", which getView sets only while some item is "0" and the
        // 90-minute limit has not passed.
        holder.DidAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                String formattedDate = df.format(c.getTime());
                long currentTime = System.currentTimeMillis();
                long millis = currentTime-AppUtils.milliseconds(myPref.getStringValue("date")+" "+time);
                if((holder.DidAllTextView.getText().toString().equals("did all"))&&(formattedDate.equals(myPref.getStringValue("date")))
                        &&(millis <= 90*60*1000)){
                    try {
                        SimpleDateFormat df1 = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
                        Date date = new Date();
                        SimpleDateFormat sdf;
                        sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        String strCurrentDate = df.format(date);

                        sdf.format(date);
                        // Unlike the row handler, this stores the colon form back into the time
                        // field, so the parse and later AppUtils.milliseconds calls see "hh:mm a".
                        time=time.replaceAll("\\.",":");
                        Date doseTime = sdf.parse(time);
                        df1.format(doseTime);
                        Calendar now = Calendar.getInstance();
                        now.setTime(doseTime);
                        now.add(Calendar.HOUR,-1);
                        now.add(Calendar.MINUTE,-30);
                        Date windowStartDate =now.getTime();
                        Calendar plusHr = Calendar.getInstance();
                        plusHr.setTime(doseTime);
                        plusHr.add(Calendar.HOUR,+1);
                        plusHr.add(Calendar.MINUTE,30);
                        Date windowEndDate =plusHr.getTime();

                        String windowStartString = df1.format(windowStartDate);
                        String windowEndString = df1.format(windowEndDate);
                        String currentTimeValueString = df1.format(date);
                        String windowStartText = sdf.format(windowStartDate);
                        float windowStart = Float.parseFloat(windowStartString);
                        float windowEnd = Float.parseFloat(windowEndString);
                        float current_TimeValue = Float.parseFloat(currentTimeValueString);
                        if((windowStart<=current_TimeValue)&&(current_TimeValue<=windowEnd)
                                || (windowEnd<windowStart)&&((windowStart<=current_TimeValue)||(current_TimeValue<=windowEnd))) {
                            // Joins every id with commas, e.g. ["4", "7", "9"] gives "4,7,9" after
                            // the trailing comma is cut. An empty idList makes substring(0, -1)
                            // throw.
                            String id="";
                            for(int i=0;i<idList.size();i++)
                                id=id+idList.get(i)+",";
                            String uniqueId = id.substring(0, id.length() - 1);

                            changePrescriptionStatus(uniqueId,"did_all");
                        }
                        else
                            Toast.makeText(context, "Medicine should be consumed only on " + strCurrentDate + " at " + windowStartText, Toast.LENGTH_LONG).show();

                    } catch (ParseException e) {
                        // A parse failure is only printed, and nothing is marked.
                        e.printStackTrace();
                    }
                }
            }
        });
        return vi;
    }

    /**
     * Plain view holder. Its fields are filled in getView and never cached in the view's tag.
     */
    public class Holder {
        TextView alertDateTextView, medicineNameTextView, lineTextView, descriptionTextView,
                doctorNameTextView, DidAllTextView, ddTextView, cancelTextView, lrTextView;
        LinearLayout mainLayout, ddLayout, DidAllLayout;
        RelativeLayout medicineTypeLayout;
        FrameLayout alertFrameLayout;
        ImageView speakerImageView, dropsImageView, tickImageView, DidAllImageView;




    }

    /**
     * Handles two modes: "did" treats uniqueId as one integer id, and "did_all" as a
     * comma-separated list. Any other value does nothing. Ids that are not integers make
     * Integer.parseInt throw.
     */
    public void changePrescriptionStatus(String uniqueId,String did) {
        String launchStatus="";
        // Records whether the update came from a direct click ("1") or after a time was picked in
        // the dialog ("0").
        if(str_time.equals(""))
            launchStatus="1";
        else
            launchStatus="0";
        if(did.equals("did")){
            // Matches the id together with the stored "date" preference as start_date, so a record
            // for another day is not touched, and only the first match is updated.
            List<PrescriptionModel> model = SQLite.select().from(PrescriptionModel.class)
                    .where(PrescriptionModel_Table.uniqueId.is(Integer.parseInt(uniqueId)))
                    .and(PrescriptionModel_Table.start_date.is(myPref.getStringValue("date"))).queryList();
            // With no match there is no save and no restart, so the screen stays as it is.
            if (model.size() > 0) {
                PrescriptionModel prescriptionModel = model.get(0);
                prescriptionModel.setCompleted_status("1");
                prescriptionModel.setCurrent_update(launchStatus);
                prescriptionModel.save();
                // Reopens HomeActivity with Status true and finishes the current one, which
                // assumes the context is an Activity.
                Intent i = new Intent(context, HomeActivity.class);
                i.putExtra("Status", true);
                context.startActivity(i);
                ((Activity) context).finish();
            }
        }else if(did.equals("did_all")){
            // Each id is updated on its own, and ids with no record for the stored date are
            // skipped.
            String[] ids = uniqueId.split(",");
            for (int j = 0; j < ids.length; j++) {
                List<PrescriptionModel> model = SQLite.select().from(PrescriptionModel.class)
                        .where(PrescriptionModel_Table.uniqueId.is(Integer.parseInt(ids[j])))
                        .and(PrescriptionModel_Table.start_date.is(myPref.getStringValue("date"))).queryList();
                if (model.size() > 0) {
                    PrescriptionModel prescriptionModel = model.get(0);
                    prescriptionModel.setCompleted_status("1");
                    prescriptionModel.setCurrent_update(launchStatus);
                    prescriptionModel.save();

                }
            }

            // Unlike the single-id path, this restart happens even when none of the ids matched.
            Intent i = new Intent(context, HomeActivity.class);
            i.putExtra("Status", true);
            context.startActivity(i);
            ((Activity) context).finish();

        }
    }

    /**
     * Builds a title-less dialog for choosing a time. type "did" marks the given id, and "didAll"
     * marks every id in idList. Submitting requires tmTextView to hold text, which openTimePicker
     * provides.
     */
    public void openDateTimePicker(final String type, final String id) {
        final Dialog dateTimePicker = new Dialog(context);
        dateTimePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateTimePicker.setContentView(R.layout.date_time_picker);
        ImageView dateImageView = (ImageView) dateTimePicker.findViewById(R.id.dateImageView);
        TextView dateTextView = (TextView) dateTimePicker.findViewById(R.id.dateTextView);
        sdTextView = (TextView) dateTimePicker.findViewById(R.id.sdTextView);
        ImageView timeImageView = (ImageView) dateTimePicker.findViewById(R.id.timeImageView);
        TextView timeTextView = (TextView) dateTimePicker.findViewById(R.id.timeTextView);
        tmTextView = (TextView) dateTimePicker.findViewById(R.id.tmTextView);

        TextView submitTextView = (TextView) dateTimePicker.findViewById(R.id.submitTextView);

        // For width 1080 and height 1920: margin (int)51.26 = 51, icon width (int)84.02 = 84, icon
        // height (int)76.8 = 76.
        int imageMargin = (int) (height * 0.0267);
        int imageWidth = (int) (width * 0.0778);
        int imageHeight = (int) (height * 0.0400);
        RelativeLayout.LayoutParams dateImageViewParams = (RelativeLayout.LayoutParams) dateImageView.getLayoutParams();
        dateImageViewParams.setMargins(imageWidth, imageMargin, 0, 0);
        dateImageViewParams.width = imageWidth;
        dateImageViewParams.height = imageHeight;
        dateImageView.setLayoutParams(dateImageViewParams);


        // For the same sizes, text margins are 63 px from the top and 23 px from the left.
        int textMargin = (int) (height * 0.0333);
        int textMargin1 = (int) (width * 0.0222);
        RelativeLayout.LayoutParams dateTextViewParams = (RelativeLayout.LayoutParams) dateTextView.getLayoutParams();
        dateTextViewParams.setMargins(textMargin1, textMargin, 0, 0);
        dateTextView.setLayoutParams(dateTextViewParams);

        RelativeLayout.LayoutParams sdTextViewParams = (RelativeLayout.LayoutParams) sdTextView.getLayoutParams();
        sdTextViewParams.setMargins(imageWidth, imageMargin, 0, imageHeight);
        sdTextView.setLayoutParams(sdTextViewParams);

        //timeImageView
        RelativeLayout.LayoutParams timeImageViewParams = (RelativeLayout.LayoutParams) timeImageView.getLayoutParams();
        timeImageViewParams.setMargins(imageWidth, imageMargin, 0, 0);
        timeImageViewParams.width = imageWidth;
        timeImageViewParams.height = imageHeight;
        timeImageView.setLayoutParams(timeImageViewParams);
        //timeTextView
        RelativeLayout.LayoutParams timeTextViewParams = (RelativeLayout.LayoutParams) timeTextView.getLayoutParams();
        timeTextViewParams.setMargins(textMargin1, textMargin, 0, 0);
        timeTextView.setLayoutParams(timeTextViewParams);
        //tmTextView
        RelativeLayout.LayoutParams tmTextViewParams = (RelativeLayout.LayoutParams) tmTextView.getLayoutParams();
        tmTextViewParams.setMargins(imageWidth, imageMargin, 0, imageHeight);
        tmTextView.setLayoutParams(tmTextViewParams);

        //submitTextView
        int submitTextViewWidth = (int) (width * 0.4778);
        // For width 1080 and height 1920 the submit button is 516 × 140 px.
        int submitTextViewHeight = (int) (height * 0.0733);
        RelativeLayout.LayoutParams submitTextViewParams = (RelativeLayout.LayoutParams) submitTextView.getLayoutParams();
        submitTextViewParams.width = submitTextViewWidth;
        submitTextViewParams.height = submitTextViewHeight;
        submitTextViewParams.setMargins(0, imageHeight, 0, imageHeight);
        submitTextView.setLayoutParams(submitTextViewParams);

        // The time icon and the time label both open the same picker.
        timeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker();
            }
        });

        timeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker();
            }
        });

        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Without a picked time the dialog stays open and only a toast appears.
                    if (tmTextView.getText().toString().equals("")) {
                        Toast.makeText(context, "Select Date and Time", Toast.LENGTH_SHORT).show();
                    } else {
                        if (type.equals("did")) {
                            changePrescriptionStatus(id, "did");
                        }else if(type.equals("didAll")){
                            // Same comma join as the "did all" handler, and an empty idList makes
                            // substring throw here too.
                            String uniqueId="";
                            for(int i=0;i<idList.size();i++)
                                uniqueId=uniqueId+idList.get(i)+",";
                            uniqueId = uniqueId.substring(0, uniqueId.length() - 1);
                            changePrescriptionStatus( uniqueId,"did_all");
                        }
                        
                        // Dismissed after changePrescriptionStatus has returned, so it runs after
                        // any restart of HomeActivity has been requested.
                        dateTimePicker.dismiss();



                    }
            }
        });
        // The custom background drawable is set on the dialog window before it is shown.
        dateTimePicker.getWindow().setBackgroundDrawableResource(R.drawable.customdialog_bkd);
        dateTimePicker.show();
    }

    /**
     * Starts at the current hour and minute in 24-hour mode. It must run after openDateTimePicker,
     * because it writes to tmTextView.
     */
    private void openTimePicker() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                // Numbers are written without zero padding, so 09:05 appears as "9:5". This
                // non-empty text is what lets submit proceed.
                tmTextView.setText(i + ":" + i1);
                str_time = tmTextView.getText().toString();
            }
        }, hour, minute, true);// 24 hour time
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();

    }
}
