/*
 * Shows one scheduled medicine dose, built from the extras of the launching Intent, and lets the
 * user mark it taken, cancel it, or undo either choice. onCreate sizes the views from the stored
 * screen size and copies the extras into string fields. setDetails then fills the text and picks
 * the button styling from completedStatus and how long ago the dose time was. Each action is
 * refused unless the clock time is within 90 minutes either side of the dose time and the status
 * fits. A permitted action ends in changePrescriptionStatus, which updates the matching database
 * row and restarts this activity with the same extras, so the screen is redrawn from scratch.
 */
package com.garronor.eyedropremainderlite.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.utils.AppUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity is itself the click listener for every tappable view it registers, so onClick
 * dispatches on the view id.
 */
public class PrescriptionDetailActivity extends BaseActivity implements View.OnClickListener
{
    RelativeLayout slideRelativeLayout;
    ImageView slideMenuImageView,slideHeaderLogoImageView;
    PorterShapeImageView medicineImageView;
    LinearLayout wholeLayout,mainLayout,topLayout,medicineTypeLayout,contentLayout,bottomLayout,undoLayout,takenLayout,snoozeLayout,cancelLayout;
    ImageView medicineTypeImageView,undoImageView,takenImageView,snoozeImageView,cancelImageView;
    TextView eyeSideTextView,countTextView,medicineInstructionTextView,medicineNameTextView,doctorNameTextView,endDateTextView,descriptionTextView,
            descriptionValueTextView,instructionTextView,instructionValueTextView,dosageTextView,dosageValueTextView,undoTextView,takenTextView,
            snoozeTextView,cancelTextView;
    public TextView confirmCancelDescriptionTextView,cancelDeleteTextView,deleteTextView;
    /**
     * Preferences supply the screen size, the folder holding medicine photos, and the "date"
     * string. That date is used both in the elapsed-time checks and as the database filter on
     * start_date.
     */
    PreferencesManager myPref;
    /**
     * Screen size read from preferences in onCreate; every pixel size in setDynamicValues and
     * medicinePreview is a fraction of one of these two values.
     */
    int width,height;
    /**
     * Defaults of "" let setDetails run when no extras arrive. When the bundle exists but lacks a
     * key, Bundle.getString returns null and overwrites the default. These fields are passed back
     * unchanged when changePrescriptionStatus restarts the screen, apart from completedStatus and
     * the reformatted time.
     */
    String uniqueId = "",prescriptionName = "",medicineName = "",doctorName = "",medicineType = "",dropsCount = "",eyeSide = "",reason = "",instruction = "",
            description = "",startDate = "",endDate = "",time = "",completedStatus = "",currentUpdate = "",medicineImage = "",infinity = "";
    /**
     * Confirmation overlay for cancelling a dose: cancelFunction makes it visible, and both of its
     * buttons hide it again in onClick.
     */
    public FrameLayout confirmCancelFrameLayout;
    public RelativeLayout confirmCancelRelativeLayout;
    public LinearLayout confirmCancelButtonLayout;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeViews, because findViewById only finds views in
        // the inflated content.
        setContentView(R.layout.activity_prescription_detail);

        // Keeps the soft keyboard hidden on entry; nothing on this screen takes text input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        myPref = new PreferencesManager(this);

        // Both sizes must already be stored under these keys; setDynamicValues multiplies them
        // directly, so a stored 0 collapses every scaled view to zero size.
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");

        // Order matters: setDynamicValues and setOnClickListeners dereference the view fields that
        // initializeViews assigns, so calling them first would throw a NullPointerException.
        initializeViews();
        setDynamicValues();
        setOnClickListeners();

        Bundle bundle = getIntent().getExtras();

        // With no bundle, every string field keeps its "" default and the screen shows the
        // pending-dose styling computed from an empty time.
        if (bundle != null)
        {
            uniqueId = bundle.getString("uniqueId");
            prescriptionName = bundle.getString("prescriptionName");
            medicineName = bundle.getString("medicineName");
            doctorName = bundle.getString("doctorName");
            medicineType = bundle.getString("medicineType");
            dropsCount = bundle.getString("dropsCount");
            eyeSide = bundle.getString("eyeSide");
            reason = bundle.getString("reason");
            instruction = bundle.getString("instruction");
            description = bundle.getString("description");
            startDate = bundle.getString("startDate");
            endDate = bundle.getString("endDate");
            time = bundle.getString("time");
            completedStatus = bundle.getString("completedStatus");
            currentUpdate = bundle.getString("currentUpdate");
            medicineImage = bundle.getString("medicineImage");
            infinity = bundle.getString("infinity");
        }

