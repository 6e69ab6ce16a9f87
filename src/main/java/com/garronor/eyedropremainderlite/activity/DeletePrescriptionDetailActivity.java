/*
 * Shows the details of one saved medicine, named by the "medicine_name" intent extra, and lets the
 * user edit it or delete every prescription row stored under that name. onCreate runs a fixed
 * sequence: views are looked up, then sized as fractions of the screen width and height stored in
 * preferences, then the database is queried to fill the type icon, the date range label and the
 * list of dose times, and finally click listeners are attached. One overlay with a title, a
 * description and two buttons is the confirmation prompt for both edit and delete, and its texts
 * and listeners are rewritten each time it is opened. Return paths finish other screens through
 * their static active fields before going home or back to the prescription list. Preferences carry
 * shared state: the screen reads and writes "notify", writes "previousScreen" before editing, and
 * reads "PrescriptionDetailDeleted" when back is pressed.
 */
package com.garronor.eyedropremainderlite.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.adapter.DeletePrescriptionDetailAdapter;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnClickListener so one onClick switch handles the drawer entries, the header
 * logo, the edit and delete icons and the reminder switch; the two confirmation buttons get their
 * own anonymous listeners instead, set in editMedicine and deleteMedicine.
 */
public class DeletePrescriptionDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this instance in onCreate, so other screens can finish it directly, the same way
     * BacktoDashBoard and closeAllActivities finish other activities through their own active
     * fields.
     */
    public static Activity active = null;
    /**
     * Icons of the drawer, the header and the medicine row; those that should scale with the
     * screen get their size in setDynamicValues, so a new icon added here also needs its layout
     * params set there.
     */
    ImageView editImageView, delImageView, slideMyAttachmentImageView, slideSettingsImageView, slideMyChartImageView, slideDeletePrescriptionImageView, slideAddPrescriptionImageView, slideLogoutImageView, slideHelpImageView, slideReorderMedicineImageView, slideScheduleAppointmentImageView, slideAboutUsImageView, slideMenuImageView, slideContactUsImageView, slideHeaderLogoImageView, slideCloseImageView, slideDashboardImageView, typeImageView, slideCartImageView;
    /**
     * Created in onCreate; supplies the stored screen size and persists the reminder switch and
     * the navigation values.
     */
    PreferencesManager myPref;
    /**
     * Buttons of the confirmation overlay; deleteTextView is the confirm button in both the edit
     * and the delete prompt, and its label is switched before each showing.
     */
    public TextView deleteTextView, cancelDeleteTextView;
    TextView medicineNameTextView;
    /**
     * Inner card of the overlay; like the other overlay fields it is public, so code outside this
     * class can reach it.
     */
    public RelativeLayout confirmDeleteRelativeLayout;
    RelativeLayout drawerLinearLayout, slideRelativeLayout, slideHeaderLayout;
    DrawerLayout drawerLayout;
    DeletePrescriptionDetailAdapter deletePrescriptionDetailAdapter;
    ListView listView;
    ExpandableListAdapter expandableListAdapter;
    ExpandableListView expandableListView;
    List<String> expandableListTitle = new ArrayList<String>();
    HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();
    TextView slideTitleTextView, slideVersionTextView, slideAddPrescriptionTextView, slideDeletePrescriptionTextView, slideMyChartTextView, slideSettingsTextView, slideMyAttachmentTextView, slideAboutUsTextView, slideContactUsTextView, slideScheduleAppointmentTextView, slideNotificationTextView, slideReorderMedicineTextView, slideHelpTextView, slideLogoutTextView, slideCopyrightTextView, slideDashboardTextView, slideRemainderTextView, dateTextView;
    public TextView confirmDeleteTitleTextView, confirmDeleteDescriptionTextView;
    public LinearLayout confirmDeleteButtonLayout;
    LinearLayout slideDashboardLayout, slideMyChartLayout, slideAddPrescriptionLayout, slideDeletePrescriptionLayout, slideReorderMedicineLayout, slideScheduleAppointmentLayout, slideAboutUsLayout, slideContactUsLayout, slideHelpLayout, slideLogoutLayout, slideSettingsLayout, slideMyAttachmentLayout;
    RelativeLayout slideNotificatiionLayout, slideRemainderLayout;
    ToggleButton notificationToggle, remainderToggle;
    ImageView slideReminderImageView;
    ProgressWheel progressWheel;
    /**
     * Container of the confirmation overlay: VISIBLE shows the prompt, GONE hides it, and both
     * buttons of both prompts set it back to GONE.
     */
    public FrameLayout confirmDeleteFrameLayout;
    /**
     * Screen size in pixels read from the "ScreenWidth" and "ScreenHeight" preferences; every size
     * in setDynamicValues and displayMessage is a fraction of these, so a stored value of 0 makes
     * every derived size 0.
     */
    int width, height;
    /**
     * Taken from the intent; it filters both queries in functionality and is handed to the list
     * adapter.
     */
    String medicine_name;
    /**
     * Ends of the range shown in dateTextView; they keep their empty start values unless at least
     * one start date is found.
     */
    String startDate = "",  endDate = "";

    /**
     * The four setup calls keep this order: setDynamicValues and setOnClickListener use views
     * found by initializeViews, and width and height must be read before any of them since the
     * sizing and the message dialog depend on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_prescription_detail);
        active = this;
        myPref = new PreferencesManager(this);
        // The dimensions are read, not measured, so the layout scales only as correctly as the
        // values stored under these keys.
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");
        initializeViews();
        setDynamicValues();
        functionality();
        setOnClickListener();

    }

    /**
     * Each cast assumes the layout declares that id with that view type, otherwise a
     * ClassCastException is thrown here; an id missing from the layout gives null and a
     * NullPointerException when the view is first used.
     */
    private void initializeViews() {
        //SlideDrawer Layout
        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        dateTextView = (TextView) findViewById(R.id.dateTextView);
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
        slideNotificatiionLayout = (RelativeLayout) findViewById(R.id.slideNotificatiionLayout);
        slideNotificationTextView = (TextView) findViewById(R.id.slideNotificationTextView);
        notificationToggle = (ToggleButton) findViewById(R.id.notificationToggle);
        slideRemainderLayout = (RelativeLayout) findViewById(R.id.slideRemainderLayout);
        slideRemainderTextView = (TextView) findViewById(R.id.slideRemainderTextView);
        remainderToggle = (ToggleButton) findViewById(R.id.remainderToggle);
        slideReminderImageView = (ImageView) findViewById(R.id.slideReminderImageView);
        typeImageView = (ImageView) findViewById(R.id.typeImageView);
        medicineNameTextView = (TextView) findViewById(R.id.medicineNameTextView);
        delImageView = (ImageView) findViewById(R.id.delImageView);
        editImageView = (ImageView) findViewById(R.id.editImageView);
        confirmDeleteFrameLayout = (FrameLayout) findViewById(R.id.confirmDeleteFrameLayout);
        confirmDeleteRelativeLayout = (RelativeLayout) findViewById(R.id.confirmDeleteRelativeLayout);
        confirmDeleteTitleTextView = (TextView) findViewById(R.id.confirmDeleteTitleTextView);
        confirmDeleteDescriptionTextView = (TextView) findViewById(R.id.confirmDeleteDescriptionTextView);
        confirmDeleteButtonLayout = (LinearLayout) findViewById(R.id.confirmDeleteButtonLayout);
        cancelDeleteTextView = (TextView) findViewById(R.id.cancelDeleteTextView);
        deleteTextView = (TextView) findViewById(R.id.deleteTextView);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        listView = (ListView) findViewById(R.id.listView);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        // The switch shows the persisted "notify" flag, which onClick writes back on every tap, so
        // its state survives leaving and reopening this screen.
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }

    }

    /**
     * Resizes views by fixed fractions of the stored screen size, casting each view's layout
     * params to its parent's params class. With width 1080 and height 1920, headerHeight =
     * (int)(1920 × 0.0896) = (int)172.03 = 172 and menuIconSize = (int)(1080 × 0.0617) =
     * (int)66.64 = 66; the cast truncates instead of rounding.
     */
    private void setDynamicValues() {
        // Heights and vertical margins come from height, while widths, horizontal margins and
        // square icon sizes come from width, so icons stay square on any aspect ratio.
        int headerHeight = (int) (height * 0.0896);
        int menuIconSize = (int) (width * 0.0617);
        int headerMargin = (int) (width * 0.037);
        int logoWidth = (int) (width * 0.3333);
        int logoHeight = (int) (height * 0.0672);
        // The drawer panel takes about 80% of the width: 1080 × 0.8025 = 866.7, truncated to 866.
        int drawerWidth = (int) (width * 0.8025);
        int closeIconSize = (int) (width * 0.0617);
        int headerPaddingVertical = (int) (height * 0.0224);
        int headerBottomMargin = (int) (height * 0.0746);
        int drawerIconSize = (int) (width * 0.0494);
        int drawerItemTopMargin = (int) (height * 0.0448);
        int drawerIconLeftMargin = (int) (width * 0.0741);
        int itemIconRightMargin = (int) (width * 0.037);
        int versionVerticalMargin = (int) (height * 0.0149);
        int edgeMargin = (int) (width * 0.037);


        //Change Layout Properties dynamically according to screen size
        LinearLayout.LayoutParams slideRelativeParams = (LinearLayout.LayoutParams) slideRelativeLayout.getLayoutParams();
        slideRelativeParams.height = headerHeight;
        // The params are handed back with setLayoutParams after editing so the view requests a new
        // layout with the changed values.
        slideRelativeLayout.setLayoutParams(slideRelativeParams);

        RelativeLayout.LayoutParams menuImageParams = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
        menuImageParams.setMargins(headerMargin, 0, 0, 0);
        menuImageParams.width = menuIconSize;
        menuImageParams.height = menuIconSize;
        slideMenuImageView.setLayoutParams(menuImageParams);

        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
        logoParams.width = logoWidth;
        logoParams.height = logoHeight;
        slideHeaderLogoImageView.setLayoutParams(logoParams);

        RelativeLayout.LayoutParams cartImageParams = (RelativeLayout.LayoutParams) slideCartImageView.getLayoutParams();
        // Mirrors the menu icon on the right side: at width 1080 both are 66 px squares 39 px in
        // from their edges.
        cartImageParams.setMargins(0, 0, headerMargin, 0);
        cartImageParams.width = menuIconSize;
        cartImageParams.height = menuIconSize;
        slideCartImageView.setLayoutParams(cartImageParams);

        // Progress wheel as a square of about 15% of the width: 1080 × 0.1538 = 166.1, giving 166.
        int progressSize = (int) (width * 0.1538);

        RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) progressWheel.getLayoutParams();
        progressParams.width = progressSize;
        progressParams.height = progressSize;
        progressWheel.setLayoutParams(progressParams);


        // The drawer panel is a direct child of the DrawerLayout, hence DrawerLayout.LayoutParams;
        // only its width is changed, its other params stay as the layout set them.
        DrawerLayout.LayoutParams drawerParams = (DrawerLayout.LayoutParams) drawerLinearLayout.getLayoutParams();

        drawerParams.width = drawerWidth;
        drawerLinearLayout.setLayoutParams(drawerParams);

        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) slideHeaderLayout.getLayoutParams();
        // At height 1920 the header gets 43 px above it and 143 px below it.
        headerParams.setMargins(0, headerPaddingVertical, 0, headerBottomMargin);
        slideHeaderLayout.setLayoutParams(headerParams);

        RelativeLayout.LayoutParams closeImageParams = (RelativeLayout.LayoutParams) slideCloseImageView.getLayoutParams();
        closeImageParams.width = closeIconSize;
        closeImageParams.height = closeIconSize;
        slideCloseImageView.setLayoutParams(closeImageParams);

        // Each drawer row repeats two steps: the row gets drawerItemTopMargin above it (86 px at
        // height 1920), and its icon becomes a square of drawerIconSize (53 px at width 1080) with
        // 80 px on the left and 39 px on the right. The dashboard row gets only the icon step,
        // with no top margin.
        LinearLayout.LayoutParams dashboardImageParams = (LinearLayout.LayoutParams) slideDashboardImageView.getLayoutParams();
        dashboardImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        dashboardImageParams.width = drawerIconSize;
        dashboardImageParams.height = drawerIconSize;
        slideDashboardImageView.setLayoutParams(dashboardImageParams);

        LinearLayout.LayoutParams addPrescriptionParams = (LinearLayout.LayoutParams) slideAddPrescriptionLayout.getLayoutParams();
        addPrescriptionParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideAddPrescriptionLayout.setLayoutParams(addPrescriptionParams);

        LinearLayout.LayoutParams addPrescriptionImageParams = (LinearLayout.LayoutParams) slideAddPrescriptionImageView.getLayoutParams();
        addPrescriptionImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        addPrescriptionImageParams.width = drawerIconSize;
        addPrescriptionImageParams.height = drawerIconSize;
        slideAddPrescriptionImageView.setLayoutParams(addPrescriptionImageParams);

        LinearLayout.LayoutParams deletePrescriptionParams = (LinearLayout.LayoutParams) slideDeletePrescriptionLayout.getLayoutParams();
        deletePrescriptionParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideDeletePrescriptionLayout.setLayoutParams(deletePrescriptionParams);

        LinearLayout.LayoutParams deletePrescriptionImageParams = (LinearLayout.LayoutParams) slideDeletePrescriptionImageView.getLayoutParams();
        deletePrescriptionImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        deletePrescriptionImageParams.width = drawerIconSize;
        deletePrescriptionImageParams.height = drawerIconSize;
        slideDeletePrescriptionImageView.setLayoutParams(deletePrescriptionImageParams);

        LinearLayout.LayoutParams myChartParams = (LinearLayout.LayoutParams) slideMyChartLayout.getLayoutParams();
        myChartParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideMyChartLayout.setLayoutParams(myChartParams);

        LinearLayout.LayoutParams myChartImageParams = (LinearLayout.LayoutParams) slideMyChartImageView.getLayoutParams();
        myChartImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        myChartImageParams.width = drawerIconSize;
        myChartImageParams.height = drawerIconSize;
        slideMyChartImageView.setLayoutParams(myChartImageParams);

        LinearLayout.LayoutParams settingsParams = (LinearLayout.LayoutParams) slideSettingsLayout.getLayoutParams();
        settingsParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideSettingsLayout.setLayoutParams(settingsParams);

        LinearLayout.LayoutParams settingsImageParams = (LinearLayout.LayoutParams) slideSettingsImageView.getLayoutParams();
        settingsImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        settingsImageParams.width = drawerIconSize;
        settingsImageParams.height = drawerIconSize;
        slideSettingsImageView.setLayoutParams(settingsImageParams);

        LinearLayout.LayoutParams notificationParams = (LinearLayout.LayoutParams) slideNotificatiionLayout.getLayoutParams();
        notificationParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideNotificatiionLayout.setLayoutParams(notificationParams);

        // The notification and reminder rows are RelativeLayouts, so their labels are placed by a
        // fixed left margin (173 px at width 1080) rather than following the icon in LinearLayout
        // flow.
        int slideTextStart = (int) (width * 0.1605);
        RelativeLayout.LayoutParams notificationTextParams = (RelativeLayout.LayoutParams) slideNotificationTextView.getLayoutParams();
        notificationTextParams.setMargins(slideTextStart, 0, 0, 0);
        slideNotificationTextView.setLayoutParams(notificationTextParams);

        // The switch size mixes axes, width from screen width (84 px at 1080) and height from
        // screen height (89 px at 1920), so unlike the icons it is not square.
        int toggleWidth = (int) (width * 0.0778);
        int toggleHeight = (int) (height * 0.0467);
        RelativeLayout.LayoutParams notificationToggleParams = (RelativeLayout.LayoutParams) notificationToggle.getLayoutParams();
        notificationToggleParams.setMargins(0, 0, headerMargin, 0);
        notificationToggleParams.width = toggleWidth;
        notificationToggleParams.height = toggleHeight;
        notificationToggle.setLayoutParams(notificationToggleParams);

        LinearLayout.LayoutParams remainderParams = (LinearLayout.LayoutParams) slideRemainderLayout.getLayoutParams();
        remainderParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideRemainderLayout.setLayoutParams(remainderParams);

        RelativeLayout.LayoutParams remainderTextParams = (RelativeLayout.LayoutParams) slideRemainderTextView.getLayoutParams();
        remainderTextParams.setMargins(slideTextStart, 0, 0, 0);
        slideRemainderTextView.setLayoutParams(remainderTextParams);

        // The reminder icon sits in a RelativeLayout, so it needs RelativeLayout.LayoutParams
        // although it gets the same margins and size as the LinearLayout row icons.
        RelativeLayout.LayoutParams reminderImageParams = (RelativeLayout.LayoutParams) slideReminderImageView.getLayoutParams();
        reminderImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        reminderImageParams.width = drawerIconSize;
        reminderImageParams.height = drawerIconSize;
        slideReminderImageView.setLayoutParams(reminderImageParams);

        RelativeLayout.LayoutParams remainderToggleParams = (RelativeLayout.LayoutParams) remainderToggle.getLayoutParams();
        remainderToggleParams.setMargins(0, 0, headerMargin, 0);
        remainderToggleParams.width = toggleWidth;
        remainderToggleParams.height = toggleHeight;
        remainderToggle.setLayoutParams(remainderToggleParams);

        LinearLayout.LayoutParams attachmentParams = (LinearLayout.LayoutParams) slideMyAttachmentLayout.getLayoutParams();
        attachmentParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideMyAttachmentLayout.setLayoutParams(attachmentParams);

        LinearLayout.LayoutParams attachmentImageParams = (LinearLayout.LayoutParams) slideMyAttachmentImageView.getLayoutParams();
        attachmentImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        attachmentImageParams.width = drawerIconSize;
        attachmentImageParams.height = drawerIconSize;
        slideMyAttachmentImageView.setLayoutParams(attachmentImageParams);

        LinearLayout.LayoutParams aboutUsParams = (LinearLayout.LayoutParams) slideAboutUsLayout.getLayoutParams();
        aboutUsParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideAboutUsLayout.setLayoutParams(aboutUsParams);

        LinearLayout.LayoutParams aboutUsImageParams = (LinearLayout.LayoutParams) slideAboutUsImageView.getLayoutParams();
        aboutUsImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        aboutUsImageParams.width = drawerIconSize;
        aboutUsImageParams.height = drawerIconSize;
        slideAboutUsImageView.setLayoutParams(aboutUsImageParams);

        LinearLayout.LayoutParams contactUsParams = (LinearLayout.LayoutParams) slideContactUsLayout.getLayoutParams();
        contactUsParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideContactUsLayout.setLayoutParams(contactUsParams);

        LinearLayout.LayoutParams contactUsImageParams = (LinearLayout.LayoutParams) slideContactUsImageView.getLayoutParams();
        contactUsImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        contactUsImageParams.width = drawerIconSize;
        contactUsImageParams.height = drawerIconSize;
        slideContactUsImageView.setLayoutParams(contactUsImageParams);

        LinearLayout.LayoutParams scheduleParams = (LinearLayout.LayoutParams) slideScheduleAppointmentLayout.getLayoutParams();
        scheduleParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideScheduleAppointmentLayout.setLayoutParams(scheduleParams);

        LinearLayout.LayoutParams scheduleImageParams = (LinearLayout.LayoutParams) slideScheduleAppointmentImageView.getLayoutParams();
        scheduleImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        scheduleImageParams.width = drawerIconSize;
        scheduleImageParams.height = drawerIconSize;
        slideScheduleAppointmentImageView.setLayoutParams(scheduleImageParams);

        LinearLayout.LayoutParams reorderParams = (LinearLayout.LayoutParams) slideReorderMedicineLayout.getLayoutParams();
        reorderParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideReorderMedicineLayout.setLayoutParams(reorderParams);

        LinearLayout.LayoutParams reorderImageParams = (LinearLayout.LayoutParams) slideReorderMedicineImageView.getLayoutParams();
        reorderImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        reorderImageParams.width = drawerIconSize;
        reorderImageParams.height = drawerIconSize;
        slideReorderMedicineImageView.setLayoutParams(reorderImageParams);

        LinearLayout.LayoutParams helpParams = (LinearLayout.LayoutParams) slideHelpLayout.getLayoutParams();
        helpParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideHelpLayout.setLayoutParams(helpParams);

        LinearLayout.LayoutParams helpImageParams = (LinearLayout.LayoutParams) slideHelpImageView.getLayoutParams();
        helpImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        helpImageParams.width = drawerIconSize;
        helpImageParams.height = drawerIconSize;
        slideHelpImageView.setLayoutParams(helpImageParams);

        LinearLayout.LayoutParams logoutParams = (LinearLayout.LayoutParams) slideLogoutLayout.getLayoutParams();
        logoutParams.setMargins(0, drawerItemTopMargin, 0, 0);
        slideLogoutLayout.setLayoutParams(logoutParams);

        LinearLayout.LayoutParams logoutImageParams = (LinearLayout.LayoutParams) slideLogoutImageView.getLayoutParams();
        logoutImageParams.setMargins(drawerIconLeftMargin, 0, itemIconRightMargin, 0);
        logoutImageParams.width = drawerIconSize;
        logoutImageParams.height = drawerIconSize;
        slideLogoutImageView.setLayoutParams(logoutImageParams);

        // The version text gets equal top and bottom margins (28 px at height 1920) and 39 px on
        // the right at width 1080.
        LinearLayout.LayoutParams versionParams = (LinearLayout.LayoutParams) slideVersionTextView.getLayoutParams();
        versionParams.setMargins(0, versionVerticalMargin, edgeMargin, versionVerticalMargin);
        slideVersionTextView.setLayoutParams(versionParams);

        // The type, delete and edit icons all share this size, 60 px at width 1080.
        int typeIconSize = (int) (width * 0.0556);
        RelativeLayout.LayoutParams typeImageParams = (RelativeLayout.LayoutParams) typeImageView.getLayoutParams();
        typeImageParams.width = typeIconSize;
        typeImageParams.height = typeIconSize;
        // The vertical margins of the type icon reuse headerPaddingVertical, 43 px at height 1920,
        // and set the height of the medicine row around it.
        typeImageParams.setMargins(edgeMargin, headerPaddingVertical, 0, headerPaddingVertical);
        typeImageView.setLayoutParams(typeImageParams);

        // At width 1080 the name gets 47 px on the left and 11 px on the right.
        int medicineNameLeft = (int) (width * 0.0444);
        int medicineNameRight = (int) (width * 0.0111);
        RelativeLayout.LayoutParams medicineNameParams = (RelativeLayout.LayoutParams) medicineNameTextView.getLayoutParams();
        medicineNameParams.setMargins(medicineNameLeft, 0, medicineNameRight, 0);
        medicineNameTextView.setLayoutParams(medicineNameParams);

        RelativeLayout.LayoutParams delImageParams = (RelativeLayout.LayoutParams) delImageView.getLayoutParams();
        delImageParams.width = typeIconSize;
        delImageParams.height = typeIconSize;
        delImageParams.setMargins(0, 0, edgeMargin, 0);
        delImageView.setLayoutParams(delImageParams);

        // At width 1080 the edit icon keeps 119 px from its right edge, against 39 px for the
        // delete icon, so the two icons are held apart by their margins rather than by their order
        // in a row.
        int editIconRightMargin = (int) (width * 0.1111);
        RelativeLayout.LayoutParams editImageParams = (RelativeLayout.LayoutParams) editImageView.getLayoutParams();
        editImageParams.setMargins(0, 0, editIconRightMargin, 0);
        editImageParams.width = typeIconSize;
        editImageParams.height = typeIconSize;
        editImageView.setLayoutParams(editImageParams);

        // The date label keeps its layout params unchanged and is spaced by inner padding: 39 px
        // left and right, 43 px top and bottom at 1080 × 1920.
        LinearLayout.LayoutParams dateParams = (LinearLayout.LayoutParams) dateTextView.getLayoutParams();
        dateTextView.setLayoutParams(dateParams);
        dateTextView.setPadding(edgeMargin, headerPaddingVertical, edgeMargin, headerPaddingVertical);

        // The confirmation card is inset 39 px from each side at width 1080.
        FrameLayout.LayoutParams confirmRelativeParams = (FrameLayout.LayoutParams) confirmDeleteRelativeLayout.getLayoutParams();
        confirmRelativeParams.setMargins(itemIconRightMargin, 0, itemIconRightMargin, 0);
        confirmDeleteRelativeLayout.setLayoutParams(confirmRelativeParams);

        RelativeLayout.LayoutParams confirmTitleParams = (RelativeLayout.LayoutParams) confirmDeleteTitleTextView.getLayoutParams();
        // Doubled top margin above the overlay title, 86 px at height 1920.
        confirmTitleParams.setMargins(0, headerPaddingVertical * 2, 0, 0);
        confirmDeleteTitleTextView.setLayoutParams(confirmTitleParams);


        RelativeLayout.LayoutParams confirmDescriptionParams = (RelativeLayout.LayoutParams) confirmDeleteDescriptionTextView.getLayoutParams();
        // The description's side margins reuse drawerIconSize, 53 px at width 1080, and its top
        // margin headerPaddingVertical.
        confirmDescriptionParams.setMargins(drawerIconSize, headerPaddingVertical, drawerIconSize, 0);
        confirmDeleteDescriptionTextView.setLayoutParams(confirmDescriptionParams);

        // Both buttons are 114 px tall at height 1920 with 86 px above and below; each uses half
        // of itemIconRightMargin on its inner side (39 / 2 = 19 in integer division), so the gap
        // between them is 38 px, close to the 39 px outer margins.
        int buttonHeight = (int) (height * 0.0596);
        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelDeleteTextView.getLayoutParams();
        cancelParams.setMargins(itemIconRightMargin, (headerPaddingVertical * 2), itemIconRightMargin / 2, (headerPaddingVertical * 2));
        cancelParams.height = buttonHeight;
        cancelDeleteTextView.setLayoutParams(cancelParams);


        LinearLayout.LayoutParams deleteParams = (LinearLayout.LayoutParams) deleteTextView.getLayoutParams();
        deleteParams.setMargins(itemIconRightMargin / 2, (headerPaddingVertical * 2), itemIconRightMargin, (headerPaddingVertical * 2));
        deleteParams.height = buttonHeight;
        deleteTextView.setLayoutParams(deleteParams);
    }

    /**
     * Fills the screen from the "medicine_name" extra: all rows with that name are loaded, the
     * first row's type picks the icon, distinct start dates are gathered in query order, and the
     * dose times of the first date feed the adapter. Without the extra nothing is filled and no
     * message is shown.
     */
    private void functionality() {

        Intent intent = getIntent();

        if (intent != null) {
            if (intent.getStringExtra("medicine_name") != null) {

                ArrayList<String> listStr = new ArrayList<>();
                String type;
                medicine_name = intent.getStringExtra("medicine_name");
                medicineNameTextView.setText(medicine_name);
                    // A single query returns every row with exactly this name; the type below is
                    // read from the first row only, so all rows of one medicine are treated as
                    // sharing one type.
                    List<PrescriptionModel> model = SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.is(medicine_name)).queryList();
                    if (model.size() > 0) {
                        type = model.get(0).getMedicine_type();
                        // Only these three strings change the icon, compared case-sensitively; any
                        // other value leaves the image that the layout gives typeImageView.
                        if (type.equals("Drops")) {
                            typeImageView.setImageResource(R.drawable.white_droplets_icon);
                        } else if (type.equals("Tablet")) {
                            typeImageView.setImageResource(R.drawable.tablet);
                        } else if (type.equals("Injection")) {
                            typeImageView.setImageResource(R.drawable.injection);
                        }
                        // Collect the distinct start dates of this medicine
                        for (int i = 0; i < model.size(); i++) {
                            PrescriptionModel model1 = model.get(i);
                            // contains keeps the order of first appearance: rows with start dates
                            // A, B, A give [A, B]. Each check scans the list, so the cost grows
                            // with rows times distinct dates.
                            if(!listStr.contains(model1.getStart_date()))
                            listStr.add(model1.getStart_date());
                        }



                    } else {
                        // With no rows the name label is cleared, and the edit and delete prompts
                        // read the name from this label, so they would then use an empty name.
                        medicineNameTextView.setText("");
                        displayMessage();
                    }
                // The list holds at least one date whenever the query found a row, so this branch
                // builds the label and the list, and the else branch shows the message.
                if(listStr.size()>0){
                    ArrayList<String> timeList = new ArrayList<>();
                    for(int i=0;i<listStr.size();i++){
                         // startDate is always the first collected date and endDate ends as the
                         // last, so the label shows first and last in query order, not earliest
                         // and latest: [A, B, C] gives "A - C", and a single date [A] gives "A -
                         // A".
                         startDate = listStr.get(0);
                        endDate = listStr.get(i);
                        List<PrescriptionModel> model3 = SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.is(medicine_name)).and(PrescriptionModel_Table.start_date.is(listStr.get(i))).queryList();
                        // Only the times of the first start date are listed
                        if(model3.size()>0 && i==0){
                            // Times are appended in query order with duplicates kept, so two rows
                            // with the same time appear twice in the list.
                            for(int j=0;j<model3.size();j++){
                                timeList.add(model3.get(j).getTime());
                            }
                        }
                         }
                    dateTextView.setText(startDate +" - " +endDate);
                    // The adapter receives the collected times together with the name, the screen
                    // size and the preferences; its behavior is defined in
                    // DeletePrescriptionDetailAdapter.
                    deletePrescriptionDetailAdapter = new DeletePrescriptionDetailAdapter(this,timeList,medicine_name,width,height,myPref);
                    listView.setAdapter(deletePrescriptionDetailAdapter);
                }
                else {
                    displayMessage();
                }

            }
        }

    }
    /**
     * Shows a title-less dialog holding one centered TextView with the no-medicines string, padded
     * 59 px left and right and 63 px top and bottom at 1080 × 1920. It has no button; a Dialog is
     * cancelable by default, so the back key closes it.
     */
    private void displayMessage() {
        Dialog dialog = new Dialog(this);
        // requestWindowFeature has to come before setContentView, since Android throws once
        // content has been added to the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final TextView messageTextView = new TextView(this);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setText("" + getResources().getString(R.string.no_medicines_to_show));
        int messgaeLatuWidth = (int) (width * 0.0549);
        int messageLayoutHeight = (int) (height * 0.0331);
        messageTextView.setPadding(messgaeLatuWidth, messageLayoutHeight, messgaeLatuWidth, messageLayoutHeight);
        dialog.setContentView(messageTextView);
        // The window background is replaced with the app's dialog drawable, so the dialog shows
        // that drawable instead of the theme's default frame.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.customdialog_bkd);
        dialog.show();
    }

    /**
     * Registers this activity as the click handler of the listed views; a view not registered here
     * never reaches the switch in onClick, even if it has a case there.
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
        delImageView.setOnClickListener(this);
        editImageView.setOnClickListener(this);
        // For a ToggleButton the checked state flips before the click listener runs, so onClick
        // already reads the new state.
        remainderToggle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Most drawer entries close the drawer before starting their screen so it is shut when the
        // user comes back; none of them finish this activity, so back returns here.
        switch (v.getId()) {
            case R.id.slideMenuImageView:
                // The menu icon toggles the left drawer: it closes it when open and opens it
                // otherwise.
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
            case R.id.slideMyAttachmentLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent myAttachmentIntent = new Intent(this, MyAttachmentActivity.class);
                startActivity(myAttachmentIntent);
                break;
            case R.id.slideMyChartLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent myIntent = new Intent(this, ReportTableActivity.class);
                startActivity(myIntent);
                break;
            case R.id.slideAboutUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            // This entry only closes the drawer and starts no screen.
            case R.id.slideAddPrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;
            case R.id.slideContactUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent intentContactUs = new Intent(this, ContactUsActivity.class);
                startActivity(intentContactUs);
                break;
            case R.id.slideHelpLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent helpIntent = new Intent(this, HelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.slideDeletePrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent deletPrescription = new Intent(this, DeletePrescriptionActivity.class);
                startActivity(deletPrescription);
                break;
            case R.id.slideSettingsLayout:
                // Unlike the other drawer entries, this case starts its screen without closing the
                // drawer first.
                Intent cartIntent = new Intent(this, SettingsActivity.class);
                startActivity(cartIntent);
                break;
            case R.id.slideHeaderLogoImageView:
                // The drawer is not closed here because BacktoDashBoard finishes this activity on
                // both of its paths.
                BacktoDashBoard();
                break;
            case R.id.slideDashboardLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                BacktoDashBoard();
                break;
            case R.id.delImageView:
                deleteMedicine();
                break;
            case R.id.editImageView:
                editMedicine();
                break;
            case R.id.remainderToggle:
                // Persists the new state under "notify", the key that initializeViews reads to set
                // the switch when the screen opens.
                if (remainderToggle.isChecked()) {
                    myPref.setBooleanValue("notify", true);
                } else {
                    myPref.setBooleanValue("notify", false);
                }
                break;
        }
    }

    /**
     * Turns the shared overlay into an edit prompt by rewriting its texts and both button
     * listeners. setOnClickListener replaces any earlier listener, so whichever of editMedicine or
     * deleteMedicine ran last decides what the confirm button does.
     */
    private void editMedicine() {
        confirmDeleteFrameLayout.setVisibility(View.VISIBLE);
        deleteTextView.setText("" + getResources().getString(R.string.edit));
        confirmDeleteTitleTextView.setText("" + getResources().getString(R.string.edit));
        confirmDeleteDescriptionTextView.setText("" + getResources().getString(R.string.sure_want_to_edit_medicine_details));
        cancelDeleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                confirmDeleteFrameLayout.setVisibility(View.GONE);

            }
        });
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPref.setStringValue("previousScreen", "DeletePrescriptionDetailActivity");
                // The name comes from the label, not from medicine_name; both hold the same text
                // unless no rows were found, in which case the label is empty.
                String med_name = medicineNameTextView.getText().toString();
                confirmDeleteFrameLayout.setVisibility(View.GONE);
                Intent intent = new Intent(DeletePrescriptionDetailActivity.this, EditPrescriptionActivity.class);
                intent.putExtra("medicine_name", med_name);
                // This activity is not finished, so it stays under the editor and back returns to
                // it.
                startActivity(intent);

            }
        });
    }

    /**
     * Turns the shared overlay into a delete prompt; on confirm, every row with the shown name is
     * removed and the prescription list screen is opened again.
     */
    private void deleteMedicine() {
        confirmDeleteFrameLayout.setVisibility(View.VISIBLE);
        deleteTextView.setText("" + getResources().getString(R.string.delete));
        confirmDeleteTitleTextView.setText("" + getResources().getString(R.string.delete));
        confirmDeleteDescriptionTextView.setText("" + getResources().getString(R.string.delete_complete_set_time));
        cancelDeleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                confirmDeleteFrameLayout.setVisibility(View.GONE);

            }
        });
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteFrameLayout.setVisibility(View.GONE);
                final String med_name = medicineNameTextView.getText().toString();

                // The rows are checked before deleting, so the delete, the toast and the
                // navigation happen only when something matches; with zero rows the overlay closes
                // and nothing else happens.
                List<PrescriptionModel> model = SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.is(med_name)).queryList();
                if (model.size() > 0) {
                    // Removes every row stored under this name, across all start dates and times,
                    // not only the times listed for the first date.
                    new Delete().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.eq(med_name)).query();
                    Toast.makeText(DeletePrescriptionDetailActivity.this, getResources().getString(R.string.medicine) + " " + med_name + " " + getResources().getString(R.string.has_been_deleted), Toast.LENGTH_SHORT).show();

                    // The old list screen is finished and a new instance is started, then this
                    // screen finishes, so a fresh list screen is left on top.
                    if (DeletePrescriptionActivity.active != null) {
                        DeletePrescriptionActivity.active.finish();
                    }
                    Intent intent = new Intent(DeletePrescriptionDetailActivity.this, DeletePrescriptionActivity.class);
                    startActivity(intent);
                    DeletePrescriptionDetailActivity.this.finish();
                }
            }
        });
    }

    /**
     * Path back to the home screen: finishes each listed activity through its static active field,
     * then either finishes this screen to reveal an existing HomeActivity or starts one before
     * finishing.
     */
    private void BacktoDashBoard() {
        if (AddPrescriptionActivity.active != null) {
            AddPrescriptionActivity.active.finish();
        }
        if (AboutUsActivity.active != null) {
            AboutUsActivity.active.finish();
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
        if (DeletePrescriptionActivity.active != null) {
            DeletePrescriptionActivity.active.finish();
        }
        if (EditPrescriptionActivity.active != null) {
            EditPrescriptionActivity.active.finish();
        }
        if (ContactUsActivity.active != null) {
            ContactUsActivity.active.finish();
        }
        // A non-null HomeActivity.active is taken to mean a home screen is already open beneath;
        // otherwise one is started before finishing, so the app keeps a screen to show.
        if (HomeActivity.active != null) {
            finish();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Back depends on the "PrescriptionDetailDeleted" flag, which this class only reads: when
     * false, normal back navigation happens; when true, the open screens are closed and a new list
     * screen replaces this one.
     */
    @Override
    public void onBackPressed() {


        boolean isDeleted = myPref.getBooleanValue("PrescriptionDetailDeleted");
            if(!isDeleted) {
                super.onBackPressed();
            }
            else {
                // closeAllActivities also finishes the old DeletePrescriptionActivity, so only the
                // instance started next remains.
                closeAllActivities();
                Intent intent = new Intent(this, DeletePrescriptionActivity.class);
                startActivity(intent);
                finish();
            }
    }

    /**
     * Finishes each listed activity that has a live active field, in any order since each call is
     * independent; unlike BacktoDashBoard it never checks or starts HomeActivity, so a home screen
     * below stays open.
     */
    private void closeAllActivities() {
        if (AboutUsActivity.active != null) {
            AboutUsActivity.active.finish();
        }
        if (ContactUsActivity.active != null) {
            ContactUsActivity.active.finish();
        }
        if (AddPrescriptionActivity.active != null) {
            AddPrescriptionActivity.active.finish();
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
        if (DeletePrescriptionActivity.active != null) {
            DeletePrescriptionActivity.active.finish();
        }
    }
}
