/*
 * Edits an existing medicine's schedule. It loads every stored dose row for the medicine name
 * passed in the launching Intent, fills the form, and lets the user change fields, dose times,
 * dates and photo. On save it deletes the old rows and inserts one row per day per time. onCreate
 * runs a fixed order: find views, size them from the stored screen width and height, load the
 * spinner lists and stored details, then attach click listeners. Spinner listeners keep the chosen
 * type, eye side, reason and instruction in fields the save reads, and a new photo passes through
 * the cropper before an AsyncTask copies it into the medicine folder ahead of the row writes.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.raizlabs.android.dbflow.sql.language.Delete;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditPrescriptionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this instance in onCreate so code elsewhere can reach the running screen; this file
     * only writes it, the same way it reads the static active fields of the home and delete
     * screens when saving.
     */
    public static Activity active;
    /**
     * Preference store for the screen size, the medicine folder path, and the "notify" and
     * "alert_show" flags used below.
     */
    PreferencesManager myPref;
    /**
     * Screen width in pixels read from preferences; setDynamicValues scales every size from it and
     * from height, so zero values give zero-sized views and margins.
     */
    int width;
    int height;
    DrawerLayout drawerLayout;
    FrameLayout contentFrame;
    RelativeLayout drawerLinearLayout, slideNotificatiionLayout, slideRemainderLayout;
    RelativeLayout slideRelativeLayout, slideHeaderLayout;
    ImageView slideMenuImageView, slideHeaderLogoImageView, slideCartImageView, slideCloseImageView;
    TextView slideTitleTextView, slideDashboardTextView, slideMyAttachmentTextView, slideDeletePrescriptionTextView;
    TextView slideAboutUsTextView, slideContactUsTextView, slideLogoutTextView, slideVersionTextView, slideCopyrightTextView, slideNotificationTextView, slideRemainderTextView, slideSettingsTextView, slideAddPrescriptionTextView, slideMyChartTextView, slideScheduleAppointmentTextView, slideReorderMedicineTextView, slideHelpTextView;
    ImageView slideDashboardImageView, slideMyAttachmentImageView, slideDeletePrescriptionImageView, slideContactUsImageView, slideScheduleAppointmentImageView, slideReorderMedicineImageView, slideLogoutImageView, slideAboutUsImageView, slideAddPrescriptionImageView, slideMyChartImageView, slideSettingsImageView, slideHelpImageView, slideReminderImageView;
    LinearLayout slideDashboardLayout, slideAddPrescriptionLayout, slideDeletePrescriptionLayout, slideMyChartLayout, slideSettingsLayout, slideMyAttachmentLayout,
                        slideAboutUsLayout, slideContactUsLayout, slideScheduleAppointmentLayout, slideReorderMedicineLayout, slideHelpLayout, slideLogoutLayout;
    ProgressWheel progressWheel;
    RelativeLayout scrollLayout;
    TextView addItemTextView;
    EditText presNameEditText, medNameEditText, doctorNameEditText, descriptionEditText;
    Spinner typeSpinner, dropsCountSpinner, selectEyeSpinner, reasonEyeSpinner, instructionEyeSpinner;
    RelativeLayout imageLayout, addPhotoLayout, typeLayout, dropsCountLayout, selectEyeLayout, reasonEyeLayout, instructionEyeLayout;
    ImageView medicineImageView, addPhotoImageView, dropdwonImageView;
    TextView addPhotoTextView;
    ExpandableHeightGridView gridView;
    TextView hintTextView, addmoreTextView, addTextView, eyeSelectTextView;
    ImageView clockImageView;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result; the
     * crop result is matched by the cropper library's own request code instead.
     */
    private static final int CAMERA_REQUEST = 0;
    private static final int SELECT_PICTURE = 1;
    /**
     * Absolute path of the temp file made for the camera, set in createImageFile next to the Uri
     * that the camera writes into.
     */
    private String mCapturePhotoPath;
    /**
     * Content Uri from FileProvider handed to the camera as its output target; onActivityResult
     * reads the captured photo back from it, so it must still be set when the camera returns.
     */
    private Uri mCapturePhotoUri;
    FrameLayout timePickerFrameLayout;
    RelativeLayout timePickerRelativeLayout;
    TimePicker timePicker;
    TextView timePickerCancelTextView, timePickerOkayTextView;
    RadioGroup eyeSelectRadioGroup;
    RadioButton rightEyeRadio, leftEyeRadio, bothEyeRadio;
    FrameLayout endDateFrameLayout;
    RelativeLayout endDateRelativeLayout;
    TextView endDateTitleTextView, endDateInfinityTextView, endDateSelectTextView;
    LinearLayout dateLayout;
    RelativeLayout startDateLayout;
    RelativeLayout endDateLayout;
    ImageView startDateImageView, endDateImageView;
    TextView dateTextView1, sdTextView, dateTextView2, edTextView;
    /**
     * Medicine name from the launching Intent. It keeps the original name while the user may
     * retype the name field, so the save deletes old rows by this value and writes new rows under
     * the edited name.
     */
    String MedicineName;

    TextView medicineTitleTextView, doctorTitleTextView, typeTitleTextView, unitsTitleTextView;
    TextView eyeTitleTextView, reasonTitleTextView, instructionTitleTextView, descriptionTitleTextView, imageTitleTextView, otherTextView;

    /**
     * Dose times as "hh.mm a" strings such as "08.30 PM", one entry per time and no duplicates;
     * each index pairs with the same index of format_list.
     */
    List<String> time_list = new ArrayList<>();
    /**
     * Sortable HHmm integers for time_list, so "08.30 PM" is 2030; both lists must stay the same
     * length because updateDetails reads them by one shared index.
     */
    List<Integer> format_list = new ArrayList<>();
    /**
     * Time, day and current-update value of each dose row marked completed before the save; filled
     * in addMedicine before the old rows are deleted, and read by index in updateDetails to keep
     * those marks on the new rows.
     */
    List<String> temp_time = new ArrayList<>();
    List<String> temp_date = new ArrayList<>();
    List<String> temp_currentUpdate = new ArrayList<>();
    /**
     * New medicine name recorded with the completed rows; updateDetails only restores a completed
     * mark when it equals the name being saved.
     */
    String temp_medName;
    /**
     * AM or PM part last built by showTime and used to form the display string there.
     */
    String format = "";

    List<Object> objects = new ArrayList<>();
    /**
     * Choices for the units spinner: "1" to "10" at positions 0 to 9 and the localized placeholder
     * at position 10. setDetails matches a stored count against these strings, and addMedicine
     * checks for the placeholder text.
     */
    List<Object> dropsCountObj = new ArrayList<>();

    /**
     * Values the save reads. medicineType, eyeSide, reason and instruction come from spinner
     * listeners; the rest are read from the form in addMedicine. infinity becomes "1" when no end
     * date is given and otherwise stays empty.
     */
    String prescriptionName = "", medicineName = "", doctorName = "", medicineType = "", dropsCount = "", eyeSide = "",
            reason = "", instruction = "", description = "", startDate = "", endDate = "", infinity = "";
    /**
     * Source of the image to copy on save. It is set from the existing saved file, the camera, the
     * gallery, or the crop result; null means no copy runs and the rows are written at once.
     */
    Uri attachmentUri = null;
    /**
     * Set after a camera shot; addMedicine then reads the currently saved image into bitmapUpdate
     * before starting the copy.
     */
    boolean imageUpdate = false;
    /**
     * Free text typed for the "Others" reason; written with every row and cleared when another
     * reason position is picked.
     */
    String other_reason = "";

    SpinnerMedicineTypeAdapter adapter;
    SpinnerAdapter dropsAdapter;
    SpinnerEyePositionAdapter selectEyeAdapter;
    SpinnerPrescribedReasonAdapter reasonAdapter;
    SpinnerInstructionAdapter instructionAdapter;

    ToggleButton remainderToggle, notificationToggle;

    /**
     * Rows loaded from the database in functionality. The spinner adapters show them in this
     * order, so the index checks in the listeners and in setDetails depend on the row order the
     * query returns.
     */
    List<MedicationTypeModel> medicationTypeList;
    List<EyePositionModel> positionList;
    List<PrescribedReasonModel> reasonList;
    List<InstructionModel> instructionList;

    //Grid Adapter
    GridAdapter gridAdapter;

    /**
     * Start date moved one month ahead, built only when a start date is picked in this screen;
     * addMedicine uses it as the end date when the end is empty or set to infinity.
     */
    String approximateEndDate = "";



    /**
     * The activity itself, passed to getImageUri when a gallery result carries a bitmap instead of
     * a Uri.
     */
    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The setup steps below must keep this order: setDynamicValues casts the layout params of
        // views that initializeViews found, functionality fills spinners and calls setDetails,
        // which writes into those views, and listeners come last so no click can arrive before the
        // stored data is loaded.
        super.onCreate(savedInstanceState);
        myPref = new PreferencesManager(this);
        setContentView(R.layout.activity_add_prescription);
        active = this;
        // Screen size saved in preferences; every pixel size in setDynamicValues is a fraction of
        // these two values.
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");
        // Folder for medicine photos. File names are appended to it directly, so the stored path
        // must already end with a separator for the files to land inside the folder.
        medicineFolderPath = myPref.getStringValue("medicineFolderPath");
        initializeViews();
        setDynamicValues();
        functionality();
        setOnClickListener();
    }

    /**
     * Looks up every view of the drawer, header, form, time-picker overlay and end-date overlay.
     * Each id must exist in the shared layout, or the later casts and calls fail with a null
     * pointer.
     */
    private void initializeViews() {
        slideRelativeLayout = findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView = findViewById(R.id.slideCartImageView);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);

        drawerLinearLayout = findViewById(R.id.drawerLinearLayout);
        drawerLayout = findViewById(R.id.drawerLayout);
        slideHeaderLayout = findViewById(R.id.slideHeaderLayout);
        slideCloseImageView = findViewById(R.id.slideCloseImageView);
        slideTitleTextView = findViewById(R.id.slideTitleTextView);

        slideDashboardLayout = findViewById(R.id.slideDashboardLayout);
        slideDashboardImageView = findViewById(R.id.slideDashboardImageView);
        slideDashboardTextView = findViewById(R.id.slideDashboardTextView);

        slideAddPrescriptionLayout = findViewById(R.id.slideAddPrescriptionLayout);
        slideAddPrescriptionImageView = findViewById(R.id.slideAddPrescriptionImageView);
        slideAddPrescriptionTextView = findViewById(R.id.slideAddPrescriptionTextView);

        slideDeletePrescriptionLayout = findViewById(R.id.slideDeletePrescriptionLayout);
        slideDeletePrescriptionImageView = findViewById(R.id.slideDeletePrescriptionImageView);
        slideDeletePrescriptionTextView = findViewById(R.id.slideDeletePrescriptionTextView);

        slideMyChartLayout = findViewById(R.id.slideMyChartLayout);
        slideMyChartImageView = findViewById(R.id.slideMyChartImageView);
        slideMyChartTextView = findViewById(R.id.slideMyChartTextView);

        slideSettingsLayout = findViewById(R.id.slideSettingsLayout);
        slideSettingsImageView = findViewById(R.id.slideSettingsImageView);
        slideSettingsTextView = findViewById(R.id.slideSettingsTextView);

        slideMyAttachmentLayout = findViewById(R.id.slideMyAttachmentLayout);
        slideMyAttachmentImageView = findViewById(R.id.slideMyAttachmentImageView);
        slideMyAttachmentTextView = findViewById(R.id.slideMyAttachmentTextView);

        slideAboutUsLayout = findViewById(R.id.slideAboutUsLayout);
        slideAboutUsImageView = findViewById(R.id.slideAboutUsImageView);
        slideAboutUsTextView = findViewById(R.id.slideAboutUsTextView);

        slideContactUsLayout = findViewById(R.id.slideContactUsLayout);
        slideContactUsImageView = findViewById(R.id.slideContactUsImageView);
        slideContactUsTextView = findViewById(R.id.slideContactUsTextView);

        slideScheduleAppointmentLayout = findViewById(R.id.slideScheduleAppointmentLayout);
        slideScheduleAppointmentImageView = findViewById(R.id.slideScheduleAppointmentImageView);
        slideScheduleAppointmentTextView = findViewById(R.id.slideScheduleAppointmentTextView);

        slideReorderMedicineLayout = findViewById(R.id.slideReorderMedicineLayout);
        slideReorderMedicineImageView = findViewById(R.id.slideReorderMedicineImageView);
        slideReorderMedicineTextView = findViewById(R.id.slideReorderMedicineTextView);

        slideHelpLayout = findViewById(R.id.slideHelpLayout);
        slideHelpImageView = findViewById(R.id.slideHelpImageView);
        slideHelpTextView = findViewById(R.id.slideHelpTextView);

        slideLogoutLayout = findViewById(R.id.slideLogoutLayout);
        slideLogoutImageView = findViewById(R.id.slideLogoutImageView);
        slideLogoutTextView = findViewById(R.id.slideLogoutTextView);

        slideVersionTextView = findViewById(R.id.slideVersionTextView);
        slideCopyrightTextView = findViewById(R.id.slideCopyrightTextView);

        slideNotificatiionLayout = findViewById(R.id.slideNotificatiionLayout);
        slideNotificationTextView = findViewById(R.id.slideNotificationTextView);
        notificationToggle = findViewById(R.id.notificationToggle);
        slideRemainderLayout = findViewById(R.id.slideRemainderLayout);
        slideRemainderTextView = findViewById(R.id.slideRemainderTextView);
        remainderToggle = findViewById(R.id.remainderToggle);
        slideReminderImageView = findViewById(R.id.slideReminderImageView);

        scrollLayout = findViewById(R.id.scrollLayout);
        addItemTextView = findViewById(R.id.addItemTextView);
        presNameEditText = findViewById(R.id.presNameEditText);
        medNameEditText = findViewById(R.id.medNameEditText);
        doctorNameEditText = findViewById(R.id.doctorNameEditText);
        descriptionEditText = findViewById(R.id.descriptionEditText);

        imageLayout = findViewById(R.id.imageLayout);
        medicineImageView = findViewById(R.id.medicineImageView);
        addPhotoLayout = findViewById(R.id.addPhotoLayout);
        addPhotoImageView = findViewById(R.id.addPhotoImageView);
        addPhotoTextView = findViewById(R.id.addPhotoTextView);

        typeLayout = findViewById(R.id.typeLayout);
        typeSpinner = findViewById(R.id.typeSpinner);
        dropdwonImageView = findViewById(R.id.dropdwonImageView);
        dropsCountLayout = findViewById(R.id.dropsCountLayout);
        dropsCountSpinner = findViewById(R.id.dropsCountSpinner);
        selectEyeLayout = findViewById(R.id.selectEyeLayout);
        selectEyeSpinner = findViewById(R.id.selectEyeSpinner);
        reasonEyeLayout = findViewById(R.id.reasonEyeLayout);
        reasonEyeSpinner = findViewById(R.id.reasonEyeSpinner);
        instructionEyeLayout = findViewById(R.id.instructionEyeLayout);
        instructionEyeSpinner = findViewById(R.id.instructionEyeSpinner);

        gridView = findViewById(R.id.gridView);
        // Lets the grid grow to hold all time entries instead of scrolling inside the page.
        gridView.setExpanded(true);
        hintTextView = findViewById(R.id.hintTextView);
        clockImageView = findViewById(R.id.clockImageView);
        addmoreTextView = findViewById(R.id.addmoreTextView);
        addTextView = findViewById(R.id.addTextView);

        timePickerFrameLayout = findViewById(R.id.timePickerFrameLayout);
        timePickerRelativeLayout = findViewById(R.id.timePickerRelativeLayout);
        timePicker = findViewById(R.id.timePicker);
        timePickerCancelTextView = findViewById(R.id.timePickerCancelTextView);
        timePickerOkayTextView = findViewById(R.id.timePickerOkayTextView);

        eyeSelectRadioGroup = findViewById(R.id.eyeSelectRadioGroup);
        eyeSelectTextView = findViewById(R.id.eyeSelectTextView);
        rightEyeRadio = findViewById(R.id.rightEyeRadio);
        leftEyeRadio = findViewById(R.id.leftEyeRadio);
        bothEyeRadio = findViewById(R.id.bothEyeRadio);

        endDateFrameLayout = findViewById(R.id.endDateFrameLayout);
        endDateRelativeLayout = findViewById(R.id.endDateRelativeLayout);
        endDateTitleTextView = findViewById(R.id.endDateTitleTextView);
        endDateInfinityTextView = findViewById(R.id.endDateInfinityTextView);
        endDateSelectTextView = findViewById(R.id.endDateSelectTextView);

        dateLayout = findViewById(R.id.dateLayout);
        startDateLayout = findViewById(R.id.startDateLayout);
        endDateLayout = findViewById(R.id.endDateLayout);
        startDateImageView = findViewById(R.id.startDateImageView);
        dateTextView1 = findViewById(R.id.dateTextView1);
        sdTextView = findViewById(R.id.sdTextView);
        endDateImageView = findViewById(R.id.endDateImageView);
        dateTextView2 = findViewById(R.id.dateTextView2);
        edTextView = findViewById(R.id.edTextView);

        medicineTitleTextView = findViewById(R.id.medicineTitleTextView);
        doctorTitleTextView = findViewById(R.id.doctorTitleTextView);
        typeTitleTextView = findViewById(R.id.typeTitleTextView);
        unitsTitleTextView = findViewById(R.id.unitsTitleTextView);

        eyeTitleTextView = findViewById(R.id.eyeTitleTextView);
        reasonTitleTextView = findViewById(R.id.reasonTitleTextView);
        instructionTitleTextView = findViewById(R.id.instructionTitleTextView);
        descriptionTitleTextView = findViewById(R.id.descriptionTitleTextView);
        imageTitleTextView = findViewById(R.id.imageTitleTextView);
        otherTextView = findViewById(R.id.otherTextView);

        // The shared add-prescription layout is reused here, so its main button is relabeled Save.
        addTextView.setText("" + getResources().getString(R.string.save));


        // The reminder toggle mirrors the stored "notify" flag; onClick writes the flag back on
        // each tap.
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }
    }

    /**
     * Sets sizes and margins from fixed fractions of screen width and height. On a 1080 by 1920
     * screen the drawer is (int)(1080 × 0.8025) = 866 px wide, the header 172 px high and each
     * text field 115 px high, since each cast truncates. Every cast of getLayoutParams must match
     * the view's parent type, such as LinearLayout for a view inside a LinearLayout, or a
     * ClassCastException is thrown.
     */
    private void setDynamicValues() {
        int slideHeaderHeight = (int) ((height) * 0.0896);
        int slideMenuIconSize = (int) ((width) * 0.0617);
        int slideMenuIconLeftMargin = (int) ((width) * 0.037);
        int slideHeaderLogoWidth = (int) ((width) * 0.3333);
        int slideHeaderLogoHeight = (int) ((height) * 0.0672);
        int slideDrawerWidth = (int) ((width) * 0.8025);
        int slideCloseIconSize = (int) ((width) * 0.0617);
        int slideHeaderTopMargin = (int) ((height) * 0.0224);
        int slideHeaderBottomMargin = (int) ((height) * 0.0746);
        int slideItemIconSize = (int) ((width) * 0.0494);
        int slideItemTopMargin = (int) ((height) * 0.0448);
        int slideItemIconLeftMargin = (int) ((width) * 0.0741);
        int slideItemIconRightMargin = (int) ((width) * 0.037);
        int slideLastTopMargin = (int) ((height) * 0.0149);
        int slideLastRightMargin = (int) ((width) * 0.037);
        LinearLayout.LayoutParams slideRelativeLayoutParams = (LinearLayout.LayoutParams) slideRelativeLayout.getLayoutParams();
        slideRelativeLayoutParams.height = slideHeaderHeight;
        slideRelativeLayout.setLayoutParams(slideRelativeLayoutParams);
        RelativeLayout.LayoutParams slideMenuImageViewParams = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
        slideMenuImageViewParams.setMargins(slideMenuIconLeftMargin, 0, 0, 0);
        slideMenuImageViewParams.width = slideMenuIconSize;
        slideMenuImageViewParams.height = slideMenuIconSize;
        slideMenuImageView.setLayoutParams(slideMenuImageViewParams);
        RelativeLayout.LayoutParams slideHeaderLogoImageViewParams = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
        slideHeaderLogoImageViewParams.width = slideHeaderLogoWidth;
        slideHeaderLogoImageViewParams.height = slideHeaderLogoHeight;
        slideHeaderLogoImageView.setLayoutParams(slideHeaderLogoImageViewParams);
        RelativeLayout.LayoutParams slideCartImageViewParams = (RelativeLayout.LayoutParams) slideCartImageView.getLayoutParams();
        slideCartImageViewParams.setMargins(0, 0, slideMenuIconLeftMargin, 0);
        slideCartImageViewParams.width = slideMenuIconSize;
        slideCartImageViewParams.height = slideMenuIconSize;
        slideCartImageView.setLayoutParams(slideCartImageViewParams);
        // The progress wheel is square at 15.38 % of width: 166 px on a 1080 px screen.
        int progressSize = (int) ((width) * 0.1538);
        RelativeLayout.LayoutParams progressWheelParams = (RelativeLayout.LayoutParams) progressWheel.getLayoutParams();
        progressWheelParams.width = progressSize;
        progressWheelParams.height = progressSize;
        progressWheel.setLayoutParams(progressWheelParams);

        DrawerLayout.LayoutParams drawerLinearLayoutParams = (DrawerLayout.LayoutParams) drawerLinearLayout.getLayoutParams();
        drawerLinearLayoutParams.width = slideDrawerWidth;
        drawerLinearLayout.setLayoutParams(drawerLinearLayoutParams);
        LinearLayout.LayoutParams slideHeaderLayoutParams = (LinearLayout.LayoutParams) slideHeaderLayout.getLayoutParams();
        slideHeaderLayoutParams.setMargins(0, slideHeaderTopMargin, 0, slideHeaderBottomMargin);
        slideHeaderLayout.setLayoutParams(slideHeaderLayoutParams);
        RelativeLayout.LayoutParams slideCloseImageViewParams = (RelativeLayout.LayoutParams) slideCloseImageView.getLayoutParams();
        slideCloseImageViewParams.width = slideCloseIconSize;
        slideCloseImageViewParams.height = slideCloseIconSize;
        slideCloseImageView.setLayoutParams(slideCloseImageViewParams);

        LinearLayout.LayoutParams slideDashboardImageViewParams = (LinearLayout.LayoutParams) slideDashboardImageView.getLayoutParams();
        slideDashboardImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideDashboardImageViewParams.width = slideItemIconSize;
        slideDashboardImageViewParams.height = slideItemIconSize;
        slideDashboardImageView.setLayoutParams(slideDashboardImageViewParams);

        LinearLayout.LayoutParams slideAddPrescriptionLayoutParams = (LinearLayout.LayoutParams) slideAddPrescriptionLayout.getLayoutParams();
        slideAddPrescriptionLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideAddPrescriptionLayout.setLayoutParams(slideAddPrescriptionLayoutParams);
        LinearLayout.LayoutParams slideAddPrescriptionImageViewParams = (LinearLayout.LayoutParams) slideAddPrescriptionImageView.getLayoutParams();
        slideAddPrescriptionImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideAddPrescriptionImageViewParams.width = slideItemIconSize;
        slideAddPrescriptionImageViewParams.height = slideItemIconSize;
        slideAddPrescriptionImageView.setLayoutParams(slideAddPrescriptionImageViewParams);

        LinearLayout.LayoutParams slideDeletePrescriptionLayoutParams = (LinearLayout.LayoutParams) slideDeletePrescriptionLayout.getLayoutParams();
        slideDeletePrescriptionLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideDeletePrescriptionLayout.setLayoutParams(slideDeletePrescriptionLayoutParams);
        LinearLayout.LayoutParams slideDeletePrescriptionImageViewParams = (LinearLayout.LayoutParams) slideDeletePrescriptionImageView.getLayoutParams();
        slideDeletePrescriptionImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideDeletePrescriptionImageViewParams.width = slideItemIconSize;
        slideDeletePrescriptionImageViewParams.height = slideItemIconSize;
        slideDeletePrescriptionImageView.setLayoutParams(slideDeletePrescriptionImageViewParams);

        LinearLayout.LayoutParams slideMyChartLayoutParams = (LinearLayout.LayoutParams) slideMyChartLayout.getLayoutParams();
        slideMyChartLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideMyChartLayout.setLayoutParams(slideMyChartLayoutParams);
        LinearLayout.LayoutParams slideMyChartImageViewParams = (LinearLayout.LayoutParams) slideMyChartImageView.getLayoutParams();
        slideMyChartImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideMyChartImageViewParams.width = slideItemIconSize;
        slideMyChartImageViewParams.height = slideItemIconSize;
        slideMyChartImageView.setLayoutParams(slideMyChartImageViewParams);

        LinearLayout.LayoutParams slideSettingsLayoutParams = (LinearLayout.LayoutParams) slideSettingsLayout.getLayoutParams();
        slideSettingsLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideSettingsLayout.setLayoutParams(slideSettingsLayoutParams);
        LinearLayout.LayoutParams slideSettingsImageViewParams = (LinearLayout.LayoutParams) slideSettingsImageView.getLayoutParams();
        slideSettingsImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideSettingsImageViewParams.width = slideItemIconSize;
        slideSettingsImageViewParams.height = slideItemIconSize;
        slideSettingsImageView.setLayoutParams(slideSettingsImageViewParams);

        LinearLayout.LayoutParams slideNotificatiionLayoutParams = (LinearLayout.LayoutParams) slideNotificatiionLayout.getLayoutParams();
        slideNotificatiionLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideNotificatiionLayout.setLayoutParams(slideNotificatiionLayoutParams);
        // Text left margin leaves room for the item icon: 173 px on a 1080 px screen.
        int slideItemTextLeftMargin = (int) ((width) * 0.1605);
        RelativeLayout.LayoutParams slideNotificationTextViewParams = (RelativeLayout.LayoutParams) slideNotificationTextView.getLayoutParams();
        slideNotificationTextViewParams.setMargins(slideItemTextLeftMargin, 0, 0, 0);
        slideNotificationTextView.setLayoutParams(slideNotificationTextViewParams);
        // Both drawer toggles share this size and sit at the same right margin as the header
        // icons.
        int slideToggleWidth = (int) ((width) * 0.0778);
        int slideToggleHeight = (int) ((height) * 0.0467);
        RelativeLayout.LayoutParams notificationToggleParams = (RelativeLayout.LayoutParams) notificationToggle.getLayoutParams();
        notificationToggleParams.setMargins(0, 0, slideMenuIconLeftMargin, 0);
        notificationToggleParams.width = slideToggleWidth;
        notificationToggleParams.height = slideToggleHeight;
        notificationToggle.setLayoutParams(notificationToggleParams);

        LinearLayout.LayoutParams slideRemainderLayoutParams = (LinearLayout.LayoutParams) slideRemainderLayout.getLayoutParams();
        slideRemainderLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideRemainderLayout.setLayoutParams(slideRemainderLayoutParams);
        RelativeLayout.LayoutParams slideReminderImageViewParams = (RelativeLayout.LayoutParams) slideReminderImageView.getLayoutParams();
        slideReminderImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideReminderImageViewParams.width = slideItemIconSize;
        slideReminderImageViewParams.height = slideItemIconSize;
        slideReminderImageView.setLayoutParams(slideReminderImageViewParams);
        RelativeLayout.LayoutParams slideRemainderTextViewParams = (RelativeLayout.LayoutParams) slideRemainderTextView.getLayoutParams();
        slideRemainderTextViewParams.setMargins(slideItemTextLeftMargin, 0, 0, 0);
        slideRemainderTextView.setLayoutParams(slideRemainderTextViewParams);
        RelativeLayout.LayoutParams remainderToggleParams = (RelativeLayout.LayoutParams) remainderToggle.getLayoutParams();
        remainderToggleParams.setMargins(0, 0, slideMenuIconLeftMargin, 0);
        remainderToggleParams.width = slideToggleWidth;
        remainderToggleParams.height = slideToggleHeight;
        remainderToggle.setLayoutParams(remainderToggleParams);


        LinearLayout.LayoutParams slideMyAttachmentLayoutParams = (LinearLayout.LayoutParams) slideMyAttachmentLayout.getLayoutParams();
        slideMyAttachmentLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideMyAttachmentLayout.setLayoutParams(slideMyAttachmentLayoutParams);
        LinearLayout.LayoutParams slideMyAttachmentImageViewParams = (LinearLayout.LayoutParams) slideMyAttachmentImageView.getLayoutParams();
        slideMyAttachmentImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideMyAttachmentImageViewParams.width = slideItemIconSize;
        slideMyAttachmentImageViewParams.height = slideItemIconSize;
        slideMyAttachmentImageView.setLayoutParams(slideMyAttachmentImageViewParams);

        LinearLayout.LayoutParams slideAboutUsLayoutParams = (LinearLayout.LayoutParams) slideAboutUsLayout.getLayoutParams();
        slideAboutUsLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideAboutUsLayout.setLayoutParams(slideAboutUsLayoutParams);
        LinearLayout.LayoutParams slideAboutUsImageViewParams = (LinearLayout.LayoutParams) slideAboutUsImageView.getLayoutParams();
        slideAboutUsImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideAboutUsImageViewParams.width = slideItemIconSize;
        slideAboutUsImageViewParams.height = slideItemIconSize;
        slideAboutUsImageView.setLayoutParams(slideAboutUsImageViewParams);

        LinearLayout.LayoutParams slideContactUsLayoutParams = (LinearLayout.LayoutParams) slideContactUsLayout.getLayoutParams();
        slideContactUsLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideContactUsLayout.setLayoutParams(slideContactUsLayoutParams);
        LinearLayout.LayoutParams slideContactUsImageViewParams = (LinearLayout.LayoutParams) slideContactUsImageView.getLayoutParams();
        slideContactUsImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideContactUsImageViewParams.width = slideItemIconSize;
        slideContactUsImageViewParams.height = slideItemIconSize;
        slideContactUsImageView.setLayoutParams(slideContactUsImageViewParams);

        LinearLayout.LayoutParams slideScheduleAppointmentLayoutParams = (LinearLayout.LayoutParams) slideScheduleAppointmentLayout.getLayoutParams();
        slideScheduleAppointmentLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideScheduleAppointmentLayout.setLayoutParams(slideScheduleAppointmentLayoutParams);
        LinearLayout.LayoutParams slideScheduleAppointmentImageViewParams = (LinearLayout.LayoutParams) slideScheduleAppointmentImageView.getLayoutParams();
        slideScheduleAppointmentImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideScheduleAppointmentImageViewParams.width = slideItemIconSize;
        slideScheduleAppointmentImageViewParams.height = slideItemIconSize;
        slideScheduleAppointmentImageView.setLayoutParams(slideScheduleAppointmentImageViewParams);

        LinearLayout.LayoutParams slideReorderMedicineLayoutParams = (LinearLayout.LayoutParams) slideReorderMedicineLayout.getLayoutParams();
        slideReorderMedicineLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideReorderMedicineLayout.setLayoutParams(slideReorderMedicineLayoutParams);
        LinearLayout.LayoutParams slideReorderMedicineImageViewParams = (LinearLayout.LayoutParams) slideReorderMedicineImageView.getLayoutParams();
        slideReorderMedicineImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideReorderMedicineImageViewParams.width = slideItemIconSize;
        slideReorderMedicineImageViewParams.height = slideItemIconSize;
        slideReorderMedicineImageView.setLayoutParams(slideReorderMedicineImageViewParams);

        LinearLayout.LayoutParams slideHelpLayoutParams = (LinearLayout.LayoutParams) slideHelpLayout.getLayoutParams();
        slideHelpLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideHelpLayout.setLayoutParams(slideHelpLayoutParams);
        LinearLayout.LayoutParams slideHelpImageViewParams = (LinearLayout.LayoutParams) slideHelpImageView.getLayoutParams();
        slideHelpImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideHelpImageViewParams.width = slideItemIconSize;
        slideHelpImageViewParams.height = slideItemIconSize;
        slideHelpImageView.setLayoutParams(slideHelpImageViewParams);

        LinearLayout.LayoutParams slideLogoutLayoutParams = (LinearLayout.LayoutParams) slideLogoutLayout.getLayoutParams();
        slideLogoutLayoutParams.setMargins(0, slideItemTopMargin, 0, 0);
        slideLogoutLayout.setLayoutParams(slideLogoutLayoutParams);
        LinearLayout.LayoutParams slideLogoutImageViewParams = (LinearLayout.LayoutParams) slideLogoutImageView.getLayoutParams();
        slideLogoutImageViewParams.setMargins(slideItemIconLeftMargin, 0, slideItemIconRightMargin, 0);
        slideLogoutImageViewParams.width = slideItemIconSize;
        slideLogoutImageViewParams.height = slideItemIconSize;
        slideLogoutImageView.setLayoutParams(slideLogoutImageViewParams);

        LinearLayout.LayoutParams slideVersionTextViewParams = (LinearLayout.LayoutParams) slideVersionTextView.getLayoutParams();
        slideVersionTextViewParams.setMargins(0, slideLastTopMargin, slideLastRightMargin, 0);
        slideVersionTextView.setLayoutParams(slideVersionTextViewParams);
        LinearLayout.LayoutParams slideCopyrightTextViewParams = (LinearLayout.LayoutParams) slideCopyrightTextView.getLayoutParams();
        slideCopyrightTextViewParams.setMargins(slideItemIconLeftMargin, slideLastTopMargin, slideLastRightMargin, slideLastTopMargin);
        slideCopyrightTextView.setLayoutParams(slideCopyrightTextViewParams);


        int ScrollBottomPadding = (int) ((height) * 0.0333);
        scrollLayout.setPadding(0, 0, 0, ScrollBottomPadding);
        // Left and right inset of the form, about 11 % of width, 119 px on a 1080 px screen;
        // labels, fields and spinner boxes share it so their edges line up.
        int lrPadding = (int) ((width) * 0.1111);
        int ptopPadding = (int) ((height) * 0.0267);
        RelativeLayout.LayoutParams addItemTextViewParams = (RelativeLayout.LayoutParams) addItemTextView.getLayoutParams();
        addItemTextViewParams.setMargins(lrPadding, ptopPadding, 0, 0);
        addItemTextView.setLayoutParams(addItemTextViewParams);
        int editTextHeight = (int) ((height) * 0.06);
        int editTextPadding = (int) ((width) * 0.0111);
        RelativeLayout.LayoutParams presNameEditTextParams = (RelativeLayout.LayoutParams) presNameEditText.getLayoutParams();
        presNameEditTextParams.height = editTextHeight;
        presNameEditTextParams.setMargins(lrPadding, ScrollBottomPadding, lrPadding, 0);
        presNameEditText.setLayoutParams(presNameEditTextParams);
        presNameEditText.setPadding(editTextPadding, 0, editTextPadding, 0);

        RelativeLayout.LayoutParams medicineTitleTextViewParams = (RelativeLayout.LayoutParams) medicineTitleTextView.getLayoutParams();
        medicineTitleTextViewParams.setMargins(lrPadding, ptopPadding, lrPadding, 0);
        medicineTitleTextView.setLayoutParams(medicineTitleTextViewParams);
        RelativeLayout.LayoutParams doctorTitleTextViewParams = (RelativeLayout.LayoutParams) doctorTitleTextView.getLayoutParams();
        doctorTitleTextViewParams.setMargins(lrPadding, ptopPadding, lrPadding, 0);
        doctorTitleTextView.setLayoutParams(doctorTitleTextViewParams);
        RelativeLayout.LayoutParams typeTitleTextViewParams = (RelativeLayout.LayoutParams) typeTitleTextView.getLayoutParams();
        typeTitleTextViewParams.setMargins(lrPadding, ptopPadding, lrPadding, 0);
        typeTitleTextView.setLayoutParams(typeTitleTextViewParams);
        RelativeLayout.LayoutParams unitsTitleTextViewParams = (RelativeLayout.LayoutParams) unitsTitleTextView.getLayoutParams();
        unitsTitleTextViewParams.setMargins(lrPadding, ptopPadding, lrPadding, 0);
        unitsTitleTextView.setLayoutParams(unitsTitleTextViewParams);
        RelativeLayout.LayoutParams eyeTitleTextViewParams = (RelativeLayout.LayoutParams) eyeTitleTextView.getLayoutParams();
        eyeTitleTextViewParams.setMargins(lrPadding, ptopPadding, lrPadding, 0);
        eyeTitleTextView.setLayoutParams(eyeTitleTextViewParams);
        RelativeLayout.LayoutParams reasonTitleTextViewParams = (RelativeLayout.LayoutParams) reasonTitleTextView.getLayoutParams();
        reasonTitleTextViewParams.setMargins(lrPadding, ptopPadding, lrPadding, 0);
        reasonTitleTextView.setLayoutParams(reasonTitleTextViewParams);
        RelativeLayout.LayoutParams otherTextViewParams = (RelativeLayout.LayoutParams) otherTextView.getLayoutParams();
        otherTextViewParams.setMargins(lrPadding, 0, lrPadding, ptopPadding);
        otherTextView.setLayoutParams(otherTextViewParams);
        RelativeLayout.LayoutParams instructionTitleTextViewParams = (RelativeLayout.LayoutParams) instructionTitleTextView.getLayoutParams();
        instructionTitleTextViewParams.setMargins(lrPadding, ptopPadding, lrPadding, 0);
        instructionTitleTextView.setLayoutParams(instructionTitleTextViewParams);
        RelativeLayout.LayoutParams descriptionTitleTextViewParams = (RelativeLayout.LayoutParams) descriptionTitleTextView.getLayoutParams();
        descriptionTitleTextViewParams.setMargins(lrPadding, ptopPadding, lrPadding, 0);
        descriptionTitleTextView.setLayoutParams(descriptionTitleTextViewParams);
        RelativeLayout.LayoutParams imageTitleTextViewParams = (RelativeLayout.LayoutParams) imageTitleTextView.getLayoutParams();
        imageTitleTextViewParams.setMargins(lrPadding, ptopPadding, lrPadding, 0);
        imageTitleTextView.setLayoutParams(imageTitleTextViewParams);


        RelativeLayout.LayoutParams medNameEditTextParams = (RelativeLayout.LayoutParams) medNameEditText.getLayoutParams();
        medNameEditTextParams.height = editTextHeight;
        // Each field sits half the label gap under its title; integer division drops the
        // remainder, so a 51 px gap gives 25 px.
        medNameEditTextParams.setMargins(lrPadding, ptopPadding / 2, lrPadding, 0);
        medNameEditText.setLayoutParams(medNameEditTextParams);
        medNameEditText.setPadding(editTextPadding, 0, editTextPadding, 0);

        RelativeLayout.LayoutParams doctorNameEditTextParams = (RelativeLayout.LayoutParams) doctorNameEditText.getLayoutParams();
        doctorNameEditTextParams.height = editTextHeight;
        doctorNameEditTextParams.setMargins(lrPadding, ptopPadding / 2, lrPadding, 0);
        doctorNameEditText.setLayoutParams(doctorNameEditTextParams);
        doctorNameEditText.setPadding(editTextPadding, 0, editTextPadding, 0);

        RelativeLayout.LayoutParams typeLayoutParams = (RelativeLayout.LayoutParams) typeLayout.getLayoutParams();
        typeLayoutParams.height = editTextHeight;
        typeLayoutParams.setMargins(lrPadding, ptopPadding / 2, lrPadding, 0);
        typeLayout.setLayoutParams(typeLayoutParams);
        typeSpinner.setPadding(editTextPadding, 0, editTextPadding, 0);
        // Dropdown arrow square sized from width; the same value is reused as the side inset of
        // the eye radio group.
        int slideSpinnerIconSize = (int) ((width) * 0.0444);
        RelativeLayout.LayoutParams dropdwonImageViewParams = (RelativeLayout.LayoutParams) dropdwonImageView.getLayoutParams();
        dropdwonImageViewParams.width = slideSpinnerIconSize;
        dropdwonImageViewParams.height = slideSpinnerIconSize;
        dropdwonImageViewParams.setMargins(0, 0, editTextPadding, 0);
        dropdwonImageView.setLayoutParams(dropdwonImageViewParams);

        RelativeLayout.LayoutParams dropsCountLayoutParams = (RelativeLayout.LayoutParams) dropsCountLayout.getLayoutParams();
        dropsCountLayoutParams.height = editTextHeight;
        dropsCountLayoutParams.setMargins(lrPadding, ptopPadding / 2, lrPadding, 0);
        dropsCountLayout.setLayoutParams(dropsCountLayoutParams);
        dropsCountSpinner.setPadding(editTextPadding, 0, editTextPadding, 0);

        RelativeLayout.LayoutParams selectEyeLayoutParams = (RelativeLayout.LayoutParams) selectEyeLayout.getLayoutParams();
        selectEyeLayoutParams.height = editTextHeight;
        selectEyeLayoutParams.setMargins(lrPadding, ptopPadding / 2, lrPadding, 0);
        selectEyeLayout.setLayoutParams(selectEyeLayoutParams);
        selectEyeSpinner.setPadding(editTextPadding, 0, editTextPadding, 0);

        RelativeLayout.LayoutParams reasonEyeLayoutParams = (RelativeLayout.LayoutParams) reasonEyeLayout.getLayoutParams();
        reasonEyeLayoutParams.height = editTextHeight;
        reasonEyeLayoutParams.setMargins(lrPadding, ptopPadding / 2, lrPadding, 0);
        reasonEyeLayout.setLayoutParams(reasonEyeLayoutParams);
        reasonEyeSpinner.setPadding(editTextPadding, 0, editTextPadding, 0);

        RelativeLayout.LayoutParams instructionEyeLayoutParams = (RelativeLayout.LayoutParams) instructionEyeLayout.getLayoutParams();
        instructionEyeLayoutParams.height = editTextHeight;
        instructionEyeLayoutParams.setMargins(lrPadding, ptopPadding / 2, lrPadding, 0);
        instructionEyeLayout.setLayoutParams(instructionEyeLayoutParams);
        instructionEyeSpinner.setPadding(editTextPadding, 0, editTextPadding, 0);


        int descriptionHeight = (int) ((height) * 0.1667);
        RelativeLayout.LayoutParams descriptionEditTextParams = (RelativeLayout.LayoutParams) descriptionEditText.getLayoutParams();
        descriptionEditTextParams.setMargins(lrPadding, ptopPadding / 2, lrPadding, 0);
        descriptionEditTextParams.height = descriptionHeight;
        descriptionEditText.setLayoutParams(descriptionEditTextParams);
        descriptionEditText.setPadding(editTextPadding, 0, editTextPadding, 0);

        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        imageLayoutParams.setMargins(lrPadding, ptopPadding / 2, lrPadding, 0);
        imageLayout.setLayoutParams(imageLayoutParams);
        int addPhotoSize = (int) ((width) * 0.0988);
        RelativeLayout.LayoutParams addPhotoImageViewParams = (RelativeLayout.LayoutParams) addPhotoImageView.getLayoutParams();
        addPhotoImageViewParams.width = addPhotoSize;
        addPhotoImageViewParams.height = addPhotoSize;
        addPhotoImageView.setLayoutParams(addPhotoImageViewParams);

        int gridViewPadding = (int) ((width) * 0.0889);
        RelativeLayout.LayoutParams gridViewParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        gridViewParams.setMargins(gridViewPadding, ptopPadding, gridViewPadding, 0);
        gridView.setLayoutParams(gridViewParams);

        // The add-time and Save buttons share this size so they match.
        int moreButtonHeight = (int) ((height) * 0.06);
        int moreButtonWidth = (int) ((width) * 0.4222);
        RelativeLayout.LayoutParams addmoreTextViewParams = (RelativeLayout.LayoutParams) addmoreTextView.getLayoutParams();
        addmoreTextViewParams.setMargins(0, ScrollBottomPadding, 0, 0);
        addmoreTextViewParams.height = moreButtonHeight;
        addmoreTextViewParams.width = moreButtonWidth;
        addmoreTextView.setLayoutParams(addmoreTextViewParams);

        RelativeLayout.LayoutParams hintTextViewParams = (RelativeLayout.LayoutParams) hintTextView.getLayoutParams();
        hintTextViewParams.setMargins(0, ScrollBottomPadding, 0, 0);
        hintTextView.setLayoutParams(hintTextViewParams);
        RelativeLayout.LayoutParams clockImageViewParams = (RelativeLayout.LayoutParams) clockImageView.getLayoutParams();
        clockImageViewParams.setMargins(0, ScrollBottomPadding, 0, 0);
        clockImageViewParams.height = slideMenuIconSize;
        clockImageViewParams.width = slideMenuIconSize;
        clockImageView.setLayoutParams(clockImageViewParams);

        RelativeLayout.LayoutParams eyeSelectRadioGroupParams = (RelativeLayout.LayoutParams) eyeSelectRadioGroup.getLayoutParams();
        eyeSelectRadioGroupParams.setMargins(slideSpinnerIconSize, ptopPadding / 2, slideSpinnerIconSize, 0);
        eyeSelectRadioGroup.setLayoutParams(eyeSelectRadioGroupParams);

        RelativeLayout.LayoutParams dateLayoutParams = (RelativeLayout.LayoutParams) dateLayout.getLayoutParams();
        dateLayoutParams.setMargins(0, ScrollBottomPadding, 0, 0);
        dateLayout.setLayoutParams(dateLayoutParams);

        // Date boxes use the same fractions for both start and end columns so the two halves line
        // up.
        int datePadding = (int) ((height) * 0.0267);
        int dateImageWidth = (int) ((width) * 0.0778);
        int dateImageHeight = (int) ((height) * 0.04);
        RelativeLayout.LayoutParams startDateImageViewParams = (RelativeLayout.LayoutParams) startDateImageView.getLayoutParams();
        startDateImageViewParams.setMargins(dateImageWidth, datePadding, 0, 0);
        startDateImageViewParams.width = dateImageWidth;
        startDateImageViewParams.height = dateImageHeight;
        startDateImageView.setLayoutParams(startDateImageViewParams);
        int dateTextPadding = (int) ((height) * 0.0333);
        int dateTextPadding1 = (int) ((width) * 0.0222);
        RelativeLayout.LayoutParams dateTextView1Params = (RelativeLayout.LayoutParams) dateTextView1.getLayoutParams();
        dateTextView1Params.setMargins(dateTextPadding1, dateTextPadding, 0, 0);
        dateTextView1.setLayoutParams(dateTextView1Params);
        RelativeLayout.LayoutParams sdTextViewParams = (RelativeLayout.LayoutParams) sdTextView.getLayoutParams();
        sdTextViewParams.setMargins(dateTextPadding1, datePadding / 2, 0, dateImageHeight);
        sdTextView.setLayoutParams(sdTextViewParams);
        RelativeLayout.LayoutParams endDateImageViewParams = (RelativeLayout.LayoutParams) endDateImageView.getLayoutParams();
        endDateImageViewParams.setMargins(dateImageWidth, datePadding, 0, 0);
        endDateImageViewParams.width = dateImageWidth;
        endDateImageViewParams.height = dateImageHeight;
        endDateImageView.setLayoutParams(endDateImageViewParams);

        RelativeLayout.LayoutParams dateTextView2Params = (RelativeLayout.LayoutParams) dateTextView2.getLayoutParams();
        dateTextView2Params.setMargins(dateTextPadding1, dateTextPadding, 0, 0);
        dateTextView2.setLayoutParams(dateTextView2Params);
        RelativeLayout.LayoutParams edTextViewParams = (RelativeLayout.LayoutParams) edTextView.getLayoutParams();
        edTextViewParams.setMargins(dateTextPadding1, datePadding / 2, 0, datePadding);
        edTextView.setLayoutParams(edTextViewParams);

        // Side margins of the end-date and time-picker overlays; their buttons reuse the header
        // bottom margin as their height.
        int endDateFrameLayoutPadding = (int) ((width) * 0.0864);
        int endDateFrameLayoutPadding1 = (int) ((height) * 0.0299);
        FrameLayout.LayoutParams endDateRelativeLayoutParams = (FrameLayout.LayoutParams) endDateRelativeLayout.getLayoutParams();
        endDateRelativeLayoutParams.setMargins(endDateFrameLayoutPadding, 0, endDateFrameLayoutPadding, 0);
        endDateRelativeLayout.setLayoutParams(endDateRelativeLayoutParams);
        RelativeLayout.LayoutParams endDateTitleTextViewParams = (RelativeLayout.LayoutParams) endDateTitleTextView.getLayoutParams();
        endDateTitleTextViewParams.setMargins(endDateFrameLayoutPadding, endDateFrameLayoutPadding1 * 2, endDateFrameLayoutPadding, endDateFrameLayoutPadding1 * 2);
        endDateTitleTextView.setLayoutParams(endDateTitleTextViewParams);
        RelativeLayout.LayoutParams endDateInfinityTextViewParams = (RelativeLayout.LayoutParams) endDateInfinityTextView.getLayoutParams();
        endDateInfinityTextViewParams.setMargins(endDateFrameLayoutPadding, 0, 0, endDateFrameLayoutPadding1);
        endDateInfinityTextViewParams.height = slideHeaderBottomMargin;
        endDateInfinityTextView.setLayoutParams(endDateInfinityTextViewParams);
        endDateInfinityTextView.setPadding(slideMenuIconLeftMargin, 0, slideMenuIconLeftMargin, 0);
        RelativeLayout.LayoutParams endDateSelectTextViewParams = (RelativeLayout.LayoutParams) endDateSelectTextView.getLayoutParams();
        endDateSelectTextViewParams.setMargins(0, 0, endDateFrameLayoutPadding, endDateFrameLayoutPadding1);
        endDateSelectTextViewParams.height = slideHeaderBottomMargin;
        endDateSelectTextView.setLayoutParams(endDateSelectTextViewParams);
        endDateSelectTextView.setPadding(slideMenuIconLeftMargin, 0, slideMenuIconLeftMargin, 0);


        RelativeLayout.LayoutParams addTextViewParams = (RelativeLayout.LayoutParams) addTextView.getLayoutParams();
        addTextViewParams.setMargins(0, ScrollBottomPadding, 0, 0);
        addTextViewParams.height = moreButtonHeight;
        addTextViewParams.width = moreButtonWidth;
        addTextView.setLayoutParams(addTextViewParams);

        FrameLayout.LayoutParams timePickerRelativeLayoutParams = (FrameLayout.LayoutParams) timePickerRelativeLayout.getLayoutParams();
        timePickerRelativeLayoutParams.setMargins(endDateFrameLayoutPadding, 0, endDateFrameLayoutPadding, 0);
        timePickerRelativeLayout.setLayoutParams(timePickerRelativeLayoutParams);
        RelativeLayout.LayoutParams timePickerParams = (RelativeLayout.LayoutParams) timePicker.getLayoutParams();
        timePickerParams.setMargins(endDateFrameLayoutPadding, endDateFrameLayoutPadding1 * 2, endDateFrameLayoutPadding, endDateFrameLayoutPadding1 * 2);
        timePicker.setLayoutParams(timePickerParams);
        RelativeLayout.LayoutParams timePickerCancelTextViewParams = (RelativeLayout.LayoutParams) timePickerCancelTextView.getLayoutParams();
        timePickerCancelTextViewParams.setMargins(endDateFrameLayoutPadding, 0, 0, endDateFrameLayoutPadding1);
        timePickerCancelTextViewParams.height = slideHeaderBottomMargin;
        timePickerCancelTextView.setLayoutParams(timePickerCancelTextViewParams);
        timePickerCancelTextView.setPadding(slideMenuIconLeftMargin, 0, slideMenuIconLeftMargin, 0);
        RelativeLayout.LayoutParams timePickerOkayTextViewParams = (RelativeLayout.LayoutParams) timePickerOkayTextView.getLayoutParams();
        timePickerOkayTextViewParams.setMargins(0, 0, endDateFrameLayoutPadding, endDateFrameLayoutPadding1);
        timePickerOkayTextViewParams.height = slideHeaderBottomMargin;
        timePickerOkayTextView.setLayoutParams(timePickerOkayTextViewParams);
        timePickerOkayTextView.setPadding(slideMenuIconLeftMargin, 0, slideMenuIconLeftMargin, 0);

    }

    /**
     * Fills the spinners and their listeners, then loads the stored details. "alert_show" is reset
     * to false first so that setDetails' programmatic selection of a reason does not pop up the
     * free-text dialog; the spinner's touch listener sets it to true once the user touches it.
     */
    private void functionality() {
        myPref.setBooleanValue("alert_show", false);
        dropsCountObj.add("1");
        dropsCountObj.add("2");
        dropsCountObj.add("3");
        dropsCountObj.add("4");
        dropsCountObj.add("5");
        dropsCountObj.add("6");
        dropsCountObj.add("7");
        dropsCountObj.add("8");
        dropsCountObj.add("9");
        dropsCountObj.add("10");
        // Placeholder shown when no count is stored; addMedicine checks for this exact text to
        // demand a count for some types.
        dropsCountObj.add("" + getResources().getString(R.string.select_no_of_units));
        // Each list keeps the database row order, which the adapters show unchanged and which the
        // position checks below rely on.
        medicationTypeList = SQLite.select().from(MedicationTypeModel.class).queryList();
        positionList = SQLite.select().from(EyePositionModel.class).queryList();
        reasonList = SQLite.select().from(PrescribedReasonModel.class).queryList();
        instructionList = SQLite.select().from(InstructionModel.class).queryList();

        adapter = new SpinnerMedicineTypeAdapter(this, medicationTypeList, R.layout.pres_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);

        dropsAdapter = new SpinnerAdapter(this, dropsCountObj, R.layout.pres_spinner_item);
        dropsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropsCountSpinner.setAdapter(dropsAdapter);

        selectEyeAdapter = new SpinnerEyePositionAdapter(this, positionList, R.layout.pres_spinner_item);
        selectEyeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectEyeSpinner.setAdapter(selectEyeAdapter);

        reasonAdapter = new SpinnerPrescribedReasonAdapter(this, reasonList, R.layout.pres_spinner_item);
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonEyeSpinner.setAdapter(reasonAdapter);

        instructionAdapter = new SpinnerInstructionAdapter(this, instructionList, R.layout.pres_spinner_item);
        instructionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        instructionEyeSpinner.setAdapter(instructionAdapter);

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                // The English name is kept, not the shown text, since the checks in addMedicine
                // compare against English names such as "Drops" and "Checkup".
                MedicationTypeModel type = adapter.getItem(position);
                medicineType = type.getType_en();

                // Positions are tied to the type row order: 0 and 2 show the eye field, and 3
                // hides units and instruction. Any other order in the table changes which types
                // get which fields.
                if (position == 0 || position == 2) {
                    selectEyeLayout.setVisibility(View.VISIBLE);
                    eyeTitleTextView.setVisibility(View.VISIBLE);
                } else {
                    selectEyeLayout.setVisibility(View.GONE);
                    eyeTitleTextView.setVisibility(View.GONE);
                }

                if (position == 3) {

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
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        reasonEyeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                PrescribedReasonModel rea = reasonAdapter.getItem(position);
                reason = rea.getReason_en();
                // Position 4 opens the free-text prompt, but only after the user has touched the
                // spinner; any other position drops a typed reason so it is not saved.
                if (position == 4) {
                    if (myPref.getBooleanValue("alert_show")) {
                        alertDialog();
                    }
                } else {
                    otherTextView.setText("");
                    otherTextView.setVisibility(View.GONE);
                    other_reason = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Returning false lets the spinner still handle the touch and open its list.
        reasonEyeSpinner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                myPref.setBooleanValue("alert_show", true);
                return false;
            }
        });
        selectEyeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                EyePositionModel pos = selectEyeAdapter.getItem(position);
                // English position name, mapped to R, L or B when saving.
                eyeSide = pos.getPosition_en();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        instructionEyeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                InstructionModel instruction1 = instructionAdapter.getItem(position);
                // English instruction text, stored with each row and matched again in setDetails.
                instruction = instruction1.getInstrction_en();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Runs after the adapters are set, since setDetails selects positions in them.
        setDetails();

    }

    /**
     * Reads the medicine name from the Intent and fills the form from its stored rows; nothing
     * happens without the extra or when no row matches. Rows share most fields, so the loop keeps
     * the last row's values for those, takes the prescription name and start date from the first
     * row, and gathers each distinct dose time with its HHmm value.
     */
    private void setDetails() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("medicine_name") != null) {
                MedicineName = intent.getStringExtra("medicine_name");
                List<PrescriptionModel> prescriptionList = SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.is(MedicineName)).queryList();
                if (prescriptionList.size() > 0) {
                    time_list.clear();
                    format_list.clear();
                    // These locals share names with the fields; the fields stay as the listeners
                    // set them and are read from the form only in addMedicine.
                    String doctorName = "", descriptionString = "", end_date = "", time = "", startDate = "", dropsCount = "",
                            eyeSide="", reason = "", otherReason = "", instruction = "", infinity = "";
                    for (int i = 0; i < prescriptionList.size(); i++) {
                        PrescriptionModel prescriptionModel = prescriptionList.get(i);
                        medicineType = prescriptionModel.getMedicine_type();
                        descriptionString = prescriptionModel.getDescription();
                        end_date = prescriptionModel.getEnd_date();
                        time = prescriptionModel.getTime();
                        doctorName = prescriptionModel.getDoctorName();
                        dropsCount = prescriptionModel.getDropsCount();
                        eyeSide = prescriptionModel.getEyeSide();
                        reason = prescriptionModel.getReason();
                        otherReason = prescriptionModel.getOtherReason();
                        instruction = prescriptionModel.getInstruction();
                        infinity = prescriptionModel.getInfinity();
                        // Row 0's start date is used, read again on every pass.
                        startDate = prescriptionList.get(0).getStart_date();

                        // Converts a stored time to its HHmm integer: "08.30 PM" parses with the
                        // 12-hour pattern, prints as "20.30", and "20" + "30" gives 2030. A time
                        // that fails to parse is skipped and only logged.
                        try {
                            SimpleDateFormat sdf1 = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);
                            SimpleDateFormat sdf2 = new SimpleDateFormat("HH.mm");
                            SimpleDateFormat sdf3 = new SimpleDateFormat("HH");
                            SimpleDateFormat sdf4 = new SimpleDateFormat("mm");
                            String time1 = sdf2.format(sdf1.parse(time));
                            Date d2 = sdf2.parse(time1);
                            int timeFormat = Integer.parseInt(sdf3.format(d2) + sdf4.format(d2));
                            // Deduplicated by the time string, since a time repeats once per
                            // stored day.
                            if (!time_list.contains(time)) {
                                time_list.add(time);
                                format_list.add(timeFormat);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    presNameEditText.setText(prescriptionList.get(0).getPrescription_name());
                    medNameEditText.setText(MedicineName);
                    doctorNameEditText.setText(doctorName);
                    descriptionEditText.setText(descriptionString);
                    sdTextView.setText(startDate);
                    // Stored infinity "1" shows the localized infinity label instead of the stored
                    // end date; addMedicine treats that label as no end date.
                    if (infinity != null && infinity.equalsIgnoreCase("1")) {
                        edTextView.setText("" + getResources().getString(R.string.infinity));
                    } else {
                        edTextView.setText(end_date);
                    }
                    String medicineImageFolderPath = myPref.getStringValue("medicineFolderPath");

                    // The photo lives at folder + medicine name + ".jpg"; a missing file shows the
                    // add-photo box instead of the image.
                    File medicineImageFile = new File(medicineImageFolderPath + MedicineName + ".jpg");
                    if (medicineImageFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(medicineImageFile.getAbsolutePath());
                        // The saved file's own Uri is kept. That makes attachmentUri non-null,
                        // so saving without a new photo still runs the copy step, which writes the
                        // image again under the current name.
                        if (bitmap != null)
                            attachmentUri = Uri.fromFile(medicineImageFile);
                        medicineImageView.setImageBitmap(null);
                        medicineImageView.setImageBitmap(bitmap);
                        medicineImageView.setVisibility(View.VISIBLE);
                        addPhotoLayout.setVisibility(View.GONE);
                    } else {
                        medicineImageView.setVisibility(View.GONE);
                        addPhotoLayout.setVisibility(View.VISIBLE);
                    }

                    // Flags record whether a stored value matched a list entry; after all fields
                    // are read, any unmatched field is set back to its placeholder position.
                    boolean medType = false;
                    // Null, empty and a single space all count as unset and select the
                    // adapter-count position used for the placeholder.
                    if (medicineType != null && !medicineType.equalsIgnoreCase("") && !medicineType.equalsIgnoreCase(" ")) {
                        for (int a = 0; a < medicationTypeList.size(); a++) {
                            MedicationTypeModel type = medicationTypeList.get(a);
                            if (medicineType.equals(type.getType_en())) {
                                typeSpinner.setSelection(a);
                                medType = true;
                                break;
                            }
                        }

                    } else {
                        typeSpinner.setSelection(adapter.getCount());
                    }

                    boolean dropsC = false;
                    if (dropsCount != null && !dropsCount.equalsIgnoreCase("") && !dropsCount.equalsIgnoreCase(" ")) {
                        // The count is matched as text against "1" to "10"; any other stored count
                        // stays unmatched.
                        for (int a = 0; a < dropsCountObj.size(); a++) {
                            if (dropsCount.equals(dropsCountObj.get(a))) {

                                dropsCountSpinner.setSelection(a);
                                dropsC = true;
                                break;
                            }
                        }

                    } else {
                        dropsCountSpinner.setSelection(dropsAdapter.getCount());
                    }

                    boolean reason1 = false;
                    if (reason != null && !reason.equalsIgnoreCase("") && !reason.equalsIgnoreCase(" ")) {
                        for (int a = 0; a < reasonList.size(); a++) {
                            PrescribedReasonModel rea = reasonList.get(a);
                            if (reason.equals(rea.getReason_en())) {
                                reasonEyeSpinner.setSelection(a);
                                reason1 = true;
                                // Only the reason "Others" shows the free-text reason stored with
                                // the row, and keeps it in other_reason, which the save writes.
                                if (reason.equalsIgnoreCase("Others")) {
                                    other_reason = otherReason;
                                    otherTextView.setVisibility(View.VISIBLE);
                                    otherTextView.setText(otherReason);
                                } else {
                                    otherTextView.setVisibility(View.GONE);
                                    otherTextView.setText("");
                                }
                                break;
                            }
                        }

                    } else {
                        reasonEyeSpinner.setSelection(reasonAdapter.getCount());
                        otherTextView.setVisibility(View.GONE);
                        otherTextView.setText("");
                    }

                    boolean instruction1 = false;
                    if (instruction != null && !instruction.equalsIgnoreCase("") && !instruction.equalsIgnoreCase(" ")) {
                        for (int a = 0; a < instructionList.size(); a++) {
                            InstructionModel inst = instructionList.get(a);
                            if (instruction.equals(inst.getInstrction_en())) {
                                instructionEyeSpinner.setSelection(a);
                                instruction1 = true;
                                break;
                            }
                        }

                    } else {
                        instructionEyeSpinner.setSelection(instructionAdapter.getCount());
                    }

                    // Stored codes map to fixed spinner positions: R to 0, L to 1, and R-L or B to
                    // 2; anything else selects the placeholder.
                    if (eyeSide != null && !eyeSide.equalsIgnoreCase("") && !eyeSide.equalsIgnoreCase(" ")) {
                        if (eyeSide.equals("R")) {
                            selectEyeSpinner.setSelection(0);
                        } else if (eyeSide.equals("L")) {
                            selectEyeSpinner.setSelection(1);
                        } else if (eyeSide.equals("R-L") || eyeSide.equalsIgnoreCase("B")) {
                            selectEyeSpinner.setSelection(2);
                        } else {
                            selectEyeSpinner.setSelection(selectEyeAdapter.getCount());
                        }
                    } else {
                        selectEyeSpinner.setSelection(selectEyeAdapter.getCount());
                    }

                    // Second pass for unmatched values, since a non-blank value that matched no
                    // entry skipped the placeholder branch above.
                    if (medType == false) {
                        typeSpinner.setSelection(adapter.getCount());
                    }

                    if (dropsC == false) {
                        dropsCountSpinner.setSelection(dropsAdapter.getCount());
                    }

                    if (reason1 == false) {
                        reasonEyeSpinner.setSelection(reasonAdapter.getCount());
                    }

                    if (instruction1 == false) {
                        instructionEyeSpinner.setSelection(instructionAdapter.getCount());
                    }


                    //Grid Adapter
                    gridAdapter = new GridAdapter(this, width, height, time_list, format_list);
                    // The grid shows time_list; showTime builds a new adapter each time that list
                    // changes.
                    gridView.setAdapter(gridAdapter);

                }
            }
        }
    }

    /**
     * Registers this activity as click listener for drawer items, photo, date and time controls,
     * Save and the overlays; onClick then dispatches by view id.
     */
    private void setOnClickListener() {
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
        medicineImageView.setOnClickListener(this);
        addPhotoLayout.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        dateTextView1.setOnClickListener(this);
        dateTextView2.setOnClickListener(this);
        addmoreTextView.setOnClickListener(this);
        clockImageView.setOnClickListener(this);
        addTextView.setOnClickListener(this);
        remainderToggle.setOnClickListener(this);
        endDateInfinityTextView.setOnClickListener(this);
        endDateSelectTextView.setOnClickListener(this);
        timePickerCancelTextView.setOnClickListener(this);
        timePickerOkayTextView.setOnClickListener(this);
    }

    /**
     * Routes clicks by view id. Drawer items close the drawer when open and start their screen;
     * photo views open the photo chooser; the end-date box first requires a start date, then
     * offers infinity or a picked date; the time overlay adds a time on OK.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.slideMenuImageView:
                // The menu icon toggles: an open left drawer closes and a closed one opens.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.slideHeaderLogoImageView:
                AppUtils.BacktoDashBoard(EditPrescriptionActivity.this);
                break;

            case R.id.slideCloseImageView:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;
            case R.id.slideAddPrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(EditPrescriptionActivity.this, AddPrescriptionActivity.class));
                break;
            case R.id.slideDeletePrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(EditPrescriptionActivity.this, DeletePrescriptionActivity.class));
                break;
            case R.id.slideMyChartLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(EditPrescriptionActivity.this, ReportTableActivity.class));
                break;
            case R.id.slideSettingsLayout:
                startActivity(new Intent(EditPrescriptionActivity.this, SettingsActivity.class));
                break;
            case R.id.slideMyAttachmentLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(EditPrescriptionActivity.this, MyAttachmentActivity.class));
                break;
            case R.id.slideAboutUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(EditPrescriptionActivity.this, AboutUsActivity.class));
                break;
            case R.id.slideContactUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(EditPrescriptionActivity.this, ContactUsActivity.class));
                break;
            case R.id.slideHelpLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(EditPrescriptionActivity.this, HelpActivity.class));
                break;
            case R.id.slideDashboardLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                AppUtils.BacktoDashBoard(EditPrescriptionActivity.this);
                break;

            // Both the shown image and the empty add-photo box open the same chooser.
            case R.id.medicineImageView:
            case R.id.addPhotoLayout:
                alertForChoose();
                break;

            case R.id.startDateLayout:
            case R.id.dateTextView1:
                openStartDatePicker();
                break;
            case R.id.endDateLayout:
                // The end date is bounded below by the start date, so a start date must be set
                // first.
                if (!sdTextView.getText().toString().equals("")) {
                    endDateFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(EditPrescriptionActivity.this, "" + getResources().getString(R.string.select_start_date), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dateTextView2:
                openEndDatePicker();
                break;

            // The time overlay is an in-layout frame, not a dialog, so it is shown and hidden by
            // visibility.
            case R.id.addmoreTextView:
            case R.id.clockImageView:
                timePickerFrameLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.timePickerCancelTextView:
                timePickerFrameLayout.setVisibility(View.GONE);
                break;
            case R.id.timePickerOkayTextView:
                timePickerFrameLayout.setVisibility(View.GONE);
                // getCurrentHour is 0 to 23 whatever the picker's display mode; showTime does the
                // 12-hour conversion.
                int hour = timePicker.getCurrentHour();
                int min = timePicker.getCurrentMinute();
                showTime(hour, min);
                break;
            case R.id.addTextView:
                addMedicine();
                break;
            case R.id.remainderToggle:
                // Writes "notify", the same flag initializeViews reads to set the toggle.
                if (remainderToggle.isChecked()) {
                    myPref.setBooleanValue("notify", true);
                } else {
                    myPref.setBooleanValue("notify", false);
                }
                break;

            case R.id.endDateInfinityTextView:
                endDateFrameLayout.setVisibility(View.GONE);
                // The infinity label is the text addMedicine checks to fall back to the one-month
                // end and set infinity to "1".
                edTextView.setText("" + getResources().getString(R.string.infinity));
                break;
            case R.id.endDateSelectTextView:
                endDateFrameLayout.setVisibility(View.GONE);
                // The overlay hides before the date picker opens.
                openEndDatePicker();
                break;

        }
    }

    /**
     * Shows a three-item dialog and compares the tapped item's text with the same localized
     * strings to choose the action.
     */
    private void alertForChoose() {
        final CharSequence[] items = {"" + getResources().getString(R.string.take_photo),
                    "" + getResources().getString(R.string.choose_from_gallery),
                    "" + getResources().getString(R.string.cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(EditPrescriptionActivity.this);
        builder.setTitle("" + getResources().getString(R.string.edit_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The camera permission is checked before the choice; a shot starts only when it
                // is granted.
                boolean res = checkPermissionFunctionality();
                if (items[item].equals("" + getResources().getString(R.string.take_photo))) {
                    if (res)
                        dispatchTakePictureIntent();
                } else if (items[item].equals("" + getResources().getString(R.string.choose_from_gallery))) {
                    galleryIntent();
                } else if (items[item].equals("" + getResources().getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Before API 23 permissions are granted at install, so true is returned. From 23 on, a missing
     * camera permission opens the help screen and returns false; the permission is not requested
     * here.
     */
    private boolean checkPermissionFunctionality() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean cameraPermission = ContextCompat.checkSelfPermission(
                        EditPrescriptionActivity.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
            if (cameraPermission) {
                return true;
            } else {
                startActivity(new Intent(EditPrescriptionActivity.this, PermissionHelpActivity.class));
                return false;
            }
        } else {
            return true;
        }

    }

    /**
     * On API 23 and later either read or write storage permission is enough to start the pick. The
     * picker is a chooser over ACTION_GET_CONTENT for any image type, limited to local content,
     * and its result returns with SELECT_PICTURE. With no app to handle it the exception is only
     * logged.
     */
    private void galleryIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean writePermission = ContextCompat.checkSelfPermission(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
            boolean readPermission = ContextCompat.checkSelfPermission(
                        this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
            if (writePermission || readPermission) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                try {
                    startActivityForResult(
                                Intent.createChooser(intent, "" + getResources().getString(R.string.select_picture)),
                                SELECT_PICTURE);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            } else {
                startActivity(new Intent(EditPrescriptionActivity.this, PermissionHelpActivity.class));
            }

        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            try {
                startActivityForResult(
                            Intent.createChooser(intent, "" + getResources().getString(R.string.select_picture)),
                            SELECT_PICTURE);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same camera check as checkPermissionFunctionality, but starts the capture itself.
     */
    private void addImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean cameraPermission = ContextCompat.checkSelfPermission(
                        EditPrescriptionActivity.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
            if (cameraPermission) {
                dispatchTakePictureIntent();
            } else {
                startActivity(new Intent(EditPrescriptionActivity.this, PermissionHelpActivity.class));
            }
        } else {
            dispatchTakePictureIntent();
        }
    }

    /**
     * Starts the camera only if some app handles the capture intent and the target file could be
     * made. EXTRA_OUTPUT points the camera at the FileProvider Uri, so it writes the full image
     * into that file and onActivityResult reads it back from mCapturePhotoUri.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File imageFile = null;
            try {
                imageFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageFile != null) {

                    // The authority must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    mCapturePhotoUri = FileProvider.getUriForFile(this,
                                "com.garronor.eyedropremainderlite.fileprovider", imageFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturePhotoUri);
                    startActivityForResult(takePictureIntent, CAMERA_REQUEST);


            }
        }
    }

    /**
     * Makes an empty .jpg in the app's external Pictures folder, named JPEG_ plus a timestamp;
     * createTempFile adds digits to keep the name unique, and falls back to the system temp folder
     * if getExternalFilesDir returns null.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
        );

        mCapturePhotoPath = image.getAbsolutePath();
        return image;
    }

    // Adds the picked time to the time list and refreshes the grid
    public void showTime(int hour, int min) {
        // Converts the 24-hour picker value to a 12-hour display hour: 0 becomes 12 AM, 12 stays
        // 12 PM, 13 to 23 drop by 12 as PM, and 1 to 11 stay AM.
        int displayHour = hour;
        if (hour == 0) {
            displayHour = hour + 12;
            format = "AM";
        } else if (hour == 12) {
            format = "PM";
        } else if (hour > 12) {
            displayHour = hour - 12;
            format = "PM";
        } else {
            format = "AM";
        }

        String hourToString = String.format("%02d", displayHour);
        String minToString = String.format("%02d", min);
        int hour1 = Integer.parseInt(hourToString);
        int min1 = Integer.parseInt(minToString);
        // Rebuilds the text through parse and format so it gets the same zero-padded form as
        // stored times: hour 13, minute 5 gives "1.5 PM", printed as "01.05 PM". A parse failure
        // leaves an empty string.
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);
        String s = hour1 + "." + min1 + " " + format;
        try {
            s = sdf2.format(sdf1.parse(s));
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        // The duplicate check is on the display string, so a repeated time only shows a toast and
        // both lists stay in step.
        if (!time_list.contains(s)) {
            time_list.add(s);
            // sortable HHmm value, same as the one built in setDetails
            format_list.add(hour * 100 + min);
        } else {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.selected_time_already_in_list), Toast.LENGTH_SHORT).show();
        }
        //Grid Adapter
        gridAdapter = new GridAdapter(this, width, height, time_list, format_list);
        // A new adapter is built over the same lists on every call, a duplicate included.
        gridView.setAdapter(gridAdapter);
    }

    /**
     * Opens a date picker on today's date. The picked day shows as day-month-year without zero
     * padding: day 5 of month index 2 shows "5-3-" and the year. It also builds approximateEndDate
     * one month later on the same day.
     */
    private void openStartDatePicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            sdTextView.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            int aproMonth = monthOfYear + 1;
                            aproMonth = aproMonth + 1;
                            int aproYear = year;
                            // December is month index 11, so aproMonth reaches 13 and wraps to
                            // January of the next year.
                            if (aproMonth == 13) {
                                aproYear = aproYear + 1;
                                aproMonth = 1;
                            }
                            approximateEndDate = dayOfMonth + "-" + aproMonth + "-" + aproYear;

                        }
                    }, mYear, mMonth, mDay);

        // When an end date is shown, the start cannot go past it. If the end shows the infinity
        // label or is empty, parsing fails, only a log is written, and no limit is set.
        try {
            String eDate = edTextView.getText().toString();
            DateFormat formatter;
            formatter = new SimpleDateFormat("dd-MM-yyyy");
            Date date = formatter.parse(eDate);
            datePickerDialog.getDatePicker().setMaxDate(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        datePickerDialog.show();

    }

    /**
     * Same picker for the end date; it only updates the shown text. The start date, when
     * parseable, becomes the earliest allowed day.
     */
    private void openEndDatePicker() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            edTextView.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }
                    }, mYear, mMonth, mDay);

        try {
            String sDate = sdTextView.getText().toString();
            String pattern = "dd-MM-yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = simpleDateFormat.parse(sDate);
            datePickerDialog.getDatePicker().setMinDate(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        datePickerDialog.show();

    }


    // Validates the form and saves the prescription in the database
    private void addMedicine() {
        // Reads the form into fields; type, eye side, reason and instruction were already set by
        // the listeners. Each check below stops at the first failure, shows its message and saves
        // nothing.
        prescriptionName = presNameEditText.getText().toString().trim();
        medicineName = medNameEditText.getText().toString().trim();
        doctorName = doctorNameEditText.getText().toString().trim();
        // getSelectedItem gives the shown text, so the placeholder compares equal to the localized
        // select_no_of_units string.
        dropsCount = dropsCountSpinner.getSelectedItem().toString().trim();
        description = descriptionEditText.getText().toString().trim();
        startDate = sdTextView.getText().toString().trim();
        endDate = edTextView.getText().toString().trim();
        SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.is(medicineName)).queryList();
        if (medicineName.trim().length() == 0) {
            medNameEditText.setError("" + getResources().getString(R.string.please_enter_medicine_name));
            medNameEditText.requestFocus();
        } else if (doctorName.trim().length() == 0) {
            doctorNameEditText.setError("" + getResources().getString(R.string.please_enter_the_doctor_name));
            doctorNameEditText.requestFocus();
        } else if (medicineType.equalsIgnoreCase("Select Medication Type")) {
            medNameEditText.setError(null);
            Toast.makeText(EditPrescriptionActivity.this, "" + getResources().getString(R.string.please_select_medicine_type), Toast.LENGTH_SHORT).show();
        } else if ((medicineType.equalsIgnoreCase("Drops") || medicineType.equalsIgnoreCase("Injection")
                    || medicineType.equalsIgnoreCase("Tablet")) && dropsCount.equalsIgnoreCase("" + getResources().getString(R.string.select_no_of_units))) {
            medNameEditText.setError(null);
            Toast.makeText(EditPrescriptionActivity.this, "" + getResources().getString(R.string.please_select_number_of_units), Toast.LENGTH_SHORT).show();
        } else if ((medicineType.equalsIgnoreCase("Drops") || medicineType.equalsIgnoreCase("Injection"))
                    && (eyeSide.equalsIgnoreCase("Select Eye Position"))) {
            medNameEditText.setError(null);
            Toast.makeText(EditPrescriptionActivity.this, "" + getResources().getString(R.string.please_select_eye_position), Toast.LENGTH_SHORT).show();
        } else if (reason.equalsIgnoreCase("Select Prescribed Reason")) {
            medNameEditText.setError(null);
            Toast.makeText(EditPrescriptionActivity.this, "" + getResources().getString(R.string.please_select_the_prescribed_reason), Toast.LENGTH_SHORT).show();
        } else if ((medicineType.equalsIgnoreCase("Drops") || medicineType.equalsIgnoreCase("Injection")
                    || medicineType.equalsIgnoreCase("tablet")) && instruction.equalsIgnoreCase("Select Instruction")) {
            medNameEditText.setError(null);
            Toast.makeText(EditPrescriptionActivity.this, "" + getResources().getString(R.string.please_select_instructions), Toast.LENGTH_SHORT).show();
        } else if (description.length() == 0) {
            medNameEditText.setError(null);
            descriptionEditText.setError(null);
            descriptionEditText.setError("" + getResources().getString(R.string.please_enter_description));
            descriptionEditText.requestFocus();
        } else if (time_list.size() == 0) {
            medNameEditText.setError(null);
            doctorNameEditText.setError(null);
            descriptionEditText.setError(null);
            Toast.makeText(EditPrescriptionActivity.this, "" + getResources().getString(R.string.enter_specify_time), Toast.LENGTH_SHORT).show();
        } else if (startDate.length() == 0) {
            medNameEditText.setError(null);
            doctorNameEditText.setError(null);
            descriptionEditText.setError(null);
            Toast.makeText(EditPrescriptionActivity.this, "" + getResources().getString(R.string.select_start_date), Toast.LENGTH_SHORT).show();
        } else {

                // Checkup rows carry no count, eye side or instruction, and Tablet rows no eye
                // side, whatever the hidden spinners still hold.
                if (medicineType.equalsIgnoreCase("Checkup")) {
                    dropsCount = "";
                    eyeSide = "";
                    instruction = "";
                }
                if (medicineType.equalsIgnoreCase("Tablet")) {
                    eyeSide = "";
                }
                // An empty end or the infinity label means open-ended: approximateEndDate is used
                // and infinity becomes "1", which setDetails reads back to show the infinity
                // label.
                if (endDate.length() == 0 || endDate.equalsIgnoreCase("" + getResources().getString(R.string.infinity))) {
                    endDate = approximateEndDate;
                    infinity = "1";
                }

                // no end date known: default to one month after the start date
                if (endDate.length() == 0) {
                    // The split gives day, month and year strings; each loop pass parses the same
                    // three parts, so it ends with one result. A start of "20-12-Y" gives month
                    // 13, which wraps to "20-1-" with year Y + 1.
                    List<String> endDateList = Arrays.asList(startDate.split("-"));

                    int endYear = 0, endMonth = 0, endDay = 0;
                    for (int j = 0; j < endDateList.size(); j++) {
                        endDay = Integer.parseInt(endDateList.get(0));
                        endMonth = Integer.parseInt(endDateList.get(1)) + 1;
                        endYear = Integer.parseInt(endDateList.get(2));
                    }
                    if (endMonth == 13) {
                        endYear = endYear + 1;
                        endMonth = 1;
                    }
                    endDate = endDay + "-" + endMonth + "-" + endYear;
                }

                // Old rows are found by the original name, since the name field may have changed.
                // Completed rows keep their time, day and update value in the temp lists before
                // every row of that name is deleted.
                List<PrescriptionModel> duplicate_prescriptionDetailList = SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.is(MedicineName)).queryList();
                if (duplicate_prescriptionDetailList.size() > 0) {
                    for (int i = 0; i < duplicate_prescriptionDetailList.size(); i++) {
                        PrescriptionModel prescriptionModel1 = duplicate_prescriptionDetailList.get(i);
                        // "1" marks a dose as already done.
                        if (prescriptionModel1.getCompleted_status().equals("1")) {
                            temp_time.add(prescriptionModel1.getTime());
                            temp_date.add(prescriptionModel1.getStart_date());
                            temp_currentUpdate.add(prescriptionModel1.getCurrent_update());
                            temp_medName = medicineName;
                        }
                    }

                    new Delete().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.eq(MedicineName)).query();
                }

                // Eye names are stored as the single-letter codes that setDetails reads back.
                // "Select Eye Position" becomes empty.
                if (eyeSide.equalsIgnoreCase("Right")) {
                    // Mapped codes match what setDetails selects: R at 0, L at 1, B at 2.
                    eyeSide = "R";
                } else if (eyeSide.equalsIgnoreCase("Left")) {
                    eyeSide = "L";
                } else if (eyeSide.equalsIgnoreCase("Both")) {
                    eyeSide = "B";
                } else if (eyeSide.equalsIgnoreCase("Select Eye Position")) {
                    eyeSide = "";
                }
                // The no_drops label is stored as an empty count.
                if (dropsCount.equalsIgnoreCase("" + getResources().getString(R.string.no_drops))) {
                    dropsCount = "";
                }

                // A non-empty image Uri means a copy into the medicine folder first; the rows are
                // written only in onPostExecute, after the copy. The target file is named after
                // the new medicine name.
                if (attachmentUri != null && attachmentUri.toString().length() > 0) {
                    String filepath = attachmentUri.getPath();
                    AppUtils.getFileName(filepath);
                    String fileName = medicineName + ".jpg";
                    File mediaFile = new File(medicineFolderPath + fileName);
                    // When a new photo was taken, the old file under this name is deleted by
                    // the copy once the new source is open.
                    if (imageUpdate) {
                        // Reads the photo currently saved under the target name before the copy
                        // replaces it.
                        bitmapUpdate = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                        new DownloadFileFromURL(medicineImageView, fileName).execute(attachmentUri.toString());
                    } else {
                        new DownloadFileFromURL(medicineImageView, fileName).execute(attachmentUri.toString());
                    }
                } else {
                    // Without an image the rows are written at once.
                    updateDetails();
                }
            }
        }

    /**
     * Writes one row per day from start to end inclusive, per dose time. A start on the 1st, end
     * on the 3rd and two times give 3 × 2 = 6 rows. Each row's start_date is that day in
     * "dd-MM-yyyy" form while end_date keeps the overall end, and time_format takes the paired
     * format_list entry. It then closes the running list, detail and home screens and opens a new
     * home screen.
     */
    private void updateDetails() {
        List<Date> dates = new ArrayList<Date>();
        DateFormat formatter = null;
        try {
            // The default lenient parse reads unpadded text such as "5-3-" plus a year, and rolls
            // an impossible day like the 31st of a 30-day month into the next month. A parse
            // failure leaves the day list empty, so no rows are written.
            formatter = new SimpleDateFormat("dd-MM-yyyy");
            Date startDate1 = formatter.parse(startDate);
            Date endDate1 = formatter.parse(endDate);
            // The step is one calendar day added to the parsed midnight of the start date, so
            // each step stays on midnight even across a daylight saving change.
            long endTime = endDate1.getTime();
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate1);
            while (cal.getTimeInMillis() <= endTime) {
                dates.add(cal.getTime());
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < dates.size(); i++) {
            Date lDate = dates.get(i);
            // The padded form is what setDetails later reads back and what the completed-mark
            // check compares against.
            String ds = formatter.format(lDate);
            for (int j = 0; j < time_list.size(); j++) {
                PrescriptionModel prescriptionModel = new PrescriptionModel();
                prescriptionModel.setPrescription_name(prescriptionName);
                prescriptionModel.setMedicine_name(medicineName);
                prescriptionModel.setMedicine_type(medicineType);
                prescriptionModel.setDescription(description);
                prescriptionModel.setStart_date(ds);
                prescriptionModel.setEnd_date(endDate);
                prescriptionModel.setTime(time_list.get(j));
                prescriptionModel.setTime_format(format_list.get(j));
                prescriptionModel.setDoctorName(doctorName);
                prescriptionModel.setDropsCount(dropsCount);
                prescriptionModel.setEyeSide(eyeSide);
                prescriptionModel.setReason(reason);
                prescriptionModel.setOtherReason(other_reason);
                prescriptionModel.setInstruction(instruction);
                prescriptionModel.setInfinity(infinity);
                // New rows start with no image name, snooze date or taken time.
                prescriptionModel.setMedicineImage("");
                prescriptionModel.setSnoozeDate("");
                prescriptionModel.setTakenTime("");
                // keep the completed state of doses that were already taken
                if (temp_date.size() > 0) {
                    // A match on day, time and name copies completed "1" and the saved update
                    // value and stops; each miss sets "0" and "2", which a later match overwrites.
                    for (int k = 0; k < temp_date.size(); k++) {
                        if (temp_date.get(k).equals(ds) && temp_time.get(k).equals(time_list.get(j)) && temp_medName.equals(medicineName)) {
                            prescriptionModel.setCompleted_status("1");
                            prescriptionModel.setCurrent_update(temp_currentUpdate.get(k));
                            break;
                        } else {
                            prescriptionModel.setCompleted_status("0");
                            prescriptionModel.setCurrent_update("2");
                        }
                    }
                }

                else {
                    prescriptionModel.setCompleted_status("0");
                    prescriptionModel.setCurrent_update("2");
                }

                prescriptionModel.insert();
            }
        }
        Toast.makeText(EditPrescriptionActivity.this, "" + getResources().getString(R.string.prescription_updated), Toast.LENGTH_SHORT).show();

        // Each screen exposes its running instance in a static active field; finishing them before
        // starting HomeActivity leaves a single home screen. This activity itself is not finished
        // here.
        if (DeletePrescriptionActivity.active != null) {
            DeletePrescriptionActivity.active.finish();
        }

        if (DeletePrescriptionDetailActivity.active != null) {
            DeletePrescriptionDetailActivity.active.finish();
        }
        if (HomeActivity.active != null) {
            HomeActivity.active.finish();
        }

        startActivity(new Intent(EditPrescriptionActivity.this, HomeActivity.class));

    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen; changes are not saved.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    //set Images
    String medicineFolderPath = "";

    /**
     * bitmap holds the last camera or gallery image; bitmapUpdate is cleared on each result and
     * decides whether the add-photo box is hidden.
     */
    Bitmap bitmap = null;
    Bitmap bitmapUpdate = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three results: a camera shot or gallery pick is sent to the cropper, and the
        // crop result replaces attachmentUri and shows the image. If the crop is cancelled,
        // attachmentUri keeps the uncropped Uri, which the save then copies. Any exception, such
        // as a null data Intent, is caught and only logged.
        try {
            bitmapUpdate = null;

            if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
                // The camera wrote the full image to mCapturePhotoUri; it is read back through the
                // content resolver.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mCapturePhotoUri);
                if (bitmap != null) {
                    bitmapUpdate = bitmap;
                    attachmentUri = mCapturePhotoUri;
                    imageUpdate = true;
                    CropImage.activity(attachmentUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
                }
                if (bitmapUpdate != null)
                    addPhotoLayout.setVisibility(View.GONE);
                else
                    addPhotoLayout.setVisibility(View.VISIBLE);
            } else if (requestCode == SELECT_PICTURE && resultCode == Activity.RESULT_OK) {
                // Some pickers return a small bitmap in the "data" extra rather than a Uri; it is
                // saved to the media store to get a Uri the cropper can open.
                if (data.hasExtra("data")) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                    bitmapUpdate = bitmap;
                    if (bitmapUpdate != null) {
                        attachmentUri = getImageUri(this.context, bitmapUpdate);
                        CropImage.activity(attachmentUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
                    }
                } else {
                    attachmentUri = data.getData();
                    CropImage.activity(attachmentUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
                }

                if (bitmapUpdate != null) {
                    addPhotoLayout.setVisibility(View.GONE);
                } else {
                    addPhotoLayout.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                Uri selectedImage;
                try {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {
                        // The cropped file's Uri replaces the source so the save copies the
                        // cropped image.
                        selectedImage = result.getUri();
                        if (selectedImage != null) {
                            attachmentUri = selectedImage;
                            medicineImageView.setVisibility(View.VISIBLE);
                            // The crop is decoded twice: once for the view and once for
                            // bitmapUpdate.
                            medicineImageView.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage));
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                            bitmapUpdate = bitmap;
                        }
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        // The error is read but only a toast is shown.
                        result.getError();
                        Toast.makeText(this, "" + getResources().getString(R.string.failed_to_load_image), Toast.LENGTH_SHORT).show();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmapUpdate != null)
                    addPhotoLayout.setVisibility(View.GONE);
                else
                    addPhotoLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the bitmap into the system image store under the localized title and returns the
     * content Uri parsed from the path that insertImage returns.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "" + getResources().getString(R.string.title), null);
        return Uri.parse(path);
    }


    // Copies the picked image into the medicine folder, then saves the prescription
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * View that shows the copied image once the copy ends.
         */
        ImageView dImageView;
        /**
         * Target folder, set again in the constructor from the activity's current
         * medicineFolderPath.
         */
        String dFilePath = medicineFolderPath;
        String dFileName = "";

        /**
         * fName is only the file name; it is joined to the folder path without adding a separator.
         */
        public DownloadFileFromURL(ImageView image, String fName) {
            dImageView = image;
            dFilePath = medicineFolderPath;
            dFileName = fName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // The source is read through the content resolver from the Uri string, which opens
                // both content and file Uris. Any failure is only logged, and the save still
                // continues.
                AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(Uri.parse(f_url[0]), "r");
                // File length drives the progress percentage: 512 of 2048 bytes read gives 25. The
                // values are published, but no onProgressUpdate override here shows them.
                long lenghtOfFile = afd.getLength();

                InputStream input = new BufferedInputStream(afd.createInputStream());

                // The old file is removed only once the source is open, so a failed open keeps it,
                // and a source that is this same file is still read in full.
                new File(dFilePath + dFileName).delete();

                OutputStream output = new FileOutputStream(dFilePath + dFileName);

                // Copies in 1 KB chunks until read returns -1.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);
                }

                // The streams are closed only on success; an exception skips these close calls.
                output.flush();

                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            // Always returns null; onPostExecute does not use the result.
            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the main thread: shows the copied file if it exists, then writes the rows
            // whether or not the copy worked.
            File mediaFile = new File(dFilePath + dFileName);

            if (mediaFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                dImageView.setImageBitmap(bitmap);
            }
            updateDetails();
        }
    }

    /**
     * Prompts for the free-text reason. OK stores the text in other_reason and shows it;
     * dismissing the dialog leaves other_reason as it was and the shown text empty.
     */
    private void alertDialog() {
        otherTextView.setText("");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("" + getResources().getString(R.string.enter_prescribed_reason));
        alert.setCancelable(true);
        final EditText input = new EditText(this);
        input.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        alert.setView(input);
        alert.setPositiveButton("" + getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                other_reason = input.getText().toString();
                otherTextView.setVisibility(View.VISIBLE);
                otherTextView.setText("" + other_reason);
                dialog.cancel();
            }
        });
        alert.show();
    }

}
