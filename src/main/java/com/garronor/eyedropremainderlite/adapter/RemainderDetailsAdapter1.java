/*
 * Binds a list of daily medication reminders (RemainderAllObj) to row views, sizing each row from
 * the screen width and height passed in. It lets the user mark a dose taken, cancel it, undo
 * either, view its photo or open its details. getView inflates or recycles a row, applies the
 * sizes that calculateScreenSize computes once, fills in texts and icons, and picks a colour state
 * from the row's completed status and how far its reminder time lies in the past. Action taps pass
 * a 90-minute check and a clock-window check, then go to changePrescriptionStatus. That method
 * updates the matching PrescriptionModel row for the stored "date" preference and relaunches
 * PrescriptionAllActivity. Each clickable view holds its row position as a tag, and the listeners
 * read it back to find the row in data.
 */
package com.garronor.eyedropremainderlite.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.Toast;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.activity.PrescriptionAllActivity;
import com.garronor.eyedropremainderlite.activity.PrescriptionDetailActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.helper.SimpleImageLoader;
import com.garronor.eyedropremainderlite.obj.RemainderAllObj;
import com.garronor.eyedropremainderlite.utils.AppUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Row identity is the list index, and every status action ends by relaunching the list screen
 * instead of changing data and notifying the adapter.
 */
public class RemainderDetailsAdapter1 extends BaseAdapter {
    /**
     * The constructor replaces this empty default with the caller's own list instance, and the
     * listeners index into it by view tag.
     */
    ArrayList<RemainderAllObj> data = new ArrayList<RemainderAllObj>();
    /**
     * Static, so each new adapter sets it again from its own activity.
     */
    private static LayoutInflater inflater = null;
    Activity activity;
    /**
     * Sent back unchanged as the "timeValue" extra when changePrescriptionStatus relaunches
     * PrescriptionAllActivity.
     */
    private String timeValue;
    SimpleImageLoader simpleImageLoader;
    /**
     * Supplies the "medicineFolderPath" value used to find photos and the "date" value used for
     * reminder times and database matching.
     */
    PreferencesManager myPref;

    // Screen Height and Width
    private int width;
    /**
     * Pixel sizes given by the caller; every layout size below is a fraction of these.
     */
    private int height;

    //Screen Height and width calculation
    int topLayoutHeight;
    /**
     * Row measurements in pixels, filled once by calculateScreenSize and applied again on every
     * getView call.
     */
    int typeImageTopBottomSpace;
    int typeImageWidth;
    int typeImageHeight;
    int bottomLayoutLeftRightSpace;
    int medicineNameTopSpace;
    int actionImageWidth;
    int actionImageHeight;
    int actionImageLeftRightSpace;
    int actionImageTopBottomSpace;


    /**
     * Confirmation overlay views borrowed from PrescriptionAllActivity in getView; they stay null
     * under any other host activity, and the cancel action relies on them.
     */
    public FrameLayout confirmCancelFrameLayout;
    public RelativeLayout confirmCancelRelativeLayout;
    public TextView confirmCancelDescriptionTextView;
    public ProgressWheel progressWheel;
    public LinearLayout confirmCancelButtonLayout;
    public TextView cancelDeleteTextView;
    public TextView deleteTextView;

