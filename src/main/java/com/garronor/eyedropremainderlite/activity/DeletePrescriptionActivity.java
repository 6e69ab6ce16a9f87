/*
 * Lists every distinct medicine name found in the stored prescriptions and hands that list, with
 * the screen size, to DeletePrescriptionAdapter. When no names exist, it shows an empty-state
 * image and text instead. onCreate runs four steps in a fixed order: view lookup, sizing every
 * view as a fraction of the saved screen width and height, loading the list, and attaching click
 * listeners. A left drawer routes its rows to other screens, and a reminder toggle backed by the
 * "notify" preference asks for confirmation before turning off. Static active handles let back
 * navigation finish other tracked screens when "PrescriptionDeleted" is true.
 */
package com.garronor.eyedropremainderlite.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.adapter.DeletePrescriptionAdapter;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.customView.CustomFontTextView;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DeletePrescriptionActivity:- This activity is used to delete the particular prescription
 */
public class DeletePrescriptionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle to the latest instance, assigned in onCreate, so other screens can test it for
     * null and call finish on it, the same way closeAllActivities below does with their handles.
     */
    public static Activity active;
    /**
     * These are declared public, which lets any code holding this instance reach them; the adapter
     * built in functionality is given that instance. This class itself only looks them up and sets
     * their sizes and margins, with no listener or visibility change.
     */
    public TextView cancelDeleteTextView;
    public LinearLayout confirmDeleteButtonLayout;
    public TextView confirmDeleteDescriptionTextView;
    public FrameLayout confirmDeleteFrameLayout;
    public RelativeLayout confirmDeleteRelativeLayout;
    public TextView confirmDeleteTitleTextView;
    public TextView deleteTextView;
    public ProgressWheel progressWheel;
    /**
     * Most drawer-row cases in onClick close this through Gravity.LEFT before navigating, and the
     * menu icon opens or closes it.
     */
    DrawerLayout drawerLayout;
    /**
     * Sliding panel inside the drawer, whose width is set in setDynamicValues. Its params are cast
     * to DrawerLayout.LayoutParams, so it must remain a direct child of drawerLayout.
     */
    RelativeLayout drawerLinearLayout;
    /**
     * Screen width and height in pixels, read from preferences in onCreate. Every size in
     * setDynamicValues is a truncated fraction of one of them, so they must be read before that
     * method runs.
     */
    int width, height;
    TextView deletePrescriptionTextView, medicineNameTextView;
    ListView listView;
    /**
     * Preference store read for "ScreenWidth", "ScreenHeight", "notify" and "PrescriptionDeleted",
     * and written only for "notify"; it is created in onCreate before anything that reads it.
     */
    PreferencesManager myPref;
    RelativeLayout reminderRelativeLayout;
    /**
     * Views of the confirmation overlay shown inside reminderFrameLayout before reminders are
     * turned off; the cancel and okay buttons are handled in onClick.
     */
    TextView reminderTitleTextView, reminderCancelTextView, reminderOkayTextView;
    FrameLayout reminderFrameLayout;

    /**
     * notificationToggle is sized here but gets no click listener in this class; remainderToggle
     * mirrors the "notify" preference and drives the reminder flow in onClick.
     */
    ToggleButton notificationToggle, remainderToggle;
    /**
     * Empty-state views, made visible by functionality only when the query returns no medicine
     * names.
     */
    CustomFontTextView noReminderFoundTextView;
    ImageView noReminderImageView;

    RelativeLayout slideHeaderLayout;
    RelativeLayout slideRelativeLayout, slideRemainderLayout, slideNotificatiionLayout;

    /**
     * Rows of the drawer menu. Each gets the same top margin in setDynamicValues; the reorder,
     * schedule-appointment and logout rows are given no listener in setOnClickListener.
     */
    LinearLayout slideSettingsLayout, slideAddPrescriptionLayout, slideDeletePrescriptionLayout,
            slideMyChartLayout, slideMyAttachmentLayout, slideAboutUsLayout, slideContactUsLayout,
            slideReorderMedicineLayout, slideHelpLayout, slideLogoutLayout, slideDashboardLayout,
            slideScheduleAppointmentLayout;

    /**
     * slideVersionTextView is the only one of these given text in this class; functionality fills
     * it with the app version.
     */
    TextView slideCopyrightTextView, slideVersionTextView, slideScheduleAppointmentTextView,
            slideTitleTextView, slideReorderMedicineTextView, slideSettingsTextView, slideAddPrescriptionTextView,
            slideDeletePrescriptionTextView, slideMyChartTextView, slideMyAttachmentTextView, slideAboutUsTextView,
            slideLogoutTextView, slideRemainderTextView, slideContactUsTextView, slideNotificationTextView, slideHelpTextView,
            slideDashboardTextView;

    /**
     * Most icons share one square size, margin15. The exceptions are slideMenuImageView and
     * slideCartImageView, which use slideIcon, slideCloseImageView, which uses margin50, and
     * slideHeaderLogoImageView, which is slideLogo wide by slideCategory high.
     */
    ImageView slideDashboardImageView, slideAddPrescriptionImageView, slideDeletePrescriptionImageView,
            slideMyChartImageView, slideSettingsImageView, slideMyAttachmentImageView, slideReminderImageView,
            slideCloseImageView, slideHeaderLogoImageView, slideCartImageView, slideReorderMedicineImageView,
            slideMenuImageView, slideAboutUsImageView, slideLogoutImageView, slideHelpImageView,
            slideScheduleAppointmentImageView, slideContactUsImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_prescription);
        // The instance is published through the static handle right after the layout is set, so
        // other screens can finish it.
        active = DeletePrescriptionActivity.this;
        // The preference store must exist before initializeViews, which reads "notify", and the
        // two sizes must be read before setDynamicValues uses them.
        myPref = new PreferencesManager(this);
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");
        // initializeViews must run first, because setDynamicValues, functionality and
        // setOnClickListener all dereference the fields it fills. Calling any of them earlier
        // would throw NullPointerException.
        initializeViews();
        setDynamicValues();
        functionality();
        setOnClickListener();
    }

    /*****************this method is used to define views*********************/
    private void initializeViews() {
        // Each lookup depends on setContentView having already inflated
        // activity_delete_prescription. The casts assume the view types declared in that layout
        // and throw ClassCastException if they differ.
        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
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
        // Main content: the medicine list and its heading texts, which functionality fills or
        // hides.
        listView = (ListView) findViewById(R.id.listView);
        deletePrescriptionTextView = (TextView) findViewById(R.id.deletePrescriptionTextView);
        medicineNameTextView = (TextView) findViewById(R.id.medicineNameTextView);
        // Confirm-delete overlay views, assigned to the public fields declared at the top of the
        // class.
        this.confirmDeleteFrameLayout = (FrameLayout) findViewById(R.id.confirmDeleteFrameLayout);
        this.confirmDeleteRelativeLayout = (RelativeLayout) findViewById(R.id.confirmDeleteRelativeLayout);
        this.confirmDeleteTitleTextView = (TextView) findViewById(R.id.confirmDeleteTitleTextView);
        this.confirmDeleteDescriptionTextView = (TextView) findViewById(R.id.confirmDeleteDescriptionTextView);
        this.confirmDeleteButtonLayout = (LinearLayout) findViewById(R.id.confirmDeleteButtonLayout);
        this.cancelDeleteTextView = (TextView) findViewById(R.id.cancelDeleteTextView);
        this.deleteTextView = (TextView) findViewById(R.id.deleteTextView);
        this.progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        noReminderImageView = (ImageView) findViewById(R.id.noReminderImageView);
        noReminderFoundTextView = (CustomFontTextView) findViewById(R.id.noReminderFoundTextView);
        // reminderFrameLayout is the overlay that onClick switches between VISIBLE and GONE while
        // asking whether to turn reminders off.
        reminderFrameLayout = (FrameLayout) findViewById(R.id.reminderFrameLayout);
        reminderRelativeLayout = (RelativeLayout) findViewById(R.id.reminderRelativeLayout);
        reminderTitleTextView = (TextView) findViewById(R.id.reminderTitleTextView);
        reminderCancelTextView = (TextView) findViewById(R.id.reminderCancelTextView);
        reminderOkayTextView = (TextView) findViewById(R.id.reminderOkayTextView);
        // This syncs the toggle with the stored "notify" flag. setChecked does not invoke an
        // OnClickListener, so it neither sends the broadcast nor shows the confirmation overlay.
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }
    }


    /*****************this method is used to set dynamicdata*********************/
    private void setDynamicValues() {
        // Every size is a pixel count taken as a fraction of the saved width or height and
        // truncated by the int cast. On a 1080 by 1920 screen, slideRelativeHeight is 1920 *
        // 0.0896 = 172.03, stored as 172, and slideIcon is 1080 * 0.0617 = 66.6, stored as 66. The
        // numbers inside these names are not the resulting pixel counts.
        int slideRelativeHeight = (int) (height * 0.0896);
        int slideIcon = (int) (width * 0.0617);
        int margin40 = (int) (width * 0.037);
        int slideLogo = (int) (width * 0.3333);
        int slideCategory = (int) (height * 0.0672);
        // slideMenu sets the drawer panel width: 1080 * 0.8025 = 866.7, truncated to 866, on a
        // 1080-pixel-wide screen.
        int slideMenu = (int) (width * 0.8025);
        int margin50 = (int) (width * 0.0617);
        int margin17 = (int) (height * 0.0224);
        // margin20 comes from the height and is larger than margin20New, 143 against 86 on a
        // 1920-pixel-high screen. It serves as the drawer header's bottom margin and as the height
        // of the reminder overlay buttons.
        int margin20 = (int) (height * 0.0746);
        int margin15 = (int) (width * 0.0494);
        int margin20New = (int) (height * 0.0448);
        int margin50New = (int) (width * 0.0741);
        int margin96 = (int) (width * 0.1605);
        int margin11 = (int) (height * 0.0149);
        int margin45 = (int) (width * 0.0778);
        int margin35 = (int) (height * 0.0467);
        // margin7 is 1920 * 0.0033 = 6.3, so 6 pixels on a 1920-pixel-high screen; it sets the
        // list divider height.
        int margin7 = (int) (height * 0.0033);
        int margin35H = (int) (height * 0.0596);
        int margin65 = (int) (width * 0.0864);
        int margin22 = (int) (height * 0.0299);
        int height10 = (int) (height * 0.0133);

        // Each block reads the view's current params, changes them and passes them back with
        // setLayoutParams, which makes the view lay out again with the new values. The cast type
        // must match the view's parent layout in XML, otherwise it throws ClassCastException.
        LinearLayout.LayoutParams slideRelativeLayoutparams = (LinearLayout.LayoutParams) this.slideRelativeLayout.getLayoutParams();
        slideRelativeLayoutparams.height = slideRelativeHeight;
        this.slideRelativeLayout.setLayoutParams(slideRelativeLayoutparams);

        // The menu and cart icons mirror each other: each is slideIcon square with margin40 on its
        // outer side, left for the menu icon and right for the cart icon.
        RelativeLayout.LayoutParams slideMenuImageViewparams = (RelativeLayout.LayoutParams) this.slideMenuImageView.getLayoutParams();
        slideMenuImageViewparams.setMargins(margin40, 0, 0, 0);
        slideMenuImageViewparams.width = slideIcon;
        slideMenuImageViewparams.height = slideIcon;
        this.slideMenuImageView.setLayoutParams(slideMenuImageViewparams);

        RelativeLayout.LayoutParams slideHeaderLogoImageViewparams = (RelativeLayout.LayoutParams) this.slideHeaderLogoImageView.getLayoutParams();
        slideHeaderLogoImageViewparams.width = slideLogo;
        slideHeaderLogoImageViewparams.height = slideCategory;
        this.slideHeaderLogoImageView.setLayoutParams(slideHeaderLogoImageViewparams);

        RelativeLayout.LayoutParams slideCartImageViewparams = (RelativeLayout.LayoutParams) slideCartImageView.getLayoutParams();
        slideCartImageViewparams.setMargins(0, 0, margin40, 0);
        slideCartImageViewparams.width = slideIcon;
        slideCartImageViewparams.height = slideIcon;
        this.slideCartImageView.setLayoutParams(slideCartImageViewparams);

        // Width of the sliding panel; the DrawerLayout.LayoutParams cast requires the panel to
        // stay a direct child of drawerLayout.
        DrawerLayout.LayoutParams drawerLinearLayoutparams = (DrawerLayout.LayoutParams) drawerLinearLayout.getLayoutParams();
        drawerLinearLayoutparams.width = slideMenu;
        drawerLinearLayout.setLayoutParams(drawerLinearLayoutparams);

        LinearLayout.LayoutParams slideHeaderLayoutparams = (LinearLayout.LayoutParams) slideHeaderLayout.getLayoutParams();
        slideHeaderLayoutparams.setMargins(0, margin17, 0, margin20);
        slideHeaderLayout.setLayoutParams(slideHeaderLayoutparams);

        RelativeLayout.LayoutParams slideCloseImageViewparams = (RelativeLayout.LayoutParams) slideCloseImageView.getLayoutParams();
        slideCloseImageViewparams.width = margin50;
        slideCloseImageViewparams.height = margin50;
        this.slideCloseImageView.setLayoutParams(slideCloseImageViewparams);

        // Every drawer row repeats one pattern: margin20New above the row, and an icon margin15
        // square with margin50New on its left and margin40 on its right. On 1080 by 1920 that
        // gives 86 pixels of row spacing and a 53-pixel icon with 80 and 39 pixels on its sides.
        LinearLayout.LayoutParams slideDashboardImageViewparams = (LinearLayout.LayoutParams) slideDashboardImageView.getLayoutParams();
        slideDashboardImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideDashboardImageViewparams.width = margin15;
        slideDashboardImageViewparams.height = margin15;
        this.slideDashboardImageView.setLayoutParams(slideDashboardImageViewparams);

        LinearLayout.LayoutParams slideAddPrescriptionLayoutparams = (LinearLayout.LayoutParams) slideAddPrescriptionLayout.getLayoutParams();
        slideAddPrescriptionLayoutparams.setMargins(0, margin20New, 0, 0);
        slideAddPrescriptionLayout.setLayoutParams(slideAddPrescriptionLayoutparams);

        LinearLayout.LayoutParams slideAddPrescriptionImageViewparams = (LinearLayout.LayoutParams) slideAddPrescriptionImageView.getLayoutParams();
        slideAddPrescriptionImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideAddPrescriptionImageViewparams.width = margin15;
        slideAddPrescriptionImageViewparams.height = margin15;
        this.slideAddPrescriptionImageView.setLayoutParams(slideAddPrescriptionImageViewparams);

        LinearLayout.LayoutParams slideDeletePrescriptionLayoutparams = (LinearLayout.LayoutParams) slideDeletePrescriptionLayout.getLayoutParams();
        slideDeletePrescriptionLayoutparams.setMargins(0, margin20New, 0, 0);
        slideDeletePrescriptionLayout.setLayoutParams(slideDeletePrescriptionLayoutparams);

        LinearLayout.LayoutParams slideDeletePrescriptionImageViewparams = (LinearLayout.LayoutParams) slideDeletePrescriptionImageView.getLayoutParams();
        slideDeletePrescriptionImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideDeletePrescriptionImageViewparams.width = margin15;
        slideDeletePrescriptionImageViewparams.height = margin15;
        this.slideDeletePrescriptionImageView.setLayoutParams(slideDeletePrescriptionImageViewparams);

        LinearLayout.LayoutParams slideMyChartLayoutparams = (LinearLayout.LayoutParams) slideMyChartLayout.getLayoutParams();
        slideMyChartLayoutparams.setMargins(0, margin20New, 0, 0);
        slideMyChartLayout.setLayoutParams(slideMyChartLayoutparams);

        LinearLayout.LayoutParams slideMyChartImageViewparams = (LinearLayout.LayoutParams) slideMyChartImageView.getLayoutParams();
        slideMyChartImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideMyChartImageViewparams.width = margin15;
        slideMyChartImageViewparams.height = margin15;
        this.slideMyChartImageView.setLayoutParams(slideMyChartImageViewparams);

        LinearLayout.LayoutParams slideSettingsLayoutparams = (LinearLayout.LayoutParams) slideSettingsLayout.getLayoutParams();
        slideSettingsLayoutparams.setMargins(0, margin20New, 0, 0);
        slideSettingsLayout.setLayoutParams(slideSettingsLayoutparams);

        LinearLayout.LayoutParams slideSettingsImageViewparams = (LinearLayout.LayoutParams) slideSettingsImageView.getLayoutParams();
        slideSettingsImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideSettingsImageViewparams.width = margin15;
        slideSettingsImageViewparams.height = margin15;
        this.slideSettingsImageView.setLayoutParams(slideSettingsImageViewparams);

        // This row is a RelativeLayout sitting in a LinearLayout, so the row itself takes
        // LinearLayout params while its text and toggle take RelativeLayout params.
        LinearLayout.LayoutParams slideNotificatiionLayoutparams = (LinearLayout.LayoutParams) slideNotificatiionLayout.getLayoutParams();
        slideNotificatiionLayoutparams.setMargins(0, margin20New, 0, 0);
        slideNotificatiionLayout.setLayoutParams(slideNotificatiionLayoutparams);

        RelativeLayout.LayoutParams slideNotificationTextViewparams = (RelativeLayout.LayoutParams) slideNotificationTextView.getLayoutParams();
        slideNotificationTextViewparams.setMargins(margin96, 0, 0, 0);
        slideNotificationTextView.setLayoutParams(slideNotificationTextViewparams);

        // The toggles are margin45 wide by margin35 high and sit margin40 from the right edge, 84
        // by 89 pixels and 39 pixels in on a 1080 by 1920 screen.
        RelativeLayout.LayoutParams notificationToggleparams = (RelativeLayout.LayoutParams) notificationToggle.getLayoutParams();
        notificationToggleparams.setMargins(0, 0, margin40, 0);
        notificationToggleparams.width = margin45;
        notificationToggleparams.height = margin35;
        this.notificationToggle.setLayoutParams(notificationToggleparams);

        LinearLayout.LayoutParams slideRemainderLayoutparams = (LinearLayout.LayoutParams) slideRemainderLayout.getLayoutParams();
        slideRemainderLayoutparams.setMargins(0, margin20New, 0, 0);
        slideRemainderLayout.setLayoutParams(slideRemainderLayoutparams);

        // The reminder text is pushed right by margin96, 173 pixels at width 1080, one pixel more
        // than the icon's 80 + 53 + 39 = 172, so the text begins just past the icon.
        RelativeLayout.LayoutParams slideRemainderTextViewparams = (RelativeLayout.LayoutParams) slideRemainderTextView.getLayoutParams();
        slideRemainderTextViewparams.setMargins(margin96, 0, 0, 0);
        slideRemainderTextView.setLayoutParams(slideRemainderTextViewparams);

        RelativeLayout.LayoutParams slideReminderImageViewparams = (RelativeLayout.LayoutParams) slideReminderImageView.getLayoutParams();
        slideReminderImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideReminderImageViewparams.width = margin15;
        slideReminderImageViewparams.height = margin15;
        this.slideReminderImageView.setLayoutParams(slideReminderImageViewparams);

        RelativeLayout.LayoutParams remainderToggleparams = (RelativeLayout.LayoutParams) remainderToggle.getLayoutParams();
        remainderToggleparams.setMargins(0, 0, margin40, 0);
        remainderToggleparams.width = margin45;
        remainderToggleparams.height = margin35;
        this.remainderToggle.setLayoutParams(remainderToggleparams);

        LinearLayout.LayoutParams slideMyAttachmentLayoutparams = (LinearLayout.LayoutParams) slideMyAttachmentLayout.getLayoutParams();
        slideMyAttachmentLayoutparams.setMargins(0, margin20New, 0, 0);
        slideMyAttachmentLayout.setLayoutParams(slideMyAttachmentLayoutparams);

        LinearLayout.LayoutParams slideMyAttachmentImageViewparams = (LinearLayout.LayoutParams) slideMyAttachmentImageView.getLayoutParams();
        slideMyAttachmentImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideMyAttachmentImageViewparams.width = margin15;
        slideMyAttachmentImageViewparams.height = margin15;
        this.slideMyAttachmentImageView.setLayoutParams(slideMyAttachmentImageViewparams);

        LinearLayout.LayoutParams slideAboutUsLayoutparams = (LinearLayout.LayoutParams) slideAboutUsLayout.getLayoutParams();
        slideAboutUsLayoutparams.setMargins(0, margin20New, 0, 0);
        slideAboutUsLayout.setLayoutParams(slideAboutUsLayoutparams);

        LinearLayout.LayoutParams slideAboutUsImageViewparams = (LinearLayout.LayoutParams) slideAboutUsImageView.getLayoutParams();
        slideAboutUsImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideAboutUsImageViewparams.width = margin15;
        slideAboutUsImageViewparams.height = margin15;
        this.slideAboutUsImageView.setLayoutParams(slideAboutUsImageViewparams);

        LinearLayout.LayoutParams slideContactUsLayoutparams = (LinearLayout.LayoutParams) slideContactUsLayout.getLayoutParams();
        slideContactUsLayoutparams.setMargins(0, margin20New, 0, 0);
        slideContactUsLayout.setLayoutParams(slideContactUsLayoutparams);

        LinearLayout.LayoutParams slideContactUsImageViewparams = (LinearLayout.LayoutParams) slideContactUsImageView.getLayoutParams();
        slideContactUsImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideContactUsImageViewparams.width = margin15;
        slideContactUsImageViewparams.height = margin15;
        this.slideContactUsImageView.setLayoutParams(slideContactUsImageViewparams);

        LinearLayout.LayoutParams slideScheduleAppointmentLayoutparams = (LinearLayout.LayoutParams) slideScheduleAppointmentLayout.getLayoutParams();
        slideScheduleAppointmentLayoutparams.setMargins(0, margin20New, 0, 0);
        slideScheduleAppointmentLayout.setLayoutParams(slideScheduleAppointmentLayoutparams);

        LinearLayout.LayoutParams slideScheduleAppointmentImageViewparams = (LinearLayout.LayoutParams) slideScheduleAppointmentImageView.getLayoutParams();
        slideScheduleAppointmentImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideScheduleAppointmentImageViewparams.width = margin15;
        slideScheduleAppointmentImageViewparams.height = margin15;
        this.slideScheduleAppointmentImageView.setLayoutParams(slideScheduleAppointmentImageViewparams);

        LinearLayout.LayoutParams slideReorderMedicineLayoutparams = (LinearLayout.LayoutParams) slideReorderMedicineLayout.getLayoutParams();
        slideReorderMedicineLayoutparams.setMargins(0, margin20New, 0, 0);
        slideReorderMedicineLayout.setLayoutParams(slideReorderMedicineLayoutparams);

        LinearLayout.LayoutParams slideReorderMedicineImageViewparams = (LinearLayout.LayoutParams) slideReorderMedicineImageView.getLayoutParams();
        slideReorderMedicineImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideReorderMedicineImageViewparams.width = margin15;
        slideReorderMedicineImageViewparams.height = margin15;
        this.slideReorderMedicineImageView.setLayoutParams(slideReorderMedicineImageViewparams);

        LinearLayout.LayoutParams slideHelpLayoutparams = (LinearLayout.LayoutParams) slideHelpLayout.getLayoutParams();
        slideHelpLayoutparams.setMargins(0, margin20New, 0, 0);
        slideHelpLayout.setLayoutParams(slideHelpLayoutparams);

        LinearLayout.LayoutParams slideHelpImageViewparams = (LinearLayout.LayoutParams) slideHelpImageView.getLayoutParams();
        slideHelpImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideHelpImageViewparams.width = margin15;
        slideHelpImageViewparams.height = margin15;
        this.slideHelpImageView.setLayoutParams(slideHelpImageViewparams);

        LinearLayout.LayoutParams slideLogoutLayoutparams = (LinearLayout.LayoutParams) slideLogoutLayout.getLayoutParams();
        slideLogoutLayoutparams.setMargins(0, margin20New, 0, 0);
        slideLogoutLayout.setLayoutParams(slideLogoutLayoutparams);

        LinearLayout.LayoutParams slideLogoutImageViewparams = (LinearLayout.LayoutParams) slideLogoutImageView.getLayoutParams();
        slideLogoutImageViewparams.setMargins(margin50New, 0, margin40, 0);
        slideLogoutImageViewparams.width = margin15;
        slideLogoutImageViewparams.height = margin15;
        this.slideLogoutImageView.setLayoutParams(slideLogoutImageViewparams);

        LinearLayout.LayoutParams slideVersionTextViewparams = (LinearLayout.LayoutParams) slideVersionTextView.getLayoutParams();
        slideVersionTextViewparams.setMargins(0, margin11, margin40, 0);
        slideVersionTextView.setLayoutParams(slideVersionTextViewparams);

        LinearLayout.LayoutParams slideCopyrightTextViewparams = (LinearLayout.LayoutParams) slideCopyrightTextView.getLayoutParams();
        slideCopyrightTextViewparams.setMargins(margin50New, margin11, margin40, margin11);
        slideCopyrightTextView.setLayoutParams(slideCopyrightTextViewparams);

        // The list is inset by margin50 on both sides, has dividers margin7 high and gets margin11
        // of vertical padding inside: 66, 6 and 28 pixels on a 1080 by 1920 screen.
        RelativeLayout.LayoutParams listViewparams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        listViewparams.setMargins(margin50, 0, margin50, 0);
        listView.setLayoutParams(listViewparams);
        listView.setDividerHeight(margin7);
        listView.setPadding(0, margin11, 0, margin11);

        RelativeLayout.LayoutParams deletePrescriptionTextViewparams = (RelativeLayout.LayoutParams) deletePrescriptionTextView.getLayoutParams();
        deletePrescriptionTextViewparams.setMargins(0, height10, 0, 0);
        deletePrescriptionTextView.setLayoutParams(deletePrescriptionTextViewparams);

        RelativeLayout.LayoutParams medicineNameTextViewparams = (RelativeLayout.LayoutParams) medicineNameTextView.getLayoutParams();
        medicineNameTextViewparams.setMargins(margin50, margin17, margin50, 0);
        medicineNameTextView.setLayoutParams(medicineNameTextViewparams);

        // The confirm-delete card is inset by margin40 from both sides inside its FrameLayout.
        FrameLayout.LayoutParams relativeLayoutparams = (FrameLayout.LayoutParams) confirmDeleteRelativeLayout.getLayoutParams();
        relativeLayoutparams.setMargins(margin40, 0, margin40, 0);
        confirmDeleteRelativeLayout.setLayoutParams(relativeLayoutparams);

        RelativeLayout.LayoutParams confirmDeleteTitleTextViewparams = (RelativeLayout.LayoutParams) confirmDeleteTitleTextView.getLayoutParams();
        confirmDeleteTitleTextViewparams.setMargins(0, margin17 * 2, 0, 0);
        confirmDeleteTitleTextView.setLayoutParams(confirmDeleteTitleTextViewparams);

        RelativeLayout.LayoutParams confirmDeleteDescriptionTextViewparams = (RelativeLayout.LayoutParams) confirmDeleteDescriptionTextView.getLayoutParams();
        confirmDeleteDescriptionTextViewparams.setMargins(margin15, margin17, margin15, 0);
        confirmDeleteDescriptionTextView.setLayoutParams(confirmDeleteDescriptionTextViewparams);

        // The cancel and delete buttons split the gap between them: each takes margin40 / 2 on the
        // inner side and margin40 on the outer side. At width 1080, margin40 is 39, so the inner
        // gap is 19 + 19 = 38 pixels after integer division. Both buttons are margin35H high, 114
        // pixels at height 1920.
        LinearLayout.LayoutParams cancelDeleteparams = (LinearLayout.LayoutParams) cancelDeleteTextView.getLayoutParams();
        cancelDeleteparams.setMargins(margin40, margin17 * 2, margin40 / 2, margin17 * 2);
        cancelDeleteparams.height = margin35H;
        this.cancelDeleteTextView.setLayoutParams(cancelDeleteparams);

        LinearLayout.LayoutParams deleteTextViewparams = (LinearLayout.LayoutParams) deleteTextView.getLayoutParams();
        deleteTextViewparams.setMargins(margin40 / 2, margin17 * 2, margin40, margin17 * 2);
        deleteTextViewparams.height = margin35H;
        this.deleteTextView.setLayoutParams(deleteTextViewparams);

        // The reminder confirmation card is inset by margin65 on each side, and the title gets
        // margin65 sideways and twice margin22 above and below.
        FrameLayout.LayoutParams reminderRelativeLayoutparams = (FrameLayout.LayoutParams) reminderRelativeLayout.getLayoutParams();
        reminderRelativeLayoutparams.setMargins(margin65, 0, margin65, 0);
        reminderRelativeLayout.setLayoutParams(reminderRelativeLayoutparams);

        RelativeLayout.LayoutParams reminderTitleTextViewparams = (RelativeLayout.LayoutParams) reminderTitleTextView.getLayoutParams();
        reminderTitleTextViewparams.setMargins(margin65, margin22 * 2, margin65, margin22 * 2);
        reminderTitleTextView.setLayoutParams(reminderTitleTextViewparams);

        // Cancel is anchored left and okay right, each margin65 from its side and margin22 above
        // the bottom, 93 and 57 pixels on a 1080 by 1920 screen. Both buttons are margin20 high
        // with margin40 of side padding.
        RelativeLayout.LayoutParams reminderCancelTextViewparams = (RelativeLayout.LayoutParams) reminderCancelTextView.getLayoutParams();
        reminderCancelTextViewparams.setMargins(margin65, 0, 0, margin22);
        reminderCancelTextViewparams.height = margin20;
        this.reminderCancelTextView.setLayoutParams(reminderCancelTextViewparams);
        reminderCancelTextView.setPadding(margin40, 0, margin40, 0);

        RelativeLayout.LayoutParams reminderOkayTextViewparams = (RelativeLayout.LayoutParams) reminderOkayTextView.getLayoutParams();
        reminderOkayTextViewparams.setMargins(0, 0, margin65, margin22);
        reminderOkayTextViewparams.height = margin20;
        this.reminderOkayTextView.setLayoutParams(reminderOkayTextViewparams);
        reminderOkayTextView.setPadding(margin40, 0, margin40, 0);
    }

    /**
     * Fills the version label and the medicine list. If the package lookup for this app's own name
     * fails, the stack trace is printed, the label keeps its layout text and the list still loads.
     */
    private void functionality() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The label is the "version" string resource, a space, then versionName.
            slideVersionTextView.setText(getResources().getString(R.string.version) + " " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Names are kept in the order the query returns; no ordering is requested, so the order is
        // whatever the database gives back.
        ArrayList<String> medicineNameList = new ArrayList<String>();
        // Only the medicine_name column is selected, with DISTINCT, so several prescriptions for
        // the same medicine produce a single row and a single list entry; each returned model
        // carries only that column. queryList runs synchronously on the calling thread, here the
        // main thread.
        List<PrescriptionModel> prescriptionModels = SQLite.select(PrescriptionModel_Table.medicine_name).distinct().from(PrescriptionModel.class).queryList();
        if (prescriptionModels.size() > 0) {
            for (int i = 0; i < prescriptionModels.size(); i++) {
                String medicineName = prescriptionModels.get(i).getMedicine_name();
                medicineNameList.add(medicineName);
            }
        }

        // A non-empty list gets a new adapter built from this activity, the screen size and the
        // names, and the empty-state views are hidden. An empty result hides the list, sets no
        // adapter, and shows the empty-state image and text instead.
        if (medicineNameList.size() > 0) {
            DeletePrescriptionAdapter mAdapter = new DeletePrescriptionAdapter(DeletePrescriptionActivity.this, width, height, medicineNameList);
            listView.setAdapter(mAdapter);
            listView.setVisibility(View.VISIBLE);
            noReminderImageView.setVisibility(View.GONE);
            noReminderFoundTextView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noReminderImageView.setVisibility(View.VISIBLE);
            noReminderFoundTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only these fifteen views are routed to onClick. The notification toggle, the reorder,
     * schedule-appointment and logout rows, and the confirm-delete buttons get no listener here.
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
        remainderToggle.setOnClickListener(this);
        slideSettingsLayout.setOnClickListener(this);
        reminderCancelTextView.setOnClickListener(this);
        reminderOkayTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; an id with no case passes through the switch with no effect.
        switch (v.getId()) {
            // A ToggleButton flips its checked state before the click listener runs, so isChecked
            // here is the state the user just chose.
            case R.id.remainderToggle:
                // Turning on stores "notify" as true and sends a broadcast with the
                // DAILY_ALARM_RECEIVER action, which reaches any receiver registered for it.
                if (remainderToggle.isChecked()) {
                    myPref.setBooleanValue("notify", true);
                    remainderToggle.setChecked(true);
                    Intent intent = new Intent("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER");
                    sendBroadcast(intent);
                } else {
                    // Turning off is not applied yet. The confirmation overlay is shown and the
                    // toggle is set back to checked, so reminders stay on unless the okay button
                    // is pressed.
                    reminderFrameLayout.setVisibility(View.VISIBLE);
                    remainderToggle.setChecked(true);
                }
                break;
            // Cancel only hides the overlay; the toggle was already re-checked above and "notify"
            // was never changed.
            case R.id.reminderCancelTextView:
                reminderFrameLayout.setVisibility(View.GONE);
                break;
            // Okay completes the turn-off: it hides the overlay, stores "notify" as false,
            // unchecks the toggle and calls AppUtils.remainderOff. A user who unchecks the toggle
            // and taps okay ends with "notify" false and the toggle off; tapping cancel instead
            // leaves both on.
            case R.id.reminderOkayTextView:
                reminderFrameLayout.setVisibility(View.GONE);
                myPref.setBooleanValue("notify", false);
                remainderToggle.setChecked(false);
                AppUtils.remainderOff();
                break;
            // Rows that open another screen close the drawer first, so it is shut when the user
            // comes back here, then start the target activity on top of this one.
            case R.id.slideAboutUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(DeletePrescriptionActivity.this, AboutUsActivity.class));
                break;

            case R.id.slideAddPrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(DeletePrescriptionActivity.this, AddPrescriptionActivity.class));
                break;

            case R.id.slideCloseImageView:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;
            case R.id.slideContactUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(DeletePrescriptionActivity.this, ContactUsActivity.class));
                break;
            // Closes the drawer and hands navigation to AppUtils.BacktoDashBoard with this
            // activity as its argument.
            case R.id.slideDashboardLayout:
                drawerLayout.closeDrawer(Gravity.LEFT);
                AppUtils.BacktoDashBoard(DeletePrescriptionActivity.this);
                break;
            // The row for this screen only closes the drawer; no activity is started.
            case R.id.slideDeletePrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;

            // The header logo also goes through AppUtils.BacktoDashBoard, but leaves the drawer as
            // it is.
            case R.id.slideHeaderLogoImageView:
                AppUtils.BacktoDashBoard(DeletePrescriptionActivity.this);
                break;
            case R.id.slideHelpLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(DeletePrescriptionActivity.this, HelpActivity.class));
                break;
            // The menu icon toggles the drawer, closing it when open and opening it otherwise.
            case R.id.slideMenuImageView:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.slideMyAttachmentLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(DeletePrescriptionActivity.this, MyAttachmentActivity.class));
                break;
            case R.id.slideMyChartLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                // When "PrescriptionDeleted" is true, any existing ReportTableActivity instance is
                // finished before a new one starts, so the chart screen is created again rather
                // than the older instance staying in the stack. Otherwise a new one starts on top
                // without finishing anything.
                if (!myPref.getBooleanValue("PrescriptionDeleted")) {
                    startActivity(new Intent(DeletePrescriptionActivity.this, ReportTableActivity.class));
                } else {
                    if (ReportTableActivity.active != null) {
                        ReportTableActivity.active.finish();
                    }
                    startActivity(new Intent(DeletePrescriptionActivity.this, ReportTableActivity.class));
                }
                break;
            case R.id.slideSettingsLayout:
                // Unlike the other rows, this case does not close the drawer before starting
                // SettingsActivity.
                startActivity(new Intent(DeletePrescriptionActivity.this, SettingsActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        // The toggle is re-read from "notify" each time the screen comes to the front, so it
        // matches the stored value even if it changed while this activity was paused.
        super.onResume();
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }
    }
    @Override
    public void onBackPressed() {
        // With "PrescriptionDeleted" false, back behaves normally and returns to the previous
        // screen. With it true, every tracked screen is finished, a fresh HomeActivity is started
        // and this one finishes, so back lands on a newly created home screen instead of walking
        // back through the older ones.
        if (!myPref.getBooleanValue("PrescriptionDeleted")) {
            super.onBackPressed();
        } else {
            closeAllActivities();
            startActivity(new Intent(DeletePrescriptionActivity.this, HomeActivity.class));
            finish();
        }
    }

    /**
     * Finishes each of the nine screens whose static active handle is non-null and skips those
     * that are null. This activity is not in the list; onBackPressed finishes it itself after
     * starting HomeActivity.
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
        if (DeletePrescriptionDetailActivity.active != null) {
            DeletePrescriptionDetailActivity.active.finish();
        }
    }
}
