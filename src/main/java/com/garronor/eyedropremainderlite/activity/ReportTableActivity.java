/*
 * Shows a day-by-day table of prescription entries for a chosen date range, filtered by medicine
 * and by taken status, inside a screen with a side drawer of navigation links. onCreate binds and
 * sizes every view from the screen width and height stored in preferences, wires clicks, and loads
 * the last seven days ending today. getDates is the single reload path: it queries
 * PrescriptionModel rows day by day, rebuilds the medicine spinner and the ReportTableAdapter
 * list, and is called again from submit, the taken button and the overlay choices. Boolean flags
 * shared between onClick and the spinner listener tell the selection callback that follows each
 * reload apart from a user's own pick. The date pickers only change the displayed range; the table
 * changes only when one of those reloads runs.
 */
package com.garronor.eyedropremainderlite.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.adapter.ReportTableAdapter;
import com.garronor.eyedropremainderlite.adapter.SpinnerAdapter;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.obj.ReportTableObj;
import com.garronor.eyedropremainderlite.utils.AppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Clicks from the header, the filter buttons, the choice overlay and the drawer rows all arrive in
 * onClick and are told apart by view id; the spinner and the two date pickers have their own
 * anonymous listeners.
 */
public class ReportTableActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the instance most recently created, assigned in onCreate; nothing in this
     * class resets it.
     */
    public static Activity active;
    /**
     * All view fields below are bound by initializeViews and stay null until it runs, so
     * setDynamicValues, setOnClickListener and functionality must only be called after it.
     */
    RelativeLayout slideRelativeLayout, spinnerRelativeLayout, slideHeaderLayout, dateLayout, startDateLayout, endDateLayout, slideNotificatiionLayout, slideRemainderLayout;
    ImageView slideMenuImageView,
            slideHeaderLogoImageView, slideCartImageView,
            startDateImageView, endDateImageView,
            takenImageView, notTakenImageView,
            selectTakenImageView, selectNotTakenImageView,
            bothImageView, slideDashboardImageView,
            slideAddPrescriptionImageView, slideDeletePrescriptionImageView,
            slideMyChartImageView, slideSettingsImageView,
            slideMyAttachmentImageView, slideCloseImageView,
            slideAboutUsImageView, slideContactUsImageView,
            slideScheduleAppointmentImageView, slideReorderMedicineImageView,
            slideHelpImageView, slideLogoutImageView, slideReminderImageView;
    FrameLayout contentFrame, spinnerFrameLayout;
    TextView submitTextView,
            takenTextView, notTakenTextView,
            emptyTableTextView, spinnerTitleTextView,
            selectTakenTextView, selectNotTakenTextView,
            bothTextView, slideDashboardTextView,
            slideAddPrescriptionTextView, slideDeletePrescriptionTextView,
            slideMyChartTextView, slideSettingsTextView,
            slideMyAttachmentTextView, slideTitleTextView,
            slideAboutUsTextView, slideContactUsTextView,
            slideScheduleAppointmentTextView, slideReorderMedicineTextView,
            slideHelpTextView, slideLogoutTextView,
            slideVersionTextView, slideCopyrightTextView,
            slideRemainderTextView, startDateTextView, endDateTextView, startDateValueTextView, endDateValueTextView, slideNotificationTextView;
    Spinner medicineSpinner;
    LinearLayout spinnerLayout, takenLayout, notTakenLayout, selectTakenLayout, selectNotTakenLayout, bothLayout, slideDashboardLayout,
            slideAddPrescriptionLayout, slideDeletePrescriptionLayout, slideMyChartLayout, slideSettingsLayout, slideMyAttachmentLayout,
            slideAboutUsLayout, slideContactUsLayout, slideScheduleAppointmentLayout, slideReorderMedicineLayout, slideHelpLayout,
            slideLogoutLayout;
    ListView medicineListView;
    DrawerLayout drawerLayout;
    RelativeLayout drawerLinearLayout;
    /**
     * Assigned by functionality and the date pickers; the reloads read the range from
     * startDateValueTextView and endDateValueTextView, not from these strings.
     */
    String startDate = "", endDate = "";
    /**
     * Rows handed to ReportTableAdapter, rebuilt in place by each getDates run, newest date first.
     */
    ArrayList<ReportTableObj> medicineList = new ArrayList<>();
    /**
     * Dates that already have a row in the current build; it decides which row of a day carries
     * the date in newDateValue and whether a filtered-out entry adds a blank row.
     */
    ArrayList<String> newDateList = new ArrayList<>();
    /**
     * takenEnabled and notTakenEnabled pick which completion statuses getDates keeps: both true
     * keeps every entry, both false leaves one blank row per day. spinnerEnabled,
     * submitButtonClicked and sortButtonClicked record why the next spinner callback fires;
     * spinnerEnabled starts true so the callback after the first load counts as programmatic.
     */
    boolean takenEnabled = true, notTakenEnabled = true, spinnerEnabled = true, submitButtonClicked = false, sortButtonClicked = false;
    /**
     * Medicine name passed to getDates by the taken button and the overlay options; an empty
     * string means no name filter. Only the spinner listener assigns it.
     */
    String selectedItem = "";
    SpinnerAdapter adapter;
    /**
     * Screen size read from preferences in onCreate; every size in setDynamicValues is a fraction
     * of these, and both are also handed to ReportTableAdapter.
     */
    int width, height;
    PreferencesManager myPref;
    ProgressWheel progressWheel;

    /**
     * remainderToggle mirrors the stored "notify" flag; it is set from the preference in
     * initializeViews and writes it back in onClick.
     */
    ToggleButton notificationToggle, remainderToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeViews, since every findViewById call searches
        // it.
        setContentView(R.layout.activity_report_table);
        active = this;
        myPref = new PreferencesManager(this);
        // Reads the stored screen dimensions under the keys "ScreenWidth" and "ScreenHeight"; if
        // either comes back 0, every size derived from it in setDynamicValues is 0 too.
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");
        // Order matters: views are bound first, then sized, then given listeners, and only then
        // does functionality run the first reload that touches the spinner and list.
        initializeViews();
        setDynamicValues();
        setOnClickListener();
        functionality();
        // Attached after the first getDates call; if the spinner reports the selection set during
        // that load, spinnerEnabled is still true, so this listener treats it as programmatic and
        // only clears the flag.
        medicineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                // Reads the label shown at the chosen position; the check below compares it,
                // ignoring case, with the R.string.select and R.string.select_medicine hint texts.
                String item = arg0.getItemAtPosition(position).toString();
                // A reload marked by spinnerEnabled or sortButtonClicked keeps the medicine
                // already chosen.
                if (!spinnerEnabled && !sortButtonClicked) {
                    selectedItem = item;
                }
                // Only a real entry consumes a flag; an empty or hint label leaves spinnerEnabled,
                // submitButtonClicked and sortButtonClicked as they are. The R.string.all text
                // passes this check and counts as a real entry.
                if (item != null && !item.equalsIgnoreCase("") && !item.equalsIgnoreCase("" + getResources().getString(R.string.select)) && !item.equalsIgnoreCase("" + getResources().getString(R.string.select_medicine))) {
                    // The first selection after a reload is programmatic and is ignored
                    if (spinnerEnabled) {
                        spinnerEnabled = false;
                    } else {
                        // Set by the submit branch of onClick just before its reload; clearing it
                        // here stops that reload's callback from opening the overlay.
                        if (submitButtonClicked) {
                            submitButtonClicked = false;
                        } else {
                            // Set when the not-taken button opened the overlay; clearing it here
                            // ends that round without reopening the overlay.
                            if (sortButtonClicked) {
                                sortButtonClicked = false;
                            } else {
                                // A genuine user pick: the overlay with the taken, not-taken and
                                // both options appears, and spinnerEnabled is set so the reload
                                // that follows an option tap is not taken as another pick.
                                spinnerFrameLayout.setVisibility(View.VISIBLE);
                                spinnerEnabled = true;
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Binds every view field by id and sets remainderToggle from the stored "notify" flag. Each
     * cast assumes the view with that id in activity_report_table has the declared type; any other
     * type throws ClassCastException here.
     */
    private void initializeViews() {
        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        dateLayout = (RelativeLayout) findViewById(R.id.dateLayout);
        startDateLayout = (RelativeLayout) findViewById(R.id.startDateLayout);
        startDateImageView = (ImageView) findViewById(R.id.startDateImageView);
        startDateTextView = (TextView) findViewById(R.id.startDateTextView);
        startDateValueTextView = (TextView) findViewById(R.id.startDateValueTextView);
        endDateLayout = (RelativeLayout) findViewById(R.id.endDateLayout);
        endDateImageView = (ImageView) findViewById(R.id.endDateImageView);
        endDateTextView = (TextView) findViewById(R.id.endDateTextView);
        endDateValueTextView = (TextView) findViewById(R.id.endDateValueTextView);
        submitTextView = (TextView) findViewById(R.id.submitTextView);
        spinnerLayout = (LinearLayout) findViewById(R.id.spinnerLayout);
        medicineSpinner = (Spinner) findViewById(R.id.medicineSpinner);
        takenLayout = (LinearLayout) findViewById(R.id.takenLayout);
        takenImageView = (ImageView) findViewById(R.id.takenImageView);
        takenTextView = (TextView) findViewById(R.id.takenTextView);
        notTakenLayout = (LinearLayout) findViewById(R.id.notTakenLayout);
        notTakenImageView = (ImageView) findViewById(R.id.notTakenImageView);
        notTakenTextView = (TextView) findViewById(R.id.notTakenTextView);
        medicineListView = (ListView) findViewById(R.id.medicineListView);
        emptyTableTextView = (TextView) findViewById(R.id.emptyTableTextView);
        spinnerFrameLayout = (FrameLayout) findViewById(R.id.spinnerFrameLayout);
        spinnerRelativeLayout = (RelativeLayout) findViewById(R.id.spinnerRelativeLayout);
        spinnerTitleTextView = (TextView) findViewById(R.id.spinnerTitleTextView);
        selectTakenLayout = (LinearLayout) findViewById(R.id.selectTakenLayout);
        selectTakenImageView = (ImageView) findViewById(R.id.selectTakenImageView);
        selectTakenTextView = (TextView) findViewById(R.id.selectTakenTextView);
        selectNotTakenLayout = (LinearLayout) findViewById(R.id.selectNotTakenLayout);
        selectNotTakenImageView = (ImageView) findViewById(R.id.selectNotTakenImageView);
        selectNotTakenTextView = (TextView) findViewById(R.id.selectNotTakenTextView);
        bothLayout = (LinearLayout) findViewById(R.id.bothLayout);
        bothImageView = (ImageView) findViewById(R.id.bothImageView);
        bothTextView = (TextView) findViewById(R.id.bothTextView);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        /*slide menu Views*/
        drawerLinearLayout = (RelativeLayout) findViewById(R.id.drawerLinearLayout);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        slideDashboardLayout = (LinearLayout) findViewById(R.id.slideDashboardLayout);
        slideDashboardImageView = (ImageView) findViewById(R.id.slideDashboardImageView);
        slideDashboardTextView = (TextView) findViewById(R.id.slideDashboardTextView);
        slideHeaderLayout = (RelativeLayout) findViewById(R.id.slideHeaderLayout);
        slideCloseImageView = (ImageView) findViewById(R.id.slideCloseImageView);
        slideTitleTextView = (TextView) findViewById(R.id.slideTitleTextView);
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
        // Keeps the toggle in step with the value onClick last saved, so reopening the screen
        // shows the stored reminder state.
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }
    }

    /**
     * Sizes views as fixed fractions of the stored screen width and height, truncated toward zero
     * by the int cast. For a 1080 by 1920 screen, menuImageWidth is (int) 66.636 = 66 and
     * headerHeightHeight is (int) 172.032 = 172. Each getLayoutParams cast assumes the parent type
     * the layout gives that view (LinearLayout, RelativeLayout, FrameLayout or DrawerLayout); a
     * different parent throws ClassCastException.
     */
    private void setDynamicValues() {
        int headerHeightHeight = (int) (height * 0.0896);
        int menuImageWidth = (int) (width * 0.0617);
        int menuImageMarginLeft = (int) (width * 0.037);
        int headerLogoWidth = (int) (width * 0.3333);
        int headerLogoHeight = (int) (height * 0.0672);
        int cartImageWidth = (int) (width * 0.0617);
        int cartImageMarginRight = (int) (width * 0.037);
        int spinnerLayoutMargin = (int) (width * 0.0247);
        int imageWidth = (int) (width * 0.0617);
        // Used below as the drawer panel width rather than for spinnerFrameLayout; 1080 wide gives
        // (int) 866.7 = 866, about 80% of the screen.
        int spinnerFrameLayoutWidth = (int) (width * 0.8025);
        int spinnerFrameLayoutMargin = (int) (width * 0.0617);
        // Height-based vertical spacing for the overlay and drawer; 1920 high gives (int) 43.008 =
        // 43, which the overlay doubles to 86 and, under bothLayout, triples to 129.
        int spinnerFrameLayoutPadding = (int) (height * 0.0224);
        int slideHeaderMarginBottom = (int) (height * 0.0746);
        int slidingImageWidth = (int) (width * 0.0494);
        int slidingImageMarginRight = (int) (width * 0.037);
        int slidingImageMarginTop = (int) (height * 0.0448);
        int versionTextViewMarginTop = (int) (height * 0.0149);
        int versionTextViewMarginRight = (int) (width * 0.037);
        int sliderImageMarginLeft = (int) (width * 0.0741);
        // Width of each of the three option rows in the overlay; 1080 wide gives (int) 466.668 =
        // 466.
        int selectImageWidth = (int) (width * 0.4321);

        /* header view */
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) slideRelativeLayout.getLayoutParams();
        headerParams.height = headerHeightHeight;
        slideRelativeLayout.setLayoutParams(headerParams);
        RelativeLayout.LayoutParams menuImageParams = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
        menuImageParams.setMargins(menuImageMarginLeft, 0, 0, 0);
        menuImageParams.width = menuImageWidth;
        menuImageParams.height = menuImageWidth;
        slideMenuImageView.setLayoutParams(menuImageParams);
        RelativeLayout.LayoutParams headerLogoParams = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
        headerLogoParams.width = headerLogoWidth;
        headerLogoParams.height = headerLogoHeight;
        slideHeaderLogoImageView.setLayoutParams(headerLogoParams);
        RelativeLayout.LayoutParams cartImageParams = (RelativeLayout.LayoutParams) slideCartImageView.getLayoutParams();
        cartImageParams.setMargins(0, 0, cartImageMarginRight, 0);
        cartImageParams.width = cartImageWidth;
        cartImageParams.height = cartImageWidth;
        slideCartImageView.setLayoutParams(cartImageParams);
        /* taken view */
        LinearLayout.LayoutParams spinnerLayoutParams = (LinearLayout.LayoutParams) spinnerLayout.getLayoutParams();
        spinnerLayout.setLayoutParams(spinnerLayoutParams);
        // The spinner row gets spinnerLayoutMargin as top and bottom padding; at 1080 wide that is
        // (int) 26.676 = 26 pixels.
        spinnerLayout.setPadding(0, spinnerLayoutMargin, 0, spinnerLayoutMargin);
        LinearLayout.LayoutParams medicineSpinnerParams = (LinearLayout.LayoutParams) medicineSpinner.getLayoutParams();
        medicineSpinnerParams.setMargins(spinnerLayoutMargin, 0, 0, 0);

        medicineSpinner.setLayoutParams(medicineSpinnerParams);

        LinearLayout.LayoutParams takenParams = (LinearLayout.LayoutParams) takenLayout.getLayoutParams();
        // The taken button is inset by spinnerLayoutMargin on both sides, while the not-taken
        // button below only gets a right margin, so the two sit with one gap between them.
        takenParams.setMargins(spinnerLayoutMargin, 0, spinnerLayoutMargin, 0);
        takenLayout.setLayoutParams(takenParams);

        LinearLayout.LayoutParams takenImageParams = (LinearLayout.LayoutParams) takenImageView.getLayoutParams();
        takenImageParams.setMargins(spinnerLayoutMargin, spinnerLayoutMargin, spinnerLayoutMargin, spinnerLayoutMargin);
        takenImageParams.width = imageWidth;
        takenImageParams.height = imageWidth;
        takenImageView.setLayoutParams(takenImageParams);
        LinearLayout.LayoutParams takenTextParams = (LinearLayout.LayoutParams) takenTextView.getLayoutParams();
        takenTextParams.setMargins(0, 0, spinnerLayoutMargin, 0);
        takenTextView.setLayoutParams(takenTextParams);
        /* not taken view */
        LinearLayout.LayoutParams notTakenParams = (LinearLayout.LayoutParams) notTakenLayout.getLayoutParams();
        notTakenParams.setMargins(0, 0, spinnerLayoutMargin, 0);
        notTakenLayout.setLayoutParams(notTakenParams);
        LinearLayout.LayoutParams notTakenImageParams = (LinearLayout.LayoutParams) notTakenImageView.getLayoutParams();
        notTakenImageParams.setMargins(spinnerLayoutMargin, spinnerLayoutMargin, spinnerLayoutMargin, spinnerLayoutMargin);
        notTakenImageParams.width = imageWidth;
        notTakenImageParams.height = imageWidth;
        notTakenImageView.setLayoutParams(notTakenImageParams);
        LinearLayout.LayoutParams notTakenTextParams = (LinearLayout.LayoutParams) notTakenTextView.getLayoutParams();
        notTakenTextParams.setMargins(0, 0, spinnerLayoutMargin, 0);
        notTakenTextView.setLayoutParams(notTakenTextParams);
        /* spinner view */
        FrameLayout.LayoutParams spinnerFrameLayoutParams = (FrameLayout.LayoutParams) spinnerRelativeLayout.getLayoutParams();
        spinnerFrameLayoutParams.setMargins(spinnerFrameLayoutMargin, 0, spinnerFrameLayoutMargin, 0);
        spinnerRelativeLayout.setLayoutParams(spinnerFrameLayoutParams);
        spinnerRelativeLayout.setPadding(0, spinnerFrameLayoutMargin, 0, spinnerFrameLayoutMargin);
        RelativeLayout.LayoutParams spinnerTitleTextParams = (RelativeLayout.LayoutParams) spinnerTitleTextView.getLayoutParams();
        // The overlay title gets the frame margin above and twice spinnerFrameLayoutPadding below,
        // separating it from the first option.
        spinnerTitleTextParams.setMargins(0, spinnerFrameLayoutMargin, 0, spinnerFrameLayoutPadding * 2);
        spinnerTitleTextView.setLayoutParams(spinnerTitleTextParams);
        RelativeLayout.LayoutParams selectTakenLayoutParams = (RelativeLayout.LayoutParams) selectTakenLayout.getLayoutParams();
        selectTakenLayoutParams.setMargins(0, 0, 0, spinnerFrameLayoutPadding * 2);
        selectTakenLayoutParams.width = selectImageWidth;
        selectTakenLayout.setLayoutParams(selectTakenLayoutParams);
        LinearLayout.LayoutParams selectTakenImageParams = (LinearLayout.LayoutParams) selectTakenImageView.getLayoutParams();
        // Overlay option icons get twice spinnerLayoutMargin on the left and right and the single
        // margin above and below, the same for all three options.
        selectTakenImageParams.setMargins(spinnerLayoutMargin * 2, spinnerLayoutMargin, spinnerLayoutMargin * 2, spinnerLayoutMargin);
        selectTakenImageParams.width = imageWidth;
        selectTakenImageParams.height = imageWidth;
        selectTakenImageView.setLayoutParams(selectTakenImageParams);
        LinearLayout.LayoutParams selectTakenTextParams = (LinearLayout.LayoutParams) selectTakenTextView.getLayoutParams();
        selectTakenTextParams.setMargins(0, 0, spinnerLayoutMargin * 2, 0);
        selectTakenTextView.setLayoutParams(selectTakenTextParams);
        RelativeLayout.LayoutParams selectNotTakenLayoutParams = (RelativeLayout.LayoutParams) selectNotTakenLayout.getLayoutParams();
        selectNotTakenLayoutParams.setMargins(0, 0, 0, spinnerFrameLayoutPadding * 2);
        selectNotTakenLayoutParams.width = selectImageWidth;
        selectNotTakenLayout.setLayoutParams(selectNotTakenLayoutParams);
        LinearLayout.LayoutParams selectNotTakenImageParams = (LinearLayout.LayoutParams) selectNotTakenImageView.getLayoutParams();
        selectNotTakenImageParams.setMargins(spinnerLayoutMargin * 2, spinnerLayoutMargin, spinnerLayoutMargin * 2, spinnerLayoutMargin);
        selectNotTakenImageParams.width = imageWidth;
        selectNotTakenImageParams.height = imageWidth;
        selectNotTakenImageView.setLayoutParams(selectNotTakenImageParams);
        LinearLayout.LayoutParams selectNotTakenTextParams = (LinearLayout.LayoutParams) selectNotTakenTextView.getLayoutParams();
        selectNotTakenTextParams.setMargins(0, 0, spinnerLayoutMargin * 2, 0);
        selectNotTakenTextView.setLayoutParams(selectNotTakenTextParams);
        RelativeLayout.LayoutParams bothLayoutParams = (RelativeLayout.LayoutParams) bothLayout.getLayoutParams();
        // bothLayout gets three times spinnerFrameLayoutPadding below it while the other two
        // options get twice, leaving extra space after the last option.
        bothLayoutParams.setMargins(0, 0, 0, spinnerFrameLayoutPadding * 3);
        bothLayoutParams.width = selectImageWidth;
        bothLayout.setLayoutParams(bothLayoutParams);
        LinearLayout.LayoutParams bothImageParams = (LinearLayout.LayoutParams) bothImageView.getLayoutParams();
        bothImageParams.setMargins(spinnerLayoutMargin * 2, spinnerLayoutMargin, spinnerLayoutMargin * 2, spinnerLayoutMargin);
        bothImageParams.width = imageWidth;
        bothImageParams.height = imageWidth;
        bothImageView.setLayoutParams(bothImageParams);
        LinearLayout.LayoutParams bothTextParams = (LinearLayout.LayoutParams) bothTextView.getLayoutParams();
        bothTextParams.setMargins(0, 0, spinnerLayoutMargin * 2, 0);
        bothTextView.setLayoutParams(bothTextParams);

        /*slidemenu view */
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawerLinearLayout.getLayoutParams();
        layoutParams.width = spinnerFrameLayoutWidth;
        drawerLinearLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams slideHeaderParams = (LinearLayout.LayoutParams) slideHeaderLayout.getLayoutParams();
        slideHeaderParams.setMargins(0, spinnerFrameLayoutPadding, 0, slideHeaderMarginBottom);
        slideHeaderLayout.setLayoutParams(slideHeaderParams);
        RelativeLayout.LayoutParams slideCloseImageParams = (RelativeLayout.LayoutParams) slideCloseImageView.getLayoutParams();
        // The close icon is a square of spinnerFrameLayoutMargin, 66 by 66 at 1080 wide.
        slideCloseImageParams.width = spinnerFrameLayoutMargin;
        slideCloseImageParams.height = spinnerFrameLayoutMargin;
        slideCloseImageView.setLayoutParams(slideCloseImageParams);
        // Every drawer icon gets the same square size, (int) 53.352 = 53 at 1080 wide, and the
        // same left and right margins; each drawer row below gets the same top gap, (int) 86.016 =
        // 86 at 1920 high.
        LinearLayout.LayoutParams slideImageParams = (LinearLayout.LayoutParams) slideDashboardImageView.getLayoutParams();
        slideImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideImageParams.width = slidingImageWidth;
        slideImageParams.height = slidingImageWidth;
        slideDashboardImageView.setLayoutParams(slideImageParams);

        LinearLayout.LayoutParams slideAddParams = (LinearLayout.LayoutParams) slideAddPrescriptionLayout.getLayoutParams();
        slideAddParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideAddPrescriptionLayout.setLayoutParams(slideAddParams);
        LinearLayout.LayoutParams slideAddImageParams = (LinearLayout.LayoutParams) slideAddPrescriptionImageView.getLayoutParams();
        slideAddImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideAddImageParams.width = slidingImageWidth;
        slideAddImageParams.height = slidingImageWidth;
        slideAddPrescriptionImageView.setLayoutParams(slideAddImageParams);

        LinearLayout.LayoutParams slideDeleteParams = (LinearLayout.LayoutParams) slideDeletePrescriptionLayout.getLayoutParams();
        slideDeleteParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideDeletePrescriptionLayout.setLayoutParams(slideDeleteParams);
        LinearLayout.LayoutParams slideDeleteImageParams = (LinearLayout.LayoutParams) slideDeletePrescriptionImageView.getLayoutParams();
        slideDeleteImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideDeleteImageParams.width = slidingImageWidth;
        slideDeleteImageParams.height = slidingImageWidth;
        slideDeletePrescriptionImageView.setLayoutParams(slideDeleteImageParams);

        LinearLayout.LayoutParams slideMyChartParams = (LinearLayout.LayoutParams) slideMyChartLayout.getLayoutParams();
        slideMyChartParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideMyChartLayout.setLayoutParams(slideMyChartParams);
        LinearLayout.LayoutParams slideMyChartImageParams = (LinearLayout.LayoutParams) slideMyChartImageView.getLayoutParams();
        slideMyChartImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideMyChartImageParams.width = slidingImageWidth;
        slideMyChartImageParams.height = slidingImageWidth;
        slideMyChartImageView.setLayoutParams(slideMyChartImageParams);

        LinearLayout.LayoutParams slideSettingsParams = (LinearLayout.LayoutParams) slideSettingsLayout.getLayoutParams();
        slideSettingsParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideSettingsLayout.setLayoutParams(slideSettingsParams);
        LinearLayout.LayoutParams slideSettingsImageParams = (LinearLayout.LayoutParams) slideSettingsImageView.getLayoutParams();
        slideSettingsImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideSettingsImageParams.width = slidingImageWidth;
        slideSettingsImageParams.height = slidingImageWidth;
        slideSettingsImageView.setLayoutParams(slideSettingsImageParams);

        // The notification and reminder rows are RelativeLayouts inside the drawer's LinearLayout,
        // so their own params are LinearLayout ones while their children use RelativeLayout
        // params.
        LinearLayout.LayoutParams slideNotificationParams = (LinearLayout.LayoutParams) slideNotificatiionLayout.getLayoutParams();
        slideNotificationParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideNotificatiionLayout.setLayoutParams(slideNotificationParams);
        // Indent shared by the notification and reminder labels; 1080 wide gives (int) 173.34 =
        // 173.
        int notificationTextParam = (int) (width * 0.1605);
        RelativeLayout.LayoutParams slidNotificationTextParams = (RelativeLayout.LayoutParams) slideNotificationTextView.getLayoutParams();
        slidNotificationTextParams.setMargins(notificationTextParam, 0, 0, 0);
        slideNotificationTextView.setLayoutParams(slidNotificationTextParams);
        // Both toggles share this size, 84 by 89 on a 1080 by 1920 screen, and both sit
        // menuImageMarginLeft in from the right edge.
        int notificationToggleWidth = (int) (width * 0.0778);
        int notificationToggleHeight = (int) (height * 0.0467);
        RelativeLayout.LayoutParams notificationToggleParams = (RelativeLayout.LayoutParams) notificationToggle.getLayoutParams();
        notificationToggleParams.setMargins(0, 0, menuImageMarginLeft, 0);
        notificationToggleParams.width = notificationToggleWidth;
        notificationToggleParams.height = notificationToggleHeight;
        notificationToggle.setLayoutParams(notificationToggleParams);

        LinearLayout.LayoutParams slideRemainderParams = (LinearLayout.LayoutParams) slideRemainderLayout.getLayoutParams();
        slideRemainderParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideRemainderLayout.setLayoutParams(slideRemainderParams);
        RelativeLayout.LayoutParams slideRemainderTextParams = (RelativeLayout.LayoutParams) slideRemainderTextView.getLayoutParams();
        slideRemainderTextParams.setMargins(notificationTextParam, 0, 0, 0);
        slideRemainderTextView.setLayoutParams(slideRemainderTextParams);
        // Unlike the other drawer icons, this one lives in a RelativeLayout row, so its params are
        // cast to RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams slideReminderImageParams = (RelativeLayout.LayoutParams) slideReminderImageView.getLayoutParams();
        slideReminderImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideReminderImageParams.width = slidingImageWidth;
        slideReminderImageParams.height = slidingImageWidth;
        slideReminderImageView.setLayoutParams(slideReminderImageParams);
        RelativeLayout.LayoutParams remainderToggleParams = (RelativeLayout.LayoutParams) remainderToggle.getLayoutParams();
        remainderToggleParams.setMargins(0, 0, menuImageMarginLeft, 0);
        remainderToggleParams.width = notificationToggleWidth;
        remainderToggleParams.height = notificationToggleHeight;
        remainderToggle.setLayoutParams(remainderToggleParams);

        LinearLayout.LayoutParams slideMyAttachmentParams = (LinearLayout.LayoutParams) slideMyAttachmentLayout.getLayoutParams();
        slideMyAttachmentParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideMyAttachmentLayout.setLayoutParams(slideMyAttachmentParams);
        LinearLayout.LayoutParams slideMyAttachmentImageParams = (LinearLayout.LayoutParams) slideMyAttachmentImageView.getLayoutParams();
        slideMyAttachmentImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideMyAttachmentImageParams.width = slidingImageWidth;
        slideMyAttachmentImageParams.height = slidingImageWidth;
        slideMyAttachmentImageView.setLayoutParams(slideMyAttachmentImageParams);

        LinearLayout.LayoutParams slideAboutUsParams = (LinearLayout.LayoutParams) slideAboutUsLayout.getLayoutParams();
        slideAboutUsParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideAboutUsLayout.setLayoutParams(slideAboutUsParams);
        LinearLayout.LayoutParams slideAboutUsImageParams = (LinearLayout.LayoutParams) slideAboutUsImageView.getLayoutParams();
        slideAboutUsImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideAboutUsImageParams.width = slidingImageWidth;
        slideAboutUsImageParams.height = slidingImageWidth;
        slideAboutUsImageView.setLayoutParams(slideAboutUsImageParams);

        LinearLayout.LayoutParams slideContactUsParams = (LinearLayout.LayoutParams) slideContactUsLayout.getLayoutParams();
        slideContactUsParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideContactUsLayout.setLayoutParams(slideContactUsParams);
        LinearLayout.LayoutParams slideContactUsImageParams = (LinearLayout.LayoutParams) slideContactUsImageView.getLayoutParams();
        slideContactUsImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideContactUsImageParams.width = slidingImageWidth;
        slideContactUsImageParams.height = slidingImageWidth;
        slideContactUsImageView.setLayoutParams(slideContactUsImageParams);

        LinearLayout.LayoutParams slideScheduleAppointmentParams = (LinearLayout.LayoutParams) slideScheduleAppointmentLayout.getLayoutParams();
        slideScheduleAppointmentParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideScheduleAppointmentLayout.setLayoutParams(slideScheduleAppointmentParams);
        LinearLayout.LayoutParams slideScheduleAppointmentImageParams = (LinearLayout.LayoutParams) slideScheduleAppointmentImageView.getLayoutParams();
        slideScheduleAppointmentImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideScheduleAppointmentImageParams.width = slidingImageWidth;
        slideScheduleAppointmentImageParams.height = slidingImageWidth;
        slideScheduleAppointmentImageView.setLayoutParams(slideScheduleAppointmentImageParams);

        LinearLayout.LayoutParams slidereOrderParams = (LinearLayout.LayoutParams) slideReorderMedicineLayout.getLayoutParams();
        slidereOrderParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideReorderMedicineLayout.setLayoutParams(slidereOrderParams);
        LinearLayout.LayoutParams slidereOrderImageParams = (LinearLayout.LayoutParams) slideReorderMedicineImageView.getLayoutParams();
        slidereOrderImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slidereOrderImageParams.width = slidingImageWidth;
        slidereOrderImageParams.height = slidingImageWidth;
        slideReorderMedicineImageView.setLayoutParams(slidereOrderImageParams);

        LinearLayout.LayoutParams slideHelpParams = (LinearLayout.LayoutParams) slideHelpLayout.getLayoutParams();
        slideHelpParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideHelpLayout.setLayoutParams(slideHelpParams);
        LinearLayout.LayoutParams slideHelpImageParams = (LinearLayout.LayoutParams) slideHelpImageView.getLayoutParams();
        slideHelpImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideHelpImageParams.width = slidingImageWidth;
        slideHelpImageParams.height = slidingImageWidth;
        slideHelpImageView.setLayoutParams(slideHelpImageParams);

        LinearLayout.LayoutParams slideLogoutParams = (LinearLayout.LayoutParams) slideLogoutLayout.getLayoutParams();
        slideLogoutParams.setMargins(0, slidingImageMarginTop, 0, 0);
        slideLogoutLayout.setLayoutParams(slideLogoutParams);
        LinearLayout.LayoutParams slideLogoutImageParams = (LinearLayout.LayoutParams) slideLogoutImageView.getLayoutParams();
        slideLogoutImageParams.setMargins(sliderImageMarginLeft, 0, slidingImageMarginRight, 0);
        slideLogoutImageParams.width = slidingImageWidth;
        slideLogoutImageParams.height = slidingImageWidth;
        slideLogoutImageView.setLayoutParams(slideLogoutImageParams);

        LinearLayout.LayoutParams slideVersionTextParams = (LinearLayout.LayoutParams) slideVersionTextView.getLayoutParams();
        slideVersionTextParams.setMargins(0, versionTextViewMarginTop, versionTextViewMarginRight, 0);
        slideVersionTextView.setLayoutParams(slideVersionTextParams);

        LinearLayout.LayoutParams slideCopyrightTextParams = (LinearLayout.LayoutParams) slideCopyrightTextView.getLayoutParams();
        slideCopyrightTextParams.setMargins(sliderImageMarginLeft, versionTextViewMarginTop, versionTextViewMarginRight, versionTextViewMarginTop);
        slideCopyrightTextView.setLayoutParams(slideCopyrightTextParams);

        // These params belong to endDateLayout, not startDateLayout, whatever the variable name;
        // they set its left and right margins to menuImageMarginLeft.
        RelativeLayout.LayoutParams startDateLayoutParams = (RelativeLayout.LayoutParams) endDateLayout.getLayoutParams();
        startDateLayoutParams.setMargins(menuImageMarginLeft, 0, menuImageMarginLeft, 0);
        endDateLayout.setLayoutParams(startDateLayoutParams);


        // Sizes for the date-range row; 1920 high gives a top margin of (int) 51.264 = 51 for the
        // icons, labels and the submit text.
        int dateParentMarginTop = (int) (height * 0.0267);

        int dateMarginLeft = (int) (width * 0.0778);
        int dateHeight = (int) (height * 0.04);
        int dateWidth = (int) (width * 0.0778);
        int dateSpace = (int) (width * 0.0222);

        RelativeLayout.LayoutParams startLayoutParams = (RelativeLayout.LayoutParams) startDateImageView.getLayoutParams();
        startLayoutParams.setMargins(dateMarginLeft, dateParentMarginTop, 0, 0);
        startLayoutParams.width = dateWidth;
        startLayoutParams.height = dateHeight;
        startDateImageView.setLayoutParams(startLayoutParams);

        RelativeLayout.LayoutParams startDateTextParams = (RelativeLayout.LayoutParams) startDateTextView.getLayoutParams();
        startDateTextParams.setMargins(dateSpace, dateParentMarginTop, 0, 0);
        startDateTextView.setLayoutParams(startDateTextParams);

        RelativeLayout.LayoutParams startDateValueTextParams = (RelativeLayout.LayoutParams) startDateValueTextView.getLayoutParams();
        startDateValueTextParams.setMargins(dateSpace, 0, 0, 0);
        startDateValueTextView.setLayoutParams(startDateValueTextParams);

        RelativeLayout.LayoutParams endLayoutParams = (RelativeLayout.LayoutParams) endDateImageView.getLayoutParams();
        // The end icon's left margin is half of the start icon's: dateMarginLeft is (int) 84.024 =
        // 84 at 1080 wide, so 42 here.
        endLayoutParams.setMargins(dateMarginLeft / 2, dateParentMarginTop, 0, 0);
        endLayoutParams.width = dateWidth;
        endLayoutParams.height = dateHeight;
        endDateImageView.setLayoutParams(endLayoutParams);

        RelativeLayout.LayoutParams endTextViewParams = (RelativeLayout.LayoutParams) endDateTextView.getLayoutParams();
        endTextViewParams.setMargins(dateSpace, dateParentMarginTop, 0, 0);
        endDateTextView.setLayoutParams(endTextViewParams);

        RelativeLayout.LayoutParams endDateValueTextParams = (RelativeLayout.LayoutParams) endDateValueTextView.getLayoutParams();
        endDateValueTextParams.setMargins(dateSpace, 0, 0, 0);
        endDateValueTextView.setLayoutParams(endDateValueTextParams);

        RelativeLayout.LayoutParams submitLayoutParams = (RelativeLayout.LayoutParams) submitTextView.getLayoutParams();
        // Submit keeps half an icon width, 42 pixels at 1080 wide, from its right edge.
        submitLayoutParams.setMargins(0, dateParentMarginTop, dateWidth / 2, 0);
        submitTextView.setLayoutParams(submitLayoutParams);

        RelativeLayout.LayoutParams progressWheelParams = (RelativeLayout.LayoutParams) progressWheel.getLayoutParams();
        // The progress wheel is a square sized from the width alone, (int) 166.104 = 166 at 1080
        // wide.
        progressWheelParams.width = (int) (width * 0.1538);
        progressWheelParams.height = (int) (width * 0.1538);
        progressWheel.setLayoutParams(progressWheelParams);

    }

    /**
     * Only the views registered here reach onClick; a new button or drawer row needs both a line
     * here and a matching case in onClick.
     */
    private void setOnClickListener() {
        slideMenuImageView.setOnClickListener(this);
        slideCartImageView.setOnClickListener(this);
        slideHeaderLogoImageView.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
        takenLayout.setOnClickListener(this);
        notTakenLayout.setOnClickListener(this);
        selectTakenLayout.setOnClickListener(this);
        selectNotTakenLayout.setOnClickListener(this);
        bothLayout.setOnClickListener(this);
        slideCloseImageView.setOnClickListener(this);
        slideAddPrescriptionLayout.setOnClickListener(this);
        slideDeletePrescriptionLayout.setOnClickListener(this);
        slideMyChartLayout.setOnClickListener(this);
        slideMyAttachmentLayout.setOnClickListener(this);
        slideAboutUsLayout.setOnClickListener(this);
        slideContactUsLayout.setOnClickListener(this);
        slideHelpLayout.setOnClickListener(this);
        slideDashboardLayout.setOnClickListener(this);
        slideSettingsLayout.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        remainderToggle.setOnClickListener(this);
    }

    /**
     * Fills the version label and sets up the default range from getPreviousDate (six days back)
     * to today, both as dd-MM-yyyy, so the first table covers seven days, newest first. The first
     * load uses an empty medicine name, which means no name filter, and the two taken flags, both
     * true at this point.
     */
    private void functionality() {
        try {
            // Version of this package as the system reports it; on NameNotFoundException the label
            // keeps whatever text the layout gives it and loading goes on.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            slideVersionTextView.setText(getResources().getString(R.string.version) + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
        String datetime = dateformat.format(c.getTime());
        startDate = getPreviousDate();
        endDate = datetime;
        startDateValueTextView.setText(getPreviousDate());
        endDateValueTextView.setText(endDate);
        // The first reload; it sets up the spinner and the table before the spinner listener is
        // attached in onCreate.
        getDates(getPreviousDate(), endDate,"",takenEnabled,notTakenEnabled);
    }

    /**
     * Dispatches on view id. Drawer links close the drawer and start the target activity; submit,
     * the taken button and the overlay options all end in a getDates call built from the range
     * shown in the value text views.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.slideHeaderLogoImageView:
                AppUtils.BacktoDashBoard(ReportTableActivity.this);
                break;
            case R.id.slideMenuImageView:
                // The menu icon toggles the left drawer: it closes it when open and opens it
                // otherwise.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else
                    drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.slideCloseImageView:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.slideSettingsLayout:
                Intent i = new Intent(ReportTableActivity.this, SettingsActivity.class);
                startActivity(i);
                break;
            case R.id.startDateLayout:
                openStartDatePicker();
                break;
            case R.id.endDateLayout:
                openEndDatePicker();
                break;
            case R.id.slideDashboardLayout:
                drawerLayout.closeDrawer(Gravity.LEFT);
                AppUtils.BacktoDashBoard(ReportTableActivity.this);
                break;
            case R.id.slideAddPrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(ReportTableActivity.this, AddPrescriptionActivity.class));
                break;
            case R.id.slideDeletePrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(ReportTableActivity.this, DeletePrescriptionActivity.class));
                break;
            case R.id.slideMyChartLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.slideMyAttachmentLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(ReportTableActivity.this, MyAttachmentActivity.class));
                break;
            case R.id.slideAboutUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(ReportTableActivity.this, AboutUsActivity.class));
                break;
            case R.id.slideContactUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(ReportTableActivity.this, ContactUsActivity.class));
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.slideHelpLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(ReportTableActivity.this, HelpActivity.class));
                break;
            case R.id.submitTextView:
                // Set before the reload so the spinner callback it causes is consumed by the
                // submit branch of the listener instead of opening the overlay. The empty name
                // drops the medicine filter for this load; this branch does not change
                // selectedItem.
                submitButtonClicked = true;
                getDates(startDateValueTextView.getText().toString().trim(), endDateValueTextView.getText().toString().trim(),"", takenEnabled, notTakenEnabled);
                break;
            case R.id.takenLayout:
                // Flips only takenEnabled and restyles the button; notTakenEnabled stays as it
                // was. From both true, one tap leaves only not-taken entries, and a day whose
                // first entry is taken starts with a blank row, so a not-taken row after it
                // carries an empty newDateValue.
                if (takenEnabled) {
                    takenEnabled = false;
                    takenLayout.setBackground(getResources().getDrawable(R.drawable.grey_rectangle_border));
                    takenImageView.setImageDrawable(getResources().getDrawable(R.drawable.grey_taken_icon));
                } else {
                    takenEnabled = true;
                    takenLayout.setBackground(getResources().getDrawable(R.drawable.blue_corner_rectangle));
                    takenImageView.setImageDrawable(getResources().getDrawable(R.drawable.taken_icon));
                }
                // Marks the reload's spinner callback as programmatic, so it keeps the medicine
                // and does not open the overlay.
                spinnerEnabled = true;
                getDates(startDateValueTextView.getText().toString().trim(), endDateValueTextView.getText().toString().trim(),selectedItem, takenEnabled, notTakenEnabled);
                break;
            case R.id.notTakenLayout:
                // Opens the overlay without reloading; sortButtonClicked makes the spinner
                // callback of the reload that follows an overlay choice keep selectedItem and then
                // clears it.
                sortButtonClicked = true;
                spinnerFrameLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.selectTakenLayout:
                // Each overlay option highlights itself, sets both flags, hides the overlay and
                // reloads through takenNotTakenFunction with selectedItem. This one keeps only
                // taken entries: takenEnabled true, notTakenEnabled false.
                selectTakenLayout.setBackground(getResources().getDrawable(R.drawable.blue_corner_rectangle));
                selectTakenImageView.setImageDrawable(getResources().getDrawable(R.drawable.taken_icon));
                takenEnabled = true;
                notTakenEnabled = false;
                spinnerFrameLayout.setVisibility(View.GONE);
                takenNotTakenFunction();
                break;
            case R.id.selectNotTakenLayout:
                // Keeps only entries whose status is not "1": takenEnabled false, notTakenEnabled
                // true.
                selectNotTakenLayout.setBackground(getResources().getDrawable(R.drawable.blue_corner_rectangle));
                selectNotTakenImageView.setImageDrawable(getResources().getDrawable(R.drawable.not_taken_icon));
                takenEnabled = false;
                notTakenEnabled = true;
                spinnerFrameLayout.setVisibility(View.GONE);
                takenNotTakenFunction();
                break;
            case R.id.bothLayout:
                // Keeps every entry, with both flags set true.
                takenEnabled = true;
                notTakenEnabled = true;
                bothLayout.setBackground(getResources().getDrawable(R.drawable.blue_corner_rectangle));
                bothImageView.setImageDrawable(getResources().getDrawable(R.drawable.both_icon));
                spinnerFrameLayout.setVisibility(View.GONE);
                takenNotTakenFunction();
                break;
            case R.id.remainderToggle:
                // A ToggleButton has already flipped its state when its click listener runs, so
                // isChecked gives the new state. On, it saves "notify" as true and sends a
                // broadcast with the DAILY_ALARM_RECEIVER action; off, it saves false and calls
                // AppUtils.remainderOff.
                if (remainderToggle.isChecked()) {
                    myPref.setBooleanValue("notify", true);
                    sendBroadcast(new Intent("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER"));
                } else {
                    myPref.setBooleanValue("notify", false);
                    AppUtils.remainderOff();
                }
                break;
        }
    }

    /**
     * Brings the taken button's look in line with takenEnabled after an overlay choice, since
     * those options set the flag without restyling that button, then reloads with the shown range,
     * selectedItem and both flags.
     */
    private void takenNotTakenFunction(){
        if (takenEnabled) {
            takenLayout.setBackground(getResources().getDrawable(R.drawable.blue_corner_rectangle));
            takenImageView.setImageDrawable(getResources().getDrawable(R.drawable.taken_icon));
        } else {
            takenLayout.setBackground(getResources().getDrawable(R.drawable.grey_rectangle_border));
            takenImageView.setImageDrawable(getResources().getDrawable(R.drawable.grey_taken_icon));
        }
        getDates(startDateValueTextView.getText().toString().trim(), endDateValueTextView.getText().toString().trim(),selectedItem, takenEnabled, notTakenEnabled);
    }

    /**
     * Opens a picker at today's date whose latest selectable day is the shown end date, so the
     * start cannot be picked after it. If the end text does not parse as dd-MM-yyyy, no maximum is
     * set and the picker still opens. Picking a day only updates the start text and startDate; the
     * table reloads on submit or a filter change.
     */
    private void openStartDatePicker() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        DatePickerDialog dpd = new DatePickerDialog(ReportTableActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        String format = null;
                        // DatePicker months are 0-based: day 5 with month index 2 gives the string
                        // "5-3-" plus the year, which "dd-M-yyyy" parses and "dd-MM-yyyy" prints
                        // back as "05-03-" plus the year.
                        int month = i1 + 1;
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                        Date date = null;
                        try {
                            date = sdf.parse(i2 + "-" + month + "-" + i);
                            format = formatter.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The padded form goes into the text view, which is where submit and the
                        // filters read the start date from.
                        startDateValueTextView.setText(format);
                        // startDate keeps the unpadded day-month-year string built from the picker
                        // values.
                        startDate = i2 + "-" + month + "-" + i;
                    }
                },
                year,
                month,
                day
        );
        try {
            String end = endDateValueTextView.getText().toString();
            SimpleDateFormat ssf = new SimpleDateFormat("dd-MM-yyyy");
            Date date2 = ssf.parse(end);
            long endTime = date2.getTime();
            // setMaxDate takes epoch milliseconds; the parsed end date is midnight at the start of
            // that day in the default time zone.
            dpd.getDatePicker().setMaxDate(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dpd.show();
    }

    /**
     * Opens a picker at today's date, limited from the shown start date up to 30 days after the
     * current moment, so the end cannot fall before the start. Both bounds are set inside the same
     * try, so if the start text does not parse, neither bound is set. Picking only updates the end
     * text and endDate.
     */
    private void openEndDatePicker() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        // The upper bound is counted from the current time, not from the shown end date; today
        // plus 30 days is the latest day the picker offers.
        calendar.add(Calendar.DATE, 30);
        long endTime = calendar.getTime().getTime();
        DatePickerDialog dpd = new DatePickerDialog(ReportTableActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        String format = null;
                        int month = i1 + 1;
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                        Date date = null;
                        try {
                            date = sdf.parse(i2 + "-" + month + "-" + i);
                            format = formatter.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // As in the start picker, the padded text is what reloads use, and endDate
                        // keeps the unpadded form.
                        endDateValueTextView.setText(format);
                        endDate = i2 + "-" + month + "-" + i;
                    }
                },
                year,
                month,
                day
        );
        try {
            String end = startDateValueTextView.getText().toString();
            SimpleDateFormat ssf = new SimpleDateFormat("dd-MM-yyyy");
            Date date2 = ssf.parse(end);
            long start = date2.getTime();
            dpd.getDatePicker().setMinDate(start);
            dpd.getDatePicker().setMaxDate(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dpd.show();
    }


    /**
     * Returns the date six days before today as dd-MM-yyyy; with today as the end of the range
     * this makes seven days inclusive, so on the 10th of a month it returns the 4th.
     */
    private String getPreviousDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -6);
        SimpleDateFormat ssf = new SimpleDateFormat("dd-MM-yyyy");
        String previousDate = ssf.format(cal.getTime());
        return previousDate;
    }

    /**
     * Rebuilds the spinner entries and the table rows for every day from startDate to endDate
     * (dd-MM-yyyy, inclusive). A first pass collects the medicine names found in the range; a
     * second builds rows filtered by selectedMedicineName and the two status flags. Results go
     * into the shared medicineList and newDateList, then new adapters are set.
     * selectedMedicineName must not be null, since it is compared with equalsIgnoreCase.
     */
    private void getDates(String startDate, String endDate, String selectedMedicineName, boolean takenBoolean, boolean notTakenBoolean) {
        List<Date> dates = new ArrayList<>();
        List<String> dateList = new ArrayList<>();
        // Declared outside the try so the formatting loop below can reuse it; that loop only runs
        // when days were produced, which means both dates parsed and formatter was assigned.
        DateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat("dd-MM-yyyy");
            Date startDate1 = formatter.parse(startDate);
            // An end before the start, or either string failing to parse, leaves dates empty; the
            // code below then clears both lists and shows the empty-table text.
            long endTime = formatter.parse(endDate).getTime();
            long curTime = startDate1.getTime();
            Calendar stepCal = Calendar.getInstance();
            stepCal.setTime(startDate1);
            // Steps one calendar day at a time from local midnight. Both ends are included, so
            // 01-03 to 07-03 gives 7 dates.
            while (curTime <= endTime) {
                dates.add(new Date(curTime));
                stepCal.add(Calendar.DATE, 1);
                curTime = stepCal.getTimeInMillis();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Spinner entries; it stays empty when there are no days or more than 180, and the spinner
        // then gets an adapter over an empty list.
        List<String> removedDuplicateMedicine = new ArrayList<>();
        if (dates.size() > 0) {
            for (int i = 0; i < dates.size(); i++) {
                String string = formatter.format(dates.get(i));
                dateList.add(string);
            }

            // The lists are shared fields, so they are emptied before rebuilding; without this a
            // reload would append to the previous table.
            medicineList.clear();
            newDateList.clear();

            // Caps the range at 180 days, counted inclusively: a start 179 days before the end
            // gives 180 dates and loads, one day earlier gives 181 and only shows the toast,
            // leaving the table empty.
            if (dateList.size() <= 180) {

                // Parses the formatted strings back into dates and reverses them, so both passes
                // walk from the end date back to the start and the newest day comes first.
                ArrayList<Date> reverseDateList = new ArrayList<>();
                reverseDateList.clear();
                for (int i = 0; i < dateList.size(); i++) {
                    String str = dateList.get(i);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        Date strDate = sdf.parse(str);
                        reverseDateList.add(strDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                Collections.reverse(reverseDateList);
                for (int i = 0; i < reverseDateList.size(); i++) {
                    String strDate = new SimpleDateFormat("dd-MM-yyyy").format(reverseDateList.get(i));
                    // First pass: every prescription whose start_date string equals this day, with
                    // no medicine filter, so the spinner lists every medicine in the range even
                    // while one medicine is selected.
                    List<PrescriptionModel> models = SQLite.select().from(com.garronor.eyedropremainderlite.database.PrescriptionModel.class).where(com.garronor.eyedropremainderlite.database.PrescriptionModel_Table.start_date.is(strDate)).queryList();
                    if (models.size() > 0) {
                        for (int j = 0; j < models.size(); j++) {
                            String name = models.get(j).getMedicine_name();
                            // Names keep the order first seen, newest day first; empty names and
                            // names already listed are skipped.
                            if (name.length() > 0 && !removedDuplicateMedicine.contains(name)) {
                                removedDuplicateMedicine.add(name);
                            }
                        }
                    }
                }
                // The last entry is duplicated so it can serve as the spinner hint
                if (removedDuplicateMedicine.size() == 0) {
                    removedDuplicateMedicine.add(getResources().getString(R.string.select_medicine) + "");
                    removedDuplicateMedicine.add(getResources().getString(R.string.select_medicine) + "");
                } else if (removedDuplicateMedicine.size() > 1) {
                    removedDuplicateMedicine.add(getResources().getString(R.string.all) + "");
                    removedDuplicateMedicine.add(getResources().getString(R.string.all) + "");
                } else if (removedDuplicateMedicine.size() == 1) {
                    removedDuplicateMedicine.add(removedDuplicateMedicine.get(0));
                }

                // Second pass over the same days, newest first, this time building table rows.
                for (int i = 0; i < reverseDateList.size(); i++) {
                    String strDate = new SimpleDateFormat("dd-MM-yyyy").format(reverseDateList.get(i));
                    List<PrescriptionModel> models;
                    // No name filter when the name is empty or equals the R.string.all or
                    // R.string.select_medicine text, ignoring case; otherwise only rows whose
                    // medicine_name equals it.
                    if (selectedMedicineName.equalsIgnoreCase("") || selectedMedicineName.equalsIgnoreCase(getResources().getString(R.string.all) + "") || selectedMedicineName.equalsIgnoreCase(getResources().getString(R.string.select_medicine) + "")) {
                        models = SQLite.select().from(com.garronor.eyedropremainderlite.database.PrescriptionModel.class).where(PrescriptionModel_Table.start_date.is(strDate)).queryList();
                    } else {
                        models = SQLite.select().from(com.garronor.eyedropremainderlite.database.PrescriptionModel.class).where(PrescriptionModel_Table.start_date.is(strDate)).and(PrescriptionModel_Table.medicine_name.is(selectedMedicineName)).queryList();
                    }
                    if (models.size() > 0) {
                        for (int j = 0; j < models.size(); j++) {
                            // A status of "1" counts as taken; any other value, including an empty
                            // one, counts as not taken.
                            String completedStatus = models.get(j).getCompleted_status();
                            ReportTableObj object = new ReportTableObj();
                            String newDate = "";
                            // With both flags set, every entry gets a row; the date goes into
                            // newDateValue only on the first row of that day and later rows of the
                            // day get an empty string.
                            if (takenBoolean && notTakenBoolean) {
                                if (!newDateList.contains(strDate)) {
                                    newDateList.add(strDate);
                                    newDate = strDate;
                                }
                                object.setMedicineDate(strDate);
                                object.setMedicineType(models.get(j).getMedicine_type());
                                object.setMedicineName(models.get(j).getMedicine_name());
                                object.setMedicineScheduleTime(models.get(j).getTime());
                                object.setNewDateValue(newDate);
                                object.setCompletedStatus(completedStatus);
                                // The taken time is copied only when the status is "1"; other rows
                                // get an empty taken time.
                                if (completedStatus.equalsIgnoreCase("1"))
                                    object.setMedicineTakenTime(models.get(j).getTakenTime());
                                else
                                    object.setMedicineTakenTime("");
                                medicineList.add(object);
                            } else if (takenBoolean && completedStatus.equalsIgnoreCase("1")) {
                                if (!newDateList.contains(strDate)) {
                                    newDateList.add(strDate);
                                    newDate = strDate;
                                }
                                object.setMedicineDate(strDate);
                                object.setMedicineType(models.get(j).getMedicine_type());
                                object.setMedicineName(models.get(j).getMedicine_name());
                                object.setMedicineScheduleTime(models.get(j).getTime());
                                object.setNewDateValue(newDate);
                                object.setCompletedStatus(completedStatus);
                                if (completedStatus.equalsIgnoreCase("1"))
                                    object.setMedicineTakenTime(models.get(j).getTakenTime());
                                else
                                    object.setMedicineTakenTime("");
                                medicineList.add(object);
                            } else if (notTakenBoolean && !(completedStatus.equalsIgnoreCase("1"))){
                                if (!newDateList.contains(strDate)) {
                                    newDateList.add(strDate);
                                    newDate = strDate;
                                }
                                object.setMedicineDate(strDate);
                                object.setMedicineType(models.get(j).getMedicine_type());
                                object.setMedicineName(models.get(j).getMedicine_name());
                                object.setMedicineScheduleTime(models.get(j).getTime());
                                object.setNewDateValue(newDate);
                                object.setCompletedStatus(completedStatus);
                                if (completedStatus.equalsIgnoreCase("1"))
                                    object.setMedicineTakenTime(models.get(j).getTakenTime());
                                else
                                    object.setMedicineTakenTime("");
                                medicineList.add(object);
                            } else {
                                // Filtered-out entries still show one empty row per date
                                if (!newDateList.contains(strDate)) {
                                    newDateList.add(strDate);
                                    newDate = strDate;
                                    // A fresh object replaces the one made above; it carries the
                                    // date, newDateValue and this entry's status, with every
                                    // medicine field empty. If the day already has a row, the
                                    // entry adds nothing.
                                    object = new ReportTableObj();
                                    object.setMedicineDate(strDate);
                                    object.setMedicineType("");
                                    object.setMedicineName("");
                                    object.setMedicineScheduleTime("");
                                    object.setMedicineTakenTime("");
                                    object.setNewDateValue(newDate);
                                    object.setCompletedStatus(completedStatus);
                                    medicineList.add(object);
                                }
                            }
                        }
                    } else {
                        // Days with no matching prescription still get one blank row with an empty
                        // status. With the branches above, this gives every day in range at least
                        // one row, so the empty-table text shows only when there are no days or
                        // more than 180.
                        String newDate = "";
                        if (!newDateList.contains(strDate)) {
                            newDateList.add(strDate);
                            newDate = strDate;
                        }
                        ReportTableObj object = new ReportTableObj();
                        object.setMedicineDate(strDate);
                        object.setMedicineType("");
                        object.setMedicineName("");
                        object.setMedicineScheduleTime("");
                        object.setMedicineTakenTime("");
                        object.setNewDateValue(newDate);
                        object.setCompletedStatus("");
                        medicineList.add(object);
                    }
                }
            } else {
                // Shown instead of a table when the range is longer than 180 days; medicineList
                // was already cleared, so the list below is hidden.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_days_within_3_months), Toast.LENGTH_SHORT).show();
            }
        } else {
            medicineList.clear();
            newDateList.clear();
        }

        // A new spinner adapter is built on every reload, from the entry list above, even when
        // that list is empty.
        adapter = new SpinnerAdapter(ReportTableActivity.this, removedDuplicateMedicine,R.layout.pres_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        medicineSpinner.setAdapter(adapter);
        // Selects position adapter.getCount() with animation off; which entry that shows depends
        // on the count SpinnerAdapter reports for the list built above, which ends with a
        // duplicated entry.
        medicineSpinner.setSelection(adapter.getCount(), false);
        // A new ReportTableAdapter gets the screen size and the rebuilt rows; with no rows the
        // list is hidden and emptyTableTextView is shown instead.
        if (medicineList.size() > 0) {
            ReportTableAdapter reportAdapter = new ReportTableAdapter(ReportTableActivity.this, width, height, medicineList);
            medicineListView.setAdapter(reportAdapter);
            emptyTableTextView.setVisibility(View.GONE);
            medicineListView.setVisibility(View.VISIBLE);
        } else {
            emptyTableTextView.setVisibility(View.VISIBLE);
            medicineListView.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
