/*
 * Lets the user enter one medicine for a prescription and saves it as one database row per dose
 * time per day between a start and an end date. onCreate reads the screen size and the medicine
 * folder path from preferences, finds the views and sizes them as fractions of the screen. It then
 * loads the spinner lists from the database and wires one shared click handler. Spinner listeners,
 * the time picker, the date pickers and the photo flow fill fields that addMedicine checks in a
 * fixed order. When an image is attached, a background task first copies it into the medicine
 * folder and calls updateDetails when it ends; otherwise updateDetails runs directly.
 * updateDetails inserts the rows, resets the form and sends the daily alarm broadcast, while a
 * drawer menu and a reminder toggle backed by the notify preference share the same click handler.
 */
package com.garronor.eyedropremainderlite.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.adapter.GridAdapter;
import com.garronor.eyedropremainderlite.adapter.SpinnerAdapter;
import com.garronor.eyedropremainderlite.adapter.SpinnerEyePositionAdapter;
import com.garronor.eyedropremainderlite.adapter.SpinnerInstructionAdapter;
import com.garronor.eyedropremainderlite.adapter.SpinnerMedicineTypeAdapter;
import com.garronor.eyedropremainderlite.adapter.SpinnerPrescribedReasonAdapter;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.customView.ExpandableHeightGridView;
import com.garronor.eyedropremainderlite.database.EyePositionModel;
import com.garronor.eyedropremainderlite.database.InstructionModel;
import com.garronor.eyedropremainderlite.database.MedicationTypeModel;
import com.garronor.eyedropremainderlite.database.PrescribedReasonModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.utils.AppUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen controller for the add-medicine form, and also the View.OnClickListener for every view
 * registered in setOnClickListener. A new clickable view therefore needs both a registration there
 * and a case in onClick. Form state lives in plain fields rather than only in the views: spinner
 * listeners write medicineType, eyeSide, reason and instruction, showTime writes the two time
 * lists, and the photo flow writes attachmentUri. addMedicine then reads all of them together.
 */
