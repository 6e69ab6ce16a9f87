/*
 * Binds a list of timed medicine reminders to rows of a list screen and lets the user mark a whole
 * time slot as taken or cancelled. Each RemainderObj holds one time slot: its medicine types,
 * counts and eye sides are comma-separated strings aligned by index, and its ids and statuses are
 * comma-separated too. getView splits these strings, totals quantities per category and picks
 * colours from the statuses and the time elapsed since the slot. Taps on the row open
 * PrescriptionAllActivity for that time. The taken and cancel controls first check that the slot
 * is in today's list and within 90 minutes of now, then call changePrescriptionStatus, which
 * rewrites the matching PrescriptionModel rows through DBFlow, clears the app's notifications and
 * restarts HomeActivity.
 */
package com.garronor.eyedropremainderlite.adapter;

import android.app.Activity;
import android.app.NotificationManager;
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
import android.widget.Toast;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.activity.HomeActivity;
import com.garronor.eyedropremainderlite.activity.PrescriptionAllActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.obj.RemainderAllObj;
import com.garronor.eyedropremainderlite.obj.RemainderObj;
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
 * ListView adapter over a caller-supplied list of RemainderObj; each position becomes one reminder
 * row inflated from R.layout.remainder_item and recycled through a ViewHolder stored in the row's
 * tag.
 */
public class RemainderAdapter1 extends BaseAdapter {

    /**
     * Static, so every constructor call replaces it with the inflater of the newest adapter's
     * activity; getView uses it without a null check, so a constructor must have run first.
     */
    private static LayoutInflater inflater = null;
    public static ArrayList<RemainderAllObj> remainderList = new ArrayList<>();
    String completed;
    List<PrescriptionModel> list, list2;
    PreferencesManager myPref;
    boolean status_change;
    private Activity activity;
    private NotificationManager notificationManager;
    /**
     * Reference sizes in pixels that getView multiplies by fixed fractions to size, pad and space
     * the row's views; for example a width of 1080 gives a 239 px time column.
     */
    private int width, height;
    /**
     * The caller's list itself, assigned without copying, so getCount and getView see whatever the
     * caller later puts into it.
     */
    ArrayList<RemainderObj> data;
    /**
     * Views of the cancel confirmation overlay; they are filled from HomeActivity only when a row
     * is inflated inside that activity, and only the cancel handler reads them.
     */
    public FrameLayout confirmCancelFrameLayout;
    public RelativeLayout confirmCancelRelativeLayout;
    public TextView confirmCancelDescriptionTextView;
    public LinearLayout confirmCancelButtonLayout;
    public TextView cancelDeleteTextView;
    public TextView deleteTextView;
    /**
     * Stored only; the date checks in getView and in the handlers read the "date" preference
     * instead of this value.
     */
    String curDate;