        // setDetails reads the fields just copied from the bundle, so it must come after them.
        setDetails();
    }


    /**
     * Binds every view field by id. Each cast must match the view type declared in the layout, or
     * it throws ClassCastException.
     */
    private void initializeViews()
    {
        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
        wholeLayout = (LinearLayout) findViewById(R.id.wholeLayout);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        topLayout = (LinearLayout) findViewById(R.id.topLayout);
        medicineTypeLayout = (LinearLayout) findViewById(R.id.medicineTypeLayout);
        medicineTypeImageView = (ImageView) findViewById(R.id.medicineTypeImageView);
        eyeSideTextView = (TextView) findViewById(R.id.eyeSideTextView);
        countTextView = (TextView) findViewById(R.id.countTextView);
        medicineInstructionTextView = (TextView) findViewById(R.id.medicineInstructionTextView);
        medicineImageView = (PorterShapeImageView) findViewById(R.id.medicineImageView);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        medicineNameTextView = (TextView) findViewById(R.id.medicineNameTextView);
        doctorNameTextView = (TextView) findViewById(R.id.doctorNameTextView);
        endDateTextView = (TextView) findViewById(R.id.endDateTextView);
        descriptionTextView = (TextView) findViewById(R.id.descriptionTextView);
        descriptionValueTextView = (TextView) findViewById(R.id.descriptionValueTextView);
        instructionTextView = (TextView) findViewById(R.id.instructionTextView);
        instructionValueTextView = (TextView) findViewById(R.id.instructionValueTextView);
        dosageTextView = (TextView) findViewById(R.id.dosageTextView);
        dosageValueTextView = (TextView) findViewById(R.id.dosageValueTextView);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        undoLayout = (LinearLayout) findViewById(R.id.undoLayout);
        undoImageView = (ImageView) findViewById(R.id.undoImageView);
        undoTextView = (TextView) findViewById(R.id.undoTextView);
        takenLayout = (LinearLayout) findViewById(R.id.takenLayout);
        takenImageView = (ImageView) findViewById(R.id.takenImageView);
        takenTextView = (TextView) findViewById(R.id.takenTextView);
        snoozeLayout = (LinearLayout) findViewById(R.id.snoozeLayout);
        snoozeImageView = (ImageView) findViewById(R.id.snoozeImageView);
        snoozeTextView = (TextView) findViewById(R.id.snoozeTextView);
        cancelLayout = (LinearLayout) findViewById(R.id.cancelLayout);
        cancelImageView = (ImageView) findViewById(R.id.cancelImageView);
        cancelTextView = (TextView) findViewById(R.id.cancelTextView);
        confirmCancelFrameLayout = (FrameLayout) findViewById(R.id.confirmCancelFrameLayout);
        confirmCancelRelativeLayout = (RelativeLayout) findViewById(R.id.confirmCancelRelativeLayout);
        confirmCancelDescriptionTextView = (TextView) findViewById(R.id.confirmCancelDescriptionTextView);
        confirmCancelButtonLayout = (LinearLayout) findViewById(R.id.confirmCancelButtonLayout);
        cancelDeleteTextView = (TextView) findViewById(R.id.cancelDeleteTextView);
        deleteTextView = (TextView) findViewById(R.id.deleteTextView);
        // The header's menu icon is reused as a back arrow here; its click goes to onBackPressed
        // in onClick.
        slideMenuImageView.setImageDrawable(getResources().getDrawable(R.drawable.back_icon));
    }


    /**
     * Sizes and spaces the views in proportion to the screen. Each value is a fraction of width or
     * height, truncated by the int cast. For example, with height 1340 the header height is
     * (int)(1340 × 0.0896) = 120, and with width 810 the back icon is (int)(810 × 0.0617) = 49
     * pixels square. Each getLayoutParams cast must match the type of the view's parent layout,
     * since the params object belongs to that parent class.
     */
    private void setDynamicValues()
    {
        int slideRelativeHeight = (int) (height * 0.0896);
        int slideMenuImageViewWidthHeight = (int) (width * 0.0617);
        int slideMenuImageViewMargin = (int) (width * 0.0370);
        int slideHeaderLogoWidth = (int) (width * 0.3333);
        int slideHeaderLogoHeight = (int) (height * 0.0672);

        int topLayoutHeight = (int) (height * 0.2266);
        int medicineTypeIconTopMargin = (int) (height * 0.0224);
        int medicineTypeIconWidthHeight = (int) (width * 0.0864);

        int contentLayoutSideMargin = (int) (width * 0.0370);

        // Despite its name this value only serves as a spacing unit here, never as a text size.
        // With height 1340 it is 19, and textMarginSmall is 19 / 2 = 9 by integer division.
        int textSizeSmall = (int) (height * 0.0149);
        int textMarginSmall = textSizeSmall / 2;

        int takenIconWidthHeight = (int) (width * 0.0494);
        int takenIconMargin = (int) (width * 0.0247);
        int takenIconSideMargin = (int) (height * 0.0149);

        // Changing a params object alone does not re-layout the view; setLayoutParams is what
        // requests the new layout.
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) slideRelativeLayout.getLayoutParams();
        topParams.height = slideRelativeHeight;
        slideRelativeLayout.setLayoutParams(topParams);

        RelativeLayout.LayoutParams slideMenuParams = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
        slideMenuParams.setMargins(slideMenuImageViewMargin,0,0,0);
        slideMenuParams.width = slideMenuImageViewWidthHeight;
        slideMenuParams.height = slideMenuImageViewWidthHeight;
        slideMenuImageView.setLayoutParams(slideMenuParams);

        RelativeLayout.LayoutParams slideHeaderParams = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
        slideHeaderParams.width = slideHeaderLogoWidth;
        slideHeaderParams.height = slideHeaderLogoHeight;
        slideHeaderLogoImageView.setLayoutParams(slideHeaderParams);

        FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
        // The whole card is inset on all four sides by the same value used for icon spacing in the
        // bottom bar.
        mainParams.setMargins(takenIconMargin,takenIconMargin,takenIconMargin,takenIconMargin);
        mainLayout.setLayoutParams(mainParams);

        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        topLayoutParams.height = topLayoutHeight;
        topLayout.setLayoutParams(topLayoutParams);

        LinearLayout.LayoutParams medicineTypeImageParams = (LinearLayout.LayoutParams) medicineTypeImageView.getLayoutParams();
        // The bottom margin is half the top margin, so the type icon sits closer to the text below
        // it than to the edge above.
        medicineTypeImageParams.setMargins(0,medicineTypeIconTopMargin,0,medicineTypeIconTopMargin /2);
        medicineTypeImageParams.width = medicineTypeIconWidthHeight;
        medicineTypeImageParams.height = medicineTypeIconWidthHeight;
        medicineTypeImageView.setLayoutParams(medicineTypeImageParams);

        LinearLayout.LayoutParams countTextParams = (LinearLayout.LayoutParams) countTextView.getLayoutParams();
        // Explicitly zeroes any margins the layout file may give the count text.
        countTextParams.setMargins(0,0,0,0);
        countTextView.setLayoutParams(countTextParams);

        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLayoutParams.setMargins(contentLayoutSideMargin,0,contentLayoutSideMargin,0);
        contentLayout.setLayoutParams(contentLayoutParams);

        LinearLayout.LayoutParams medicineNameParams = (LinearLayout.LayoutParams) medicineNameTextView.getLayoutParams();
        medicineNameParams.setMargins(0,textSizeSmall,0,textMarginSmall);
        medicineNameTextView.setLayoutParams(medicineNameParams);

        LinearLayout.LayoutParams endDateParams = (LinearLayout.LayoutParams) endDateTextView.getLayoutParams();
        endDateParams.setMargins(0,textMarginSmall,0,textSizeSmall);
        endDateTextView.setLayoutParams(endDateParams);

        LinearLayout.LayoutParams descriptionValueParams = (LinearLayout.LayoutParams) descriptionValueTextView.getLayoutParams();
        descriptionValueParams.setMargins(0,textMarginSmall,0,textMarginSmall);
        descriptionValueTextView.setLayoutParams(descriptionValueParams);

        LinearLayout.LayoutParams instructionValueParams = (LinearLayout.LayoutParams) instructionValueTextView.getLayoutParams();
        instructionValueParams.setMargins(0,textMarginSmall,0,textMarginSmall);
        instructionValueTextView.setLayoutParams(instructionValueParams);

        LinearLayout.LayoutParams dosageValueParams = (LinearLayout.LayoutParams) dosageValueTextView.getLayoutParams();
        // The dosage value gets a double bottom margin, separating the last detail from the action
        // bar below.
        dosageValueParams.setMargins(0,textMarginSmall,0,(textSizeSmall * 2));
        dosageValueTextView.setLayoutParams(dosageValueParams);

        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomParams.setMargins(contentLayoutSideMargin,textSizeSmall,contentLayoutSideMargin,textSizeSmall);
        bottomLayout.setLayoutParams(bottomParams);

        LinearLayout.LayoutParams undoImageParams = (LinearLayout.LayoutParams) undoImageView.getLayoutParams();
        // Undo, taken, snooze and cancel icons all get the same square size and margins, so the
        // four buttons in the bottom bar line up.
        undoImageParams.setMargins(takenIconMargin,takenIconSideMargin,takenIconMargin,takenIconSideMargin);
        undoImageParams.width = takenIconWidthHeight;
        undoImageParams.height = takenIconWidthHeight;
        undoImageView.setLayoutParams(undoImageParams);

        LinearLayout.LayoutParams undoTextParams = (LinearLayout.LayoutParams) undoTextView.getLayoutParams();
        undoTextParams.setMargins(0,0,takenIconMargin,0);
        undoTextView.setLayoutParams(undoTextParams);

        LinearLayout.LayoutParams takenLayoutParams = (LinearLayout.LayoutParams) takenLayout.getLayoutParams();
        takenLayoutParams.setMargins(takenIconMargin,0,takenIconMargin,0);
        takenLayout.setLayoutParams(takenLayoutParams);

        LinearLayout.LayoutParams takenImageParams = (LinearLayout.LayoutParams) takenImageView.getLayoutParams();
        takenImageParams.setMargins(takenIconMargin,takenIconSideMargin,takenIconMargin,takenIconSideMargin);
        takenImageParams.width = takenIconWidthHeight;
        takenImageParams.height = takenIconWidthHeight;
        takenImageView.setLayoutParams(takenImageParams);

        LinearLayout.LayoutParams takenTextParams = (LinearLayout.LayoutParams) takenTextView.getLayoutParams();
        takenTextParams.setMargins(0,0,takenIconMargin,0);
        takenTextView.setLayoutParams(takenTextParams);

        LinearLayout.LayoutParams snoozeImageParams = (LinearLayout.LayoutParams) snoozeImageView.getLayoutParams();
        snoozeImageParams.setMargins(takenIconMargin,takenIconSideMargin,takenIconMargin,takenIconSideMargin);
        snoozeImageParams.width = takenIconWidthHeight;
        snoozeImageParams.height = takenIconWidthHeight;
        snoozeImageView.setLayoutParams(snoozeImageParams);

        LinearLayout.LayoutParams snoozeTextParams = (LinearLayout.LayoutParams) snoozeTextView.getLayoutParams();
        snoozeTextParams.setMargins(0,0,takenIconMargin,0);
        snoozeTextView.setLayoutParams(snoozeTextParams);

        LinearLayout.LayoutParams cancelLayoutParams = (LinearLayout.LayoutParams) cancelLayout.getLayoutParams();
        // The cancel button alone gets zero outer margins, while the taken button gets side
        // margins.
        cancelLayoutParams.setMargins(0,0,0,0);
        cancelLayout.setLayoutParams(cancelLayoutParams);

        LinearLayout.LayoutParams cancelImageParams = (LinearLayout.LayoutParams) cancelImageView.getLayoutParams();
        cancelImageParams.setMargins(takenIconMargin,takenIconSideMargin,takenIconMargin,takenIconSideMargin);
        cancelImageParams.width = takenIconWidthHeight;
        cancelImageParams.height = takenIconWidthHeight;
        cancelImageView.setLayoutParams(cancelImageParams);

        LinearLayout.LayoutParams cancelTextParams = (LinearLayout.LayoutParams) cancelTextView.getLayoutParams();
        cancelTextParams.setMargins(0,0,takenIconMargin,0);
        cancelTextView.setLayoutParams(cancelTextParams);

        FrameLayout.LayoutParams confirmCancelRelativeParams = (FrameLayout.LayoutParams) confirmCancelRelativeLayout.getLayoutParams();
        // The confirmation box is inset from both sides by the back icon's size, reusing that
        // value as a side gutter.
        confirmCancelRelativeParams.setMargins(slideMenuImageViewWidthHeight,0,slideMenuImageViewWidthHeight,0);
        confirmCancelRelativeLayout.setLayoutParams(confirmCancelRelativeParams);

        int confirmCancelTextTopMargin = (int) (height * 0.0448);
        int confirmCancelTextSideMargin = (int) (width * 0.0370);
        int confirmCancelTextVerticalMargin = (int) (height * 0.0224);

        // The description text is padded from the top by twice the vertical button margin unit
        // (0.0448 vs 0.0224 of height), leaving room above the prompt.
        confirmCancelDescriptionTextView.setPadding(slideMenuImageViewMargin,confirmCancelTextTopMargin,slideMenuImageViewMargin,0);
        int confirmCancelButtonHeight = (int) (height * 0.0596);

        LinearLayout.LayoutParams cancelDeleteParams = (LinearLayout.LayoutParams) cancelDeleteTextView.getLayoutParams();
        // The two confirmation buttons each take a full side margin on their outer edge and a half
        // margin on the inner edge. The gap between them therefore equals one full margin; with
        // width 810, the outer margins are 29 and the inner gap is 14 + 14 = 28.
        cancelDeleteParams.setMargins(confirmCancelTextSideMargin,(confirmCancelTextVerticalMargin*2),(confirmCancelTextSideMargin/2),(confirmCancelTextVerticalMargin*2));
        cancelDeleteParams.height = confirmCancelButtonHeight;
        cancelDeleteTextView.setLayoutParams(cancelDeleteParams);

        LinearLayout.LayoutParams deleteTextParams = (LinearLayout.LayoutParams) deleteTextView.getLayoutParams();
        deleteTextParams.setMargins((confirmCancelTextSideMargin /2),(confirmCancelTextVerticalMargin*2),confirmCancelTextSideMargin,(confirmCancelTextVerticalMargin*2));
        deleteTextParams.height = confirmCancelButtonHeight;
        deleteTextView.setLayoutParams(deleteTextParams);
    }


    /**
     * Only the views registered here reach onClick.
     */
    private void setOnClickListeners()
    {
        slideMenuImageView.setOnClickListener(this);
        slideHeaderLogoImageView.setOnClickListener(this);
        undoLayout.setOnClickListener(this);
        takenLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        cancelDeleteTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);
        medicineImageView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {
        // Dispatch is by resource id, so each view registered in setOnClickListeners needs a
        // matching case.
        switch (v.getId())
        {
            case R.id.slideMenuImageView:
                onBackPressed();
                break;
            // Opens the home screen and finishes this one, so pressing back from home does not
            // return to this detail.
            case R.id.slideHeaderLogoImageView:
                Intent i = new Intent(PrescriptionDetailActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
                break;
            case R.id.undoLayout:
                undoFunction();
                break;
            case R.id.takenLayout:
                takenFunction();
                break;
            case R.id.cancelLayout:
                cancelFunction();
                break;
            // Dismisses the confirmation without changing anything.
            case R.id.cancelDeleteTextView:
                confirmCancelFrameLayout.setVisibility(View.GONE);
                break;
            // Hides the overlay, then passes uniqueId as the second argument, which selects the
            // cancelled branch of changePrescriptionStatus. That call restarts the activity in any
            // case.
            case R.id.deleteTextView:
                confirmCancelFrameLayout.setVisibility(View.GONE);
                changePrescriptionStatus("",uniqueId,"");
                break;
            case R.id.medicineImageView:
                medicinePreview();
                break;
        }
    }


    /**
     * Shows the medicine photo enlarged in a title-less dialog sized to two thirds of the screen
     * height. It uses the same file path rule as setDetails, so the preview only appears when
     * setDetails could also show the real photo.
     */
    private void medicinePreview()
    {
        final Dialog dialog = new Dialog(PrescriptionDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.attachment_dialog);
        ImageView attachmentImageView = (ImageView) dialog.findViewById(R.id.attachmentImageView);
        TextView closeTextView = (TextView) dialog.findViewById(R.id.closeTextView);

        // With height 1340 the image is (int)(1340 × 0.6667) = 893 pixels tall, and the text
        // margin is 17, doubled to 34 above the close button.
        int attachmentMailImageViewHeight = (int) (height * 0.6667);
        int attachmentImageTextMargin = (int) (height * 0.0133);

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) attachmentImageView.getLayoutParams();
        imageParams.height = attachmentMailImageViewHeight;
        imageParams.setMargins(0,attachmentImageTextMargin,0,0);
        attachmentImageView.setLayoutParams(imageParams);

        RelativeLayout.LayoutParams closeTextParams = (RelativeLayout.LayoutParams) closeTextView.getLayoutParams();
        closeTextParams.setMargins(0,(attachmentImageTextMargin*2),0,attachmentImageTextMargin);
        closeTextView.setLayoutParams(closeTextParams);
        closeTextView.setPadding(attachmentImageTextMargin,attachmentImageTextMargin,attachmentImageTextMargin,attachmentImageTextMargin);


        String folderPath = myPref.getStringValue("medicineFolderPath");
        // The path is plain concatenation, so the stored folder path must already end with a
        // separator. The medicine name becomes the file name with ".jpg" added.
        File file = new File(folderPath + medicineName + ".jpg");

        // When the file is missing, the dialog is built but never shown, so tapping the image does
        // nothing visible.
        if (file.exists())
        {
            Bitmap bitmapImage = BitmapFactory.decodeFile(file.getAbsolutePath());
            // Clearing the bitmap before setting the new one releases the view's reference to any
            // earlier image first.
            attachmentImageView.setImageBitmap(null);
            attachmentImageView.setImageBitmap(bitmapImage);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.customdialog_bkd);
            dialog.show();
        }

        // The close listener is attached after show(); this is fine because both run on the UI
        // thread before the user can tap.
        closeTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }


    /**
     * Reverts a taken or cancelled dose to pending. It only acts when the status is anything other
     * than "0" and the current clock time falls inside the 90-minute window around the dose time
     * checked below. Outside the window it shows a toast; on a parse failure it does nothing
     * visible.
     */
    private void undoFunction()
    {
        Calendar today = Calendar.getInstance();
        String todayDate = (new SimpleDateFormat("dd-MM-yyyy")).format(today.getTime());
        // Subtracts the value AppUtils.milliseconds gives for the preference date joined to the
        // dose time from the current time. A negative result means the dose lies in the future,
        // which still passes the first check, so the window test below also decides how early an
        // action is allowed.
        long milliseconds = System.currentTimeMillis() - AppUtils.milliseconds(myPref.getStringValue("date") + " " + time);

        // no more than 90 minutes past the scheduled time
        if ((milliseconds <= 5400000) && !completedStatus.equalsIgnoreCase("0"))
        {
            String amTime = "";

            try
            {
                SimpleDateFormat sdfTime = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
                Date currentDate = new Date();
                Date parseTimeHrsMin = null;
                SimpleDateFormat twelveHourTimeFormat = null;
                SimpleDateFormat dateFormat = null;
                String currentTime = "",currentDateString = "";

                twelveHourTimeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                currentDateString = dateFormat.format(currentDate);
                currentTime = twelveHourTimeFormat.format(currentDate);

                // The time field is stored with a dot, such as "09.00 AM", but "hh:mm a" needs a
                // colon. The field itself is rewritten, and changePrescriptionStatus converts it
                // back before restarting. Repeating this replacement is harmless because no dots
                // remain after the first pass.
                time = time.replaceAll("\\.",":");

                // The string must carry an English AM/PM marker, or parse throws ParseException.
                // The parsed Date has only hour and minute set, so only the clock time matters
                // below.
                parseTimeHrsMin = twelveHourTimeFormat.parse(time);
                amTime = sdfTime.format(parseTimeHrsMin);

                // The window runs from 90 minutes before to 90 minutes after the dose time. For
                // "09:00 AM" that gives 07:30 and 10:30.
                Calendar calendarPreviousTime = Calendar.getInstance();
                calendarPreviousTime.setTime(parseTimeHrsMin);
                calendarPreviousTime.add(Calendar.HOUR, -1);
                calendarPreviousTime.add(Calendar.MINUTE, -30);

                Date previousDateTime = calendarPreviousTime.getTime();

                Calendar calendarNextTime = Calendar.getInstance();
                calendarNextTime.setTime(parseTimeHrsMin);
                calendarNextTime.add(Calendar.HOUR, 1);
                calendarNextTime.add(Calendar.MINUTE, 30);

                Date nextDateTime = calendarNextTime.getTime();

                // Formatting as "HH.mm" and parsing as a float turns clock times into comparable
                // numbers. Minutes always have two digits, so 07.30 → 7.3, 08.15 → 8.15 and 10.30
                // → 10.3 keep their order.
                String previousTime = sdfTime.format(previousDateTime);
                String nextTime = sdfTime.format(nextDateTime);
                String currentHrsMin = sdfTime.format(currentDate);

                String previousTimeText = twelveHourTimeFormat.format(previousDateTime);

                float previousValue = Float.parseFloat(previousTime);
                float nextValue = Float.parseFloat(nextTime);
                float currentValue = Float.parseFloat(currentHrsMin);

                // When the window crosses midnight, the start is greater than the end, and the
                // test switches to "after start or before end". For "11:00 PM" the window is 21.3
                // to 0.3, so 23.45 and 0.15 pass while 12.0 fails. For "09:00 AM" a current time
                // of 8.15 lies between 7.3 and 10.3 and passes.
                if (previousValue <= nextValue ? (previousValue <= currentValue && currentValue <= nextValue) : (previousValue <= currentValue || currentValue <= nextValue))
                {
                    // The third argument selects the undo branch, which resets the row to status
                    // "0" and restarts the screen.
                    changePrescriptionStatus("","",uniqueId);
                }

                else
                {
                    // The message combines today's date with the window's start time; for a "09:00
                    // AM" dose it shows 07:30 AM.
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.action_should_taken)+" "+currentDateString+" " + getResources().getString(R.string.at) + " " + previousTimeText,Toast.LENGTH_LONG).show();
                }
            }
            catch (ParseException e)
            {
                // Parse failures are only logged, so the tap has no visible effect. The time field
                // keeps its colon form.
                e.printStackTrace();
            }
        }
    }


    /**
     * Marks a pending dose as taken. It uses the same elapsed-time and clock-window checks as
     * undoFunction, but requires the status to be exactly "0". It then calls
     * changePrescriptionStatus with uniqueId as the first argument.
     */
    private void takenFunction()
    {
        Calendar today = Calendar.getInstance();
        String todayDate = (new SimpleDateFormat("dd-MM-yyyy")).format(today.getTime());
        // Only a status of "0" may be taken, so taking a dose twice needs an undo in between.
        long milliseconds = System.currentTimeMillis() - AppUtils.milliseconds(myPref.getStringValue("date") + " " + time);

        // no more than 90 minutes past the scheduled time
        if ((milliseconds <= 5400000) && completedStatus.equalsIgnoreCase("0"))
        {
            String amTime = "";

            try
            {
                SimpleDateFormat sdfTime = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
                Date currentDate = new Date();
                Date parseTimeHrsMin = null;
                SimpleDateFormat twelveHourTimeFormat = null;
                SimpleDateFormat dateFormat = null;
                String currentTime = "",currentDateString = "";

                twelveHourTimeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                currentDateString = dateFormat.format(currentDate);
                currentTime = twelveHourTimeFormat.format(currentDate);

                // Same dot-to-colon rewrite of the shared time field as in undoFunction, undone by
                // changePrescriptionStatus.
                time = time.replaceAll("\\.",":");

                parseTimeHrsMin = twelveHourTimeFormat.parse(time);
                amTime = sdfTime.format(parseTimeHrsMin);

                Calendar calendarPreviousTime = Calendar.getInstance();
                calendarPreviousTime.setTime(parseTimeHrsMin);
                calendarPreviousTime.add(Calendar.HOUR, -1);
                calendarPreviousTime.add(Calendar.MINUTE, -30);

                Date previousDateTime = calendarPreviousTime.getTime();

                Calendar calendarNextTime = Calendar.getInstance();
                calendarNextTime.setTime(parseTimeHrsMin);
                calendarNextTime.add(Calendar.HOUR, 1);
                calendarNextTime.add(Calendar.MINUTE, 30);

                Date nextDateTime = calendarNextTime.getTime();

                String previousTime = sdfTime.format(previousDateTime);
                String nextTime = sdfTime.format(nextDateTime);
                String currentHrsMin = sdfTime.format(currentDate);

                String previousTimeText = twelveHourTimeFormat.format(previousDateTime);

                float previousValue = Float.parseFloat(previousTime);
                float nextValue = Float.parseFloat(nextTime);
                float currentValue = Float.parseFloat(currentHrsMin);

                // Same midnight-aware window test as in undoFunction.
                if (previousValue <= nextValue ? (previousValue <= currentValue && currentValue <= nextValue) : (previousValue <= currentValue || currentValue <= nextValue))
                {
                    // The first argument selects the taken branch, which stores the current clock
                    // time and sets status "1".
                    changePrescriptionStatus(uniqueId,"","");
                }

                else
                {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.action_should_taken)+" "+currentDateString+" " + getResources().getString(R.string.at) + " " + previousTimeText,Toast.LENGTH_LONG).show();
                }
            }
            catch (ParseException e)
            {
                // As in undoFunction, a bad time string just logs and leaves the screen unchanged.
                e.printStackTrace();
            }
        }
    }


    /**
     * Applies the same status "0" requirement and time window as takenFunction. Inside the window
     * it only opens the confirmation overlay; the database write waits for the delete button in
     * onClick.
     */
    private void cancelFunction()
    {
        Calendar today = Calendar.getInstance();
        String todayDate = (new SimpleDateFormat("dd-MM-yyyy")).format(today.getTime());
        long milliseconds = System.currentTimeMillis() - AppUtils.milliseconds(myPref.getStringValue("date") + " " + time);

        // no more than 90 minutes past the scheduled time
        if ((milliseconds <= 5400000) && completedStatus.equalsIgnoreCase("0"))
        {
            String amTime = "";

            try
            {
                SimpleDateFormat sdfTime = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
                Date currentDate = new Date();
                Date parseTimeHrsMin = null;
                SimpleDateFormat twelveHourTimeFormat = null;
                SimpleDateFormat dateFormat = null;
                String currentTime = "",currentDateString = "";

                twelveHourTimeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                currentDateString = dateFormat.format(currentDate);
                currentTime = twelveHourTimeFormat.format(currentDate);

                // Even when the overlay is then dismissed with its cancel button, the time field
                // stays in colon form until a later restart converts it back.
                time = time.replaceAll("\\.",":");

                parseTimeHrsMin = twelveHourTimeFormat.parse(time);
                amTime = sdfTime.format(parseTimeHrsMin);

                Calendar calendarPreviousTime = Calendar.getInstance();
                calendarPreviousTime.setTime(parseTimeHrsMin);
                calendarPreviousTime.add(Calendar.HOUR, -1);
                calendarPreviousTime.add(Calendar.MINUTE, -30);

                Date previousDateTime = calendarPreviousTime.getTime();

                Calendar calendarNextTime = Calendar.getInstance();
                calendarNextTime.setTime(parseTimeHrsMin);
                calendarNextTime.add(Calendar.HOUR, 1);
                calendarNextTime.add(Calendar.MINUTE, 30);

                Date nextDateTime = calendarNextTime.getTime();

                String previousTime = sdfTime.format(previousDateTime);
                String nextTime = sdfTime.format(nextDateTime);
                String currentHrsMin = sdfTime.format(currentDate);

                String previousTimeText = twelveHourTimeFormat.format(previousDateTime);

                float previousValue = Float.parseFloat(previousTime);
                float nextValue = Float.parseFloat(nextTime);
                float currentValue = Float.parseFloat(currentHrsMin);

                if (previousValue <= nextValue ? (previousValue <= currentValue && currentValue <= nextValue) : (previousValue <= currentValue || currentValue <= nextValue))
                {
                    // Showing the overlay is the whole effect here; nothing is written until
                    // deleteTextView is pressed.
                    confirmCancelFrameLayout.setVisibility(View.VISIBLE);
                }

                else
                {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.action_should_taken)+" "+currentDateString+" " + getResources().getString(R.string.at) + " " + previousTimeText,Toast.LENGTH_LONG).show();
                }
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes one dose outcome to the database and restarts the screen. The first non-empty
     * argument picks the branch, checked in the order taken, cancelled, undo. That argument is
     * parsed with Integer.parseInt, so it must be a decimal integer string or a
     * NumberFormatException escapes. With all three empty, no row changes, but the screen still
     * restarts.
     */
    public void changePrescriptionStatus(String taken,String cancelled,String undo)
    {
        List<PrescriptionModel> prescriptionModel;

        if(taken.length() > 0)
        {
            // A row matches on both its unique id and a start_date equal to the preference "date",
            // so the same prescription on another day is not touched. Only the first match is
            // updated.
            prescriptionModel = SQLite.select()
                    .from(PrescriptionModel.class)
                    .where(PrescriptionModel_Table.uniqueId.is(Integer.parseInt(taken)))
                    .and(PrescriptionModel_Table.start_date.is(myPref.getStringValue("date")))
                    .queryList();

            Calendar calendar = Calendar.getInstance();
            long ms = calendar.getTimeInMillis();
            Date dt = new Date(ms);
            // The taken time is stored with a dot and an English AM/PM marker, for example "02.45
            // PM", matching the dot form used for the dose time.
            DateFormat df = new SimpleDateFormat("hh.mm a",Locale.ENGLISH);
            String taken_time = df.format(dt);

            // When no row matches, nothing is saved and completedStatus keeps its old value, but
            // the activity is still restarted below.
            if(prescriptionModel.size()>0)
            {
                PrescriptionModel prescription = prescriptionModel.get(0);
                prescription.setTakenTime(taken_time);
                prescription.setCompleted_status("1");
                prescription.setCurrent_update("0");
                prescription.save();
                // The field is updated as well as the row, because the restart passes
                // completedStatus as an extra and setDetails styles the buttons from it.
                completedStatus = "1";
            }
        }

        else if(cancelled.length() > 0)
        {
            prescriptionModel = SQLite.select()
                    .from(PrescriptionModel.class)
                    .where(PrescriptionModel_Table.uniqueId.is(Integer.parseInt(cancelled)))
                    .and(PrescriptionModel_Table.start_date.is(myPref.getStringValue("date")))
                    .queryList();

            if(prescriptionModel.size()>0)
            {
                PrescriptionModel prescription = prescriptionModel.get(0);
                prescription.setTakenTime("");
                // Cancelling clears any taken time and writes status "5". setDetails has no branch
                // for "5", so a cancelled dose shows the final else styling.
                prescription.setCompleted_status("5");
                prescription.setCurrent_update("0");
                prescription.save();
                completedStatus = "5";
            }
        }

        else if(undo.length() > 0)
        {
            prescriptionModel = SQLite.select()
                    .from(PrescriptionModel.class)
                    .where(PrescriptionModel_Table.uniqueId.is(Integer.parseInt(undo)))
                    .and(PrescriptionModel_Table.start_date.is(myPref.getStringValue("date")))
                    .queryList();

            if(prescriptionModel.size()>0)
            {
                PrescriptionModel prescription = prescriptionModel.get(0);
                prescription.setTakenTime("");
                // Undo clears the taken time and writes status "0", which makes taken and cancel
                // available again in takenFunction and cancelFunction.
                prescription.setCompleted_status("0");
                prescription.setCurrent_update("0");
                prescription.save();
                completedStatus = "0";
            }
        }

        // Converts the colon form written by the action handlers back to the dotted form the
        // extras arrived in. The replacement "\\." yields a literal dot.
        time = time.replaceAll(":","\\.");

        // Restarting with the same extras and finishing the current instance redraws the whole
        // screen from the updated fields, instead of restyling the views in place.
        Intent i = new Intent(PrescriptionDetailActivity.this,PrescriptionDetailActivity.class);
        i.putExtra("uniqueId",uniqueId);
        i.putExtra("prescriptionName",prescriptionName);
        i.putExtra("medicineName",medicineName);
        i.putExtra("doctorName",doctorName);
        i.putExtra("medicineType",medicineType);
        i.putExtra("dropsCount",dropsCount);
        i.putExtra("eyeSide",eyeSide);
        i.putExtra("reason",reason);
        i.putExtra("instruction",instruction);
        i.putExtra("description",description);
        i.putExtra("startDate",startDate);
        i.putExtra("endDate",endDate);
        i.putExtra("time",time);
        // The only extra whose value may differ from the one this instance received. currentUpdate
        // is passed on as it came, although the row was set to "0".
        i.putExtra("completedStatus",completedStatus);
        i.putExtra("currentUpdate",currentUpdate);
        i.putExtra("medicineImage",medicineImage);
        i.putExtra("infinity",infinity);
        startActivity(i);
        finish();
    }


    /**
     * Fills the views from the string fields and styles the action buttons. The styling depends on
     * completedStatus and on whether more than 90 minutes have passed since the dose time. Fields
     * equal to "", " " or null are left at the layout's defaults, except where a fallback is set
     * explicitly.
     */
    private void setDetails()
    {
        String folderPath = myPref.getStringValue("medicineFolderPath");
        // Same path rule as medicinePreview; without the file, a placeholder image is shown
        // instead.
        File file = new File(folderPath + medicineName + ".jpg");

        if (file.exists())
        {
            Bitmap bitmapImage = BitmapFactory.decodeFile(file.getAbsolutePath());
            medicineImageView.setImageBitmap(null);
            medicineImageView.setImageBitmap(bitmapImage);
        }

        else
        {
            medicineImageView.setImageDrawable(getResources().getDrawable(R.drawable.no_medicine));
        }

        // The type is matched case-insensitively against four names. Any other value leaves the
        // type icon as the layout defines it.
        if(medicineType.equalsIgnoreCase("Drops"))
        {
            medicineTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.white_droplets_icon));
        }
        else if(medicineType.equalsIgnoreCase("Tablet"))
        {
            medicineTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.tablet));
        }
        else if(medicineType.equalsIgnoreCase("Injection"))
        {
            medicineTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.injection));
        }
        else if(medicineType.equalsIgnoreCase("Checkup"))
        {
            medicineTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.checkup));
        }

        // A blank or null eye side leaves the layout's text in place rather than clearing it.
        if(eyeSide!=null && !eyeSide.equalsIgnoreCase("") && !eyeSide.equalsIgnoreCase(" "))
        {
            eyeSideTextView.setText(eyeSide);
        }

        // A count of "0" counts as missing. For type "Drops" and count "2", the label is "2" plus
        // the drops string. A non-empty count with an unlisted type ends with just a trailing
        // space after the number.
        if(dropsCount!=null && !dropsCount.equalsIgnoreCase("") && !dropsCount.equalsIgnoreCase(" ") && !dropsCount.equalsIgnoreCase("0"))
        {
            String count = "";
            if(medicineType.equalsIgnoreCase("Drops"))
            {
                count = getResources().getString(R.string.drops);
            }
            else if(medicineType.equalsIgnoreCase("Tablet"))
            {
                count = getResources().getString(R.string.tablet);
            }
            else if(medicineType.equalsIgnoreCase("Injection"))
            {
                count = getResources().getString(R.string.injection);
            }
            else if(medicineType.equalsIgnoreCase("Checkup"))
            {
                count = getResources().getString(R.string.checkup);
            }

            countTextView.setText(dropsCount + " " + count);
        }

        else
        {
            // Without a usable count, the raw type string is shown instead. This line runs even
            // when dropsCount is null.
            countTextView.setText(medicineType);
        }

        // Only the three listed instruction values map to resource strings. Any other non-blank
        // value sets the instruction text to "".
        if(instruction!=null && !instruction.equalsIgnoreCase("") && !instruction.equalsIgnoreCase(" "))
        {
            String instructionValue = "";

            if(instruction.equalsIgnoreCase("Before Food"))
            {
                instructionValue = getResources().getString(R.string.before_food);
            }
            else if(instruction.equalsIgnoreCase("After Food"))
            {
                instructionValue = getResources().getString(R.string.after_food);
            }
            else if(instruction.equalsIgnoreCase("Not Applicable"))
            {
                instructionValue = getResources().getString(R.string.not_applicable);
            }

            medicineInstructionTextView.setText(instructionValue);
        }

        if(medicineName!=null && !medicineName.equalsIgnoreCase("") && !medicineName.equalsIgnoreCase(" "))
        {
            medicineNameTextView.setText(medicineName);
        }

        if(doctorName!=null && !doctorName.equalsIgnoreCase("") && !doctorName.equalsIgnoreCase(" "))
        {
            // A blank doctor name explicitly clears the text, unlike the other optional fields.
            doctorNameTextView.setText(getResources().getString(R.string.dr)+ " " + doctorName);
        }

        else
        {
            doctorNameTextView.setText("");
        }

        // The infinity flag "1" overrides a present end date. A blank end date also shows the
        // open-ended label, whatever the flag says.
        if(endDate!=null && !endDate.equalsIgnoreCase("") && !endDate.equalsIgnoreCase(" "))
        {
            if(infinity!=null && infinity.equalsIgnoreCase("1"))
            {
                endDateTextView.setText("" + getResources().getString(R.string.end_date_infinity));
            }
            else
            {
                endDateTextView.setText(getResources().getString(R.string.enddate) +" " + endDate);
            }
        }

        else
        {
            endDateTextView.setText("" + getResources().getString(R.string.end_date_infinity));
        }

        if(description!=null && !description.equalsIgnoreCase("") && !description.equalsIgnoreCase(" "))
        {
            descriptionValueTextView.setText(description);
        }

        Calendar today = Calendar.getInstance();
        String todayDate = (new SimpleDateFormat("dd-MM-yyyy")).format(today.getTime());
        // Same elapsed-time measure as the action handlers: current time minus the value
        // AppUtils.milliseconds gives for the preference date plus the dose time.
        long milliseconds = System.currentTimeMillis() - AppUtils.milliseconds(myPref.getStringValue("date") + " " + time);

        // Exactly 5400000 milliseconds matches none of the strict comparisons, so a status of "0"
        // or "1" at that moment falls to the final else styling. This branch covers a pending dose
        // more than 90 minutes past: it is shown as not taken, with undo and cancel greyed.
        if(completedStatus.equalsIgnoreCase("0") && milliseconds > 5400000)
        {
            takenTextView.setText("" + getResources().getString(R.string.not_taken));
            medicineTypeLayout.setBackground(getResources().getDrawable(R.drawable.time_cancel_bg));
            takenImageView.setImageDrawable(getResources().getDrawable(R.drawable.not_taken_icon));
            undoImageView.setImageDrawable(getResources().getDrawable(R.drawable.grey_undo_icon));
            undoLayout.setBackground(getResources().getDrawable(R.drawable.light_grey_rectangle_border));
            undoTextView.setTextColor(getResources().getColor(R.color.light_grey));
            cancelImageView.setImageDrawable(getResources().getDrawable(R.drawable.grey_cancel_icon));
            cancelLayout.setBackground(getResources().getDrawable(R.drawable.light_grey_rectangle_border));
            cancelTextView.setTextColor(getResources().getColor(R.color.light_grey));
        }

        else if(completedStatus.equalsIgnoreCase("1") && milliseconds > 5400000)
        {
            // The dose is taken, and more than 90 minutes have passed. Undo is greyed to match
            // undoFunction, which refuses at that point.
            takenTextView.setText("" + getResources().getString(R.string.taken));
            medicineTypeLayout.setBackground(getResources().getDrawable(R.drawable.time_grey_bg));
            takenImageView.setImageDrawable(getResources().getDrawable(R.drawable.taken_icon));
            undoImageView.setImageDrawable(getResources().getDrawable(R.drawable.grey_undo_icon));
            undoLayout.setBackground(getResources().getDrawable(R.drawable.light_grey_rectangle_border));
            undoTextView.setTextColor(getResources().getColor(R.color.light_grey));
            cancelImageView.setImageDrawable(getResources().getDrawable(R.drawable.grey_cancel_icon));
            cancelLayout.setBackground(getResources().getDrawable(R.drawable.light_grey_rectangle_border));
            cancelTextView.setTextColor(getResources().getColor(R.color.light_grey));
        }

        else if(completedStatus.equalsIgnoreCase("1") && milliseconds < 5400000)
        {
            // The dose is taken, and less than 90 minutes have passed since the dose time, or the
            // time is still ahead. Undo is shown active, and cancel stays greyed because
            // cancelFunction requires status "0".
            takenTextView.setText("" + getResources().getString(R.string.taken));
            medicineTypeLayout.setBackground(getResources().getDrawable(R.drawable.time_grey_bg));
            takenImageView.setImageDrawable(getResources().getDrawable(R.drawable.taken_icon));
            undoImageView.setImageDrawable(getResources().getDrawable(R.drawable.undo_icon));
            undoLayout.setBackground(getResources().getDrawable(R.drawable.black_rectangle_border));
            undoTextView.setTextColor(getResources().getColor(R.color.black_color));
            cancelImageView.setImageDrawable(getResources().getDrawable(R.drawable.grey_cancel_icon));
            cancelLayout.setBackground(getResources().getDrawable(R.drawable.light_grey_rectangle_border));
            cancelTextView.setTextColor(getResources().getColor(R.color.light_grey));
        }

        else if(completedStatus.equalsIgnoreCase("0") && milliseconds < 5400000)
        {
            // The dose is pending and within the undo range. The main button reads as apply and
            // cancel is active, while undo is greyed because undoFunction ignores status "0".
            takenImageView.setImageDrawable(getResources().getDrawable(R.drawable.apply_icon));
            takenTextView.setText("" + getResources().getString(R.string.apply));
            medicineTypeLayout.setBackground(getResources().getDrawable(R.drawable.time_blue_bg));
            undoImageView.setImageDrawable(getResources().getDrawable(R.drawable.grey_undo_icon));
            undoLayout.setBackground(getResources().getDrawable(R.drawable.light_grey_rectangle_border));
            undoTextView.setTextColor(getResources().getColor(R.color.light_grey));
            cancelImageView.setImageDrawable(getResources().getDrawable(R.drawable.cancel_icon));
            cancelLayout.setBackground(getResources().getDrawable(R.drawable.black_rectangle_border));
            cancelTextView.setTextColor(getResources().getColor(R.color.black_color));
        }

        else
        {
            // Reached for any other status, including "5" written by a cancel, and for the exact
            // 90-minute edge. The dose shows as not taken and undo is active. Undo still only
            // works inside the time window.
            takenImageView.setImageDrawable(getResources().getDrawable(R.drawable.not_taken_icon));
            takenTextView.setText("" + getResources().getString(R.string.not_taken));
            medicineTypeLayout.setBackground(getResources().getDrawable(R.drawable.time_cancel_bg));
            undoImageView.setImageDrawable(getResources().getDrawable(R.drawable.undo_icon));
            undoLayout.setBackground(getResources().getDrawable(R.drawable.black_rectangle_border));
            undoTextView.setTextColor(getResources().getColor(R.color.black_color));
            cancelTextView.setTextColor(getResources().getColor(R.color.light_grey));
            cancelImageView.setImageDrawable(getResources().getDrawable(R.drawable.grey_cancel_icon));
            cancelLayout.setBackground(getResources().getDrawable(R.drawable.light_grey_rectangle_border));
        }
    }
}