public class AddPrescriptionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preferences wrapper, created first in onCreate because the screen size, the medicine folder
     * path and the notify flag all come from it before any view is sized or filled.
     */
    PreferencesManager myPref;
    /**
     * Screen size in pixels, read from preferences in onCreate. Every dimension set in
     * setDynamicValues is a fraction of these two values, and both are also handed to each
     * GridAdapter, so the layout depends on them having been stored before this screen opens.
     */
    int width, height;
    /**
     * bitmapUpdate is cleared at the start of every onActivityResult, and its nullness alone
     * decides whether the add-photo placeholder shows after each camera, gallery or crop result.
     * addMedicine also reassigns it to the old stored image just before deleting that file.
     */
    Bitmap bitmap = null, bitmapUpdate = null;
    Context context = AddPrescriptionActivity.this;
    /**
     * Static reference to the most recently created instance, assigned in onCreate and not cleared
     * here. The other screens finished in closeAllActivities expose the same kind of field.
     */
    public static Activity active;
    /**
     * Filled by the start date picker with unpadded day-month-year text one calendar month after
     * the chosen start. addMedicine copies it into endDate when the end date is empty or shows the
     * infinity label.
     */
    String approximateEndDate = "";

    /**
     * Set by createImageFile and dispatchTakePictureIntent before the camera starts.
     * onActivityResult reads mCapturePhotoUri to load the captured picture, because the camera
     * writes to that URI instead of returning the image in the result Intent.
     */
    private String mCapturePhotoPath;
    private Uri mCapturePhotoUri;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The cropper
     * result arrives under the library's own CROP_IMAGE_ACTIVITY_REQUEST_CODE, so these two values
     * must differ from it.
     */
    final private static int CAMERA_REQUEST = 0;
    final private static int SELECT_PICTURE = 1;

    //Slide Menu
    RelativeLayout slideRelativeLayout;
    /**
     * Drawer and toolbar views found in initializeViews. Most are only resized in
     * setDynamicValues, and only the ones registered in setOnClickListener react to taps.
     */
    ImageView slideMenuImageView, slideHeaderLogoImageView, slideCartImageView, slideCloseImageView,
            slideDashboardImageView, slideAddPrescriptionImageView, slideDeletePrescriptionImageView,
            slideMyChartImageView, slideSettingsImageView, slideMyAttachmentImageView, slideAboutUsImageView, slideContactUsImageView,
            slideScheduleAppointmentImageView, slideReorderMedicineImageView, slideHelpImageView, slideLogoutImageView, slideReminderImageView;
    ProgressWheel progressWheel;
    DrawerLayout drawerLayout;
    RelativeLayout drawerLinearLayout, slideHeaderLayout, slideRemainderLayout;
    LinearLayout slideDashboardLayout, slideAddPrescriptionLayout, slideDeletePrescriptionLayout,
            slideMyChartLayout, slideSettingsLayout, slideMyAttachmentLayout, slideAboutUsLayout,
            slideContactUsLayout, slideScheduleAppointmentLayout, slideReorderMedicineLayout, slideHelpLayout,
            slideLogoutLayout;
    TextView slideTitleTextView, slideDashboardTextView, slideAddPrescriptionTextView, slideDeletePrescriptionTextView,
            slideMyChartTextView, slideSettingsTextView, slideMyAttachmentTextView, slideAboutUsTextView,
            slideContactUsTextView, slideScheduleAppointmentTextView, slideReorderMedicineTextView,
            slideHelpTextView, slideLogoutTextView, slideVersionTextView, slideCopyrightTextView,
            slideNotificationTextView, slideRemainderTextView;


    RelativeLayout slideNotificatiionLayout;
    /**
     * remainderToggle mirrors the notify preference. initializeViews and onResume set it from the
     * preference, and its onClick case either writes the preference back or opens the confirm
     * overlay.
     */
    ToggleButton notificationToggle, remainderToggle;

    //Add Prescription
    RelativeLayout scrollLayout, imageLayout, addPhotoLayout, typeLayout, dropsCountLayout, selectEyeLayout,
            reasonEyeLayout, instructionEyeLayout;
    /**
     * Free-text inputs, read and trimmed in addMedicine. presNameEditText is disabled and
     * prefilled by setDetails once any prescription row exists.
     */
    EditText presNameEditText, medNameEditText, doctorNameEditText, descriptionEditText;
    TextView medicineTitleTextView, doctorTitleTextView, typeTitleTextView, unitsTitleTextView,
            addTextView, eyeTitleTextView, reasonTitleTextView, instructionTitleTextView, descriptionTitleTextView,
            imageTitleTextView, hintTextView, addPhotoTextView, addItemTextView, addmoreTextView;
    ImageView medicineImageView, addPhotoImageView, dropdwonImageView, clockImageView;
    /**
     * Spinners whose adapters are built in functionality. Their listeners, not addMedicine, copy
     * the chosen row's text into medicineType, eyeSide, reason and instruction. dropsCountSpinner
     * is the exception: addMedicine reads it directly through getSelectedItem when saving.
     */
    Spinner typeSpinner, dropsCountSpinner, selectEyeSpinner, reasonEyeSpinner, instructionEyeSpinner;
    SpinnerMedicineTypeAdapter adapter;
    SpinnerAdapter dropsAdapter;
    SpinnerInstructionAdapter instructionAdapter;
    SpinnerPrescribedReasonAdapter reasonAdapter;
    SpinnerEyePositionAdapter selectEyeAdapter;

    /**
     * Grid showing the picked dose times. setExpanded(true) in initializeViews lets it grow inside
     * the scroll layout, and showTime replaces its adapter after every pick.
     */
    ExpandableHeightGridView gridView;
    GridAdapter gridAdapter;

    LinearLayout dateLayout;
    RelativeLayout startDateLayout, endDateLayout;
    ImageView startDateImageView, endDateImageView;
    TextView dateTextView1, dateTextView2, sdTextView, edTextView;

    //END Date
    FrameLayout endDateFrameLayout;
    /**
     * The end date choice, the time picker and the reminder confirm are overlays inside this
     * layout, shown and hidden by visibility rather than being separate dialogs.
     * endDateRelativeLayout is the end date card; its two buttons either pick infinity or open the
     * date picker.
     */
    RelativeLayout endDateRelativeLayout;
    TextView endDateTitleTextView, endDateInfinityTextView, endDateSelectTextView;
    Calendar calendar;

    //Time Picker
    FrameLayout timePickerFrameLayout;
    /**
     * Time picker overlay. Its okay button hands the picker's 24-hour hour and minute to showTime,
     * and its cancel button only hides the overlay.
     */
    RelativeLayout timePickerRelativeLayout;
    TimePicker timePicker;
    TextView timePickerCancelTextView, timePickerOkayTextView;

    RadioGroup eyeSelectRadioGroup;
    RadioButton rightEyeRadio, leftEyeRadio, bothEyeRadio;
    TextView eyeSelectTextView;

    //Alert Time Dialog ADD
    boolean[] checkedTime = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false};
    // default checked/unchecked state
    List<String> time_list = new ArrayList<>();
    /**
     * Runs parallel to time_list at the same index and holds the picked time as a sortable HHmm
     * value (15:30 is 1530).
     */
    List<Integer> format_list = new ArrayList<>();
    /**
     * Becomes true after the first successful save and stays true. From then on, onBackPressed
     * restarts HomeActivity instead of simply finishing, and the delete-prescription menu finishes
     * any recorded DeletePrescriptionActivity before starting a new one.
     */
    boolean prescription_added = false;

    //Remainder
    TextView reminderTitleTextView, reminderCancelTextView, reminderOkayTextView;
    /**
     * Overlay asking the user to confirm turning reminders off. It is shown when the toggle is
     * switched off and hidden by its cancel or okay button.
     */
    FrameLayout reminderFrameLayout;
    RelativeLayout reminderRelativeLayout;

    /**
     * format holds the AM or PM marker from the latest showTime call. medicineFolderPath is joined
     * to a file name by plain string concatenation, so it must already end with a path separator.
     */
    String format = "", medicineFolderPath = "";
    /**
     * Image chosen for the medicine, set by the camera, gallery or crop results. When it is
     * non-null, addMedicine copies it into the medicine folder before saving, and updateDetails
     * sets it back to null afterwards.
     */
    Uri attachmentUri = null;

    /**
     * Snapshot of the form taken in addMedicine. medicineType, eyeSide, reason and instruction are
     * instead kept current by the spinner listeners, and addMedicine may blank or shorten several
     * of them before updateDetails writes them to each row.
     */
    String prescriptionName = "", medicineName = "", doctorName = "", medicineType = "", dropsCount = "", eyeSide = "",
            reason = "", instruction = "", description = "", startDate = "", endDate = "", infinity = "";

    /**
     * Free-text reason typed in alertDialog. updateDetails stores it only when reason equals
     * Others, ignoring case, and resets it to null after saving.
     */
    String other_reason;
    TextView otherTextView;

    /**
     * The order of these calls matters. Preferences must be read before setDynamicValues uses
     * width and height, and views must be found before they are sized or filled. functionality
     * must also create the spinner adapters before it calls setDetails, which selects positions on
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myPref = new PreferencesManager(this);
        setContentView(R.layout.activity_add_prescription);
        active = this;
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");
        medicineFolderPath = myPref.getStringValue("medicineFolderPath");
        initializeViews();
        setDynamicValues();
        functionality();
        setOnClickListener();
    }


    //Initializing Views
    private void initializeViews() {

        //Slide Menu
        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        // initializeViews binds each field to its view by id. Each cast must match the view class
        // used in activity_add_prescription or a ClassCastException is thrown. A null from
        // findViewById would only surface later, when setDynamicValues reads that view's layout
        // params.
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        drawerLinearLayout = (RelativeLayout) findViewById(R.id.drawerLinearLayout);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        slideHeaderLayout = (RelativeLayout) findViewById(R.id.slideHeaderLayout);
        slideCloseImageView = (ImageView) findViewById(R.id.slideCloseImageView);
        slideTitleTextView = (TextView) findViewById(R.id.slideTitleTextView);

        slideDashboardLayout = (LinearLayout) findViewById(R.id.slideDashboardLayout);
        slideDashboardImageView = (ImageView) findViewById(R.id.slideDashboardImageView);
        slideDashboardTextView = (TextView) findViewById(R.id.slideDashboardTextView);

        slideAddPrescriptionLayout = (LinearLayout) findViewById(R.id.slideAddPrescriptionLayout);
        slideAddPrescriptionImageView = (ImageView) findViewById(R.id.slideAddPrescriptionImageView);
        slideAddPrescriptionTextView = (TextView) findViewById(R.id.slideAddPrescriptionTextView);

        slideDeletePrescriptionLayout = (LinearLayout) findViewById(R.id.slideDeletePrescriptionLayout);
        slideDeletePrescriptionImageView = (ImageView) findViewById(R.id.slideDeletePrescriptionImageView);
        slideDeletePrescriptionTextView = (TextView) findViewById(R.id.slideDeletePrescriptionTextView);

        slideMyChartLayout = (LinearLayout) findViewById(R.id.slideMyChartLayout);
        slideMyChartImageView = (ImageView) findViewById(R.id.slideMyChartImageView);
        slideMyChartTextView = (TextView) findViewById(R.id.slideMyChartTextView);

        slideSettingsLayout = (LinearLayout) findViewById(R.id.slideSettingsLayout);
        slideSettingsImageView = (ImageView) findViewById(R.id.slideSettingsImageView);
        slideSettingsTextView = (TextView) findViewById(R.id.slideSettingsTextView);

        slideMyAttachmentLayout = (LinearLayout) findViewById(R.id.slideMyAttachmentLayout);
        slideMyAttachmentImageView = (ImageView) findViewById(R.id.slideMyAttachmentImageView);
        slideMyAttachmentTextView = (TextView) findViewById(R.id.slideMyAttachmentTextView);

        slideAboutUsLayout = (LinearLayout) findViewById(R.id.slideAboutUsLayout);
        slideAboutUsImageView = (ImageView) findViewById(R.id.slideAboutUsImageView);
        slideAboutUsTextView = (TextView) findViewById(R.id.slideAboutUsTextView);

        slideContactUsLayout = (LinearLayout) findViewById(R.id.slideContactUsLayout);
        slideContactUsImageView = (ImageView) findViewById(R.id.slideContactUsImageView);
        slideContactUsTextView = (TextView) findViewById(R.id.slideContactUsTextView);

        slideScheduleAppointmentLayout = (LinearLayout) findViewById(R.id.slideScheduleAppointmentLayout);
        slideScheduleAppointmentImageView = (ImageView) findViewById(R.id.slideScheduleAppointmentImageView);
        slideScheduleAppointmentTextView = (TextView) findViewById(R.id.slideScheduleAppointmentTextView);

        slideReorderMedicineLayout = (LinearLayout) findViewById(R.id.slideReorderMedicineLayout);
        slideReorderMedicineImageView = (ImageView) findViewById(R.id.slideReorderMedicineImageView);
        slideReorderMedicineTextView = (TextView) findViewById(R.id.slideReorderMedicineTextView);

        slideHelpLayout = (LinearLayout) findViewById(R.id.slideHelpLayout);
        slideHelpImageView = (ImageView) findViewById(R.id.slideHelpImageView);
        slideHelpTextView = (TextView) findViewById(R.id.slideHelpTextView);

        slideLogoutLayout = (LinearLayout) findViewById(R.id.slideLogoutLayout);
        slideLogoutImageView = (ImageView) findViewById(R.id.slideLogoutImageView);
        slideLogoutTextView = (TextView) findViewById(R.id.slideLogoutTextView);

        slideVersionTextView = (TextView) findViewById(R.id.slideVersionTextView);
        slideCopyrightTextView = (TextView) findViewById(R.id.slideCopyrightTextView);

        slideNotificatiionLayout = (RelativeLayout) findViewById(R.id.slideNotificatiionLayout);
        slideNotificationTextView = (TextView) findViewById(R.id.slideNotificationTextView);
        notificationToggle = (ToggleButton) findViewById(R.id.notificationToggle);

        slideRemainderLayout = (RelativeLayout) findViewById(R.id.slideRemainderLayout);
        slideRemainderTextView = (TextView) findViewById(R.id.slideRemainderTextView);
        remainderToggle = (ToggleButton) findViewById(R.id.remainderToggle);
        slideReminderImageView = (ImageView) findViewById(R.id.slideReminderImageView);

        //Add Prescription
        scrollLayout = (RelativeLayout) findViewById(R.id.scrollLayout);

        addItemTextView = (TextView) findViewById(R.id.addItemTextView);
        presNameEditText = (EditText) findViewById(R.id.presNameEditText);
        medNameEditText = (EditText) findViewById(R.id.medNameEditText);
        doctorNameEditText = (EditText) findViewById(R.id.doctorNameEditText);
        descriptionEditText = (EditText) findViewById(R.id.descriptionEditText);

        imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
        medicineImageView = (ImageView) findViewById(R.id.medicineImageView);
        addPhotoLayout = (RelativeLayout) findViewById(R.id.addPhotoLayout);
        addPhotoImageView = (ImageView) findViewById(R.id.addPhotoImageView);
        addPhotoTextView = (TextView) findViewById(R.id.addPhotoTextView);

        typeLayout = (RelativeLayout) findViewById(R.id.typeLayout);
        typeSpinner = (Spinner) findViewById(R.id.typeSpinner);
        dropdwonImageView = (ImageView) findViewById(R.id.dropdwonImageView);
        dropsCountLayout = (RelativeLayout) findViewById(R.id.dropsCountLayout);
        dropsCountSpinner = (Spinner) findViewById(R.id.dropsCountSpinner);
        selectEyeLayout = (RelativeLayout) findViewById(R.id.selectEyeLayout);
        selectEyeSpinner = (Spinner) findViewById(R.id.selectEyeSpinner);
        reasonEyeLayout = (RelativeLayout) findViewById(R.id.reasonEyeLayout);
        reasonEyeSpinner = (Spinner) findViewById(R.id.reasonEyeSpinner);
        instructionEyeLayout = (RelativeLayout) findViewById(R.id.instructionEyeLayout);
        instructionEyeSpinner = (Spinner) findViewById(R.id.instructionEyeSpinner);

        medicineTitleTextView = (TextView) findViewById(R.id.medicineTitleTextView);
        doctorTitleTextView = (TextView) findViewById(R.id.doctorTitleTextView);
        typeTitleTextView = (TextView) findViewById(R.id.typeTitleTextView);
        unitsTitleTextView = (TextView) findViewById(R.id.unitsTitleTextView);
        eyeTitleTextView = (TextView) findViewById(R.id.eyeTitleTextView);
        reasonTitleTextView = (TextView) findViewById(R.id.reasonTitleTextView);
        instructionTitleTextView = (TextView) findViewById(R.id.instructionTitleTextView);
        descriptionTitleTextView = (TextView) findViewById(R.id.descriptionTitleTextView);
        imageTitleTextView = (TextView) findViewById(R.id.imageTitleTextView);

        gridView = (ExpandableHeightGridView) findViewById(R.id.gridView);
        gridView.setExpanded(true);

        hintTextView = (TextView) findViewById(R.id.hintTextView);
        clockImageView = (ImageView) findViewById(R.id.clockImageView);
        addmoreTextView = (TextView) findViewById(R.id.addmoreTextView);
        addTextView = (TextView) findViewById(R.id.addTextView);

        timePickerFrameLayout = (FrameLayout) findViewById(R.id.timePickerFrameLayout);
        timePickerRelativeLayout = (RelativeLayout) findViewById(R.id.timePickerRelativeLayout);

        timePicker = (TimePicker) findViewById(R.id.timePicker);
        timePickerCancelTextView = (TextView) findViewById(R.id.timePickerCancelTextView);
        timePickerOkayTextView = (TextView) findViewById(R.id.timePickerOkayTextView);

        eyeSelectRadioGroup = (RadioGroup) findViewById(R.id.eyeSelectRadioGroup);
        eyeSelectTextView = (TextView) findViewById(R.id.eyeSelectTextView);
        rightEyeRadio = (RadioButton) findViewById(R.id.rightEyeRadio);
        leftEyeRadio = (RadioButton) findViewById(R.id.leftEyeRadio);
        bothEyeRadio = (RadioButton) findViewById(R.id.bothEyeRadio);

        dateLayout = (LinearLayout) findViewById(R.id.dateLayout);
        startDateLayout = (RelativeLayout) findViewById(R.id.startDateLayout);
        endDateLayout = (RelativeLayout) findViewById(R.id.endDateLayout);
        startDateImageView = (ImageView) findViewById(R.id.startDateImageView);
        dateTextView1 = (TextView) findViewById(R.id.dateTextView1);
        sdTextView = (TextView) findViewById(R.id.sdTextView);
        endDateImageView = (ImageView) findViewById(R.id.endDateImageView);
        dateTextView2 = (TextView) findViewById(R.id.dateTextView2);
        edTextView = (TextView) findViewById(R.id.edTextView);

        endDateFrameLayout = (FrameLayout) findViewById(R.id.endDateFrameLayout);
        endDateRelativeLayout = (RelativeLayout) findViewById(R.id.endDateRelativeLayout);
        endDateTitleTextView = (TextView) findViewById(R.id.endDateTitleTextView);
        endDateInfinityTextView = (TextView) findViewById(R.id.endDateInfinityTextView);
        endDateSelectTextView = (TextView) findViewById(R.id.endDateSelectTextView);

        reminderFrameLayout = (FrameLayout) findViewById(R.id.reminderFrameLayout);
        reminderRelativeLayout = (RelativeLayout) findViewById(R.id.reminderRelativeLayout);
        reminderTitleTextView = (TextView) findViewById(R.id.reminderTitleTextView);
        reminderCancelTextView = (TextView) findViewById(R.id.reminderCancelTextView);
        reminderOkayTextView = (TextView) findViewById(R.id.reminderOkayTextView);

        otherTextView = (TextView) findViewById(R.id.otherTextView);

        // The toggle's starting state comes from the stored notify flag; onResume repeats the same
        // check each time the screen returns.
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }
    }

    //Setting Dynamic values
    private void setDynamicValues() {

        // setDynamicValues sets sizes and margins as fractions of the stored screen size, and the
        // cast to int truncates them. For a width of 1080 the menu icon is 1080 × 0.0617 = 66.6,
        // truncated to 66 pixels; for a height of 1920 the toolbar is 1920 × 0.0896 = 172 pixels.
        // Each getLayoutParams cast must match the parent layout type in the XML or a
        // ClassCastException is thrown.
        int toolBarHeight = (int) (height * 0.0896);
        int menuIconWidth = (int) (width * 0.0617);
        int menuIconMargin = (int) (width * 0.037);
        int logoWidth = (int) (width * 0.3333);
        int logoHeight = (int) (height * 0.0672);
        int gridMargin = (int) (width * 0.0889);

        //Slide values
        int slideWidth = (int) (width * 0.8025);
        int closeHeight = (int) (height * 0.0224);
        int headerBottom = (int) (height * 0.0746);
        int slideMenuIconWidth = (int) (width * 0.0494);
        int slideMenuLayoutTop = (int) (height * 0.0448);
        int menuTextHorizontalMargin = (int) (width * .037);
        int slideVersionBottom = (int) (height * 0.0149);
        int menuTextMargin = (int) (width * 0.0741);

        //Slide Menu
        LinearLayout.LayoutParams relativeLayoutParameters = (LinearLayout.LayoutParams) slideRelativeLayout.getLayoutParams();
        // The toolbar's parent is a LinearLayout, so its params are cast to that type. Mutated
        // params take effect here because setLayoutParams is called again, which requests a new
        // layout.
        relativeLayoutParameters.height = toolBarHeight;
        slideRelativeLayout.setLayoutParams(relativeLayoutParameters);

        RelativeLayout.LayoutParams slideMenuImageViewParams = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
        // menuIconWidth is used for both width and height, so the menu, cart and close icons stay
        // square.
        slideMenuImageViewParams.setMargins(menuIconMargin, 0, 0, 0);
        slideMenuImageViewParams.width = menuIconWidth;
        slideMenuImageViewParams.height = menuIconWidth;
        slideMenuImageView.setLayoutParams(slideMenuImageViewParams);

        RelativeLayout.LayoutParams slideHeaderLogoImageParams = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
        slideHeaderLogoImageParams.width = logoWidth;
        slideHeaderLogoImageParams.height = logoHeight;
        slideHeaderLogoImageView.setLayoutParams(slideHeaderLogoImageParams);

        RelativeLayout.LayoutParams slideCartImageViewParams = (RelativeLayout.LayoutParams) slideCartImageView.getLayoutParams();
        slideCartImageViewParams.setMargins(0, 0, menuIconMargin, 0);
        slideCartImageViewParams.width = menuIconWidth;
        slideCartImageViewParams.height = menuIconWidth;
        slideCartImageView.setLayoutParams(slideCartImageViewParams);

        int progresBarWidth = (int) (width * 0.1538);
        RelativeLayout.LayoutParams progressBarParams = (RelativeLayout.LayoutParams) progressWheel.getLayoutParams();
        progressBarParams.width = progresBarWidth;
        progressBarParams.height = progresBarWidth;
        progressWheel.setLayoutParams(progressBarParams);

        // The drawer panel takes 80.25 percent of the screen width. With a width of 1080 that is
        // 866 pixels, leaving a strip of the main screen visible beside it.
        DrawerLayout.LayoutParams slideMenuParams = (DrawerLayout.LayoutParams) drawerLinearLayout.getLayoutParams();
        slideMenuParams.width = slideWidth;
        drawerLinearLayout.setLayoutParams(slideMenuParams);

        LinearLayout.LayoutParams slideMenuHeaderParams = (LinearLayout.LayoutParams) slideHeaderLayout.getLayoutParams();
        slideMenuHeaderParams.setMargins(0, closeHeight, 0, headerBottom);
        slideHeaderLayout.setLayoutParams(slideMenuHeaderParams);

        RelativeLayout.LayoutParams slideCloseImageViewParams = (RelativeLayout.LayoutParams) slideCloseImageView.getLayoutParams();
        slideCloseImageViewParams.width = menuIconWidth;
        slideCloseImageViewParams.height = menuIconWidth;
        slideCloseImageView.setLayoutParams(slideCloseImageViewParams);

        LinearLayout.LayoutParams slideDashboardImageViewParams = (LinearLayout.LayoutParams) slideDashboardImageView.getLayoutParams();
        // Every drawer row icon uses the same left and right margins and the same square
        // slideMenuIconWidth, so the row labels line up. A new menu row should copy this pattern.
        slideDashboardImageViewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        slideDashboardImageViewParams.width = slideMenuIconWidth;
        slideDashboardImageViewParams.height = slideMenuIconWidth;
        slideDashboardImageView.setLayoutParams(slideDashboardImageViewParams);

        LinearLayout.LayoutParams slideAddPrescriptionParams = (LinearLayout.LayoutParams) slideAddPrescriptionLayout.getLayoutParams();
        // Each row after the first gets slideMenuLayoutTop as its top margin, which spaces the
        // menu list evenly.
        slideAddPrescriptionParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideAddPrescriptionLayout.setLayoutParams(slideAddPrescriptionParams);

        LinearLayout.LayoutParams slideAddPrescriptionImageViewParams = (LinearLayout.LayoutParams) slideAddPrescriptionImageView.getLayoutParams();
        slideAddPrescriptionImageViewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        slideAddPrescriptionImageViewParams.width = slideMenuIconWidth;
        slideAddPrescriptionImageViewParams.height = slideMenuIconWidth;
        slideAddPrescriptionImageView.setLayoutParams(slideAddPrescriptionImageViewParams);

        LinearLayout.LayoutParams slideDeletePrescriptionParams = (LinearLayout.LayoutParams) slideDeletePrescriptionLayout.getLayoutParams();
        slideDeletePrescriptionParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideDeletePrescriptionLayout.setLayoutParams(slideDeletePrescriptionParams);

        LinearLayout.LayoutParams slideDeletePrescriptionImageViewParams = (LinearLayout.LayoutParams) slideDeletePrescriptionImageView.getLayoutParams();
        slideDeletePrescriptionImageViewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        slideDeletePrescriptionImageViewParams.width = slideMenuIconWidth;
        slideDeletePrescriptionImageViewParams.height = slideMenuIconWidth;
        slideDeletePrescriptionImageView.setLayoutParams(slideDeletePrescriptionImageViewParams);

        LinearLayout.LayoutParams slideMyChartParams = (LinearLayout.LayoutParams) slideMyChartLayout.getLayoutParams();
        slideMyChartParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideMyChartLayout.setLayoutParams(slideMyChartParams);

        LinearLayout.LayoutParams slideMyChartImageViewParams = (LinearLayout.LayoutParams) slideMyChartImageView.getLayoutParams();
        slideMyChartImageViewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        slideMyChartImageViewParams.width = slideMenuIconWidth;
        slideMyChartImageViewParams.height = slideMenuIconWidth;
        slideMyChartImageView.setLayoutParams(slideMyChartImageViewParams);

        LinearLayout.LayoutParams slideSettingsParams = (LinearLayout.LayoutParams) slideSettingsLayout.getLayoutParams();
        slideSettingsParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideSettingsLayout.setLayoutParams(slideSettingsParams);

        LinearLayout.LayoutParams slideSettingsImageViewParams = (LinearLayout.LayoutParams) slideSettingsImageView.getLayoutParams();
        slideSettingsImageViewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        slideSettingsImageViewParams.width = slideMenuIconWidth;
        slideSettingsImageViewParams.height = slideMenuIconWidth;
        slideSettingsImageView.setLayoutParams(slideSettingsImageViewParams);

        LinearLayout.LayoutParams slideNotificatiionLayoutParams = (LinearLayout.LayoutParams) slideNotificatiionLayout.getLayoutParams();
        slideNotificatiionLayoutParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideNotificatiionLayout.setLayoutParams(slideNotificatiionLayoutParams);

        // The notification and reminder labels share one left margin so they align with the labels
        // of the icon rows above them.
        int remainderTextHoriMargin = (int) (width * 0.1605);
        RelativeLayout.LayoutParams slideNotificationTextViewParams = (RelativeLayout.LayoutParams) slideNotificationTextView.getLayoutParams();
        slideNotificationTextViewParams.setMargins(remainderTextHoriMargin, 0, 0, 0);
        slideNotificationTextView.setLayoutParams(slideNotificationTextViewParams);

        // The toggle takes its width from the screen width and its height from the screen height,
        // so its aspect ratio follows the screen's rather than staying fixed.
        int toggleButtonWidth = (int) (width * 0.0778);
        int toggleButtonHeight = (int) (height * 0.0467);
        RelativeLayout.LayoutParams notificationToggleParams = (RelativeLayout.LayoutParams) notificationToggle.getLayoutParams();
        notificationToggleParams.setMargins(0, 0, menuIconMargin, 0);
        notificationToggleParams.width = toggleButtonWidth;
        notificationToggleParams.height = toggleButtonHeight;
        notificationToggle.setLayoutParams(notificationToggleParams);

        LinearLayout.LayoutParams slideRemainderLayoutParams = (LinearLayout.LayoutParams) slideRemainderLayout.getLayoutParams();
        slideRemainderLayoutParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideRemainderLayout.setLayoutParams(slideRemainderLayoutParams);

        RelativeLayout.LayoutParams slideRemainderTextViewParams = (RelativeLayout.LayoutParams) slideRemainderTextView.getLayoutParams();
        slideRemainderTextViewParams.setMargins(remainderTextHoriMargin, 0, 0, 0);
        slideRemainderTextView.setLayoutParams(slideRemainderTextViewParams);

        RelativeLayout.LayoutParams slideReminderImageViewParams = (RelativeLayout.LayoutParams) slideReminderImageView.getLayoutParams();
        slideReminderImageViewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        slideReminderImageViewParams.width = slideMenuIconWidth;
        slideReminderImageViewParams.height = slideMenuIconWidth;
        slideReminderImageView.setLayoutParams(slideReminderImageViewParams);

        RelativeLayout.LayoutParams remainderToggleParams = (RelativeLayout.LayoutParams) remainderToggle.getLayoutParams();
        remainderToggleParams.setMargins(0, 0, menuIconMargin, 0);
        remainderToggleParams.width = toggleButtonWidth;
        remainderToggleParams.height = toggleButtonHeight;
        remainderToggle.setLayoutParams(remainderToggleParams);

        LinearLayout.LayoutParams slideMyAttachmentParams = (LinearLayout.LayoutParams) slideMyAttachmentLayout.getLayoutParams();
        slideMyAttachmentParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideMyAttachmentLayout.setLayoutParams(slideMyAttachmentParams);

        LinearLayout.LayoutParams slideMyAttachmentImageViewParams = (LinearLayout.LayoutParams) slideMyAttachmentImageView.getLayoutParams();
        slideMyAttachmentImageViewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        slideMyAttachmentImageViewParams.width = slideMenuIconWidth;
        slideMyAttachmentImageViewParams.height = slideMenuIconWidth;
        slideMyAttachmentImageView.setLayoutParams(slideMyAttachmentImageViewParams);

        LinearLayout.LayoutParams slideAboutUsParams = (LinearLayout.LayoutParams) slideAboutUsLayout.getLayoutParams();
        slideAboutUsParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideAboutUsLayout.setLayoutParams(slideAboutUsParams);

        LinearLayout.LayoutParams slideAboutUsImageViewParams = (LinearLayout.LayoutParams) slideAboutUsImageView.getLayoutParams();
        slideAboutUsImageViewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        slideAboutUsImageViewParams.width = slideMenuIconWidth;
        slideAboutUsImageViewParams.height = slideMenuIconWidth;
        slideAboutUsImageView.setLayoutParams(slideAboutUsImageViewParams);

        LinearLayout.LayoutParams slideContactUsParams = (LinearLayout.LayoutParams) slideContactUsLayout.getLayoutParams();
        slideContactUsParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideContactUsLayout.setLayoutParams(slideContactUsParams);

        LinearLayout.LayoutParams slideContactUsImageViewParams = (LinearLayout.LayoutParams) slideContactUsImageView.getLayoutParams();
        slideContactUsImageViewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        slideContactUsImageViewParams.width = slideMenuIconWidth;
        slideContactUsImageViewParams.height = slideMenuIconWidth;
        slideContactUsImageView.setLayoutParams(slideContactUsImageViewParams);

        LinearLayout.LayoutParams slideScheduleParams = (LinearLayout.LayoutParams) slideScheduleAppointmentLayout.getLayoutParams();
        slideScheduleParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideScheduleAppointmentLayout.setLayoutParams(slideScheduleParams);

        LinearLayout.LayoutParams slideScheduleImageViewParams = (LinearLayout.LayoutParams) slideScheduleAppointmentImageView.getLayoutParams();
        slideScheduleImageViewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        slideScheduleImageViewParams.width = slideMenuIconWidth;
        slideScheduleImageViewParams.height = slideMenuIconWidth;
        slideScheduleAppointmentImageView.setLayoutParams(slideScheduleImageViewParams);

        LinearLayout.LayoutParams reorderMedicineParams = (LinearLayout.LayoutParams) slideReorderMedicineLayout.getLayoutParams();
        reorderMedicineParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideReorderMedicineLayout.setLayoutParams(reorderMedicineParams);

        LinearLayout.LayoutParams reorderMedicineImageviewParams = (LinearLayout.LayoutParams) slideReorderMedicineImageView.getLayoutParams();
        reorderMedicineImageviewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        reorderMedicineImageviewParams.width = slideMenuIconWidth;
        reorderMedicineImageviewParams.height = slideMenuIconWidth;
        slideReorderMedicineImageView.setLayoutParams(reorderMedicineImageviewParams);

        LinearLayout.LayoutParams helpParams = (LinearLayout.LayoutParams) slideHelpLayout.getLayoutParams();
        helpParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideHelpLayout.setLayoutParams(helpParams);

        LinearLayout.LayoutParams helpImageviewParams = (LinearLayout.LayoutParams) slideHelpImageView.getLayoutParams();
        helpImageviewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        helpImageviewParams.width = slideMenuIconWidth;
        helpImageviewParams.height = slideMenuIconWidth;
        slideHelpImageView.setLayoutParams(helpImageviewParams);

        LinearLayout.LayoutParams logoutParams = (LinearLayout.LayoutParams) slideLogoutLayout.getLayoutParams();
        logoutParams.setMargins(0, slideMenuLayoutTop, 0, 0);
        slideLogoutLayout.setLayoutParams(logoutParams);

        LinearLayout.LayoutParams logoutImageviewParams = (LinearLayout.LayoutParams) slideLogoutImageView.getLayoutParams();
        logoutImageviewParams.setMargins(menuTextMargin, 0, menuTextHorizontalMargin, 0);
        logoutImageviewParams.width = slideMenuIconWidth;
        logoutImageviewParams.height = slideMenuIconWidth;
        slideLogoutImageView.setLayoutParams(logoutImageviewParams);

        LinearLayout.LayoutParams slideVersionTextViewParams = (LinearLayout.LayoutParams) slideVersionTextView.getLayoutParams();
        slideVersionTextViewParams.setMargins(0, slideVersionBottom, menuIconMargin, 0);
        slideVersionTextView.setLayoutParams(slideVersionTextViewParams);

        LinearLayout.LayoutParams slideCopyrightTextViewParams = (LinearLayout.LayoutParams) slideCopyrightTextView.getLayoutParams();
        slideCopyrightTextViewParams.setMargins(menuTextMargin, slideVersionBottom, menuIconMargin, slideVersionBottom);
        slideCopyrightTextView.setLayoutParams(slideCopyrightTextViewParams);

        //Add Prescription
        int scrollLayoutBottom = (int) (height * 0.0333);
        // scrollLayoutBottom also serves as the standard vertical gap, reused for several later
        // margins in this method.
        scrollLayout.setPadding(0, 0, 0, scrollLayoutBottom);

        int addPresTextViewHori = (int) (width * 0.1111);
        int addPresTextViewVertical = (int) (height * 0.0267);
        RelativeLayout.LayoutParams addItemTextViewParams = (RelativeLayout.LayoutParams) addItemTextView.getLayoutParams();
        addItemTextViewParams.setMargins(addPresTextViewHori, addPresTextViewVertical, 0, 0);
        addItemTextView.setLayoutParams(addItemTextViewParams);

        // editTextHeight is shared by the text fields and by the layouts that wrap each spinner,
        // so text inputs and dropdowns have equal height. For a height of 1920 it is 115 pixels.
        int editTextHeight = (int) (height * 0.06);
        int spinnerPaddingHori = (int) (width * 0.0247);
        RelativeLayout.LayoutParams presEditTextParams = (RelativeLayout.LayoutParams) presNameEditText.getLayoutParams();
        presEditTextParams.height = editTextHeight;
        presEditTextParams.setMargins(addPresTextViewHori, scrollLayoutBottom, addPresTextViewHori, 0);
        presNameEditText.setLayoutParams(presEditTextParams);
        presNameEditText.setPadding(spinnerPaddingHori, 0, spinnerPaddingHori, 0);

        RelativeLayout.LayoutParams medicineTitleTextViewParams = (RelativeLayout.LayoutParams) medicineTitleTextView.getLayoutParams();
        medicineTitleTextViewParams.setMargins(addPresTextViewHori, addPresTextViewVertical, addPresTextViewHori, 0);
        medicineTitleTextView.setLayoutParams(medicineTitleTextViewParams);

        RelativeLayout.LayoutParams doctorTitleTextViewParams = (RelativeLayout.LayoutParams) doctorTitleTextView.getLayoutParams();
        doctorTitleTextViewParams.setMargins(addPresTextViewHori, addPresTextViewVertical, addPresTextViewHori, 0);
        doctorTitleTextView.setLayoutParams(doctorTitleTextViewParams);

        RelativeLayout.LayoutParams typeTitleTextViewParams = (RelativeLayout.LayoutParams) typeTitleTextView.getLayoutParams();
        typeTitleTextViewParams.setMargins(addPresTextViewHori, addPresTextViewVertical, addPresTextViewHori, 0);
        typeTitleTextView.setLayoutParams(typeTitleTextViewParams);

        RelativeLayout.LayoutParams unitsTitleTextViewParams = (RelativeLayout.LayoutParams) unitsTitleTextView.getLayoutParams();
        unitsTitleTextViewParams.setMargins(addPresTextViewHori, addPresTextViewVertical, addPresTextViewHori, 0);
        unitsTitleTextView.setLayoutParams(unitsTitleTextViewParams);

        RelativeLayout.LayoutParams eyeTitleTextViewParams = (RelativeLayout.LayoutParams) eyeTitleTextView.getLayoutParams();
        eyeTitleTextViewParams.setMargins(addPresTextViewHori, addPresTextViewVertical, addPresTextViewHori, 0);
        eyeTitleTextView.setLayoutParams(eyeTitleTextViewParams);

        RelativeLayout.LayoutParams reasonTitleTextViewParams = (RelativeLayout.LayoutParams) reasonTitleTextView.getLayoutParams();
        reasonTitleTextViewParams.setMargins(addPresTextViewHori, addPresTextViewVertical, addPresTextViewHori, 0);
        reasonTitleTextView.setLayoutParams(reasonTitleTextViewParams);

        RelativeLayout.LayoutParams otherTextViewParams = (RelativeLayout.LayoutParams) otherTextView.getLayoutParams();
        // otherTextView gets its margin below rather than above, because it appears directly under
        // the reason dropdown once a custom reason has been entered.
        otherTextViewParams.setMargins(addPresTextViewHori, 0, addPresTextViewHori, addPresTextViewVertical);
        otherTextView.setLayoutParams(otherTextViewParams);

        RelativeLayout.LayoutParams instructionTitleTextViewParams = (RelativeLayout.LayoutParams) instructionTitleTextView.getLayoutParams();
        instructionTitleTextViewParams.setMargins(addPresTextViewHori, addPresTextViewVertical, addPresTextViewHori, 0);
        instructionTitleTextView.setLayoutParams(instructionTitleTextViewParams);

        RelativeLayout.LayoutParams descriptionTitleTextViewParams = (RelativeLayout.LayoutParams) descriptionTitleTextView.getLayoutParams();
        descriptionTitleTextViewParams.setMargins(addPresTextViewHori, addPresTextViewVertical, addPresTextViewHori, 0);
        descriptionTitleTextView.setLayoutParams(descriptionTitleTextViewParams);

        RelativeLayout.LayoutParams imageTitleTextViewParams = (RelativeLayout.LayoutParams) imageTitleTextView.getLayoutParams();
        imageTitleTextViewParams.setMargins(addPresTextViewHori, addPresTextViewVertical, addPresTextViewHori, 0);
        imageTitleTextView.setLayoutParams(imageTitleTextViewParams);

        RelativeLayout.LayoutParams medEditTextParams = (RelativeLayout.LayoutParams) medNameEditText.getLayoutParams();

        medEditTextParams.height = editTextHeight;
        // Inputs use half the title gap above them, so each field sits closer to its own title
        // than to the previous field. With a height of 1920 the title gap is 51 pixels and the
        // field gap is 25 after integer division.
        medEditTextParams.setMargins(addPresTextViewHori, addPresTextViewVertical / 2, addPresTextViewHori, 0);
        medNameEditText.setLayoutParams(medEditTextParams);
        medNameEditText.setPadding(spinnerPaddingHori, 0, spinnerPaddingHori, 0);

        RelativeLayout.LayoutParams docTextViewParams = (RelativeLayout.LayoutParams) doctorNameEditText.getLayoutParams();
        docTextViewParams.height = editTextHeight;
        docTextViewParams.setMargins(addPresTextViewHori, addPresTextViewVertical / 2, addPresTextViewHori, 0);
        doctorNameEditText.setLayoutParams(docTextViewParams);
        doctorNameEditText.setPadding(spinnerPaddingHori, 0, spinnerPaddingHori, 0);

        RelativeLayout.LayoutParams typeLayoutParams = (RelativeLayout.LayoutParams) typeLayout.getLayoutParams();
        typeLayoutParams.height = editTextHeight;
        typeLayoutParams.setMargins(addPresTextViewHori, addPresTextViewVertical / 2, addPresTextViewHori, 0);
        typeLayout.setLayoutParams(typeLayoutParams);
        typeSpinner.setPadding(spinnerPaddingHori, 0, spinnerPaddingHori, 0);

        int dropMenuWidth = (int) (width * 0.0444);
        RelativeLayout.LayoutParams dropdownImageViewParams = (RelativeLayout.LayoutParams) dropdwonImageView.getLayoutParams();
        dropdownImageViewParams.width = dropMenuWidth;
        dropdownImageViewParams.height = dropMenuWidth;
        dropdownImageViewParams.setMargins(0, 0, spinnerPaddingHori, 0);
        dropdwonImageView.setLayoutParams(dropdownImageViewParams);

        RelativeLayout.LayoutParams dropsCountLayoutParams = (RelativeLayout.LayoutParams) dropsCountLayout.getLayoutParams();
        dropsCountLayoutParams.height = editTextHeight;
        dropsCountLayoutParams.setMargins(addPresTextViewHori, addPresTextViewVertical / 2, addPresTextViewHori, 0);
        dropsCountLayout.setLayoutParams(dropsCountLayoutParams);
        dropsCountSpinner.setPadding(spinnerPaddingHori, 0, spinnerPaddingHori, 0);

        RelativeLayout.LayoutParams selectEyeLayoutParams = (RelativeLayout.LayoutParams) selectEyeLayout.getLayoutParams();
        selectEyeLayoutParams.height = editTextHeight;
        selectEyeLayoutParams.setMargins(addPresTextViewHori, addPresTextViewVertical / 2, addPresTextViewHori, 0);
        selectEyeLayout.setLayoutParams(selectEyeLayoutParams);
        selectEyeSpinner.setPadding(spinnerPaddingHori, 0, spinnerPaddingHori, 0);


        RelativeLayout.LayoutParams reasonEyeLayoutParams = (RelativeLayout.LayoutParams) reasonEyeLayout.getLayoutParams();
        reasonEyeLayoutParams.height = editTextHeight;
        reasonEyeLayoutParams.setMargins(addPresTextViewHori, addPresTextViewVertical / 2, addPresTextViewHori, 0);
        reasonEyeLayout.setLayoutParams(reasonEyeLayoutParams);
        reasonEyeSpinner.setPadding(spinnerPaddingHori, 0, spinnerPaddingHori, 0);

        RelativeLayout.LayoutParams instructionEyeLayoutParams = (RelativeLayout.LayoutParams) instructionEyeLayout.getLayoutParams();
        instructionEyeLayoutParams.height = editTextHeight;
        instructionEyeLayoutParams.setMargins(addPresTextViewHori, addPresTextViewVertical / 2, addPresTextViewHori, 0);
        instructionEyeLayout.setLayoutParams(instructionEyeLayoutParams);
        instructionEyeSpinner.setPadding(spinnerPaddingHori, 0, spinnerPaddingHori, 0);

        // The description box is taller than the single-line fields, about one sixth of the screen
        // height: 320 pixels for a height of 1920.
        int descriptionEditTextHeight = (int) (height * 0.1667);
        RelativeLayout.LayoutParams descriptionEditAsjust = (RelativeLayout.LayoutParams) descriptionEditText.getLayoutParams();
        descriptionEditAsjust.setMargins(addPresTextViewHori, addPresTextViewVertical / 2, addPresTextViewHori, 0);
        descriptionEditAsjust.height = descriptionEditTextHeight;
        descriptionEditText.setLayoutParams(descriptionEditAsjust);
        descriptionEditText.setPadding(spinnerPaddingHori, 0, spinnerPaddingHori, 0);

        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        imageLayoutParams.setMargins(addPresTextViewHori, addPresTextViewVertical / 2, addPresTextViewHori, 0);
        imageLayout.setLayoutParams(imageLayoutParams);

        int addPhotoIconWidth = (int) (width * 0.0988);
        RelativeLayout.LayoutParams addPhotoImageViewParams = (RelativeLayout.LayoutParams) addPhotoImageView.getLayoutParams();
        addPhotoImageViewParams.width = addPhotoIconWidth;
        addPhotoImageViewParams.height = addPhotoIconWidth;
        addPhotoImageView.setLayoutParams(addPhotoImageViewParams);

        RelativeLayout.LayoutParams gridViewParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        gridViewParams.setMargins(gridMargin, addPresTextViewVertical, gridMargin, 0);
        gridView.setLayoutParams(gridViewParams);

        RelativeLayout.LayoutParams morPlusTextViewParams = (RelativeLayout.LayoutParams) hintTextView.getLayoutParams();
        morPlusTextViewParams.setMargins(0, scrollLayoutBottom, 0, 0);
        hintTextView.setLayoutParams(morPlusTextViewParams);

        RelativeLayout.LayoutParams clockRelativeLayoutParams = (RelativeLayout.LayoutParams) clockImageView.getLayoutParams();
        clockRelativeLayoutParams.setMargins(0, scrollLayoutBottom, 0, 0);
        clockRelativeLayoutParams.height = menuIconWidth;
        clockRelativeLayoutParams.width = menuIconWidth;
        clockImageView.setLayoutParams(clockRelativeLayoutParams);

        // The add-more and add buttons share plusTextHeight and plusTextWidth, so the two actions
        // appear the same size.
        int plusTextHeight = (int) (height * 0.0600);
        int plusTextWidth = (int) (width * 0.4222);
        RelativeLayout.LayoutParams clockTextLayoutParams = (RelativeLayout.LayoutParams) addmoreTextView.getLayoutParams();
        clockTextLayoutParams.setMargins(0, scrollLayoutBottom, 0, 0);
        clockTextLayoutParams.height = plusTextHeight;
        clockTextLayoutParams.width = plusTextWidth;
        addmoreTextView.setLayoutParams(clockTextLayoutParams);

        RelativeLayout.LayoutParams eyeSelectRadioGroupParams = (RelativeLayout.LayoutParams) eyeSelectRadioGroup.getLayoutParams();
        eyeSelectRadioGroupParams.setMargins(dropMenuWidth, addPresTextViewVertical / 2, dropMenuWidth, 0);
        eyeSelectRadioGroup.setLayoutParams(eyeSelectRadioGroupParams);

        RelativeLayout.LayoutParams eyeSelectTextViewParams = (RelativeLayout.LayoutParams) eyeSelectTextView.getLayoutParams();
        eyeSelectTextViewParams.setMargins(dropMenuWidth, addPresTextViewVertical / 2, dropMenuWidth, 0);
        eyeSelectTextView.setLayoutParams(eyeSelectTextViewParams);


        //Date Layout
        RelativeLayout.LayoutParams dateLayoutParams = (RelativeLayout.LayoutParams) dateLayout.getLayoutParams();
        dateLayoutParams.setMargins(0, scrollLayoutBottom, 0, scrollLayoutBottom);
        dateLayout.setLayoutParams(dateLayoutParams);

        int dateTextViewVertical = (int) (height * 0.0267);
        int dateViewWidth = (int) (width * 0.0778);
        int dateViewHeight = (int) (height * 0.04);
        RelativeLayout.LayoutParams startImageViewParams = (RelativeLayout.LayoutParams) startDateImageView.getLayoutParams();
        startImageViewParams.setMargins(dateViewWidth, dateTextViewVertical, 0, 0);
        startImageViewParams.width = dateViewWidth;
        startImageViewParams.height = dateViewHeight;
        startDateImageView.setLayoutParams(startImageViewParams);

        int messageVerticalMargin = (int) (height * 0.0333);
        int messageHorizontalMargin = (int) (width * 0.0222);
        RelativeLayout.LayoutParams dateTextView1Params = (RelativeLayout.LayoutParams) dateTextView1.getLayoutParams();
        dateTextView1Params.setMargins(messageHorizontalMargin, messageVerticalMargin, 0, 0);
        dateTextView1.setLayoutParams(dateTextView1Params);

        RelativeLayout.LayoutParams sdTextViewParams = (RelativeLayout.LayoutParams) sdTextView.getLayoutParams();
        sdTextViewParams.setMargins(messageHorizontalMargin, dateTextViewVertical / 2, 0, dateViewHeight);
        sdTextView.setLayoutParams(sdTextViewParams);

        RelativeLayout.LayoutParams endImageViewParams = (RelativeLayout.LayoutParams) endDateImageView.getLayoutParams();
        endImageViewParams.setMargins(dateViewWidth, dateTextViewVertical, 0, 0);
        endImageViewParams.width = dateViewWidth;
        endImageViewParams.height = dateViewHeight;
        endDateImageView.setLayoutParams(endImageViewParams);

        RelativeLayout.LayoutParams dateTextView2Params = (RelativeLayout.LayoutParams) dateTextView2.getLayoutParams();
        dateTextView2Params.setMargins(messageHorizontalMargin, messageVerticalMargin, 0, 0);
        dateTextView2.setLayoutParams(dateTextView2Params);

        RelativeLayout.LayoutParams edTextViewParams = (RelativeLayout.LayoutParams) edTextView.getLayoutParams();
        edTextViewParams.setMargins(messageHorizontalMargin, dateTextViewVertical / 2, 0, dateTextViewVertical);
        edTextView.setLayoutParams(edTextViewParams);

        RelativeLayout.LayoutParams addTextViewParams = (RelativeLayout.LayoutParams) addTextView.getLayoutParams();
        addTextViewParams.setMargins(0, scrollLayoutBottom, 0, 0);
        addTextViewParams.height = plusTextHeight;
        addTextViewParams.width = plusTextWidth;
        addTextView.setLayoutParams(addTextViewParams);

        // These margins are shared by the three overlay cards (reminder, end date and time picker)
        // so they look like one dialog style. Their params are FrameLayout params because each
        // card sits directly inside its overlay frame.
        int reminderDialogSideMargin = (int) (width * 0.0864);
        int reminderDialogVertical = (int) (height * 0.0299);

        FrameLayout.LayoutParams reminderDialogLayoutParams = (FrameLayout.LayoutParams) reminderRelativeLayout.getLayoutParams();
        reminderDialogLayoutParams.setMargins(reminderDialogSideMargin, 0, reminderDialogSideMargin, 0);
        reminderRelativeLayout.setLayoutParams(reminderDialogLayoutParams);

        RelativeLayout.LayoutParams reminderTextViewParams = (RelativeLayout.LayoutParams) reminderTitleTextView.getLayoutParams();
        reminderTextViewParams.setMargins(reminderDialogSideMargin, reminderDialogVertical * 2, reminderDialogSideMargin, reminderDialogVertical * 2);
        reminderTitleTextView.setLayoutParams(reminderTextViewParams);

        RelativeLayout.LayoutParams remCancelTextViewParams = (RelativeLayout.LayoutParams) reminderCancelTextView.getLayoutParams();
        remCancelTextViewParams.setMargins(reminderDialogSideMargin, 0, 0, reminderDialogVertical);
        // Button height reuses headerBottom from the drawer header, so every overlay button has
        // one common height.
        remCancelTextViewParams.height = headerBottom;
        reminderCancelTextView.setLayoutParams(remCancelTextViewParams);
        reminderCancelTextView.setPadding(menuIconMargin, 0, menuIconMargin, 0);

        RelativeLayout.LayoutParams remOkayTextViewParams = (RelativeLayout.LayoutParams) reminderOkayTextView.getLayoutParams();
        remOkayTextViewParams.setMargins(0, 0, reminderDialogSideMargin, reminderDialogVertical);
        remOkayTextViewParams.height = headerBottom;
        reminderOkayTextView.setLayoutParams(remOkayTextViewParams);
        reminderOkayTextView.setPadding(menuIconMargin, 0, menuIconMargin, 0);

        //END Date
        FrameLayout.LayoutParams endDateFrameLayoutParams = (FrameLayout.LayoutParams) endDateRelativeLayout.getLayoutParams();
        endDateFrameLayoutParams.setMargins(reminderDialogSideMargin, 0, reminderDialogSideMargin, 0);
        endDateRelativeLayout.setLayoutParams(endDateFrameLayoutParams);

        RelativeLayout.LayoutParams endDateTitleTextViewParams = (RelativeLayout.LayoutParams) endDateTitleTextView.getLayoutParams();
        endDateTitleTextViewParams.setMargins(reminderDialogSideMargin, reminderDialogVertical * 2, reminderDialogSideMargin, reminderDialogVertical * 2);
        endDateTitleTextView.setLayoutParams(endDateTitleTextViewParams);

        RelativeLayout.LayoutParams endDateInfinityTextViewParams = (RelativeLayout.LayoutParams) endDateInfinityTextView.getLayoutParams();
        endDateInfinityTextViewParams.setMargins(reminderDialogSideMargin, 0, 0, reminderDialogVertical);
        endDateInfinityTextViewParams.height = headerBottom;
        endDateInfinityTextView.setLayoutParams(endDateInfinityTextViewParams);
        endDateInfinityTextView.setPadding(menuIconMargin, 0, menuIconMargin, 0);

        RelativeLayout.LayoutParams endDateSelectTextViewParams = (RelativeLayout.LayoutParams) endDateSelectTextView.getLayoutParams();
        endDateSelectTextViewParams.setMargins(0, 0, reminderDialogSideMargin, reminderDialogVertical);
        endDateSelectTextViewParams.height = headerBottom;
        endDateSelectTextView.setLayoutParams(endDateSelectTextViewParams);
        endDateSelectTextView.setPadding(menuIconMargin, 0, menuIconMargin, 0);

        //Time Picker
        FrameLayout.LayoutParams tmPickerFrameLayoutParams = (FrameLayout.LayoutParams) timePickerRelativeLayout.getLayoutParams();
        tmPickerFrameLayoutParams.setMargins(reminderDialogSideMargin, 0, reminderDialogSideMargin, 0);
        timePickerRelativeLayout.setLayoutParams(tmPickerFrameLayoutParams);

        RelativeLayout.LayoutParams timePickerParams = (RelativeLayout.LayoutParams) timePicker.getLayoutParams();
        timePickerParams.setMargins(reminderDialogSideMargin, reminderDialogVertical * 2, reminderDialogSideMargin, reminderDialogVertical * 2);
        timePicker.setLayoutParams(timePickerParams);

        RelativeLayout.LayoutParams tmPickerCancelViewParams = (RelativeLayout.LayoutParams) timePickerCancelTextView.getLayoutParams();
        tmPickerCancelViewParams.setMargins(reminderDialogSideMargin, 0, 0, reminderDialogVertical);
        tmPickerCancelViewParams.height = headerBottom;
        timePickerCancelTextView.setLayoutParams(tmPickerCancelViewParams);
        timePickerCancelTextView.setPadding(menuIconMargin, 0, menuIconMargin, 0);

        RelativeLayout.LayoutParams tmPickerOkayViewViewParams = (RelativeLayout.LayoutParams) timePickerOkayTextView.getLayoutParams();
        tmPickerOkayViewViewParams.setMargins(0, 0, reminderDialogSideMargin, reminderDialogVertical);
        tmPickerOkayViewViewParams.height = headerBottom;
        timePickerOkayTextView.setLayoutParams(tmPickerOkayViewViewParams);
        timePickerOkayTextView.setPadding(menuIconMargin, 0, menuIconMargin, 0);

    }

    //Perform Functionality
    private void functionality() {

        //Getting version name
        try {
            // The version label at the foot of the drawer comes from the installed package. If the
            // lookup fails, the exception is only logged and the label keeps its layout text.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            slideVersionTextView.setText(getResources().getString(R.string.version) + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // functionality fills the spinners and registers their listeners. The units list is the
        // numbers 1 to 10 followed by the prompt string as its eleventh entry. addMedicine detects
        // an unchosen count by comparing the selection with that same prompt resource.
        List<String> dropsListEng = new ArrayList<>();
        dropsListEng.add("1");
        dropsListEng.add("2");
        dropsListEng.add("3");
        dropsListEng.add("4");
        dropsListEng.add("5");
        dropsListEng.add("6");
        dropsListEng.add("7");
        dropsListEng.add("8");
        dropsListEng.add("9");
        dropsListEng.add("10");
        // The prompt goes last, at index 10, so every real count sits at the index one below its
        // value.
        dropsListEng.add("" + getResources().getString(R.string.select_no_of_units));

        List<MedicationTypeModel> typeListEng;
        List<EyePositionModel> eyeSideListEng;
        List<PrescribedReasonModel> reasonListEng;
        List<InstructionModel> instructionListEng;

        // Each spinner list is read in full from its table on the main thread with DBFlow. The
        // order of the rows decides which entry sits at each index the listeners below test.
        typeListEng = SQLite.select().
                from(MedicationTypeModel.class)
                .queryList();

        eyeSideListEng = SQLite.select().
                from(EyePositionModel.class)
                .queryList();

        reasonListEng = SQLite.select().
                from(PrescribedReasonModel.class)
                .queryList();

        instructionListEng = SQLite.select().
                from(InstructionModel.class)
                .queryList();

        // Each adapter uses the same item layout for the closed spinner and the platform dropdown
        // layout for the open list.
        adapter = new SpinnerMedicineTypeAdapter(AddPrescriptionActivity.this, typeListEng, R.layout.pres_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);

        dropsAdapter = new SpinnerAdapter(AddPrescriptionActivity.this, dropsListEng, R.layout.pres_spinner_item);
        dropsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropsCountSpinner.setAdapter(dropsAdapter);

        selectEyeAdapter = new SpinnerEyePositionAdapter(AddPrescriptionActivity.this, eyeSideListEng, R.layout.pres_spinner_item);
        selectEyeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectEyeSpinner.setAdapter(selectEyeAdapter);

        reasonAdapter = new SpinnerPrescribedReasonAdapter(AddPrescriptionActivity.this, reasonListEng, R.layout.pres_spinner_item);
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonEyeSpinner.setAdapter(reasonAdapter);


        instructionAdapter = new SpinnerInstructionAdapter(AddPrescriptionActivity.this, instructionListEng, R.layout.pres_spinner_item);
        instructionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        instructionEyeSpinner.setAdapter(instructionAdapter);
        // These listeners are attached before setDetails selects positions, so the reset
        // selections reach them and update the state fields.
        reasonEyeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // reason takes the selected row's getReason_en text. Choosing the entry at index 4
                // opens alertDialog for free text. Any other choice hides and clears the extra
                // reason label, but other_reason itself keeps its previous value until a save
                // resets it.
                PrescribedReasonModel item = (PrescribedReasonModel) reasonAdapter.getItem(i);
                reason = item.getReason_en();
                if (i == 4) {
                    alertDialog();
                } else {
                    otherTextView.setText("");
                    otherTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // medicineType drives the later validation, because addMedicine compares it by
                // text with the type names it checks for.
                MedicationTypeModel item = (MedicationTypeModel) adapter.getItem(i);
                medicineType = item.getType_en();
                Log.d("Adapter", "onItemSelected: " + medicineType);

                // Visibility is decided by position, not by type text. Indexes 0 and 2 show the
                // eye position field and any other index hides it; index 3 also hides the units
                // and instruction fields. Reordering the type table's rows therefore changes which
                // type gets which fields.
                if (i == 0 || i == 2) {
                    selectEyeLayout.setVisibility(View.VISIBLE);
                    eyeTitleTextView.setVisibility(View.VISIBLE);
                } else {
                    selectEyeLayout.setVisibility(View.GONE);
                    eyeTitleTextView.setVisibility(View.GONE);

                }
                if (i == 3) {
                    unitsTitleTextView.setVisibility(View.GONE);
                    dropsCountLayout.setVisibility(View.GONE);
                    instructionTitleTextView.setVisibility(View.GONE);
                    instructionEyeLayout.setVisibility(View.GONE);
                } else {
                    unitsTitleTextView.setVisibility(View.VISIBLE);
                    dropsCountLayout.setVisibility(View.VISIBLE);
                    instructionTitleTextView.setVisibility(View.VISIBLE);
                    instructionEyeLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        setDetails();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        selectEyeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // eyeSide keeps the full position text here; addMedicine shortens Right, Left and
                // Both to R, L and B only at save time.
                EyePositionModel item = (EyePositionModel) selectEyeAdapter.getItem(i);
                eyeSide = item.getPosition_en();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        instructionEyeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the row's getInstrction_en text, which addMedicine compares with the
                // Select Instruction prompt.
                InstructionModel item = (InstructionModel) instructionAdapter.getItem(i);
                instruction = item.getInstrction_en();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * alertDialog clears the shown custom reason, then asks for a new one in a cancelable dialog
     * holding a single EditText. Only the okay button stores the text in other_reason and shows
     * it. Dismissing with back or an outside tap leaves otherTextView empty but in whatever
     * visibility state it had.
     */
    private void alertDialog() {

        otherTextView.setText("");

        AlertDialog.Builder builder = new AlertDialog.Builder(AddPrescriptionActivity.this);
        builder.setMessage("" + getResources().getString(R.string.enter_prescribed_reason));
        builder.setCancelable(true);
        final EditText input = new EditText(AddPrescriptionActivity.this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        builder.setView(input);
        builder.setPositiveButton("" + getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // other_reason holds the raw text, which is an empty string if okay is pressed
                // without typing.
                other_reason = input.getText().toString();
                otherTextView.setVisibility(View.VISIBLE);
                otherTextView.setText("" + other_reason);
                dialog.cancel();

            }
        });

        builder.show();
    }

    /**
     * setDetails returns the form to its empty state; it runs at start-up and after each save.
     * When any prescription row exists, the prescription name is taken from the first row in query
     * order and locked, so every medicine added later shares that name. With an empty table the
     * field stays editable.
     */
    private void setDetails() {

        List<PrescriptionModel> prescription = SQLite.select().
                from(PrescriptionModel.class)
                .queryList();

        if (prescription.size() > 0) {
            presNameEditText.setEnabled(false);
            PrescriptionModel presModel = prescription.get(0);
            presNameEditText.setText(presModel.getPrescription_name());
        } else {
            presNameEditText.setEnabled(true);
        }

        // Each spinner is moved to the position equal to its adapter's count. Which entry that
        // shows depends on each adapter's getCount, and the listeners above then write the
        // matching text into the state fields.
        typeSpinner.setSelection(adapter.getCount());
        dropsCountSpinner.setSelection(dropsAdapter.getCount());
        selectEyeSpinner.setSelection(selectEyeAdapter.getCount());
        reasonEyeSpinner.setSelection(reasonAdapter.getCount());
        instructionEyeSpinner.setSelection(instructionAdapter.getCount());
        // Hides the previous photo and brings back the add-photo placeholder.
        medicineImageView.setVisibility(View.GONE);
        addPhotoLayout.setVisibility(View.VISIBLE);

        // Clearing sdTextView matters, because the end date button and addMedicine both treat an
        // empty start date text as no start date chosen.
        sdTextView.setText("");
        edTextView.setText("");
    }

    //Set On Clicks
    private void setOnClickListener() {

        // A case in onClick runs only for views registered here; every view below routes to the
        // same handler by its id.
        slideMenuImageView.setOnClickListener(this);
        slideHeaderLogoImageView.setOnClickListener(this);
        slideCloseImageView.setOnClickListener(this);
        slideAddPrescriptionLayout.setOnClickListener(this);
        slideDeletePrescriptionLayout.setOnClickListener(this);
        slideMyChartLayout.setOnClickListener(this);
        slideMyAttachmentLayout.setOnClickListener(this);
        slideAboutUsLayout.setOnClickListener(this);
        slideContactUsLayout.setOnClickListener(this);
        slideHelpLayout.setOnClickListener(this);
        slideDashboardLayout.setOnClickListener(this);

        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        addmoreTextView.setOnClickListener(this);
        clockImageView.setOnClickListener(this);
        addTextView.setOnClickListener(this);
        remainderToggle.setOnClickListener(this);
        addPhotoLayout.setOnClickListener(this);
        medicineImageView.setOnClickListener(this);

        endDateInfinityTextView.setOnClickListener(this);
        endDateSelectTextView.setOnClickListener(this);

        reminderCancelTextView.setOnClickListener(this);
        reminderOkayTextView.setOnClickListener(this);

        timePickerCancelTextView.setOnClickListener(this);
        timePickerOkayTextView.setOnClickListener(this);
        slideSettingsLayout.setOnClickListener(this);
    }

    /**
     * onClick dispatches on the clicked view's id. Menu cases close the drawer before navigating,
     * so it is already shut when the user comes back.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            //Slide Menu
            case R.id.slideMenuImageView:
                // The menu icon toggles the left drawer open or closed.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;

            case R.id.slideCloseImageView:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;

            case R.id.slideHeaderLogoImageView:
                // The header logo and the dashboard row both return to the dashboard through
                // AppUtils.BacktoDashBoard.
                AppUtils.BacktoDashBoard(AddPrescriptionActivity.this);
                break;

            case R.id.slideDashboardLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                AppUtils.BacktoDashBoard(AddPrescriptionActivity.this);
                break;

            case R.id.slideAddPrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;

            case R.id.slideDeletePrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                // Both branches start a new DeletePrescriptionActivity. After a save, any instance
                // recorded in its static active field is finished first.
                if (prescription_added) {
                    if (DeletePrescriptionActivity.active != null) {
                        DeletePrescriptionActivity.active.finish();
                    }
                    startActivity(new Intent(AddPrescriptionActivity.this, DeletePrescriptionActivity.class));
                } else {
                    startActivity(new Intent(AddPrescriptionActivity.this, DeletePrescriptionActivity.class));
                }
                break;

            case R.id.slideMyChartLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(AddPrescriptionActivity.this, ReportTableActivity.class));
                break;

            case R.id.slideMyAttachmentLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(AddPrescriptionActivity.this, MyAttachmentActivity.class));
                break;


            case R.id.slideAboutUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(AddPrescriptionActivity.this, AboutUsActivity.class));
                break;

            case R.id.slideContactUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(AddPrescriptionActivity.this, ContactUsActivity.class));
                break;

            case R.id.slideHelpLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(AddPrescriptionActivity.this, HelpActivity.class));
                break;

            case R.id.remainderToggle:
                // A ToggleButton has already flipped its state by the time this runs. Turning it
                // on stores notify as true and sends the daily alarm action. Turning it off does
                // not take effect yet: the toggle is set back to checked and the confirm overlay
                // opens. Only the overlay's okay button stores false and unchecks it.
                if (remainderToggle.isChecked()) {
                    myPref.setBooleanValue("notify", true);
                    remainderToggle.setChecked(true);
                    sendBroadcast(new Intent("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER"));

                } else {
                    reminderFrameLayout.setVisibility(View.VISIBLE);
                    remainderToggle.setChecked(true);
                }
                break;

            case R.id.slideSettingsLayout:
                // Unlike the other menu entries, this one does not close the drawer first.
                startActivity(new Intent(AddPrescriptionActivity.this, SettingsActivity.class));
                break;

            //Add Prescription
            case R.id.addPhotoLayout:
            // Tapping either the placeholder or the current photo opens the same source chooser,
            // so a chosen photo can be replaced.
            case R.id.medicineImageView:
                alertForChoose();
                break;

            case R.id.startDateLayout:
                openStartDatePicker();
                break;

            case R.id.endDateLayout:
                // The end date choice needs a start date first, because openEndDatePicker uses the
                // start date as the earliest selectable day.
                if (!sdTextView.getText().toString().equals("")) {
                    endDateFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(AddPrescriptionActivity.this, "" + getResources().getString(R.string.select_start_date), Toast.LENGTH_SHORT).show();
                }

                break;

            // The add-more label and the clock icon both open the same time picker overlay. A time
            // is added only through the overlay's okay button.
            case R.id.addmoreTextView:
                timePickerFrameLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.clockImageView:
                timePickerFrameLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.addTextView:
                // The add button is the only path that validates and saves the form.
                addMedicine();
                break;

            case R.id.endDateInfinityTextView:
                // Infinity is kept only as label text here. addMedicine later turns it into
                // approximateEndDate and sets the infinity flag.
                endDateFrameLayout.setVisibility(View.GONE);
                edTextView.setText("" + getResources().getString(R.string.infinity));
                break;

            case R.id.endDateSelectTextView:
                endDateFrameLayout.setVisibility(View.GONE);
                openEndDatePicker();
                break;

            case R.id.reminderCancelTextView:
                reminderFrameLayout.setVisibility(View.GONE);
                break;

            case R.id.reminderOkayTextView:
                reminderFrameLayout.setVisibility(View.GONE);
                // Confirming turns the preference off, unchecks the toggle and calls
                // AppUtils.remainderOff. Cancelling leaves both the stored preference and the
                // checked toggle unchanged.
                myPref.setBooleanValue("notify", false);
                remainderToggle.setChecked(false);

                AppUtils.remainderOff();
                break;

            case R.id.timePickerCancelTextView:
                timePickerFrameLayout.setVisibility(View.GONE);
                break;

            case R.id.timePickerOkayTextView:
                timePickerFrameLayout.setVisibility(View.GONE);
                // getCurrentHour returns the hour on a 24-hour scale from 0 to 23, which is the
                // range showTime expects.
                showTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                break;

            default:
                break;
        }
    }

    /**
     * alertForChoose lists three options and identifies the tapped one by comparing its text with
     * the same string resources, so the three labels must stay distinct.
     */
    private void alertForChoose() {

        final CharSequence[] options = new CharSequence[]{
                "" + getResources().getString(R.string.take_photo),
                "" + getResources().getString(R.string.choose_from_gallery),
                "" + getResources().getString(R.string.cancel)};
        // create a dialog box
        AlertDialog.Builder builder = new AlertDialog.Builder(AddPrescriptionActivity.this);
        // set the title
        builder.setTitle("" + getResources().getString(R.string.add_photo));

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The camera permission check runs for every tapped option, before the option is
                // examined. On API 23 and above with the camera permission denied, it opens
                // PermissionHelpActivity whichever option was tapped. The camera itself starts
                // only when the check passed.
                boolean isOK = checkPermissionFunctionality();
                //Take photo
                if (options[which].equals("" + getResources().getString(R.string.take_photo))) {
                    if (isOK) {
                        dispatchTakePictureIntent();
                    }
                }
                //Choose photo
                else if (options[which].equals("" + getResources().getString(R.string.choose_from_gallery))) {
                    // The gallery path runs its own storage permission check in galleryIntent.
                    galleryIntent();
                } else if (options[which].equals("" + getResources().getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * galleryIntent asks for any image through ACTION_GET_CONTENT inside a chooser, limited to
     * local content. On API 23 and above, -1 is PackageManager.PERMISSION_DENIED; the help screen
     * opens only when both read and write storage are denied, and if either is granted the picker
     * starts. A device with no matching picker raises ActivityNotFoundException, which is only
     * logged.
     */
    private void galleryIntent() {

        if (Build.VERSION.SDK_INT >= 23) {
            int storagePermission = ContextCompat.checkSelfPermission(AddPrescriptionActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int readPermission = ContextCompat.checkSelfPermission(AddPrescriptionActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            if (storagePermission == -1 && readPermission == -1) {
                startActivity(new Intent(AddPrescriptionActivity.this, PermissionHelpActivity.class));

            } else {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

                try {
                    startActivityForResult(Intent.createChooser(intent,
                            "" + getResources().getString(R.string.select_picture)), SELECT_PICTURE);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            try {
                startActivityForResult(Intent.createChooser(intent,
                        "" + getResources().getString(R.string.select_picture)), SELECT_PICTURE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }



    private void addImage() {

        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(AddPrescriptionActivity.this,
                    Manifest.permission.CAMERA);

            if (cameraPermission == -1) {
                startActivity(new Intent(AddPrescriptionActivity.this, PermissionHelpActivity.class));
            } else {
                dispatchTakePictureIntent();
            }

        } else {
            dispatchTakePictureIntent();
        }
    }

    //Check Permission
    private boolean checkPermissionFunctionality() {

        // Returns true when the camera may be used. Below API 23 it returns true without checking,
        // since permissions are granted at install; otherwise it returns true only when CAMERA is
        // granted. On denial it also starts PermissionHelpActivity as a side effect.
        boolean isOK = false;

        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(AddPrescriptionActivity.this,
                    Manifest.permission.CAMERA);

            if (cameraPermission == -1) {
                startActivity(new Intent(AddPrescriptionActivity.this, PermissionHelpActivity.class));
            } else {
                isOK = true;
            }

        } else {
            isOK = true;
        }

        return isOK;
    }

    //Opens the Camera
    private void dispatchTakePictureIntent() {

        // The camera app saves into a file this app creates, passed as a FileProvider content URI
        // through EXTRA_OUTPUT, so the result Intent carries no image. Nothing happens when no
        // camera app resolves the Intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // create temp file
            File photoFile = null;
            // A failed temp file creation is only logged, and the camera is then not started.
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // File was create, so call intent with file provider's
            // Uri to save the image.
            if (photoFile != null) {
                // The authority must match the FileProvider declared in the manifest, and the
                // provider's paths must cover the app's external pictures directory, or
                // getUriForFile throws IllegalArgumentException.
                mCapturePhotoUri = FileProvider.getUriForFile(AddPrescriptionActivity.this,
                        "com.garronor.eyedropremainderlite.fileprovider",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturePhotoUri);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        }
    }

    //Method to create Image File
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createImageFile builds the name from a JPEG_ prefix and the current time.
        // File.createTempFile appends random characters, so two captures in the same second still
        // get distinct files. getExternalFilesDir points at the app's own pictures folder, which
        // needs no storage permission on API 19 and above. If it returns null, createTempFile
        // falls back to the default temporary directory.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        mCapturePhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * setTime adds the time currently on the picker exactly as the overlay's okay button does. Its
     * View parameter lets it serve as a click handler and is not read.
     */
    public void setTime(View view) {

        showTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());

    }

    /**
     * showTime turns a 24-hour hour and minute into a 12-hour label and appends it, with its
     * sortable value, unless that label is already listed. Hour 0 becomes 12 AM, hour 12 stays 12
     * PM, hours 13 to 23 lose 12 and become PM, and hours 1 to 11 stay AM.
     */
    public void showTime(int hour, int min) {

        int displayHour = hour;
        if (hour == 0) {
            displayHour += 12;
            format = "AM";
        } else if (hour == 12) {
            format = "PM";
        } else if (hour > 12) {
            displayHour -= 12;
            format = "PM";
        } else {
            format = "AM";
        }

        // The zero padding added here is lost again by parseInt, so the text built below is
        // unpadded: for 13:05 it is 1.5 PM.
        String shour = "" + String.format("%02d", displayHour);
        String min1 = "" + String.format("%02d", min);

        int new_hour = Integer.parseInt(shour);
        int new_min = Integer.parseInt(min1);

        // Both formats use the same hh.mm a pattern, so parsing and reformatting only normalise
        // the text: 1.5 PM parses as one hour and five minutes past noon and formats back as 01.05
        // PM. Locale.ENGLISH keeps the AM and PM markers parseable whatever the device language
        // is.
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);
        String _24HourTime = (new_hour) + "." + (new_min) + " " + format;

        String field = "";

        try {
            field = _24HourSDF.format(_12HourSDF.parse(_24HourTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Duplicates are detected by the formatted label, so picking 13:05 twice adds one entry
        // and shows a toast. time_list and format_list are only ever appended together, which
        // keeps them index-aligned for updateDetails. For 00:30 the stored value is 30 and the
        // label is 12.30 AM.
        if (!time_list.contains(field)) {
            time_list.add(field);
            format_list.add(hour * 100 + min);
        } else {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.selected_time_already_in_list), Toast.LENGTH_SHORT).show();
        }

        // A new GridAdapter is built over the same two lists after every pick. updateDetails later
        // relies on this having happened at least once.
        gridAdapter = new GridAdapter(AddPrescriptionActivity.this, width, height, time_list, format_list);
        gridView.setAdapter(gridAdapter);
    }

    //Method to open DatePicker
    private void openStartDatePicker() {
        // openStartDatePicker opens on today's date. When an end date is already shown, it is
        // parsed to cap the picker. The two calls just before show then set both the minimum and
        // the maximum to one second before now, replacing that cap, so only the current day can be
        // picked.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year1, int month1, int dayOfMonth1) {
                // The start date is shown as day-month-year without zero padding, with the
                // zero-based month shifted up by one. The end date picker and updateDetails parse
                // this text back with dd-MM-yyyy, which accepts unpadded numbers when parsing.
                sdTextView.setText(dayOfMonth1 + "-" + (month1 + 1) + "-" + year1);

                //Enter Approximate 30 days End Date
                int appMonth = month1 + 1;
                int appYear = year1;
                int appDay = dayOfMonth1;

                // The approximate end keeps the same day and moves one month on. Month 13 wraps to
                // month 1 of the next year, so a start of 15-12-Y gives 15-1-Y+1.
                appMonth++;

                if (appMonth == 13) {
                    appYear++;
                    appMonth = 1;
                }

                approximateEndDate = appDay + "-" + appMonth + "-" + appYear;
            }
        }, year, month, dayOfMonth);
        try {

            // A shown infinity label does not parse, so a ParseException is thrown and caught and
            // no cap is applied.
            if (!edTextView.getText().toString().equals("")) {

                String s = edTextView.getText().toString();
                Date d2 = new SimpleDateFormat("dd-MM-yyyy").parse(s);
                datePickerDialog.getDatePicker().setMaxDate(d2.getTime());

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * openEndDatePicker opens on today. When a start date is shown, it allows days from that start
     * up to 30 days after the current moment; the 30 days count from now, not from the start date.
     * With no start date text no limits are set, although onClick already refuses to open the
     * picker then.
     */
    private void openEndDatePicker() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        //Limit the end date to 30 days from today

        Date startDate = new Date();
        // The upper limit is the current time plus 30 calendar days; Calendar.add rolls the month
        // and year over as needed.
        Calendar c = Calendar.getInstance();
        c.setTime(startDate);
        c.add(Calendar.DATE, 30);
        long milisec = c.getTime().getTime();

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The chosen end replaces whatever was shown, including the infinity label, in the
                // same unpadded day-month-year form as the start date.
                edTextView.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
            }
        }, year, month, dayOfMonth);

        try {

            if (!sdTextView.getText().toString().equals("")) {

                String s = sdTextView.getText().toString();
                Date d2 = new SimpleDateFormat("dd-MM-yyyy").parse(s);
                datePickerDialog.getDatePicker().setMinDate(d2.getTime());
                datePickerDialog.getDatePicker().setMaxDate(milisec);

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        datePickerDialog.show();
    }

    /**
     * addMedicine reads the form, runs its checks in a fixed order and stops at the first failure,
     * showing either a field error or a toast. The order is: medicine name, doctor name, no
     * existing row with that medicine name, a type chosen, units for Drops, Injection or Tablet,
     * and eye position for Drops or Injection. It then checks a reason, an instruction for the
     * same three types as units, a description, at least one time, and a start date.
     */
    private void addMedicine() {

        prescriptionName = presNameEditText.getText().toString().trim();
        medicineName = medNameEditText.getText().toString().trim();
        doctorName = doctorNameEditText.getText().toString().trim();
        // getSelectedItem is non-null because the units list always has eleven entries; an
        // unchosen count arrives as the prompt text.
        dropsCount = dropsCountSpinner.getSelectedItem().toString().trim();
        description = descriptionEditText.getText().toString().trim();
        startDate = sdTextView.getText().toString().trim();
        endDate = edTextView.getText().toString().trim();

        // The duplicate lookup matches the trimmed medicine name against every stored row,
        // whatever its prescription. It runs before the empty-name check, so an empty name is
        // looked up too.
        List<PrescriptionModel> medicine = SQLite.select().
                from(PrescriptionModel.class).
                where(PrescriptionModel_Table.medicine_name.is(medicineName)).
                queryList();

        if (medicineName.trim().length() == 0) {
            medNameEditText.setError("" + getResources().getString(R.string.please_enter_medicine_name));
            medNameEditText.requestFocus();
        } else if (doctorName.trim().length() == 0) {
            doctorNameEditText.setError("" + getResources().getString(R.string.please_enter_the_doctor_name));
            doctorNameEditText.requestFocus();
        } else if ((medicine.size() > 0)) {
            medNameEditText.setError("" + getResources().getString(R.string.medicine_with_same_name_already_exist));
            medNameEditText.requestFocus();
        } else if (medicineType.equalsIgnoreCase("Select Medication Type")) {
            // The type, eye, reason and instruction prompts are recognised by fixed English text
            // compared ignoring case. The prompt rows in those tables must therefore return
            // exactly Select Medication Type, Select Eye Position, Select Prescribed Reason and
            // Select Instruction. The units prompt is instead matched against the string resource.
            medNameEditText.setError(null);
            Toast.makeText(this, "" + getResources().getString(R.string.please_select_medicine_type), Toast.LENGTH_SHORT).show();
        } else if ((medicineType.equalsIgnoreCase("Drops") || medicineType.equalsIgnoreCase("Injection") || medicineType.equalsIgnoreCase("Tablet")
        )
                && dropsCount.equalsIgnoreCase("" + getResources().getString(R.string.select_no_of_units))) {
            medNameEditText.setError(null);
            Toast.makeText(this, "" + getResources().getString(R.string.please_select_number_of_units), Toast.LENGTH_SHORT).show();
        } else if ((medicineType.equalsIgnoreCase("Drops") || (medicineType.equalsIgnoreCase("Injection"))
        ) && eyeSide.equalsIgnoreCase("Select Eye Position")) {
            medNameEditText.setError(null);
            Toast.makeText(this, "" + getResources().getString(R.string.please_select_eye_position), Toast.LENGTH_SHORT).show();
        } else if (reason.equalsIgnoreCase("Select Prescribed Reason")) {
            medNameEditText.setError(null);
            Toast.makeText(this, "" + getResources().getString(R.string.please_select_the_prescribed_reason), Toast.LENGTH_SHORT).show();
        } else if ((medicineType.equalsIgnoreCase("Drops") || medicineType.equalsIgnoreCase("Injection") || medicineType.equalsIgnoreCase("tablet")
        )
                && instruction.equalsIgnoreCase("Select Instruction")) {
            medNameEditText.setError(null);
            Toast.makeText(this, "" + getResources().getString(R.string.please_select_instructions), Toast.LENGTH_SHORT).show();
        } else if (description.length() == 0) {
            medNameEditText.setError(null);
            descriptionEditText.setError(null);
            descriptionEditText.setError("" + getResources().getString(R.string.please_enter_description));
            descriptionEditText.requestFocus();
        } else if (time_list.size() == 0) {
            // Requiring at least one time also guarantees that showTime has run, so gridAdapter
            // exists when updateDetails later calls notifyDataSetChanged on it.
            medNameEditText.setError(null);
            doctorNameEditText.setError(null);
            descriptionEditText.setError(null);
            Toast.makeText(this, "" + getResources().getString(R.string.enter_specify_time), Toast.LENGTH_SHORT).show();
        } else if (startDate.length() == 0) {
            // The start date is checked last, after all other fields, even though the end date
            // button already demands it.
            medNameEditText.setError(null);
            doctorNameEditText.setError(null);
            descriptionEditText.setError(null);
            Toast.makeText(this, "" + getResources().getString(R.string.select_start_date), Toast.LENGTH_SHORT).show();
        } else {
            // Checkup entries store no units, eye side or instruction, and Tablet entries store no
            // eye side, whatever the hidden spinners still hold.
            if (medicineType.equalsIgnoreCase("Checkup")) {
                dropsCount = "";
                eyeSide = "";
                instruction = "";
            }

            if (medicineType.equalsIgnoreCase("Tablet")) {
                eyeSide = "";
            }

            // Both an empty end date and infinity fall back to one month after the start date,
            // flagged with infinity "1".
            if (endDate.length() == 0 || endDate.equalsIgnoreCase("" + getResources().getString(R.string.infinity))) {
                endDate = approximateEndDate;
                Log.d("addMedicine", "addMedicine: " + endDate);
                infinity = "1";
            }

            presNameEditText.setError(null);
            medNameEditText.setError(null);
            descriptionEditText.setError(null);
            // Eye side is shortened to one letter for storage. Any other text not listed here is
            // stored unchanged, and the eye prompt becomes empty.
            if (eyeSide.equalsIgnoreCase("Right")) {
                eyeSide = "R";
            } else if (eyeSide.equalsIgnoreCase("Left")) {
                eyeSide = "L";
            } else if (eyeSide.equalsIgnoreCase("Both")) {
                eyeSide = "B";
            } else if (eyeSide.equalsIgnoreCase("Select Eye Position")) {
                eyeSide = "";
            }

            if (dropsCount.equalsIgnoreCase("Drops")) {
                dropsCount = "";
            }

            //Downloading image
            if (attachmentUri != null && attachmentUri.toString().length() > 0) {

                // With an image attached, the save is deferred. Any file already at
                // medicineFolderPath plus the medicine name with .jpg is decoded into bitmapUpdate
                // and deleted. DownloadFileFromURL then copies the chosen image there and calls
                // updateDetails from onPostExecute.
                AppUtils.getFileName(attachmentUri.getPath());
                String imgName = medicineName + ".jpg";
                File checkFile = new File(medicineFolderPath + imgName);
                if (checkFile.exists()) {
                    bitmapUpdate = BitmapFactory.decodeFile(checkFile.getAbsolutePath());
                    checkFile.delete();
                    new DownloadFileFromURL(medicineImageView, imgName).execute(attachmentUri.toString());
                } else {
                    new DownloadFileFromURL(medicineImageView, imgName).execute(attachmentUri.toString());
                }
            } else {
                // Without an image, the rows are written straight away.
                updateDetails();
            }

        }
    }

    /**
     * updateDetails writes one row per day per time. Days run from startDate through endDate
     * inclusive, so a start and end two days apart with two times gives 3 days × 2 times = 6 rows.
     * Each row's start_date holds its own day while end_date holds the overall end, and the time
     * text and its HHmm value come from the same index of the two lists.
     */
    public void updateDetails() {

        List<Date> dates = new ArrayList<>();

        //TO get the between dates
        DateFormat formatter = null;
        // If either date fails to parse, the exception is only logged and the date list stays
        // empty, so no rows are inserted; the toast, form reset and broadcast below still run.
        // formatter is assigned before any parse, so it is not null in the loop below.
        try {
            formatter = new SimpleDateFormat("dd-MM-yyyy");
            Date startDate1 = formatter.parse(startDate);
            Date endDate1 = formatter.parse(endDate);

            // Steps are one calendar day, so each stays on midnight across a daylight-saving
            // change.
            long endTime = endDate1.getTime();
            // Both parsed dates are midnight in the default time zone, so an end equal to the
            // start still yields exactly that one day.
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate1);
            while (cal.getTimeInMillis() <= endTime) {
                dates.add(cal.getTime());
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Enter the data to the Database on between Dates
        for (int d = 0; d < dates.size(); d++) {
            Date date = dates.get(d);
            String between_date = formatter.format(date);

            //Enter in database on the particular date

            for (int j = 0; j < time_list.size(); j++) {
                // A fresh model is built for every day and time pair. completed_status 0 and
                // current_update 2 are the fixed starting values for every new row, and the snooze
                // date, taken time and medicine image start empty.
                PrescriptionModel prescrptionModel = new PrescriptionModel();
                prescrptionModel.setPrescription_name(prescriptionName);
                prescrptionModel.setMedicine_name(medicineName);
                prescrptionModel.setMedicine_type(medicineType);
                prescrptionModel.setDescription(description);
                prescrptionModel.setStart_date(between_date);
                prescrptionModel.setEnd_date(endDate);
                prescrptionModel.setTime(time_list.get(j));
                prescrptionModel.setTime_format(format_list.get(j));
                prescrptionModel.setCompleted_status("0");
                prescrptionModel.setCurrent_update("2");
                prescrptionModel.setDoctorName(doctorName);
                prescrptionModel.setDropsCount(dropsCount);
                prescrptionModel.setEyeSide(eyeSide);
                prescrptionModel.setReason(reason);
                // The custom reason is kept only when the reason text is Others, ignoring case;
                // for any other reason an empty string is stored.
                if (reason.equalsIgnoreCase("Others")) {
                    prescrptionModel.setOtherReason(other_reason);
                } else {
                    prescrptionModel.setOtherReason("");
                }

                prescrptionModel.setInstruction(instruction);
                prescrptionModel.setMedicineImage("");
                prescrptionModel.setInfinity(infinity);
                prescrptionModel.setSnoozeDate("");
                prescrptionModel.setTakenTime("");
                prescrptionModel.insert();
            }
        }
        Toast.makeText(getApplicationContext(),
                "" + getResources().getString(R.string.prescription_added),
                Toast.LENGTH_SHORT).show();

        // Resetting the per-save fields keeps the next medicine from inheriting the image, the
        // infinity flag or the custom reason. presNameEditText is cleared, but setDetails refills
        // and locks it from the first stored row, which now exists.
        prescription_added = true;
        attachmentUri = null;
        infinity = "";
        other_reason = null;
        presNameEditText.setText("");
        medNameEditText.setText("");
        doctorNameEditText.setText("");
        descriptionEditText.setText("");
        addPhotoLayout.setVisibility(View.VISIBLE);
        medicineImageView.setVisibility(View.GONE);
        setDetails();

        //Clearing the adapter after adding medicines
        time_list.clear();
        // Both time lists are cleared together so they stay index-aligned for the next medicine,
        // and the grid is told to redraw empty. The broadcast that follows sends the same daily
        // alarm action used when the reminder toggle is turned on.
        format_list.clear();
        gridAdapter.notifyDataSetChanged();
        checkedTime = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, false, false};

        //Broadcast Alarm receiver.
        sendBroadcast(new Intent("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER"));
    }

    //Back OnPressed
    @Override
    public void onBackPressed() {

        // Back simply finishes when nothing was saved. After a save it finishes every screen
        // tracked in the static active fields, including any existing HomeActivity, then starts a
        // new HomeActivity and finishes this screen.
        if (!prescription_added) {
            finish();
        } else {
            closeAllActivities();
            startActivity(new Intent(AddPrescriptionActivity.this, HomeActivity.class));
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Re-syncs the toggle with the stored flag each time the screen becomes visible again.
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }
    }

    /**
     * Finishes each listed screen whose static active field is non-null; screens that were never
     * opened are skipped.
     */
    private void closeAllActivities() {
        if (HomeActivity.active != null) {
            HomeActivity.active.finish();
        }

        if (AboutUsActivity.active != null) {
            AboutUsActivity.active.finish();
        }

        if (ContactUsActivity.active != null) {
            ContactUsActivity.active.finish();
        }

        if (DeletePrescriptionActivity.active != null) {
            DeletePrescriptionActivity.active.finish();

        }

        if (HelpActivity.active != null) {
            HelpActivity.active.finish();
        }

        if (MyAttachmentActivity.active != null) {
            MyAttachmentActivity.active.finish();
        }

        if (ReportTableActivity.active != null) {
            ReportTableActivity.active.finish();
        }

        if (EditPrescriptionActivity.active != null) {
            EditPrescriptionActivity.active.finish();
        }

        if (DeletePrescriptionDetailActivity.active != null) {
            DeletePrescriptionDetailActivity.active.finish();
        }
    }


    //On Activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult handles three results: the camera capture, the gallery pick and the
        // cropper's result. The first two load or locate the image, store its URI in attachmentUri
        // and launch the cropper. The cropper's result then replaces attachmentUri with the
        // cropped file and shows it. The outer catch logs anything else, such as a null data
        // Intent from the gallery.
        try {
            // Clearing bitmapUpdate first means each branch decides the placeholder's visibility
            // only from the image it loads itself.
            bitmapUpdate = null;

            if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {

                // The bitmap is loaded from mCapturePhotoUri only to confirm that the file holds
                // an image before the cropper starts on the same URI.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mCapturePhotoUri);
                if (bitmap != null) {
                    bitmapUpdate = bitmap;
                    attachmentUri = mCapturePhotoUri;

                    //For Crop activity Intent
                    CropImage.activity(attachmentUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                }

                if (bitmapUpdate != null) {
                    addPhotoLayout.setVisibility(View.GONE);
                } else {
                    addPhotoLayout.setVisibility(View.VISIBLE);
                }

            } else if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {

                // Some pickers return a small bitmap in the data extra instead of a URI. That
                // bitmap is written to the MediaStore through getImageUri so the cropper has a URI
                // to open. Otherwise the returned content URI is cropped directly.
                if (data.hasExtra("data")) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                    bitmapUpdate = bitmap;

                    if (bitmapUpdate != null) {
                        Uri tempUri = getImageUri(context, bitmapUpdate);
                        attachmentUri = tempUri;

                        //For Crop activity Intent
                        CropImage.activity(attachmentUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    }

                } else {
                    // In this branch bitmapUpdate stays null, so the placeholder stays visible
                    // until the crop result arrives.
                    attachmentUri = data.getData();

                    //For Crop activity Intent
                    CropImage.activity(attachmentUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);

                }

                //To set the image in Bitmap
                if (bitmapUpdate != null) {
                    addPhotoLayout.setVisibility(View.GONE);
                } else {
                    addPhotoLayout.setVisibility(View.VISIBLE);
                }


            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                try {
                    // attachmentUri already points at the pre-crop image. On success it becomes
                    // the cropped file and the image view shows it. On a cancelled crop it keeps
                    // the pre-crop URI while bitmapUpdate stays null, so the placeholder shows
                    // again but addMedicine will still copy that earlier image.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {
                        Uri resultUri = result.getUri();
                        attachmentUri = resultUri;
                        if (attachmentUri != null) {
                            medicineImageView.setVisibility(View.VISIBLE);
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                            medicineImageView.setImageBitmap(bitmap);
                            bitmapUpdate = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        }

                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        result.getError();
                        Toast.makeText(this, "" + getResources().getString(R.string.failed_to_load_image), Toast.LENGTH_SHORT).show();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (bitmapUpdate != null) {
                    addPhotoLayout.setVisibility(View.GONE);
                } else {
                    addPhotoLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Change bitmap to Uri format
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        // getImageUri inserts the bitmap into the shared MediaStore image collection, using the
        // app's title string, and parses the returned content URI string. When the insert fails,
        // insertImage returns null and Uri.parse then throws; onActivityResult's outer catch logs
        // that.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "" + getResources().getString(R.string.title), null);
        return Uri.parse(path);
    }


    //Download File from URL and Adds to Image View
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * DownloadFileFromURL copies the chosen image into the medicine folder off the main
         * thread. Back on the main thread it shows the copied file and calls updateDetails, so the
         * database rows are written only after the copy attempt ends.
         */
        ImageView dImageView;
        String dFilePath = medicineFolderPath, dFileName = "";

        /**
         * The target folder is medicineFolderPath as it stands when the task is constructed, and
         * the file name comes from the caller.
         */
        public DownloadFileFromURL(ImageView dImageView, String dFileName) {
            this.dImageView = dImageView;
            this.dFilePath = medicineFolderPath;
            this.dFileName = dFileName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * doInBackground reads the URI through the content resolver and writes it to the folder
         * plus file name in 1024-byte chunks. Progress is total bytes read × 100 divided by the
         * descriptor length, so 2048 of 4096 bytes publishes 50. Any exception, including a failed
         * open, is logged, and the method returns null either way.
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {

                // The content resolver opens both file: URIs such as cropper output and content:
                // URIs, such as a picked or camera image whose crop was cancelled.
                AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(Uri.parse(f_url[0]), "r");
                // this will be useful so that you can show a tipical 0-100% progress bar
                long lenghtOfFile = afd.getLength();


                // input stream to read file
                InputStream input = new BufferedInputStream(afd.createInputStream());

                // Output stream to write file
                OutputStream output = new FileOutputStream(dFilePath + dFileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;

                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        /**
         * onPostExecute runs even when the copy failed. The image view is updated only if the
         * target file exists, but updateDetails always runs, so the medicine is saved with or
         * without the copied image.
         */
        @Override
        protected void onPostExecute(String file_url) {

            File checkFile = new File(dFilePath + dFileName);
            if (checkFile.exists()) {
                Bitmap bImage = BitmapFactory.decodeFile(checkFile.getAbsolutePath());
                dImageView.setImageBitmap(bImage);

            }

            updateDetails();
        }
    }
}