    /**
     * Stores the sizing dimensions, the reminder list and the date, and looks up the inflater and
     * the notification manager once so that getView and cancelMedicineNotification can reuse them.
     */
    public RemainderAdapter1(Activity a, int width, int height, ArrayList<RemainderObj> list,
                             boolean status_change, String date) {
        this.activity = a;
        this.width = width;
        this.height = height;
        this.data = list;
        curDate = date;
        // The "date" value read through this manager is the day that every elapsed-time check and
        // every database query in this adapter is based on.
        myPref = new PreferencesManager(activity);
        this.status_change = status_change;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Kept for cancelMedicineNotification, which checks it for null before using it.
        this.notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * One row per RemainderObj; an empty list shows no rows at all.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, rather than the RemainderObj, so callers
     * that need the reminder must index data directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * The position doubles as the id, so an id follows the index rather than the reminder if the
     * list changes order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses a row, resizes its views from width and height, fills it from the
     * RemainderObj at position and attaches new click listeners. Every property that can differ
     * between reminders is set again here, because a recycled row still carries the previous
     * reminder's state.
     */
    @Override
    public View getView(final int position, View arg1, ViewGroup arg2) {
        View vi = arg1;
        final ViewHolder holder;

        // A null convertView means a brand-new row: inflate it without attaching it to the parent,
        // because the ListView attaches it, then cache each child in a ViewHolder so that later
        // binds skip findViewById.
        if (arg1 == null) {

            vi = inflater.inflate(R.layout.remainder_item, arg2, false);
            holder = new ViewHolder();

            // REMAINDER
            holder.registerLayout = (RelativeLayout) vi
                    .findViewById(R.id.registerLayout);
            holder.mainLayout = (RelativeLayout) vi
                    .findViewById(R.id.mainLayout);
            holder.timeLayout = (RelativeLayout) vi
                    .findViewById(R.id.timeLayout);
            holder.time1TextView = (TextView) vi
                    .findViewById(R.id.time1TextView);
            holder.statusTextView = (TextView) vi
                    .findViewById(R.id.statusTextView);
            holder.snoozeLayout = (RelativeLayout) vi
                    .findViewById(R.id.snoozeLayout);
            holder.snoozeImageView = (ImageView) vi
                    .findViewById(R.id.snoozeImageView);
            holder.snoozeTextView = (TextView) vi
                    .findViewById(R.id.snoozeTextView);
            holder.actionLayout = (RelativeLayout) vi
                    .findViewById(R.id.actionLayout);
            holder.totalMedicineTextView = (TextView) vi
                    .findViewById(R.id.totalMedicineTextView);
            holder.actionImageView = (ImageView) vi
                    .findViewById(R.id.actionImageView);
            holder.horizontalScrollView = (HorizontalScrollView) vi
                    .findViewById(R.id.horizontalScrollView);
            holder.contentLayout = (RelativeLayout) vi
                    .findViewById(R.id.contentLayout);
            holder.dropsLayout = (LinearLayout) vi
                    .findViewById(R.id.dropsLayout);
            holder.dropsImageView = (ImageView) vi
                    .findViewById(R.id.dropsImageView);
            holder.lrTextView = (TextView) vi
                    .findViewById(R.id.lrTextView);
            holder.dropsDividerTextView = (TextView) vi
                    .findViewById(R.id.dropsDividerTextView);
            holder.injectionLayout = (LinearLayout) vi
                    .findViewById(R.id.injectionLayout);
            holder.injectionImageView = (ImageView) vi
                    .findViewById(R.id.injectionImageView);
            holder.lrInjTextView = (TextView) vi
                    .findViewById(R.id.lrInjTextView);
            holder.injectionDividerTextView = (TextView) vi
                    .findViewById(R.id.injectionDividerTextView);
            holder.tabletLayout = (LinearLayout) vi
                    .findViewById(R.id.tabletLayout);
            holder.tabletImageView = (ImageView) vi
                    .findViewById(R.id.tabletImageView);
            holder.tabletTextView = (TextView) vi
                    .findViewById(R.id.tabletTextView);
            holder.checkupDividerTextView = (TextView) vi
                    .findViewById(R.id.checkupDividerTextView);
            holder.checkupLayout = (LinearLayout) vi
                    .findViewById(R.id.checkupLayout);
            holder.checkupImageView = (ImageView) vi
                    .findViewById(R.id.checkupImageView);
            holder.checkupTextView = (TextView) vi
                    .findViewById(R.id.checkupTextView);
            holder.ointmentDividerTextView = (TextView) vi
                    .findViewById(R.id.ointmentDividerTextView);
            holder.ointmentLayout = (LinearLayout) vi
                    .findViewById(R.id.ointmentLayout);
            holder.ointmentImageView = (ImageView) vi
                    .findViewById(R.id.ointmentImageView);
            holder.ointmentTextView = (TextView) vi
                    .findViewById(R.id.ointmentTextView);
            holder.syrubDividerTextView = (TextView) vi
                    .findViewById(R.id.syrubDividerTextView);
            holder.syrubLayout = (LinearLayout) vi
                    .findViewById(R.id.syrubLayout);
            holder.syrubImageView = (ImageView) vi
                    .findViewById(R.id.syrubImageView);
            holder.syrubTextView = (TextView) vi
                    .findViewById(R.id.syrubTextView);
            holder.moreLayout = (RelativeLayout) vi
                    .findViewById(R.id.moreLayout);
            holder.titleTextView = (TextView) vi
                    .findViewById(R.id.titleTextView);
            holder.moreImageView = (ImageView) vi
                    .findViewById(R.id.moreImageView);
            holder.takenCanelLayout = (LinearLayout) vi
                    .findViewById(R.id.takenCanelLayout);
            holder.takenLayout = (LinearLayout) vi
                    .findViewById(R.id.takenLayout);
            holder.takenImageView = (ImageView) vi
                    .findViewById(R.id.takenImageView);
            holder.takenTextView = (TextView) vi
                    .findViewById(R.id.takenTextView);
            holder.cancelLayout = (LinearLayout) vi
                    .findViewById(R.id.cancelLayout);
            holder.cancelImageView = (ImageView) vi
                    .findViewById(R.id.cancelImageView);
            holder.cancelTextView = (TextView) vi
                    .findViewById(R.id.cancelTextView);

            // The overlay and list views are owned by HomeActivity; when the adapter runs inside
            // any other activity these holder fields and the confirm fields stay null.
            if (activity instanceof HomeActivity) {
                holder.alertFrameLayout = ((HomeActivity) activity).alertFrameLayout;
                holder.detailsListView = ((HomeActivity) activity).detailsListView;

                // Adapter-level fields are overwritten with the same HomeActivity views each time
                // a row is inflated; the cancel handler reads them when it shows the confirmation.
                confirmCancelFrameLayout = ((HomeActivity) activity).confirmCancelFrameLayout;
                confirmCancelRelativeLayout = ((HomeActivity) activity).confirmCancelRelativeLayout;
                confirmCancelDescriptionTextView = ((HomeActivity) activity).confirmCancelDescriptionTextView;
                confirmCancelButtonLayout = ((HomeActivity) activity).confirmCancelButtonLayout;
                cancelDeleteTextView = ((HomeActivity) activity).cancelDeleteTextView;
                deleteTextView = ((HomeActivity) activity).deleteTextView;

            }

            // The holder travels with the view, so the else branch can recover it when the
            // ListView hands this row back for reuse.
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // All sizes are fractions of width or height, truncated by the int cast. With width 1080
        // and height 1920 they give: row height 401, side gap 11, time column 239, spacing 39,
        // action gap 28, action icon 93 and category icon 60 px.
        int registerLayoutHeight = (int) (height * 0.209);
        int essentialGap = (int) (width * 0.0111);
        int timeLayoutWidth = (int) (width * 0.2222);
        int spacePadding = (int) (width * 0.0370);
        int actionGap = (int) (height * 0.0149);
        int actionImageSize = (int) (width * 0.0864);
        int actionImageSize2 = (int) (width * 0.0556);
        // Only used to derive takenCancelLayoutPadding as a quarter of it: 1080 gives 210, so a 52
        // px margin, while the taken and cancel icons come out at 66 px with 26 px padding.
        int takenTextViewWidth = (int) (width * 0.1952);
        int takenCancelImageSize = (int) (width * 0.0617);
        int takenCancelImagePadding = (int) (width * 0.0247);

        // Layout params are applied again on every bind, not only when the row is inflated. Each
        // cast must match the parent type of that child in the layout, otherwise a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams height_layout_params_register = (RelativeLayout.LayoutParams) holder.registerLayout.getLayoutParams();
        height_layout_params_register.height = registerLayoutHeight;
        height_layout_params_register.setMargins(essentialGap, 0, essentialGap, 0);
        holder.registerLayout.setLayoutParams(height_layout_params_register);

        RelativeLayout.LayoutParams width_layout_params_time = (RelativeLayout.LayoutParams) holder.timeLayout.getLayoutParams();
        width_layout_params_time.width = timeLayoutWidth;
        holder.timeLayout.setLayoutParams(width_layout_params_time);

        RelativeLayout.LayoutParams margin_layout_params_status = (RelativeLayout.LayoutParams) holder.statusTextView.getLayoutParams();
        // The status text gets a quarter of the spacing above it and half of it below; with
        // spacing 39 that is 9 px and 19 px, because integer division truncates.
        margin_layout_params_status.setMargins(0, spacePadding / 4, 0, spacePadding / 2);
        holder.statusTextView.setLayoutParams(margin_layout_params_status);

        RelativeLayout.LayoutParams margin_layout_params_snooze = (RelativeLayout.LayoutParams) holder.snoozeLayout.getLayoutParams();
        margin_layout_params_snooze.setMargins(spacePadding / 2, spacePadding, spacePadding / 2, 0);
        holder.snoozeLayout.setLayoutParams(margin_layout_params_snooze);

        RelativeLayout.LayoutParams size_layout_params_snooze_image = (RelativeLayout.LayoutParams) holder.snoozeImageView.getLayoutParams();
        size_layout_params_snooze_image.width = spacePadding;
        size_layout_params_snooze_image.height = spacePadding;
        holder.snoozeImageView.setLayoutParams(size_layout_params_snooze_image);

        RelativeLayout.LayoutParams margin_layout_params_action = (RelativeLayout.LayoutParams) holder.actionLayout.getLayoutParams();
        margin_layout_params_action.setMargins(spacePadding, spacePadding, spacePadding, spacePadding);
        holder.actionLayout.setLayoutParams(margin_layout_params_action);

        RelativeLayout.LayoutParams size_layout_params_action_image = (RelativeLayout.LayoutParams) holder.actionImageView.getLayoutParams();
        size_layout_params_action_image.width = actionImageSize;
        size_layout_params_action_image.height = actionImageSize;
        holder.actionImageView.setLayoutParams(size_layout_params_action_image);

        // Each category icon (drops, injection, tablet, checkup) is a square of actionImageSize2
        // with horizontal margins of spacePadding, and its label gets the same margins so the icon
        // and its text line up.
        LinearLayout.LayoutParams margin_layout_params_drops_image = (LinearLayout.LayoutParams) holder.dropsImageView.getLayoutParams();
        margin_layout_params_drops_image.setMargins(spacePadding, 0, spacePadding, 0);
        margin_layout_params_drops_image.width = actionImageSize2;
        margin_layout_params_drops_image.height = actionImageSize2;

        holder.dropsImageView.setLayoutParams(margin_layout_params_drops_image);

        LinearLayout.LayoutParams margin_layout_params_drops_image_text = (LinearLayout.LayoutParams) holder.lrTextView.getLayoutParams();
        margin_layout_params_drops_image_text.setMargins(spacePadding, 0, spacePadding, 0);
        holder.lrTextView.setLayoutParams(margin_layout_params_drops_image_text);

        LinearLayout.LayoutParams margin_layout_params_injection_image = (LinearLayout.LayoutParams) holder.injectionImageView.getLayoutParams();
        margin_layout_params_injection_image.setMargins(spacePadding, 0, spacePadding, 0);
        margin_layout_params_injection_image.width = actionImageSize2;
        margin_layout_params_injection_image.height = actionImageSize2;
        holder.injectionImageView.setLayoutParams(margin_layout_params_injection_image);

        LinearLayout.LayoutParams margin_layout_params_injection_image_text = (LinearLayout.LayoutParams) holder.lrInjTextView.getLayoutParams();
        margin_layout_params_injection_image_text.setMargins(spacePadding, 0, spacePadding, 0);
        holder.lrInjTextView.setLayoutParams(margin_layout_params_injection_image_text);

        LinearLayout.LayoutParams margin_layout_params_tablet_image = (LinearLayout.LayoutParams) holder.tabletImageView.getLayoutParams();
        margin_layout_params_tablet_image.setMargins(spacePadding, 0, spacePadding, 0);
        margin_layout_params_tablet_image.width = actionImageSize2;
        margin_layout_params_tablet_image.height = actionImageSize2;
        holder.tabletImageView.setLayoutParams(margin_layout_params_tablet_image);

        LinearLayout.LayoutParams margin_layout_params_tablet_image_text = (LinearLayout.LayoutParams) holder.tabletTextView.getLayoutParams();
        margin_layout_params_tablet_image_text.setMargins(spacePadding, 0, spacePadding, 0);
        holder.tabletTextView.setLayoutParams(margin_layout_params_tablet_image_text);

        LinearLayout.LayoutParams margin_layout_params_checkup_image = (LinearLayout.LayoutParams) holder.checkupImageView.getLayoutParams();
        margin_layout_params_checkup_image.setMargins(spacePadding, 0, spacePadding, 0);
        margin_layout_params_checkup_image.width = actionImageSize2;
        margin_layout_params_checkup_image.height = actionImageSize2;
        holder.checkupImageView.setLayoutParams(margin_layout_params_checkup_image);

        LinearLayout.LayoutParams margin_layout_params_checkup_image_text = (LinearLayout.LayoutParams) holder.checkupTextView.getLayoutParams();
        margin_layout_params_checkup_image_text.setMargins(spacePadding, 0, spacePadding, 0);
        holder.checkupTextView.setLayoutParams(margin_layout_params_checkup_image_text);

        // These only set divider margins; whether each divider is shown is decided later from how
        // many categories the reminder contains.
        RelativeLayout.LayoutParams margin_layout_params_drops_divider = (RelativeLayout.LayoutParams) holder.dropsDividerTextView.getLayoutParams();
        margin_layout_params_drops_divider.setMargins(0, actionGap, 0, actionGap);
        holder.dropsDividerTextView.setLayoutParams(margin_layout_params_drops_divider);

        RelativeLayout.LayoutParams margin_layout_params_injection_divider = (RelativeLayout.LayoutParams) holder.injectionDividerTextView.getLayoutParams();
        margin_layout_params_injection_divider.setMargins(0, actionGap, 0, actionGap);
        holder.injectionDividerTextView.setLayoutParams(margin_layout_params_injection_divider);

        RelativeLayout.LayoutParams margin_layout_params_checkup_divider = (RelativeLayout.LayoutParams) holder.checkupDividerTextView.getLayoutParams();
        margin_layout_params_checkup_divider.setMargins(0, actionGap, 0, actionGap);
        holder.checkupDividerTextView.setLayoutParams(margin_layout_params_checkup_divider);

        // OINTMENT REMAINDER
        RelativeLayout.LayoutParams margin_layout_params_ointment_divider = (RelativeLayout.LayoutParams) holder.ointmentDividerTextView.getLayoutParams();
        margin_layout_params_ointment_divider.setMargins(0, actionGap, 0, actionGap);
        holder.ointmentDividerTextView.setLayoutParams(margin_layout_params_ointment_divider);

        // SYRUP REMAINDER
        RelativeLayout.LayoutParams margin_layout_params_syrub_divider = (RelativeLayout.LayoutParams) holder.syrubDividerTextView.getLayoutParams();
        margin_layout_params_syrub_divider.setMargins(0, actionGap, 0, actionGap);
        holder.syrubDividerTextView.setLayoutParams(margin_layout_params_syrub_divider);

        // MORE REMAINDER
        RelativeLayout.LayoutParams height_layout_params_more = (RelativeLayout.LayoutParams) holder.moreLayout.getLayoutParams();
        // Given the same height as registerLayout; this is the panel that takes the place of
        // mainLayout after a tap on the action icon.
        height_layout_params_more.height = registerLayoutHeight;
        holder.moreLayout.setLayoutParams(height_layout_params_more);

        RelativeLayout.LayoutParams margin_layout_params_title = (RelativeLayout.LayoutParams) holder.titleTextView.getLayoutParams();
        // The top margin is one and a half spacings, 39 + 19 = 58 px at a width of 1080.
        margin_layout_params_title.setMargins(0, spacePadding + (spacePadding / 2), spacePadding / 2, 0);
        holder.titleTextView.setLayoutParams(margin_layout_params_title);

        RelativeLayout.LayoutParams size_layout_params_more_action_image = (RelativeLayout.LayoutParams) holder.moreImageView.getLayoutParams();
        size_layout_params_more_action_image.setMargins(0, spacePadding, spacePadding, spacePadding);
        size_layout_params_more_action_image.width = actionImageSize;
        size_layout_params_more_action_image.height = actionImageSize;
        holder.moreImageView.setLayoutParams(size_layout_params_more_action_image);

        LinearLayout.LayoutParams margin_layout_params_taken_layout = (LinearLayout.LayoutParams) holder.takenLayout.getLayoutParams();
        // Used for the top and side margins of the taken control and for the top and right margins
        // of the cancel control.
        int takenCancelLayoutPadding = takenTextViewWidth / 4;
        margin_layout_params_taken_layout.setMargins(takenCancelLayoutPadding, takenCancelLayoutPadding, takenCancelLayoutPadding, 0);

        holder.takenLayout.setLayoutParams(margin_layout_params_taken_layout);

        LinearLayout.LayoutParams margin_layout_params_taken_image = (LinearLayout.LayoutParams) holder.takenImageView.getLayoutParams();
        margin_layout_params_taken_image.setMargins(takenCancelImagePadding, takenCancelImagePadding, takenCancelImagePadding, takenCancelImagePadding);
        margin_layout_params_taken_image.width = takenCancelImageSize;
        margin_layout_params_taken_image.height = takenCancelImageSize;
        holder.takenImageView.setLayoutParams(margin_layout_params_taken_image);

        LinearLayout.LayoutParams margin_layout_params_taken_text = (LinearLayout.LayoutParams) holder.takenTextView.getLayoutParams();
        margin_layout_params_taken_text.setMargins(0, 0, takenCancelImagePadding, 0);
        holder.takenTextView.setLayoutParams(margin_layout_params_taken_text);

        LinearLayout.LayoutParams margin_layout_params_cancel_layout = (LinearLayout.LayoutParams) holder.cancelLayout.getLayoutParams();
        margin_layout_params_cancel_layout.setMargins(0, takenCancelLayoutPadding, takenCancelLayoutPadding, 0);
        holder.cancelLayout.setLayoutParams(margin_layout_params_cancel_layout);

        LinearLayout.LayoutParams margin_layout_params_cancel_image = (LinearLayout.LayoutParams) holder.cancelImageView.getLayoutParams();
        margin_layout_params_cancel_image.setMargins(takenCancelImagePadding, takenCancelImagePadding, takenCancelImagePadding, takenCancelImagePadding);
        margin_layout_params_cancel_image.width = takenCancelImageSize;
        margin_layout_params_cancel_image.height = takenCancelImageSize;
        holder.cancelImageView.setLayoutParams(margin_layout_params_cancel_image);

        LinearLayout.LayoutParams margin_layout_params_cancel_text = (LinearLayout.LayoutParams) holder.cancelTextView.getLayoutParams();
        margin_layout_params_cancel_text.setMargins(0, 0, takenCancelImagePadding, 0);
        holder.cancelTextView.setLayoutParams(margin_layout_params_cancel_text);

        // For a null entry all content binding below is skipped, so the row shows only the sizes
        // applied above plus whatever a reused view already held.
        final RemainderObj remainderObject = data.get(position);

        if (remainderObject != null) {
            // The type, count and eye-side strings are comma lists read at the same index: entry j
            // of each describes the same medicine. Status and id are comma lists as well; status
            // is only searched and the ids are passed on whole.
            String medicineTime_string = remainderObject.getDateValue();
            String totalCount_string = remainderObject.getTotalMedicine();
            String id_string = remainderObject.getMedicineIdValue();
            String medicineType_string = remainderObject.getMedicineType();
            String medicineCount_string = remainderObject.getMedicineCount();
            String medicineEyeSide_string = remainderObject.getMedicineEyeSide();
            String completedStatus_string = remainderObject.getCompletedStatus();

            // A count string that exactly equals one of the "no count" placeholder texts is
            // blanked to a single space, which the quantity checks below skip instead of passing
            // it to Integer.parseInt.
            if (medicineCount_string.equalsIgnoreCase("" + activity.getResources().getString(R.string.no_drops))
                    || medicineCount_string.equalsIgnoreCase("" + activity.getResources().getString(R.string.units_count))) {

                medicineCount_string = " ";
            }

            // The unselected-eye placeholder is blanked the same way, so that placeholder text
            // never appears as an eye side.
            if (medicineEyeSide_string.equalsIgnoreCase("" + activity.getResources().getString(R.string.select_eye))) {

                medicineEyeSide_string = " ";
            }

            // Merged eye side of all injection entries, built with the same rules as
            // drops_eye_side below.
            String injectionLR = "";

            // A time such as "08.30 AM" splits into two tokens and is shown on two lines, "08.30"
            // above "AM"; a time of any other shape is shown unchanged on one line.
            String[] prescriptionTime_array = medicineTime_string.split(" ");
            ArrayList<String> prescriptionTime_list = new ArrayList<>();
            prescriptionTime_list.addAll(Arrays.asList(prescriptionTime_array));

            if (prescriptionTime_list.size() == 2) {
                String time1 = prescriptionTime_list.get(0);
                String time2 = prescriptionTime_list.get(1);

                holder.time1TextView.setText(time1 + "\n" + time2);
            } else {
                holder.time1TextView.setText(medicineTime_string);
            }

            holder.totalMedicineTextView.setText(activity.getResources().getString(R.string.total_medicines) + " " + totalCount_string);

            // Every category icon, label and divider is hidden first; only the categories found in
            // this reminder are made visible again below, so a recycled row never keeps another
            // reminder's icons.
            holder.dropsImageView.setVisibility(View.GONE);
            holder.lrTextView.setVisibility(View.GONE);
            holder.injectionImageView.setVisibility(View.GONE);
            holder.lrInjTextView.setVisibility(View.GONE);
            holder.tabletImageView.setVisibility(View.GONE);
            holder.tabletTextView.setVisibility(View.GONE);
            holder.checkupImageView.setVisibility(View.GONE);
            holder.checkupTextView.setVisibility(View.GONE);
            holder.ointmentImageView.setVisibility(View.GONE);
            holder.ointmentTextView.setVisibility(View.GONE);
            holder.syrubImageView.setVisibility(View.GONE);
            holder.syrubTextView.setVisibility(View.GONE);
            holder.dropsDividerTextView.setVisibility(View.GONE);
            holder.injectionDividerTextView.setVisibility(View.GONE);
            holder.checkupDividerTextView.setVisibility(View.GONE);
            holder.ointmentDividerTextView.setVisibility(View.GONE);
            holder.syrubDividerTextView.setVisibility(View.GONE);

            // Each bind starts on the summary panel; the taken/cancel panel appears only after a
            // tap on the action icon, and rebinding the row brings the summary back.
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.moreLayout.setVisibility(View.GONE);

            // String.split always returns at least one element (an empty string gives one empty
            // entry), so the size checks below always pass; an empty type simply matches no
            // category.
            List<String> medicineTypeList = Arrays.asList(medicineType_string.split(","));
            List<String> medicineCountList = Arrays.asList(medicineCount_string.split(","));
            List<String> medicineEyeSideList = Arrays.asList(medicineEyeSide_string.split(","));
            List<String> statusList = Arrays.asList(completedStatus_string.split(","));

            String drops_eye_side = "";

            // The flags record which categories appear, and each quantity adds up the counts of
            // all entries of that category; for example, types "Drops,Tablet,Drops" with counts
            // "2,1,1" give drops 3 and tablets 1.
            boolean drops = false, tablets = false, injection = false, checkup = false;

            int drops_quantity = 0, tablets_quantity = 0, injection_quantity = 0, checkup_quantity = 0;

            if (medicineTypeList.size() > 0) {

                // Counts and eye sides are read at the same index j as the type, so their lists
                // need at least as many entries as the type list; a shorter list throws
                // IndexOutOfBoundsException.
                for (int j = 0; j < medicineTypeList.size(); j++) {
                    String medicineType = medicineTypeList.get(j);

                    // Drops, Tablet, Injection and Checkup are matched case-insensitively against
                    // fixed English words, while ointment is matched against a string resource.
                    if (medicineType.equalsIgnoreCase("Drops")) {

                        drops = true;

                        String medicineCount = medicineCountList.get(j);

                        // A blank or space-only count adds nothing; any other count text must be a
                        // decimal integer, or parseInt throws NumberFormatException.
                        if (medicineCount.length() > 0 && !medicineCount.equalsIgnoreCase(" ")) {

                            drops_quantity = drops_quantity + Integer.parseInt(medicineCount);
                        }

                        String medicineEyeSide = medicineEyeSideList.get(j);

                        // The first drops entry sets the side. A later entry with a different side
                        // turns it into "R-L", so sides "R,L" give "R-L" while "R,R" stay "R".
                        if (drops_eye_side.length() == 0) {
                            drops_eye_side = medicineEyeSide;
                        } else {

                            if (!medicineEyeSide.equals(drops_eye_side)) {
                                drops_eye_side = "R-L";
                            }
                        }

                        // Checked after the merge, so an entry for both eyes ("B") forces "R-L"
                        // even when it is the first or only drops entry.
                        if (medicineEyeSide.equals("B")) {

                            drops_eye_side = "R-L";
                        }
                    } else if (medicineType.equalsIgnoreCase("Tablet")) {

                        // Tablets have no eye side; only their count is summed.
                        tablets = true;

                        String medicineCount = medicineCountList.get(j);

                        if (medicineCount.length() > 0 && !medicineCount.equalsIgnoreCase(" ")) {

                            tablets_quantity = tablets_quantity + Integer.parseInt(medicineCount);
                        }
                    } else if (medicineType.equalsIgnoreCase("Injection")) {
                        // Injections sum their counts and merge their eye sides into injectionLR
                        // with the same rules as drops, "B" included.
                        injection = true;

                        String medicineCount = medicineCountList.get(j);

                        if (medicineCount.length() > 0 && !medicineCount.equalsIgnoreCase(" ")) {

                            injection_quantity = injection_quantity + Integer.parseInt(medicineCount);
                        }

                        String medicineEyeSide = medicineEyeSideList.get(j);

                        if (injectionLR.length() == 0) {
                            injectionLR = medicineEyeSide;
                        } else {

                            if (!medicineEyeSide.equals(injectionLR)) {
                                injectionLR = "R-L";
                            }
                        }

                        if (medicineEyeSide.equals("B")) {

                            injectionLR = "R-L";
                        }
                    } else if (medicineType.equalsIgnoreCase("Checkup")) {
                        // Checkup counts also skip the no-drops placeholder, which the earlier
                        // blanking only catches when it makes up the whole count string; for
                        // example, counts "2,<placeholder>" keep the placeholder entry.
                        checkup = true;

                        String medicineCount = medicineCountList.get(j);

                        if (medicineCount.length() > 0 && !medicineCount.equalsIgnoreCase(" ")
                                && !medicineCount.equalsIgnoreCase("" + activity.getResources().getString(R.string.no_drops))) {

                            checkup_quantity = checkup_quantity + Integer.parseInt(medicineCount);
                        }
                    } else if (medicineType.equalsIgnoreCase("" + activity.getResources().getString(R.string.ointment))) {

                        // Ointment shares the drops flag, quantity and eye side, so it is shown
                        // under the drops icon and label, and the ointment views stay hidden.
                        drops = true;

                        String medicineCount = medicineCountList.get(j);

                        if (medicineCount.length() > 0 && !medicineCount.equalsIgnoreCase(" ")) {

                            drops_quantity = drops_quantity + Integer.parseInt(medicineCount);
                        }

                        String medicineEyeSide = medicineEyeSideList.get(j);

                        if (drops_eye_side.length() == 0) {
                            drops_eye_side = medicineEyeSide;
                        } else {

                            if (!medicineEyeSide.equals(drops_eye_side)) {
                                drops_eye_side = "R-L";
                            }
                        }

                        if (medicineEyeSide.equals("B")) {

                            drops_eye_side = "R-L";
                        }
                    }
                }
            }


            // Status rules: any "0" marks the slot as pending; otherwise any "1" marks it as
            // taken; otherwise (for example "5", written by cancel) it counts as not taken. A "0"
            // takes precedence, so "1,0" is shown as pending.
            if (statusList.size() > 0) {

                if (statusList.contains("0")) {

                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf_date = new SimpleDateFormat("dd-MM-yyyy");
                    String currentDate = sdf_date.format(calendar.getTime());

                    long currentMillis = System.currentTimeMillis();
                    // The reminder moment is built from the viewed date in the "date" preference
                    // plus this slot's time string; millis is how long ago that moment was, and it
                    // is negative for a slot still to come.
                    long remainderMillis = AppUtils.milliseconds(myPref.getStringValue("date") + " " + medicineTime_string);

                    long millis = currentMillis - remainderMillis;

                    // 5400000 ms is 90 minutes. A pending slot more than 90 minutes old is drawn
                    // grey and labelled not taken; otherwise it is drawn blue and labelled apply.
                    // For example, a slot at 08.30 AM seen at 10.01 AM is 91 minutes old, so it is
                    // grey.
                    if (millis > 5400000) {
                        holder.timeLayout.setBackground(activity.getResources().getDrawable(R.drawable.time_cancel_bg));
                        holder.registerLayout.setBackground(activity.getResources().getDrawable(R.drawable.reminder_not_taken_bkd));
                        holder.totalMedicineTextView.setTextColor(activity.getResources().getColor(R.color.time_grey_color));

                        holder.dropsImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_droplets_icon));
                        holder.tabletImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_tablet_icon));
                        holder.injectionImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_injection_icon));
                        holder.checkupImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_checkup_icon));

                        holder.lrTextView.setTextColor(activity.getResources().getColor(R.color.time_grey_color));
                        holder.tabletTextView.setTextColor(activity.getResources().getColor(R.color.time_grey_color));
                        holder.lrInjTextView.setTextColor(activity.getResources().getColor(R.color.time_grey_color));
                        holder.checkupTextView.setTextColor(activity.getResources().getColor(R.color.time_grey_color));

                        holder.statusTextView.setText("" + activity.getResources().getString(R.string.not_taken));
                        holder.statusTextView.setTextColor(activity.getResources().getColor(R.color.white_color));
                    } else {
                        holder.timeLayout.setBackground(activity.getResources().getDrawable(R.drawable.time_blue_bg));
                        holder.registerLayout.setBackground(activity.getResources().getDrawable(R.drawable.remainder_unused_bkd));
                        holder.totalMedicineTextView.setTextColor(activity.getResources().getColor(R.color.time_bg_color));

                        holder.dropsImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.blue_droplets_icon));
                        holder.tabletImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.blue_tablet_icon));
                        holder.injectionImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.blue_injection_icon));
                        holder.checkupImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.blue_checkup_icon));

                        holder.lrTextView.setTextColor(activity.getResources().getColor(R.color.time_bg_color));
                        holder.tabletTextView.setTextColor(activity.getResources().getColor(R.color.time_bg_color));
                        holder.lrInjTextView.setTextColor(activity.getResources().getColor(R.color.time_bg_color));
                        holder.checkupTextView.setTextColor(activity.getResources().getColor(R.color.time_bg_color));

                        holder.statusTextView.setText("" + activity.getResources().getString(R.string.apply));
                        holder.statusTextView.setTextColor(activity.getResources().getColor(R.color.white_color));
                    }
                    // Pending rows show the apply-all label on the taken control.
                    holder.takenTextView.setText("" + activity.getResources().getString(R.string.apply_all));

                } else if (statusList.contains("1")) {
                    // Taken slots get the unused background with grey icons, text in the completed
                    // colour, and the taken labels.
                    holder.registerLayout.setBackground(activity.getResources().getDrawable(R.drawable.remainder_unused_bkd));
                    holder.timeLayout.setBackground(activity.getResources().getDrawable(R.drawable.time_grey_bg));
                    holder.totalMedicineTextView.setTextColor(activity.getResources().getColor(R.color.completed_bg_color));

                    holder.dropsImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_droplets_icon));
                    holder.tabletImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_tablet_icon));
                    holder.injectionImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_injection_icon));
                    holder.checkupImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_checkup_icon));

                    holder.lrTextView.setTextColor(activity.getResources().getColor(R.color.completed_bg_color));
                    holder.tabletTextView.setTextColor(activity.getResources().getColor(R.color.completed_bg_color));
                    holder.lrInjTextView.setTextColor(activity.getResources().getColor(R.color.completed_bg_color));
                    holder.checkupTextView.setTextColor(activity.getResources().getColor(R.color.completed_bg_color));

                    holder.takenTextView.setText("" + activity.getResources().getString(R.string.taken_all));
                    holder.statusTextView.setText("" + activity.getResources().getString(R.string.taken));
                    holder.statusTextView.setTextColor(activity.getResources().getColor(R.color.white_color));
                } else {
                    // Any other status gets the not-taken background and time badge, grey icons
                    // and the not-taken label.
                    holder.registerLayout.setBackground(activity.getResources().getDrawable(R.drawable.reminder_not_taken_bkd));
                    holder.timeLayout.setBackground(activity.getResources().getDrawable(R.drawable.time_cancel_bg));
                    holder.totalMedicineTextView.setTextColor(activity.getResources().getColor(R.color.completed_bg_color));

                    holder.dropsImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_droplets_icon));
                    holder.tabletImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_tablet_icon));
                    holder.injectionImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_injection_icon));
                    holder.checkupImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_checkup_icon));

                    holder.lrTextView.setTextColor(activity.getResources().getColor(R.color.completed_bg_color));
                    holder.tabletTextView.setTextColor(activity.getResources().getColor(R.color.completed_bg_color));
                    holder.lrInjTextView.setTextColor(activity.getResources().getColor(R.color.completed_bg_color));
                    holder.checkupTextView.setTextColor(activity.getResources().getColor(R.color.completed_bg_color));

                    holder.statusTextView.setText("" + activity.getResources().getString(R.string.not_taken));
                    holder.statusTextView.setTextColor(activity.getResources().getColor(R.color.white_color));
                }
            }


            // Counts the categories shown, to decide which dividers appear; ointment is counted
            // inside drops, so the total ranges from 0 to 4.
            int viewsVisible = 0;

            if (drops) {
                viewsVisible = viewsVisible + 1;

                holder.dropsImageView.setVisibility(View.VISIBLE);
                holder.lrTextView.setVisibility(View.VISIBLE);

                if (drops_quantity != 0) {
                    // The label is the merged eye side above the total, for example "R-L" on the
                    // first line and "3" with the eye-drops text on the second; with no counted
                    // quantity only the side and the name appear.
                    holder.lrTextView.setText(drops_eye_side + "\n" + drops_quantity + " " + activity.getResources().getString(R.string.eye_drops));
                } else {
                    holder.lrTextView.setText(drops_eye_side + "\n " + activity.getResources().getString(R.string.eye_drops));
                }
            }

            if (tablets) {
                viewsVisible = viewsVisible + 1;

                holder.tabletImageView.setVisibility(View.VISIBLE);
                holder.tabletTextView.setVisibility(View.VISIBLE);

                if (tablets_quantity != 0) {
                    // Starts with a line break, so the tablet text sits on the second line and the
                    // first line is left empty where the drops label shows the eye side.
                    holder.tabletTextView.setText("\n" + tablets_quantity + " " + activity.getResources().getString(R.string.tablets));
                } else {
                    holder.tabletTextView.setText("\n" + activity.getResources().getString(R.string.tablets));
                }
            }

            if (injection) {
                viewsVisible = viewsVisible + 1;

                holder.injectionImageView.setVisibility(View.VISIBLE);
                holder.lrInjTextView.setVisibility(View.VISIBLE);

                if (injection_quantity != 0) {
                    // Same two-line shape as the drops label, with the injection eye side on the
                    // first line.
                    holder.lrInjTextView.setText(injectionLR + "\n" + injection_quantity + " " + activity.getResources().getString(R.string.injection));
                } else {
                    holder.lrInjTextView.setText(injectionLR + "\n" + activity.getResources().getString(R.string.injection));
                }
            }

            if (checkup) {
                viewsVisible = viewsVisible + 1;

                holder.checkupImageView.setVisibility(View.VISIBLE);
                holder.checkupTextView.setVisibility(View.VISIBLE);

                if (checkup_quantity != 0) {
                    // Unlike the other labels, a checkup quantity is shown on the first line; only
                    // the label without a quantity starts with a line break.
                    holder.checkupTextView.setText("" + checkup_quantity + " " + activity.getResources().getString(R.string.checkup));
                } else {
                    holder.checkupTextView.setText("\n" + activity.getResources().getString(R.string.checkup));
                }
            }

            // With two categories, the drops and injection dividers follow their flags and the
            // checkup divider is always shown. With three, the checkup divider also needs tablets.
            // With four, all three dividers show. With zero or one, every divider stays hidden
            // from the reset above.
            if (viewsVisible == 2) {

                if (drops) {
                    holder.dropsDividerTextView.setVisibility(View.VISIBLE);
                }

                if (injection) {
                    holder.injectionDividerTextView.setVisibility(View.VISIBLE);
                }

                holder.checkupDividerTextView.setVisibility(View.VISIBLE);

            } else if (viewsVisible == 3) {
                if (drops) {
                    holder.dropsDividerTextView.setVisibility(View.VISIBLE);
                }

                if (injection) {
                    holder.injectionDividerTextView.setVisibility(View.VISIBLE);
                }

                if (tablets) {
                    holder.checkupDividerTextView.setVisibility(View.VISIBLE);
                }

            } else if (viewsVisible == 4) {
                holder.dropsDividerTextView.setVisibility(View.VISIBLE);
                holder.injectionDividerTextView.setVisibility(View.VISIBLE);
                holder.checkupDividerTextView.setVisibility(View.VISIBLE);
            }

            // Positions are stored on the clickable views because each listener reads the position
            // from the tagged view at click time.
            holder.actionImageView.setTag(position);
            holder.moreImageView.setTag(position);
            holder.mainLayout.setTag(position);
            holder.takenLayout.setTag(position);
            holder.cancelLayout.setTag(position);
            holder.dropsLayout.setTag(position);
            holder.injectionLayout.setTag(position);
            holder.tabletLayout.setTag(position);
            holder.checkupLayout.setTag(position);
        }

        // Listeners are replaced on every bind, so each one closes over this row's current holder,
        // and a recycled row never runs a listener left from its earlier position.
        final ViewHolder finalHolder = holder;
        // Action icon: opens the taken/cancel panel only while the slot is pending and less than
        // 90 minutes old; in every other state it shows a toast saying why it does not.
        holder.actionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                RemainderObj remainderObject = data.get(position);

                if (remainderObject != null) {
                    String medicineTime_string = remainderObject.getDateValue();
                    String completedStatus_string = remainderObject.getCompletedStatus();

                    List<String> statusList = Arrays.asList(completedStatus_string.split(","));
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf_date = new SimpleDateFormat("dd-MM-yyyy");
                    String currentDate = sdf_date.format(calendar.getTime());

                    long currentMillis = System.currentTimeMillis();
                    long remainderMillis = AppUtils.milliseconds(myPref.getStringValue("date") + " " + medicineTime_string);

                    long millis = currentMillis - remainderMillis;

                    // Applies the same status and 90-minute rules as the colouring in getView, but
                    // recomputes them at tap time, so a row bound earlier still follows the
                    // current clock.
                    if (statusList.contains("0") && millis < 5400000) {
                        finalHolder.mainLayout.setVisibility(View.GONE);
                        finalHolder.moreLayout.setVisibility(View.VISIBLE);
                    } else if (statusList.contains("0") && millis >= 5400000) {
                        Toast.makeText(activity, "" + activity.getResources().getString(R.string.time_expired_take_meicines), Toast.LENGTH_SHORT).show();
                    } else if (statusList.contains("1")) {
                        Toast.makeText(activity, "" + activity.getResources().getString(R.string.medicine_already_taken), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "" + activity.getResources().getString(R.string.medicine_was_cancelled), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Back control of the taken/cancel panel: shows the summary panel again without touching
        // any data.
        holder.moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();

                finalHolder.mainLayout.setVisibility(View.VISIBLE);
                finalHolder.moreLayout.setVisibility(View.GONE);
            }
        });

        // Taken control: marks every medicine id of this slot as taken, but only for today's list
        // and only within 90 minutes either side of the slot time.
        holder.takenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                RemainderObj remainderObject = data.get(position);
                // These defaults let the checks below run for a null entry; if they get that far,
                // parsing the empty time string throws ParseException, which is caught.
                String medicineTime_string = "", id_string = "";
                String completedStatus_string = "";

                if (remainderObject != null) {
                    medicineTime_string = remainderObject.getDateValue();
                    id_string = remainderObject.getMedicineIdValue();
                    completedStatus_string = remainderObject.getCompletedStatus();
                }

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf_date = new SimpleDateFormat("dd-MM-yyyy");
                String currentDate = sdf_date.format(calendar.getTime());

                long currentMillis = System.currentTimeMillis();
                long remainderMillis = AppUtils.milliseconds(myPref.getStringValue("date") + " " + medicineTime_string);

                long millis = currentMillis - remainderMillis;

                // A list for any other day is left unchanged with no message; the preference date
                // must use the same dd-MM-yyyy form as currentDate to match.
                if (!currentDate.equals(myPref.getStringValue("date"))) {
                    // Only reminders of the current day can be marked
                } else if (millis > 5400000) {
                    // Too late: the slot was more than 90 minutes ago.
                    Toast.makeText(activity, "" + activity.getResources().getString(R.string.time_expired_take_meicines), Toast.LENGTH_SHORT).show();
                } else {
                    // Second check, for being too early: a window from 1h30 before to 1h30 after
                    // the slot time is built and compared using clock times only.
                    try {
                        SimpleDateFormat sdf_prescription_time_24 = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
                        SimpleDateFormat sdf_prescription_time_12 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        Date currentTime = new Date();

                        SimpleDateFormat sdf_date_2 = new SimpleDateFormat("dd-MM-yyyy");
                        String currentDayDate = sdf_date_2.format(currentTime);

                        String prescriptionTime_12 = sdf_prescription_time_12.format(currentTime);
                        // Dots are turned into colons so that a time like "08.30 PM" parses with
                        // the "hh:mm a" pattern; only hour and minute are used afterwards, so the
                        // date part of the parsed value does not matter.
                        Date prescriptionTime_date = sdf_prescription_time_12.parse(medicineTime_string.replaceAll("\\.", ":"));
                        String prescriptionTime_24 = sdf_prescription_time_24.format(prescriptionTime_date);

                        // The window start and end lie 90 minutes either side of the slot, and
                        // Calendar carries them across midnight; for example, an 11:00 PM slot
                        // gives 21.30 and 00.30.
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(prescriptionTime_date);
                        calendar1.add(Calendar.HOUR, -1);
                        calendar1.add(Calendar.MINUTE, -30);

                        Date newPrescriptionTime_date = calendar1.getTime();

                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(prescriptionTime_date);
                        calendar2.add(Calendar.HOUR, +1);
                        calendar2.add(Calendar.MINUTE, +30);

                        Date newPrescriptionTime_date_2 = calendar2.getTime();

                        String prescriptionBeforeTime_24 = sdf_prescription_time_24.format(newPrescriptionTime_date);
                        String prescriptionAfterTime_24 = sdf_prescription_time_24.format(newPrescriptionTime_date_2);
                        String currentTime_24 = sdf_prescription_time_24.format(currentTime);
                        String prescriptionBefoteTime_12 = sdf_prescription_time_12.format(newPrescriptionTime_date);

                        // Times formatted as "HH.mm" become floats such as 21.30 giving 21.3. They
                        // still sort in clock order because minutes always have two digits: 9.05 <
                        // 9.3 < 9.45.
                        float float_currentTime = Float.parseFloat(currentTime_24);
                        float float_prescriptionBeforeTime = Float.parseFloat(prescriptionBeforeTime_24);
                        float float_prescriptionAfterTime = Float.parseFloat(prescriptionAfterTime_24);

                        // Allowed only within 1h30 before or after the prescription time
                        if (float_prescriptionBeforeTime <= float_prescriptionAfterTime
                                ? (float_prescriptionBeforeTime <= float_currentTime && float_currentTime <= float_prescriptionAfterTime)
                                : (float_prescriptionBeforeTime <= float_currentTime || float_currentTime <= float_prescriptionAfterTime)) {
                            // If the window start is not after its end, now must lie between them;
                            // if the window wraps past midnight (start 21.30, end 00.30), now only
                            // needs to be at or after the start, or at or before the end. Inside
                            // the window every id is marked taken, and the cancel list is passed
                            // empty.
                            changePrescriptionStatus(id_string, "", "did_all");
                        } else {
                            // Outside the window the toast gives today's date and the earliest
                            // allowed time, for example 07:00 AM for an 08:30 AM slot.
                            Toast.makeText(activity, activity.getResources().getString(R.string.medicines_consumed_only) + " " + currentDayDate + " "
                                    + activity.getResources().getString(R.string.at) + " " + prescriptionBefoteTime_12, Toast.LENGTH_LONG).show();
                        }
                    } catch (ParseException e) {
                        // A time string that does not parse only prints the stack trace, so the
                        // tap has no visible effect.
                        e.printStackTrace();
                    }
                }
            }
        });

        // Cancel control: applies the same day, 90-minute and window checks as the taken control,
        // then asks for confirmation in the HomeActivity overlay before marking the slot's ids as
        // cancelled.
        holder.cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                RemainderObj remainderObject = data.get(position);
                String medicineTime_string = "", id_string = "";
                String completedStatus_string = "";

                if (remainderObject != null) {
                    medicineTime_string = remainderObject.getDateValue();
                    id_string = remainderObject.getMedicineIdValue();
                    completedStatus_string = remainderObject.getCompletedStatus();
                }

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf_date = new SimpleDateFormat("dd-MM-yyyy");
                String currentDate = sdf_date.format(calendar.getTime());

                long currentMillis = System.currentTimeMillis();
                long remainderMillis = AppUtils.milliseconds(myPref.getStringValue("date") + " " + medicineTime_string);

                long millis = currentMillis - remainderMillis;

                if (!currentDate.equals(myPref.getStringValue("date"))) {
                    // Only reminders of the current day can be cancelled
                } else if (millis > 5400000) {
                    Toast.makeText(activity, "" + activity.getResources().getString(R.string.time_expired_take_meicines), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        SimpleDateFormat sdf_prescription_time_24 = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
                        SimpleDateFormat sdf_prescription_time_12 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        Date currentTime = new Date();

                        SimpleDateFormat sdf_date_2 = new SimpleDateFormat("dd-MM-yyyy");
                        String currentDayDate = sdf_date_2.format(currentTime);

                        String prescriptionTime_12 = sdf_prescription_time_12.format(currentTime);
                        Date prescriptionTime_date = sdf_prescription_time_12.parse(medicineTime_string.replaceAll("\\.", ":"));
                        String prescriptionTime_24 = sdf_prescription_time_24.format(prescriptionTime_date);

                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(prescriptionTime_date);
                        calendar1.add(Calendar.HOUR, -1);
                        calendar1.add(Calendar.MINUTE, -30);

                        Date newPrescriptionTime_date = calendar1.getTime();

                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(prescriptionTime_date);
                        calendar2.add(Calendar.HOUR, +1);
                        calendar2.add(Calendar.MINUTE, +30);

                        Date newPrescriptionTime_date_2 = calendar2.getTime();

                        String prescriptionBeforeTime_24 = sdf_prescription_time_24.format(newPrescriptionTime_date);
                        String prescriptionAfterTime_24 = sdf_prescription_time_24.format(newPrescriptionTime_date_2);
                        String currentTime_24 = sdf_prescription_time_24.format(currentTime);
                        String prescriptionBefoteTime_12 = sdf_prescription_time_12.format(newPrescriptionTime_date);

                        float float_currentTime = Float.parseFloat(currentTime_24);
                        float float_prescriptionBeforeTime = Float.parseFloat(prescriptionBeforeTime_24);
                        float float_prescriptionAfterTime = Float.parseFloat(prescriptionAfterTime_24);

                        // Allowed only within 1h30 before or after the prescription time
                        if (float_prescriptionBeforeTime <= float_prescriptionAfterTime
                                ? (float_prescriptionBeforeTime <= float_currentTime && float_currentTime <= float_prescriptionAfterTime)
                                : (float_prescriptionBeforeTime <= float_currentTime || float_currentTime <= float_prescriptionAfterTime)) {
                            // Shows the shared confirmation overlay; its two buttons get new
                            // listeners on every cancel tap, replacing those set by any earlier
                            // row.
                            confirmCancelFrameLayout.setVisibility(View.VISIBLE);

                            // Dismissing hides the overlay and leaves the data unchanged.
                            cancelDeleteTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmCancelFrameLayout.setVisibility(View.GONE);
                                }
                            });

                            // Copied into a final local so the confirm listener captures this
                            // slot's ids.
                            final String finalMedicineIdValue = id_string;
                            deleteTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    confirmCancelFrameLayout.setVisibility(View.GONE);
                                    // The ids go in the cancel argument of
                                    // changePrescriptionStatus and the taken argument is empty, so
                                    // these rows are given status "5".
                                    changePrescriptionStatus("", finalMedicineIdValue, "did_all");
                                }
                            });


                        } else {
                            // Same message as in the taken control: today's date and the earliest
                            // time the slot can be acted on.
                            Toast.makeText(activity, activity.getResources().getString(R.string.medicines_consumed_only) + " " + currentDayDate + " "
                                    + activity.getResources().getString(R.string.at) + " " + prescriptionBefoteTime_12, Toast.LENGTH_LONG).show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Tapping a category area opens PrescriptionAllActivity with the slot's time under the
        // "timeValue" extra; a null entry sends an empty string.
        holder.dropsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();

                RemainderObj remainderObject = data.get(position);
                String medicineTime = "";

                if (remainderObject != null) {
                    medicineTime = remainderObject.getDateValue();
                }

                Intent intent = new Intent(activity, PrescriptionAllActivity.class);
                intent.putExtra("timeValue", medicineTime);
                activity.startActivity(intent);
            }
        });

        holder.injectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();

                RemainderObj remainderObject = data.get(position);
                String medicineTime = "";

                if (remainderObject != null) {
                    medicineTime = remainderObject.getDateValue();
                }

                Intent intent = new Intent(activity, PrescriptionAllActivity.class);
                intent.putExtra("timeValue", medicineTime);
                activity.startActivity(intent);
            }
        });

        holder.tabletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();

                RemainderObj remainderObject = data.get(position);
                String medicineTime = "";

                if (remainderObject != null) {
                    medicineTime = remainderObject.getDateValue();
                }

                Intent intent = new Intent(activity, PrescriptionAllActivity.class);
                intent.putExtra("timeValue", medicineTime);
                activity.startActivity(intent);
            }
        });

        holder.checkupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();

                RemainderObj remainderObject = data.get(position);
                String medicineTime = "";

                if (remainderObject != null) {
                    medicineTime = remainderObject.getDateValue();
                }

                Intent intent = new Intent(activity, PrescriptionAllActivity.class);
                intent.putExtra("timeValue", medicineTime);
                activity.startActivity(intent);
            }
        });

        // Taps elsewhere on the summary panel open the same screen, with the same "timeValue"
        // extra.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();

                RemainderObj remainderObject = data.get(position);
                String medicineTime = "";

                if (remainderObject != null) {
                    medicineTime = remainderObject.getDateValue();
                }

                Intent intent = new Intent(activity, PrescriptionAllActivity.class);
                intent.putExtra("timeValue", medicineTime);
                activity.startActivity(intent);
            }
        });

        // The same view is returned whether new or reused, with its holder, sizes, content and
        // listeners all refreshed.
        return vi;
    }

    /**
     * Writes a new status for every listed prescription on the viewed date, then restarts
     * HomeActivity. Both id arguments are comma lists; an empty string splits into a single empty
     * entry that is skipped, so passing "" for one side updates nothing on that side.
     */
    public void changePrescriptionStatus(String str_taken_ids, String str_cancel_ids, String flag) {

        String[] taken_ids_array = str_taken_ids.split(",");
        String[] cancel_ids_array = str_cancel_ids.split(",");

        for (int i = 0; i < taken_ids_array.length; i++) {
            String id = taken_ids_array[i];

            // Empty entries, for example the middle one in "12,,15", are skipped; every other
            // entry must be a decimal integer for Integer.parseInt.
            if (!id.equalsIgnoreCase("")) {

                // Matches on uniqueId and on the viewed date from the "date" preference, so the
                // same medicine on another day is not touched; only the first match is updated.
                List<PrescriptionModel> list = SQLite.select().from(PrescriptionModel.class)
                        .where(PrescriptionModel_Table.uniqueId.is(Integer.parseInt(id)))
                        .and(PrescriptionModel_Table.start_date.is(myPref.getStringValue("date")))
                        .queryList();

                Calendar calendar = Calendar.getInstance();
                long time = calendar.getTimeInMillis();

                Date source = new Date(time);

                String output;

                // The taken time is stored as the current clock time in "hh.mm a" form, for
                // example "09.05 AM", the same dotted shape as the slot times.
                SimpleDateFormat sdf_output = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);

                output = sdf_output.format(source);

                if (list.size() > 0) {
                    PrescriptionModel model = list.get(0);

                    model.setTakenTime(output);
                    // Status "1" is what getView shows as taken; current_update is reset to "0" on
                    // both the taken and the cancel path.
                    model.setCompleted_status("1");
                    model.setCurrent_update("0");

                    // DBFlow's save writes the changed fields back to the matched row.
                    model.save();

                    // Called once per updated model; each call clears every notification the app
                    // has posted, not only this medicine's.
                    cancelMedicineNotification(model.getUniqueId(), model.getMedicine_name());
                }
            }
        }

        // Cancelled prescriptions lose any taken time and get status "5", which getView shows
        // through its not-taken branch.
        for (int i = 0; i < cancel_ids_array.length; i++) {
            String id = cancel_ids_array[i];

            if (!id.equalsIgnoreCase("")) {
                List<PrescriptionModel> list2 = SQLite.select().from(PrescriptionModel.class)
                        .where(PrescriptionModel_Table.uniqueId.is(Integer.parseInt(id)))
                        .and(PrescriptionModel_Table.start_date.is(myPref.getStringValue("date")))
                        .queryList();

                if (list2.size() > 0) {
                    PrescriptionModel model = list2.get(0);

                    model.setTakenTime("");
                    model.setCompleted_status("5");
                    model.setCurrent_update("0");

                    model.save();

                    cancelMedicineNotification(model.getUniqueId(), model.getMedicine_name());
                }
            }
        }

        // The adapter's list is not edited here; instead a new HomeActivity is started and the
        // current activity is finished, so the screen is rebuilt.
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Clears every notification of the app through NotificationManager.cancelAll when the manager
     * was obtained; the id and title passed in do not narrow what is cleared.
     */
    private void cancelMedicineNotification(int id, String title) {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Caches a row's child views so that getView can reach them through the row's tag; the overlay
     * and list references are copied from HomeActivity and stay null in any other activity.
     */
    public class ViewHolder {
        RelativeLayout registerLayout, mainLayout, contentLayout, timeLayout, actionLayout, snoozeLayout, moreLayout;
        LinearLayout dropsLayout, injectionLayout, tabletLayout, checkupLayout, syrubLayout, ointmentLayout, takenCanelLayout, takenLayout, cancelLayout;
        TextView time1TextView, statusTextView, totalMedicineTextView, dropsDividerTextView, checkupDividerTextView, injectionDividerTextView,
                titleTextView, snoozeTextView, lrTextView, lrInjTextView, tabletTextView, checkupTextView, ointmentDividerTextView, ointmentTextView,
                syrubDividerTextView, syrubTextView, takenTextView, cancelTextView;
        ImageView snoozeImageView, actionImageView, dropsImageView, injectionImageView, tabletImageView, checkupImageView, ointmentImageView, syrubImageView,
                moreImageView, takenImageView, cancelImageView;

        //ListView
        ListView detailsListView;

        //  DIALOG FRAME LAYOUT
        FrameLayout alertFrameLayout;

        //  HORIZONTAL SCROLL VIEW
        HorizontalScrollView horizontalScrollView;

    }

}