    /**
     * Stores the screen size, list and timeValue, then derives all row sizes before any getView
     * call; the notification manager fetched here is what cancelMedicineNotification uses.
     */
    public RemainderDetailsAdapter1(Activity a, int width, int height, ArrayList<RemainderAllObj> data, String timeValue) {
        activity = a;
        this.width=width;
        this.height=height;
        this.data=data;
        this.timeValue = timeValue;
        myPref = new PreferencesManager(activity);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must run after width and height are assigned, since every size is a fraction of them.
        calculateScreenSize();
        simpleImageLoader = new SimpleImageLoader(activity.getApplicationContext());
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * Converts screen fractions to pixels, truncating toward zero. For 1080 x 1920 the results are
     * topLayoutHeight 435, typeImageTopBottomSpace 43, typeImageWidth 93,
     * bottomLayoutLeftRightSpace 39, medicineNameTopSpace 28, actionImageWidth 53,
     * actionImageLeftRightSpace 26 and actionImageTopBottomSpace 28.
     */
    private void  calculateScreenSize(){
        topLayoutHeight = (int) (height * .2266);
        typeImageTopBottomSpace = (int) (height * .0224);

        typeImageWidth = (int) (width * .0864);
        // The icon is square: its height copies its width, so it scales with screen width only.
        typeImageHeight = typeImageWidth;

        bottomLayoutLeftRightSpace = (int) (width * .0370);
        medicineNameTopSpace = (int) (height * .0149);

        actionImageWidth = (int) (width * .0494);
        actionImageHeight = actionImageWidth;

        actionImageLeftRightSpace = (int) (width * .0247);

        actionImageTopBottomSpace = (int) (height * .0149);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the row's child views, found once at inflation, so a recycled row skips findViewById.
     */
    public class ViewHolder {
        LinearLayout mainLayout;
        LinearLayout topLayout;
        LinearLayout medicineTypeLayout;
        ImageView medicineTypeImageView;
        TextView eyeSideTextView;
        TextView countTextView;
        TextView instructionTextView;
        PorterShapeImageView medicineImageView;
        TextView medicineNameTextView;
        TextView doctorNameTextView;
        TextView endDateTextView;
        LinearLayout bottomLayout;
        LinearLayout undoLayout;
        ImageView undoImageView;
        TextView undoTextView;
        LinearLayout takenLayout;
        ImageView takenImageView;
        TextView takenTextView;
        LinearLayout snoozeLayout;
        ImageView snoozeImageView;
        TextView snoozeTextView;
        LinearLayout cancelLayout;
        ImageView cancelImageView;
        TextView cancelTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Only a freshly inflated row looks up its children and the host's overlay views; a
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.remainder_details__item1, parent, false);
            holder = new ViewHolder();
            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.mainLayout);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.topLayout);
            holder.medicineTypeLayout = (LinearLayout) convertView.findViewById(R.id.medicineTypeLayout);
            holder.medicineTypeImageView = (ImageView) convertView.findViewById(R.id.medicineTypeImageView);
            holder.eyeSideTextView = (TextView) convertView.findViewById(R.id.eyeSideTextView);
            holder.countTextView = (TextView) convertView.findViewById(R.id.countTextView);
            holder.instructionTextView = (TextView) convertView.findViewById(R.id.instructionTextView);
            holder.medicineImageView = (PorterShapeImageView) convertView.findViewById(R.id.medicineImageView);
            holder.medicineNameTextView = (TextView) convertView.findViewById(R.id.medicineNameTextView);
            holder.doctorNameTextView = (TextView) convertView.findViewById(R.id.doctorNameTextView);
            holder.endDateTextView = (TextView) convertView.findViewById(R.id.endDateTextView);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottomLayout);
            holder.undoLayout = (LinearLayout) convertView.findViewById(R.id.undoLayout);
            holder.undoImageView = (ImageView) convertView.findViewById(R.id.undoImageView);
            holder.undoTextView = (TextView) convertView.findViewById(R.id.undoTextView);
            holder.takenLayout = (LinearLayout) convertView.findViewById(R.id.takenLayout);
            holder.takenImageView = (ImageView) convertView.findViewById(R.id.takenImageView);
            holder.takenTextView = (TextView) convertView.findViewById(R.id.takenTextView);
            holder.snoozeLayout = (LinearLayout) convertView.findViewById(R.id.snoozeLayout);
            holder.snoozeImageView = (ImageView) convertView.findViewById(R.id.snoozeImageView);
            holder.snoozeTextView = (TextView) convertView.findViewById(R.id.snoozeTextView);
            holder.cancelLayout = (LinearLayout) convertView.findViewById(R.id.cancelLayout);
            holder.cancelImageView = (ImageView) convertView.findViewById(R.id.cancelImageView);
            holder.cancelTextView = (TextView) convertView.findViewById(R.id.cancelTextView);

            // Copies references to the host's confirmation overlay; with any other host these
            // fields keep whatever they held, null at first.
            if (activity instanceof PrescriptionAllActivity){
                confirmCancelFrameLayout = ((PrescriptionAllActivity) activity).confirmCancelFrameLayout;
                confirmCancelRelativeLayout = ((PrescriptionAllActivity) activity).confirmCancelRelativeLayout;
                confirmCancelDescriptionTextView = ((PrescriptionAllActivity) activity).confirmCancelDescriptionTextView;
                confirmCancelButtonLayout = ((PrescriptionAllActivity) activity).confirmCancelButtonLayout;
                cancelDeleteTextView = ((PrescriptionAllActivity) activity).cancelDeleteTextView;
                deleteTextView = ((PrescriptionAllActivity) activity).deleteTextView;
            }

            // Stores the holder so a later call that gets this view back as convertView finds it
            // through getTag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Calculating Layout height and widths etc
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams)holder.topLayout.getLayoutParams();
        // Sizes are applied again on every bind, recycled or not. Each block edits the view's
        // existing params cast to LinearLayout.LayoutParams, so each of these children must sit
        // inside a LinearLayout in the row layout, or the cast throws.
        topLayoutParams.height = topLayoutHeight;
        holder.topLayout.setLayoutParams(topLayoutParams);

        LinearLayout.LayoutParams typeImageParams = (LinearLayout.LayoutParams)holder.medicineTypeImageView.getLayoutParams();
        // The type icon gets the full gap above and half of it below, e.g. 43 px above and 21 px
        // below on a 1920-high screen.
        typeImageParams.setMargins(0,typeImageTopBottomSpace, 0,typeImageTopBottomSpace/2);
        typeImageParams.width= typeImageWidth;
        typeImageParams.height= typeImageHeight;
        holder.medicineTypeImageView.setLayoutParams(typeImageParams);

        LinearLayout.LayoutParams dropsLayoutParams = (LinearLayout.LayoutParams)holder.countTextView.getLayoutParams();
        // The count text has all its margins cleared to zero.
        dropsLayoutParams.setMargins(0,0, 0,0);
        holder.countTextView.setLayoutParams(dropsLayoutParams);

        LinearLayout.LayoutParams medicineNameparams = (LinearLayout.LayoutParams)holder.medicineNameTextView.getLayoutParams();
        // The name, doctor and end-date lines share the same side margins. The name takes the full
        // top gap and half below, and the end date the reverse, so with a 28 px gap they read 28
        // and 14, then 14 and 28.
        medicineNameparams.setMargins(bottomLayoutLeftRightSpace,medicineNameTopSpace, bottomLayoutLeftRightSpace,medicineNameTopSpace/2);
        holder.medicineNameTextView.setLayoutParams(medicineNameparams);

        LinearLayout.LayoutParams doctorParams = (LinearLayout.LayoutParams)holder.doctorNameTextView.getLayoutParams();
        doctorParams.setMargins(bottomLayoutLeftRightSpace,0, bottomLayoutLeftRightSpace,0);
        holder.doctorNameTextView.setLayoutParams(doctorParams);

        LinearLayout.LayoutParams endDateParams = (LinearLayout.LayoutParams)holder.endDateTextView.getLayoutParams();
        endDateParams.setMargins(bottomLayoutLeftRightSpace,medicineNameTopSpace/2, bottomLayoutLeftRightSpace,medicineNameTopSpace);
        holder.endDateTextView.setLayoutParams(endDateParams);

        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams)holder.bottomLayout.getLayoutParams();
        // The action bar has side margins matching the text lines and a bottom gap equal to the
        // name's top gap.
        bottomParams.setMargins(bottomLayoutLeftRightSpace,0, bottomLayoutLeftRightSpace,medicineNameTopSpace);
        holder.bottomLayout.setLayoutParams(bottomParams);

        LinearLayout.LayoutParams undoImageParams = (LinearLayout.LayoutParams)holder.undoImageView.getLayoutParams();
        // All four action icons (undo, taken, snooze, cancel) get the same square size and
        // margins. Each label has only a right margin, so icon and label sit close together.
        undoImageParams.setMargins(actionImageLeftRightSpace,actionImageTopBottomSpace, actionImageLeftRightSpace,actionImageTopBottomSpace);
        undoImageParams.width= actionImageWidth;
        undoImageParams.height= actionImageHeight;
        holder.undoImageView.setLayoutParams(undoImageParams);

        LinearLayout.LayoutParams undoTextViewParams = (LinearLayout.LayoutParams)holder.undoTextView.getLayoutParams();
        undoTextViewParams.setMargins(0,0, actionImageLeftRightSpace,0);
        holder.undoTextView.setLayoutParams(undoTextViewParams);

        LinearLayout.LayoutParams takenImageParams = (LinearLayout.LayoutParams)holder.takenImageView.getLayoutParams();
        takenImageParams.setMargins(actionImageLeftRightSpace,actionImageTopBottomSpace, actionImageLeftRightSpace,actionImageTopBottomSpace);
        takenImageParams.width= actionImageWidth;
        takenImageParams.height= actionImageHeight;
        holder.takenImageView.setLayoutParams(takenImageParams);

        LinearLayout.LayoutParams takenTextViewParams = (LinearLayout.LayoutParams)holder.takenTextView.getLayoutParams();
        takenTextViewParams.setMargins(0,0, actionImageLeftRightSpace,0);
        holder.takenTextView.setLayoutParams(takenTextViewParams);

        LinearLayout.LayoutParams snoozeImageParams = (LinearLayout.LayoutParams)holder.snoozeImageView.getLayoutParams();
        snoozeImageParams.setMargins(actionImageLeftRightSpace,actionImageTopBottomSpace, actionImageLeftRightSpace,actionImageTopBottomSpace);
        snoozeImageParams.width= actionImageWidth;
        snoozeImageParams.height= actionImageHeight;
        holder.snoozeImageView.setLayoutParams(snoozeImageParams);

        LinearLayout.LayoutParams snoozeTextViewParams = (LinearLayout.LayoutParams)holder.snoozeTextView.getLayoutParams();
        snoozeTextViewParams.setMargins(0,0, actionImageLeftRightSpace,0);
        holder.snoozeTextView.setLayoutParams(snoozeTextViewParams);

        LinearLayout.LayoutParams cancelImageParams = (LinearLayout.LayoutParams)holder.cancelImageView.getLayoutParams();
        cancelImageParams.setMargins(actionImageLeftRightSpace,actionImageTopBottomSpace, actionImageLeftRightSpace,actionImageTopBottomSpace);
        cancelImageParams.width= actionImageWidth;
        cancelImageParams.height= actionImageHeight;
        holder.cancelImageView.setLayoutParams(cancelImageParams);

        LinearLayout.LayoutParams cancelTextViewParams = (LinearLayout.LayoutParams)holder.cancelTextView.getLayoutParams();
        cancelTextViewParams.setMargins(0,0, actionImageLeftRightSpace,0);
        holder.cancelTextView.setLayoutParams(cancelTextViewParams);

        // The binding below runs only for a non-null entry; the sizing above and the listeners
        // below are applied either way.
        RemainderAllObj obj = data.get(position);
        if (obj != null){
            String uniqueId = obj.getUniqueId();
            String prescriptionName = obj.getPrescription_name();
            String medicineName = obj.getMedicine_name();
            String medicineDoctor = obj.getDoctorName();
            String medicineType = obj.getMedicine_type();
            String medicineCount = obj.getDropsCount();
            String eyeSide = obj.getEyeSide();
            String reason = obj.getReason();
            String instruction = obj.getInstruction();
            String description = obj.getDescription();
            String startDate = obj.getStart_date();
            String endDate = obj.getEnd_date();
            String time = obj.getTime();
            String completedStatus = obj.getCompleted_status();
            String currentUpdate = obj.getCurrent_update();
            String medicineImage = obj.getMedicineImage();
            String infinity = obj.getInfinity();

            // The photo is found by name: folder preference, then medicine name, then ".jpg". The
            // stored name and the file name must match exactly for the photo to appear.
            String medFolderPath = myPref.getStringValue("medicineFolderPath");
            File src = new File(medFolderPath+medicineName+".jpg");
            if (src.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(src.getAbsolutePath());
                // Clearing the image and then setting the new bitmap replaces whatever a recycled
                // row showed.
                holder.medicineImageView.setImageBitmap(null);
                holder.medicineImageView.setImageBitmap(myBitmap);
            }else {
                // With no photo file, the no_medicine placeholder is shown.
                holder.medicineImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_medicine));
            }


            // An eye side of "B" in either case is shown as "R-L"; other values appear as stored.
            if (eyeSide.equalsIgnoreCase("B")){
                eyeSide = "R-L";
            }
            // Only Drops, Tablet, Injection and Checkup choose a type icon, matched without regard
            // to case.
            if (medicineType.equalsIgnoreCase("Drops")){
                holder.medicineTypeImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.white_droplets_icon));
            }else if (medicineType.equalsIgnoreCase("Tablet")){
                holder.medicineTypeImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.tablet));
            }else if (medicineType.equalsIgnoreCase("Injection")){
                holder.medicineTypeImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.injection));
            }else if (medicineType.equalsIgnoreCase("Checkup")){
                holder.medicineTypeImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.checkup));
            }

            //Setting eyeSide
            if (eyeSide != null && !eyeSide.equalsIgnoreCase("") && !eyeSide.equalsIgnoreCase(" ")){
                // Here and below, a value that is empty or a single space counts as missing and
                // clears the text, so a recycled row shows nothing left over.
                holder.eyeSideTextView.setText(eyeSide);
            }else {
                holder.eyeSideTextView.setText("");
            }

            //Setting count with medicine
            if (medicineCount != null && !medicineCount.equalsIgnoreCase("") && !medicineCount.equalsIgnoreCase(" ") && !medicineCount.equalsIgnoreCase("0")){
                // A count other than empty, a single space or "0" is shown with a localized unit,
                // e.g. "2" with Drops gives "2 " followed by the drops string. An unknown type
                // gives the count and a trailing space.
                String medicineWithDrops = "";
                if (medicineType.equalsIgnoreCase("Drops")){
                    medicineWithDrops = activity.getResources().getString(R.string.drops);
                }else if (medicineType.equalsIgnoreCase("Tablet")){
                    medicineWithDrops = activity.getResources().getString(R.string.tablet);
                }else if (medicineType.equalsIgnoreCase("Injection")){
                    medicineWithDrops = activity.getResources().getString(R.string.injection);
                }else if (medicineType.equalsIgnoreCase("Checkup")){
                    medicineWithDrops = activity.getResources().getString(R.string.checkup);
                }
                holder.countTextView.setText(medicineCount+" "+medicineWithDrops);
            }else {
                // With no usable count, the raw stored type is shown instead, untranslated.
                holder.countTextView.setText(""+medicineType);
            }

            //Setting Instruction
            if (instruction != null && !instruction.equalsIgnoreCase("") && !instruction.equalsIgnoreCase(" ")){
                List<String> instructionValues = Arrays.asList(instruction.split(" "));
                String instructionString = "";
                // Only the three stored English phrases map to localized text, compared without
                // regard to case; any other instruction leaves the label empty.
                if (instruction.equalsIgnoreCase("Before Food")){
                    instructionString = activity.getResources().getString(R.string.before_food);
                }else if (instruction.equalsIgnoreCase("After Food")){
                    instructionString = activity.getResources().getString(R.string.after_food);
                }else if (instruction.equalsIgnoreCase("Not Applicable")){
                    instructionString = activity.getResources().getString(R.string.not_applicable);
                }

                holder.instructionTextView.setText(instructionString);
            }else {
                holder.instructionTextView.setText("");
            }

            //Setting Medicine Name
            if (medicineName != null && !medicineName.equalsIgnoreCase("") && !medicineName.equalsIgnoreCase(" ")){
                holder.medicineNameTextView.setText(medicineName);
            }else {
                holder.medicineNameTextView.setText("");
            }

            //Setting Doctor Name
            if (medicineDoctor != null && !medicineDoctor.equalsIgnoreCase("") && !medicineDoctor.equalsIgnoreCase(" ")){
                // The doctor line puts the localized "dr" string and a space before the name.
                holder.doctorNameTextView.setText(activity.getResources().getString(R.string.dr)+" "+medicineDoctor);
            }else {
                holder.doctorNameTextView.setText("");
            }

            // A stored end date is shown directly after the enddate label. When infinity is "1"
            // the date is replaced by a space and the infinity string. With no date at all, the
            // end_date_infinity string is used whatever infinity holds.
            if (endDate != null && !endDate.equalsIgnoreCase("") && !endDate.equalsIgnoreCase(" ")){
                String tempEndDate = endDate;
                if (infinity != null && infinity.equalsIgnoreCase("1")){
                    tempEndDate = " "+activity.getResources().getString(R.string.infinity);
                }
                holder.endDateTextView.setText(activity.getResources().getString(R.string.enddate)+tempEndDate);
            }else {
                holder.endDateTextView.setText(""+activity.getResources().getString(R.string.end_date_infinity));
            }


            //Calendar details
            Calendar mcurrentTime = Calendar.getInstance();

            SimpleDateFormat sdfForMainDate = new SimpleDateFormat("dd-MM-yyyy");
            String dateFormat = sdfForMainDate.format(mcurrentTime.getTime());
            // AppUtils.milliseconds turns the reminder time on the day given by the "date"
            // preference into epoch milliseconds. diff is how long ago that moment was, and is
            // negative while it is still ahead.
            String storedMiliSec = myPref.getStringValue("date")+" "+time;
            Long milliSec = AppUtils.milliseconds(storedMiliSec);
            long diff = System.currentTimeMillis() - milliSec;
            // 5400000 ms = 90 minutes
            if (completedStatus.equalsIgnoreCase("0") && diff > 5400000L) {
                holder.takenTextView.setText("" + activity.getResources().getString(R.string.not_taken));
                holder.medicineTypeLayout.setBackground(activity.getResources().getDrawable(R.drawable.time_cancel_bg));
                holder.takenImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.not_taken_icon));
                holder.undoImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_undo_icon));
                holder.undoLayout.setBackground(activity.getResources().getDrawable(R.drawable.light_grey_rectangle_border));
                holder.undoTextView.setTextColor(activity.getResources().getColor(R.color.light_grey));
                holder.cancelImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_cancel_icon));
                holder.cancelLayout.setBackground(activity.getResources().getDrawable(R.drawable.light_grey_rectangle_border));
                holder.cancelTextView.setTextColor(activity.getResources().getColor(R.color.light_grey));
            }else if (completedStatus.equalsIgnoreCase("1") && diff > 5400000L) {
                holder.takenTextView.setText("" + activity.getResources().getString(R.string.taken));
                holder.medicineTypeLayout.setBackground(activity.getResources().getDrawable(R.drawable.time_grey_bg));
                holder.takenImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.taken_icon));
                holder.undoImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_undo_icon));
                holder.undoLayout.setBackground(activity.getResources().getDrawable(R.drawable.light_grey_rectangle_border));
                holder.undoTextView.setTextColor(activity.getResources().getColor(R.color.light_grey));
                holder.cancelImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_cancel_icon));
                holder.cancelLayout.setBackground(activity.getResources().getDrawable(R.drawable.light_grey_rectangle_border));
                holder.cancelTextView.setTextColor(activity.getResources().getColor(R.color.light_grey));
            }else if (completedStatus.equalsIgnoreCase("1") && diff < 5400000L){
                holder.takenTextView.setText("" + activity.getResources().getString(R.string.taken));
                holder.medicineTypeLayout.setBackground(activity.getResources().getDrawable(R.drawable.time_grey_bg));
                holder.takenImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.taken_icon));
                holder.undoImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.undo_icon));
                holder.undoLayout.setBackground(activity.getResources().getDrawable(R.drawable.black_rectangle_border));
                holder.undoTextView.setTextColor(activity.getResources().getColor(R.color.black_color));
                holder.cancelImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_cancel_icon));
                holder.cancelLayout.setBackground(activity.getResources().getDrawable(R.drawable.light_grey_rectangle_border));
                holder.cancelTextView.setTextColor(activity.getResources().getColor(R.color.light_grey));
            }else if (completedStatus.equalsIgnoreCase("0") && diff < 5400000L){
                holder.takenImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.apply_icon));
                holder.takenTextView.setText("" + activity.getResources().getString(R.string.apply));
                holder.medicineTypeLayout.setBackground(activity.getResources().getDrawable(R.drawable.time_blue_bg));
                holder.undoImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_undo_icon));
                holder.undoLayout.setBackground(activity.getResources().getDrawable(R.drawable.light_grey_rectangle_border));
                holder.undoTextView.setTextColor(activity.getResources().getColor(R.color.light_grey));
                holder.cancelImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.cancel_icon));
                holder.cancelLayout.setBackground(activity.getResources().getDrawable(R.drawable.black_rectangle_border));
                holder.cancelTextView.setTextColor(activity.getResources().getColor(R.color.black_color));
            }else {
                holder.takenImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.not_taken_icon));
                holder.takenTextView.setText(""+activity.getResources().getString(R.string.not_taken));
                holder.medicineTypeLayout.setBackground(activity.getResources().getDrawable(R.drawable.time_cancel_bg));
                holder.undoImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.undo_icon));
                holder.undoLayout.setBackground(activity.getResources().getDrawable(R.drawable.black_rectangle_border));
                holder.undoTextView.setTextColor(activity.getResources().getColor(R.color.black_color));
                holder.cancelTextView.setTextColor(activity.getResources().getColor(R.color.light_grey));
                holder.cancelImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_cancel_icon));
                holder.cancelLayout.setBackground(activity.getResources().getDrawable(R.drawable.light_grey_rectangle_border));
            }

            // The listeners read these tags to find which entry in data the tapped row shows.
            holder.mainLayout.setTag(position);
            holder.undoLayout.setTag(position);
            holder.takenLayout.setTag(position);
            holder.cancelLayout.setTag(position);
            holder.medicineImageView.setTag(position);
        }


        // Listeners are set again on every bind, and each finds its row through the tapped view's
        // tag.
        holder.medicineImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A popup shows the medicine photo at two thirds of the screen height. On a
                // 1920-high screen the image is 1280 px tall with 25 px above it, and the close
                // label gets 50 px above, 25 px below and 25 px padding.
                final Dialog builder = new Dialog(activity);
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.setContentView(R.layout.attachment_dialog);
                ImageView attachmentImageView = (ImageView) builder.findViewById(R.id.attachmentImageView);
                TextView closeTextView = (TextView) builder.findViewById(R.id.closeTextView);

                //Sizes relative to screen height
                int detailImageHeight = (int) (height * .6667);
                int spaceHeight = (int) (height * .0133);

                //Layout
                RelativeLayout.LayoutParams layoutDetails = (RelativeLayout.LayoutParams)attachmentImageView.getLayoutParams();
                layoutDetails.height = detailImageHeight;
                layoutDetails.setMargins(0,spaceHeight, 0,0);
                attachmentImageView.setLayoutParams(layoutDetails);

                //Close TextView
                RelativeLayout.LayoutParams closeDetails = (RelativeLayout.LayoutParams)closeTextView.getLayoutParams();
                closeDetails.setMargins(0,spaceHeight*2, 0,spaceHeight);
                closeTextView.setLayoutParams(closeDetails);
                closeTextView.setPadding(spaceHeight,spaceHeight,spaceHeight,spaceHeight);

                String medFolderPath = myPref.getStringValue("medicineFolderPath");

                // The popup rebuilds the photo path from the row's medicine name, the same way the
                // list does.
                int tag = (Integer) view.getTag();
                RemainderAllObj twoObj = data.get(tag);
                String medicinePhoto = "";
                if (twoObj != null){
                    medicinePhoto = twoObj.getMedicine_name();
                }
                File src = new File(medFolderPath+medicinePhoto+".jpg");
                // The dialog is shown only when the photo file exists; otherwise the tap has no
                // visible effect.
                if (src.exists()){
                    Bitmap myBitmap = BitmapFactory.decodeFile(src.getAbsolutePath());
                    attachmentImageView.setImageBitmap(null);
                    attachmentImageView.setImageBitmap(myBitmap);
                    builder.getWindow().setBackgroundDrawableResource(R.drawable.customdialog_bkd);
                    builder.show();
                }
                // The close label dismisses the popup.
                closeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
            }
        });

        //Taken layout
        holder.takenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taken action: it reads the row and clears notifications, then marks the row
                // taken only when its status is "0", it is not more than 90 minutes past, and the
                // current clock time falls inside the window around the reminder time.
                int tag = (Integer) view.getTag();
                String uniqueId = "";
                String medicineName = "";
                String completedStatus = "";
                String time = "";
                RemainderAllObj obj = data.get(tag);
                if (obj != null){
                    uniqueId = obj.getUniqueId();
                    medicineName = obj.getMedicine_name();
                    completedStatus = obj.getCompleted_status();
                    time = obj.getTime();
                }
                // uniqueId must be a numeric string; parseInt throws NumberFormatException
                // otherwise, including for the empty default.
                int idValue = Integer.parseInt(uniqueId);
                // Notifications are cleared before any check, so they are gone even when the tap
                // is then rejected.
                cancelMedicineNotification(idValue,medicineName);

                Calendar mcurrentTime = Calendar.getInstance();

                SimpleDateFormat sdfForMainDate = new SimpleDateFormat("dd-MM-yyyy");
                String dateFormat = sdfForMainDate.format(mcurrentTime.getTime());

                String storedMiliSec = myPref.getStringValue("date")+" "+time;

                Long milliSec = AppUtils.milliseconds(storedMiliSec);

                long diff = System.currentTimeMillis() - milliSec;

                // A negative diff, for a reminder still ahead, also passes this check; the clock
                // window below limits how early the action is accepted.
                if (diff <= 5400000L && completedStatus.equalsIgnoreCase("0")){

                    try {
                        // HH.mm gives 24-hour text that parses as a float with minutes as two
                        // fixed decimals, so "09.05" becomes 9.05 and sorts below "09.50", which
                        // becomes 9.5.
                        SimpleDateFormat outputFormat = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
                        Date dateWithNoTime = new Date();
                        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        String dateFormatNew = new SimpleDateFormat("dd-MM-yyyy").format(dateWithNoTime);

                        String timeNew = inputFormat.format(dateWithNoTime);

                        // The stored time uses a dot, e.g. "08.30 AM", which becomes "08:30 AM"
                        // for the hh:mm a parser. The result carries the epoch date, so only hours
                        // and minutes matter. A different format throws ParseException and the tap
                        // is ignored.
                        Date startDate = inputFormat.parse(time.replaceAll("\\."  ,":"));

                        String outputTime = outputFormat.format(startDate);

                        // The window runs from 90 minutes before the reminder time to 90 minutes
                        // after it.
                        Calendar calendarBefore = Calendar.getInstance();
                        calendarBefore.setTime(startDate);
                        calendarBefore.add(Calendar.HOUR,-1);
                        calendarBefore.add(Calendar.MINUTE,-30);
                        Date startTimeDate = calendarBefore.getTime();


                        Calendar calendarAfter = Calendar.getInstance();
                        calendarAfter.setTime(startDate);
                        calendarAfter.add(Calendar.HOUR,1);
                        calendarAfter.add(Calendar.MINUTE,30);
                        Date endTimeDate = calendarAfter.getTime();


                        String startTime = outputFormat.format(startTimeDate);
                        String endTime = outputFormat.format(endTimeDate);
                        String currentHrsMin = outputFormat.format(dateWithNoTime);
                        String startOnlyTime = inputFormat.format(startTimeDate);

                        float currentTimeFloat = Float.parseFloat(currentHrsMin);
                        float mainStartTimeFloat = Float.parseFloat(startTime);
                        float mainEndTimeFloat = Float.parseFloat(endTime);

                        // For a reminder at 08.30 AM the window is 7.00 to 10.00, so a current
                        // time of 9.15 is inside. Near midnight the start is greater than the end:
                        // 11.30 PM gives 22.00 and 1.00, so either side of the wrap is accepted. A
                        // time of 23.40 or 0.30 passes, and 12.00 fails.
                        if (mainStartTimeFloat <= mainEndTimeFloat ? (mainStartTimeFloat <= currentTimeFloat && currentTimeFloat <= mainEndTimeFloat) : (mainStartTimeFloat <= currentTimeFloat || currentTimeFloat <= mainEndTimeFloat)){

                            // Only the first argument is non-empty, which selects the taken
                            // branch.
                            changePrescriptionStatus(uniqueId,"","");

                        }else {

                            // Outside the window, a toast names today's date and the window's
                            // opening time in hh:mm a form.
                            Toast.makeText(activity, activity.getResources().getString(R.string.medicines_consumed_only)+" "+dateFormatNew+" "+activity.getResources().getString(R.string.at)+" "+startOnlyTime,Toast.LENGTH_LONG).show();

                        }




                    } catch (ParseException e) {
                        // Parse failures are only logged; nothing is written.
                        e.printStackTrace();
                    }
                }
            }
        });

        //Cancel Layout
        holder.cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel action: the same 90-minute and window checks as taken, for status "0"
                // only, but the change waits for a tap on the host activity's confirmation
                // overlay.
                int tag = (Integer) v.getTag();
                String uniqueId = "";
                String medicineName = "";
                String completedStatus = "";
                String time = "";
                RemainderAllObj obj = data.get(tag);
                if (obj != null){
                    medicineName = obj.getMedicine_name();
                    uniqueId = obj.getUniqueId();
                    completedStatus = obj.getCompleted_status();
                    time = obj.getTime();
                }

                Calendar mcurrentTime = Calendar.getInstance();

                SimpleDateFormat sdfForMainDate = new SimpleDateFormat("dd-MM-yyyy");
                String dateFormat = sdfForMainDate.format(mcurrentTime.getTime());

                String storedMiliSec = myPref.getStringValue("date")+" "+time;

                Long milliSec = AppUtils.milliseconds(storedMiliSec);

                long diff = System.currentTimeMillis() - milliSec;

                if (diff <= 5400000L && completedStatus.equalsIgnoreCase("0")){

                    try {
                        SimpleDateFormat outputFormat = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
                        Date dateWithNoTime = new Date();
                        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        String dateFormatNew = new SimpleDateFormat("dd-MM-yyyy").format(dateWithNoTime);

                        String timeNew = inputFormat.format(dateWithNoTime);

                        Date startDate = inputFormat.parse(time.replaceAll("\\."  ,":"));

                        String outputTime = outputFormat.format(startDate);

                        Calendar calendarBefore = Calendar.getInstance();
                        calendarBefore.setTime(startDate);
                        calendarBefore.add(Calendar.HOUR,-1);
                        calendarBefore.add(Calendar.MINUTE,-30);
                        Date startTimeDate = calendarBefore.getTime();

                        Calendar calendarAfter = Calendar.getInstance();
                        calendarAfter.setTime(startDate);
                        calendarAfter.add(Calendar.HOUR,1);
                        calendarAfter.add(Calendar.MINUTE,30);
                        Date endTimeDate = calendarAfter.getTime();


                        String startTime = outputFormat.format(startTimeDate);
                        String endTime = outputFormat.format(endTimeDate);
                        String currentHrsMin = outputFormat.format(dateWithNoTime);
                        String startOnlyTime = inputFormat.format(startTimeDate);

                        float currentTimeFloat = Float.parseFloat(currentHrsMin);
                        float mainStartTimeFloat = Float.parseFloat(startTime);
                        float mainEndTimeFloat = Float.parseFloat(endTime);

                        if (mainStartTimeFloat <= mainEndTimeFloat ? (mainStartTimeFloat <= currentTimeFloat && currentTimeFloat <= mainEndTimeFloat) : (mainStartTimeFloat <= currentTimeFloat || currentTimeFloat <= mainEndTimeFloat)){

                            // Each accepted tap shows the overlay and gives both of its buttons
                            // new listeners, so the confirm button acts on the row tapped last.
                            confirmCancelFrameLayout.setVisibility(View.VISIBLE);
                            cancelDeleteTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismiss only hides the overlay; nothing is written.
                                    confirmCancelFrameLayout.setVisibility(View.GONE);
                                }
                            });

                            // The values are copied into final locals for the inner listener.
                            // parseInt runs here, before confirmation, so a non-numeric id throws
                            // at the first tap.
                            final int t_id = Integer.parseInt(uniqueId);
                            final String finalMedicineIdValue = uniqueId;
                            final String t_medicineName = medicineName;
                            deleteTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmCancelFrameLayout.setVisibility(View.GONE);
                                    // The status is written before notifications are cleared;
                                    // changePrescriptionStatus also finishes this activity.
                                    changePrescriptionStatus("",finalMedicineIdValue,"");
                                    cancelMedicineNotification(t_id,t_medicineName);
                                }
                            });

                        }else {

                            // For a rejected tap, the toast shows the action_should_taken text,
                            // today's date and the window's opening time.
                            Toast.makeText(activity, activity.getResources().getString(R.string.action_should_taken)+" "+dateFormatNew+" "+activity.getResources().getString(R.string.at)+" "+startOnlyTime,Toast.LENGTH_LONG).show();

                        }

                    } catch (ParseException e) {
                        // Parse failures are only logged and no overlay appears.
                        e.printStackTrace();
                    }

                }

            }
        });

        //Undo Layout
        holder.undoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo action: allowed for any status other than "0", so taken ("1") and cancelled
                // ("5") rows can both be reset. It needs the same 90-minute and clock-window
                // checks, and it leaves notifications untouched.
                int tag = (Integer) v.getTag();
                String uniqueId = "";
                String completedStatus = "";
                String time = "";
                RemainderAllObj obj = data.get(tag);
                if (obj != null){
                    uniqueId = obj.getUniqueId();
                    completedStatus = obj.getCompleted_status();
                    time = obj.getTime();
                }
                Calendar mcurrentTime = Calendar.getInstance();

                SimpleDateFormat sdfForMainDate = new SimpleDateFormat("dd-MM-yyyy");
                String dateFormat = sdfForMainDate.format(mcurrentTime.getTime());

                String storedMiliSec = myPref.getStringValue("date")+" "+time;

                Long milliSec = AppUtils.milliseconds(storedMiliSec);

                long diff = System.currentTimeMillis() - milliSec;

                if (diff <= 5400000L && !completedStatus.equalsIgnoreCase("0")){

                    try {
                        SimpleDateFormat outputFormat = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
                        Date dateWithNoTime = new Date();
                        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        String dateFormatNew = new SimpleDateFormat("dd-MM-yyyy").format(dateWithNoTime);

                        String timeNew = inputFormat.format(dateWithNoTime);

                        Date startDate = inputFormat.parse(time.replaceAll("\\."  ,":"));

                        String outputTime = outputFormat.format(startDate);

                        Calendar calendarBefore = Calendar.getInstance();
                        calendarBefore.setTime(startDate);
                        calendarBefore.add(Calendar.HOUR,-1);
                        calendarBefore.add(Calendar.MINUTE,-30);
                        Date startTimeDate = calendarBefore.getTime();


                        Calendar calendarAfter = Calendar.getInstance();
                        calendarAfter.setTime(startDate);
                        calendarAfter.add(Calendar.HOUR,1);
                        calendarAfter.add(Calendar.MINUTE,30);
                        Date endTimeDate = calendarAfter.getTime();


                        String startTime = outputFormat.format(startTimeDate);
                        String endTime = outputFormat.format(endTimeDate);
                        String currentHrsMin = outputFormat.format(dateWithNoTime);
                        String startOnlyTime = inputFormat.format(startTimeDate);

                        float currentTimeFloat = Float.parseFloat(currentHrsMin);
                        float mainStartTimeFloat = Float.parseFloat(startTime);
                        float mainEndTimeFloat = Float.parseFloat(endTime);

                        if (mainStartTimeFloat <= mainEndTimeFloat ? (mainStartTimeFloat <= currentTimeFloat && currentTimeFloat <= mainEndTimeFloat) : (mainStartTimeFloat <= currentTimeFloat || currentTimeFloat <= mainEndTimeFloat)){

                            // Only the third argument is set, which selects the undo branch and
                            // resets the status to "0".
                            changePrescriptionStatus("","",uniqueId);

                        }else {

                            // Outside the window, the same toast as for cancel is shown.
                            Toast.makeText(activity, activity.getResources().getString(R.string.action_should_taken)+" "+dateFormatNew+" "+activity.getResources().getString(R.string.at)+" "+startOnlyTime,Toast.LENGTH_LONG).show();

                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        //Main Layout
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen, passing every field of the row as a string extra under
                // its own key; a null entry opens nothing.
                int pos = (Integer) view.getTag();
                RemainderAllObj obj = data.get(pos);
                if (obj != null){
                    String uniqueId = obj.getUniqueId();
                    String prescriptionName = obj.getPrescription_name();
                    String medicineName = obj.getMedicine_name();
                    String medicineDoctor = obj.getDoctorName();
                    String medicineType = obj.getMedicine_type();
                    String medicineCount = obj.getDropsCount();
                    String eyeSide = obj.getEyeSide();
                    String reason = obj.getReason();
                    String instruction = obj.getInstruction();
                    String description = obj.getDescription();
                    String startDate = obj.getStart_date();
                    String endDate = obj.getEnd_date();
                    String time = obj.getTime();
                    String completedStatus = obj.getCompleted_status();
                    String currentUpdate = obj.getCurrent_update();
                    String medicineImage = obj.getMedicineImage();
                    String infinity = obj.getInfinity();

                    Intent intent = new Intent(activity,PrescriptionDetailActivity.class);
                    intent.putExtra("uniqueId",uniqueId);
                    intent.putExtra("prescriptionName",prescriptionName);
                    intent.putExtra("medicineName",medicineName);
                    intent.putExtra("doctorName",medicineDoctor);
                    intent.putExtra("medicineType",medicineType);
                    intent.putExtra("dropsCount",medicineCount);
                    intent.putExtra("eyeSide",eyeSide);
                    intent.putExtra("reason",reason);
                    intent.putExtra("instruction",instruction);
                    intent.putExtra("description",description);
                    intent.putExtra("startDate",startDate);
                    intent.putExtra("endDate",endDate);
                    intent.putExtra("time",time);
                    intent.putExtra("completedStatus",completedStatus);
                    intent.putExtra("currentUpdate",currentUpdate);
                    intent.putExtra("medicineImage",medicineImage);
                    intent.putExtra("infinity",infinity);
                    activity.startActivity(intent);
                }
            }
        });

        // Returns the bound row; the framework may later hand this same view back as convertView
        // for another position.
        return convertView;
    }

    /**
     * Fetched in the constructor; when it is null, nothing is cleared.
     */
    private NotificationManager notificationManager;
    /**
     * Clears all of this app's shown notifications through cancelAll.
     */
    private void cancelMedicineNotification(int idValue, String medicineName){
        if (notificationManager != null){
            notificationManager.cancelAll();
        }
    }


    /**
     * Applies one action to the PrescriptionModel row whose uniqueId matches and whose start_date
     * equals the "date" preference. The first non-empty argument decides: taken sets status "1"
     * and records the time, cancel sets "5", and undo sets "0". Each also sets current_update to
     * "0". All arguments must be non-null, and the non-empty one must be numeric.
     */
    public void changePrescriptionStatus(String takenUniqueId, String cancelUniqueId, String undoUniqueId){

        if (takenUniqueId.length()>0){
            List<PrescriptionModel> prescriptions = SQLite.select().from(PrescriptionModel.class)
                    .where(PrescriptionModel_Table.uniqueId.is(Integer.parseInt(takenUniqueId)))
                    .and(PrescriptionModel_Table.start_date.is(myPref.getStringValue("date"))).queryList();

            long now = Calendar.getInstance().getTimeInMillis();
            Date date = new Date(now);
            // The taken time is stored as 12-hour text with a dot, e.g. a quarter past nine in the
            // evening becomes "09.15 PM".
            SimpleDateFormat sdf2 = new SimpleDateFormat("hh.mm a",Locale.ENGLISH);
            String dateString = sdf2.format(date);

            // Only the first matching row is updated; with no match nothing is written, but the
            // screen is still reloaded.
            if (prescriptions.size()>0){
                PrescriptionModel prescriptionModel = prescriptions.get(0);
                prescriptionModel.setTakenTime(dateString);
                prescriptionModel.setCompleted_status("1");
                prescriptionModel.setCurrent_update("0");
                prescriptionModel.save();
            }
        }else if (cancelUniqueId.length()>0){
            List<PrescriptionModel> prescriptions = SQLite.select().from(PrescriptionModel.class)
                    .where(PrescriptionModel_Table.uniqueId.is(Integer.parseInt(cancelUniqueId)))
                    .and(PrescriptionModel_Table.start_date.is(myPref.getStringValue("date"))).queryList();

            if (prescriptions.size()>0){
                PrescriptionModel prescriptionModel = prescriptions.get(0);
                // Cancel stores status "5" and empties the taken time.
                prescriptionModel.setTakenTime("");
                prescriptionModel.setCompleted_status("5");
                prescriptionModel.setCurrent_update("0");
                prescriptionModel.save();
            }
        }else if (undoUniqueId.length()>0){
            List<PrescriptionModel> prescriptions = SQLite.select().from(PrescriptionModel.class)
                    .where(PrescriptionModel_Table.uniqueId.is(Integer.parseInt(undoUniqueId)))
                    .and(PrescriptionModel_Table.start_date.is(myPref.getStringValue("date"))).queryList();

            if (prescriptions.size()>0){
                PrescriptionModel prescriptionModel = prescriptions.get(0);
                prescriptionModel.setTakenTime("");
                // Undo returns the row to "0", which the list then shows as apply or not taken
                // depending on its age.
                prescriptionModel.setCompleted_status("0");
                prescriptionModel.setCurrent_update("0");
                prescriptionModel.save();
            }
        }

        // Every call, whether or not a row changed, relaunches PrescriptionAllActivity with the
        // same timeValue and finishes the current activity, so the list reloads from the database
        // rather than updating data in place.
        Intent intent = new Intent(activity,PrescriptionAllActivity.class);
        intent.putExtra("timeValue",timeValue);
        activity.startActivity(intent);
        activity.finish();

    }


}
