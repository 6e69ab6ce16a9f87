/*
 * Shows a help page in a web view on a screen that also has a left slide-out menu, a reminder
 * on/off toggle and a popup that confirms turning reminders off. onCreate builds the screen in a
 * fixed order: it reads the stored screen width and height through PreferencesManager, looks up
 * the views, sizes them as fractions of those two numbers, wires click handling and fills the
 * version label. onResume syncs the toggle with the stored "notify" flag, attaches the web clients
 * and loads a help URL chosen by the stored "lang" value, while a WebChromeClient shows and hides
 * the progress wheel. Clicks go through one onClick switch that opens or closes the drawer, starts
 * other activities or runs the reminder toggle and popup flow. The back key is taken first by web
 * history, then by a spinning progress wheel, then by an open drawer, before default handling.
 */
package com.garronor.eyedropremainderlite.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.utils.AppUtils;

/**
 * Serves as its own click listener, so every registered view ends up in the single onClick switch,
 * keyed by view id.
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the current instance in onCreate; because it is static it outlives configuration
     * changes and refers to whichever instance was created last.
     */
    public static Activity active;

    RelativeLayout slideRelativeLayout;
    ImageView slideMenuImageView, slideHeaderLogoImageView, slideCartImageView;
    FrameLayout contentFrame;
    LinearLayout mainLayout;

    ImageView scheduleImageView;
    LinearLayout scheduleLayout;
    TextView scheduleTitleTextView, scheduleDesc1TextView, scheduleDesc2TextView;
    WebView scheduleWebView;
    ProgressWheel progressWheel;

    // Slide menu initialization
    RelativeLayout drawerLinearLayout;
    DrawerLayout drawerLayout;
    RelativeLayout slideHeaderLayout;
    ImageView slideCloseImageView;
    TextView slideTitleTextView;
    LinearLayout slideDashboardLayout, slideAddPrescriptionLayout, slideDeletePrescriptionLayout,
            slideMyChartLayout, slideSettingsLayout, slideMyAttachmentLayout, slideAboutUsLayout,
            slideContactUsLayout, slideScheduleAppointmentLayout, slideReorderMedicineLayout,
            slideHelpLayout, slideLogoutLayout;
    ImageView slideDashboardImageView, slideAddPrescriptionImageView, slideDeletePrescriptionImageView,
            slideMyChartImageView, slideSettingsImageView, slideMyAttachmentImageView, slideAboutUsImageView,
            slideContactUsImageView, slideScheduleAppointmentImageView, slideReorderMedicineImageView,
            slideHelpImageView, slideLogoutImageView;
    TextView slideDashboardTextView, slideAddPrescriptionTextView, slideDeletePrescriptionTextView,
            slideMyChartTextView, slideSettingsTextView, slideMyAttachmentTextView, slideAboutUsTextView,
            slideContactUsTextView, slideScheduleAppointmentTextView,
            slideReorderMedicineTextView, slideHelpTextView, slideLogoutTextView, slideVersionTextView,
            slideCopyrightTextView;

    RelativeLayout slideNotificatiionLayout, slideRemainderLayout;
    TextView slideNotificationTextView, slideRemainderTextView;
    ToggleButton notificationToggle, remainderToggle;
    ImageView slideReminderImageView;

    // Remainder popup
    FrameLayout reminderFrameLayout;
    RelativeLayout reminderRelativeLayout;
    TextView reminderTitleTextView, reminderCancelTextView, reminderOkayTextView;

    /**
     * Shared preferences wrapper, created in onCreate before anything else reads it;
     * initializeViews, onClick and onResume all use it for the "notify" flag and onResume also
     * reads "lang" and "userId".
     */
    PreferencesManager myPref;
    /**
     * Screen width and height in pixels as stored under "ScreenWidth" and "ScreenHeight";
     * setDynamicValues derives every computed size from these two values, so if either is 0 every
     * size derived from it becomes 0.
     */
    int width;
    int height;
    /**
     * Refilled from the stored "userId" value on every onResume.
     */
    String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must run first so the window exists before setContentView and getWindow
        // are called.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_appointment);

        // Keeps the soft keyboard from opening when this window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The preferences object is created here, before width and height are read and before
        // initializeViews, which needs it to read the "notify" flag.
        myPref = new PreferencesManager(HelpActivity.this);
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");

        // Publishes this instance through the static field before any view work starts.
        active = this;

        // Order matters: setDynamicValues and setOnClickListeners use the view fields that
        // initializeViews fills, setDynamicValues also needs width and height from above, and
        // functionality writes into slideVersionTextView.
        initializeViews();
        setDynamicValues();
        setOnClickListeners();
        functionality();

    }

    /**
     * Binds every view field to its id in the layout, then turns the shared layout into the help
     * screen and sets the reminder toggle from the stored flag; a missing id would leave a field
     * null and fail later in setDynamicValues.
     */
    private void initializeViews() {

        // Slide relative layout
        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        scheduleImageView = (ImageView) findViewById(R.id.scheduleImageView);
        scheduleLayout = (LinearLayout) findViewById(R.id.scheduleLayout);
        scheduleTitleTextView = (TextView) findViewById(R.id.scheduleTitleTextView);
        scheduleDesc1TextView = (TextView) findViewById(R.id.scheduleDesc1TextView);
        scheduleDesc2TextView = (TextView) findViewById(R.id.scheduleDesc2TextView);
        scheduleWebView = (WebView) findViewById(R.id.scheduleWebView);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);

        //Slide menu initialization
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

        // Remainder popup
        reminderFrameLayout = (FrameLayout) findViewById(R.id.reminderFrameLayout);
        reminderRelativeLayout = (RelativeLayout) findViewById(R.id.reminderRelativeLayout);
        reminderTitleTextView = (TextView) findViewById(R.id.reminderTitleTextView);
        reminderCancelTextView = (TextView) findViewById(R.id.reminderCancelTextView);
        reminderOkayTextView = (TextView) findViewById(R.id.reminderOkayTextView);

        // The layout's header icon and title are replaced here so the page reads as help; the
        // title is built by concatenating with an empty string, which only turns the resource text
        // into a String.
        scheduleImageView.setImageDrawable(getResources().getDrawable(R.drawable.help_icon));
        scheduleTitleTextView.setText("" + getResources().getString(R.string.help));

        // Both description lines are hidden because the help screen shows only the title above the
        // web view.
        scheduleDesc1TextView.setVisibility(View.GONE);
        scheduleDesc2TextView.setVisibility(View.GONE);

        // The toggle mirrors the stored "notify" flag; onResume repeats this so a change made on
        // another screen shows when the user returns.
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }

    }

    /**
     * Sizes and spaces views as fixed fractions of the stored screen size instead of relying on dp
     * values from the layout; each block reads the view's existing LayoutParams, edits them and
     * writes them back with setLayoutParams so the change takes effect.
     */
    private void setDynamicValues() {

        // Each value is truncated toward zero by the int cast; for a 1080 by 1920 screen this
        // gives 1920 * 0.0896 = 172.03, so 172 px for the top bar height.
        int slideRelativeLayoutHeight = (int) (height * 0.0896);
        int marginSlideMenuImageView = (int) (width * 0.037);
        // Used for the menu, cart and close icons; with width 1080, 1080 * 0.0617 = 66.6, so each
        // icon is 66 by 66 px.
        int topIconSize = (int) (width * 0.0617);
        int slideHeaderLogoImageViewWidth = (int) (width * 0.3333);
        int slideHeaderLogoImageViewHeight = (int) (height * 0.0672);
        int topMargin = (int) (height * 0.0299);
        int bottomMargin = (int) (height * 0.0149);
        // Header icon size; with width 1080 it becomes 93 px, since 1080 * 0.0864 = 93.3.
        int iconSize = (int) (width * 0.0864);
        int marginLeftIconSizeScheduleImageView = (int) (width * 0.0494);
        int marginRightIconSizeScheduleImageView = (int) (width * 0.0247);
        // Also reused as the bottom margin of the drawer header and as the height of both popup
        // buttons; with height 1920 it is 143 px.
        int reminderButtonHeight = (int) (height * 0.0746);
        // Icon size for every drawer row; with width 1080 it is 53 px, since 1080 * 0.0494 =
        // 53.35.
        int slideRowIconSize = (int) (width * 0.0494);
        int slideMarginRowIcon = (int) (width * 0.037);
        int slideTopMarginRow = (int) (height * 0.0448);
        int slidePaddinRowIcon = (int) (width * 0.0741);
        int slideVersionTextPadding = (int) (height * 0.0149);
        // The drawer panel takes about 80 percent of the screen width, 866 px on a 1080 px wide
        // screen.
        int slideDrawerMaxWidth = (int) (width * 0.8025);
        int slideHeaderLayoutTopMargin = (int) (height * 0.0224);

        // Left margin for the notification and reminder labels so their text clears the row icon;
        // 173 px when width is 1080.
        int slideRemainderTextMargin = (int) (width * 0.1605);

        // Slide relative layout
        LinearLayout.LayoutParams slideRL_layoutParams = (LinearLayout.LayoutParams) slideRelativeLayout.getLayoutParams();
        slideRL_layoutParams.height = slideRelativeLayoutHeight;
        slideRelativeLayout.setLayoutParams(slideRL_layoutParams);

        // Slide menu image view
        RelativeLayout.LayoutParams slideMenuILP = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
        // The menu icon gets a left margin and the cart icon below gets the same value as a right
        // margin, so both sit the same distance from the screen edges.
        slideMenuILP.setMargins(marginSlideMenuImageView, 0, 0, 0);
        slideMenuILP.width = topIconSize;
        slideMenuILP.height = topIconSize;
        slideMenuImageView.setLayoutParams(slideMenuILP);

        // Slide header logo image view
        RelativeLayout.LayoutParams slideHeaderLogoILP = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
        slideHeaderLogoILP.width = slideHeaderLogoImageViewWidth;
        slideHeaderLogoILP.height = slideHeaderLogoImageViewHeight;
        slideHeaderLogoImageView.setLayoutParams(slideHeaderLogoILP);

        // Slide cart image view
        RelativeLayout.LayoutParams slideCartILP = (RelativeLayout.LayoutParams) slideCartImageView.getLayoutParams();
        slideCartILP.setMargins(0, 0, marginSlideMenuImageView, 0);
        slideCartILP.width = topIconSize;
        slideCartILP.height = topIconSize;
        slideCartImageView.setLayoutParams(slideCartILP);

        // Main layout
        LinearLayout.LayoutParams mainLayoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
        // Puts vertical space above and below the header row holding the icon and title; the
        // bottom margin is half the top one in ratio, 57 px versus 28 px at height 1920.
        mainLayoutParams.setMargins(0, topMargin, 0, bottomMargin);
        mainLayout.setLayoutParams(mainLayoutParams);

        // Schedule image view
        LinearLayout.LayoutParams sIVLayoutParams = (LinearLayout.LayoutParams) scheduleImageView.getLayoutParams();
        sIVLayoutParams.setMargins(marginLeftIconSizeScheduleImageView, 0, marginRightIconSizeScheduleImageView, 0);
        sIVLayoutParams.width = iconSize;
        sIVLayoutParams.height = iconSize;
        scheduleImageView.setLayoutParams(sIVLayoutParams);

        //Progress wheel
        int progressWheelSize = (int) (width * 0.1538);
        RelativeLayout.LayoutParams plp = (RelativeLayout.LayoutParams) progressWheel.getLayoutParams();
        plp.width = progressWheelSize;
        plp.height = progressWheelSize;
        progressWheel.setLayoutParams(plp);

        //Slide menu initialization
        DrawerLayout.LayoutParams drawerLayoutParams = (DrawerLayout.LayoutParams) drawerLinearLayout.getLayoutParams();
        drawerLayoutParams.width = slideDrawerMaxWidth;
        drawerLinearLayout.setLayoutParams(drawerLayoutParams);

        LinearLayout.LayoutParams slideHeaderLayoutParams = (LinearLayout.LayoutParams) slideHeaderLayout.getLayoutParams();
        // The bottom margin reuses the popup button height, so the gap below the drawer header
        // scales with screen height in the same way.
        slideHeaderLayoutParams.setMargins(0, slideHeaderLayoutTopMargin, 0, reminderButtonHeight);
        slideHeaderLayout.setLayoutParams(slideHeaderLayoutParams);

        RelativeLayout.LayoutParams RLParameters = (RelativeLayout.LayoutParams) slideCloseImageView.getLayoutParams();
        // The chained assignment gives the close icon the same width and height, both equal to
        // topIconSize.
        RLParameters.width = RLParameters.height = topIconSize;
        slideCloseImageView.setLayoutParams(RLParameters);

        // Slide dashboard layout
        LinearLayout.LayoutParams dbLayoutParams = (LinearLayout.LayoutParams) slideDashboardImageView.getLayoutParams();
        dbLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        dbLayoutParams.width = slideRowIconSize;
        dbLayoutParams.height = slideRowIconSize;
        slideDashboardImageView.setLayoutParams(dbLayoutParams);

        // Slide add prescription
        LinearLayout.LayoutParams apLayoutParams = (LinearLayout.LayoutParams) slideAddPrescriptionLayout.getLayoutParams();
        apLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideAddPrescriptionLayout.setLayoutParams(apLayoutParams);

        LinearLayout.LayoutParams apiLayoutParams = (LinearLayout.LayoutParams) slideAddPrescriptionImageView.getLayoutParams();
        apiLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        apiLayoutParams.width = slideRowIconSize;
        apiLayoutParams.height = slideRowIconSize;
        slideAddPrescriptionImageView.setLayoutParams(apiLayoutParams);

        // Slide delete prescription
        LinearLayout.LayoutParams dpLayoutParams = (LinearLayout.LayoutParams) slideDeletePrescriptionLayout.getLayoutParams();
        dpLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideDeletePrescriptionLayout.setLayoutParams(dpLayoutParams);

        LinearLayout.LayoutParams dpiLayoutParams = (LinearLayout.LayoutParams) slideDeletePrescriptionImageView.getLayoutParams();
        dpiLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        dpiLayoutParams.width = slideRowIconSize;
        dpiLayoutParams.height = slideRowIconSize;
        slideDeletePrescriptionImageView.setLayoutParams(dpiLayoutParams);

        // Slide MyChart
        LinearLayout.LayoutParams myCLayoutParams = (LinearLayout.LayoutParams) slideMyChartLayout.getLayoutParams();
        myCLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideMyChartLayout.setLayoutParams(myCLayoutParams);

        LinearLayout.LayoutParams myCiLayoutParams = (LinearLayout.LayoutParams) slideMyChartImageView.getLayoutParams();
        myCiLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        myCiLayoutParams.width = slideRowIconSize;
        myCiLayoutParams.height = slideRowIconSize;
        slideMyChartImageView.setLayoutParams(myCiLayoutParams);

        // Slide settings
        LinearLayout.LayoutParams settingsLayoutParams = (LinearLayout.LayoutParams) slideSettingsLayout.getLayoutParams();
        settingsLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideSettingsLayout.setLayoutParams(settingsLayoutParams);

        LinearLayout.LayoutParams settingsiLayoutParams = (LinearLayout.LayoutParams) slideSettingsImageView.getLayoutParams();
        settingsiLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        settingsiLayoutParams.width = slideRowIconSize;
        settingsiLayoutParams.height = slideRowIconSize;
        slideSettingsImageView.setLayoutParams(settingsiLayoutParams);

        // Notification layout
        LinearLayout.LayoutParams notificationLayoutParams = (LinearLayout.LayoutParams) slideNotificatiionLayout.getLayoutParams();
        notificationLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideNotificatiionLayout.setLayoutParams(notificationLayoutParams);

        // The notification and reminder rows are RelativeLayouts, so their children take
        // RelativeLayout.LayoutParams while the rows themselves still sit in a LinearLayout.
        RelativeLayout.LayoutParams slideRLParameters = (RelativeLayout.LayoutParams) slideNotificationTextView.getLayoutParams();
        slideRLParameters.setMargins(slideRemainderTextMargin, 0, 0, 0);
        slideNotificationTextView.setLayoutParams(slideRLParameters);

        // Both toggles share one size computed once here; at 1080 by 1920 they become 84 by 89 px.
        int toggleWidth = (int) (width * 0.0778);
        int toggleHeight = (int) (height * 0.0467);
        RelativeLayout.LayoutParams toggleParameters = (RelativeLayout.LayoutParams) notificationToggle.getLayoutParams();
        toggleParameters.setMargins(0, 0, marginSlideMenuImageView, 0);
        toggleParameters.width = toggleWidth;
        toggleParameters.height = toggleHeight;
        notificationToggle.setLayoutParams(toggleParameters);

        // Remainder layout
        LinearLayout.LayoutParams remainderLayoutParams = (LinearLayout.LayoutParams) slideRemainderLayout.getLayoutParams();
        remainderLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideRemainderLayout.setLayoutParams(remainderLayoutParams);

        RelativeLayout.LayoutParams slideRTParameters = (RelativeLayout.LayoutParams) slideRemainderTextView.getLayoutParams();
        slideRTParameters.setMargins(slideRemainderTextMargin, 0, 0, 0);
        slideRemainderTextView.setLayoutParams(slideRTParameters);

        RelativeLayout.LayoutParams slideIVLayoutParams = (RelativeLayout.LayoutParams) slideReminderImageView.getLayoutParams();
        slideIVLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        slideIVLayoutParams.width = slideRowIconSize;
        slideIVLayoutParams.height = slideRowIconSize;
        slideReminderImageView.setLayoutParams(slideIVLayoutParams);

        // The reminder toggle gets the same right margin and size as the notification toggle so
        // the two line up on the right edge of the drawer.
        RelativeLayout.LayoutParams remainderToggleParams = (RelativeLayout.LayoutParams) remainderToggle.getLayoutParams();
        remainderToggleParams.setMargins(0, 0, marginSlideMenuImageView, 0);
        remainderToggleParams.width = toggleWidth;
        remainderToggleParams.height = toggleHeight;
        remainderToggle.setLayoutParams(remainderToggleParams);

        // Slide my attachment
        LinearLayout.LayoutParams maLayoutParams = (LinearLayout.LayoutParams) slideMyAttachmentLayout.getLayoutParams();
        maLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideMyAttachmentLayout.setLayoutParams(maLayoutParams);

        LinearLayout.LayoutParams maiLayoutParams = (LinearLayout.LayoutParams) slideMyAttachmentImageView.getLayoutParams();
        maiLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        maiLayoutParams.width = slideRowIconSize;
        maiLayoutParams.height = slideRowIconSize;
        slideMyAttachmentImageView.setLayoutParams(maiLayoutParams);

        // Slide about us
        LinearLayout.LayoutParams abuLayoutParams = (LinearLayout.LayoutParams) slideAboutUsLayout.getLayoutParams();
        abuLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideAboutUsLayout.setLayoutParams(abuLayoutParams);

        LinearLayout.LayoutParams abuiLayoutParams = (LinearLayout.LayoutParams) slideAboutUsImageView.getLayoutParams();
        abuiLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        abuiLayoutParams.width = slideRowIconSize;
        abuiLayoutParams.height = slideRowIconSize;
        slideAboutUsImageView.setLayoutParams(abuiLayoutParams);

        // Slide Contact us
        LinearLayout.LayoutParams cuLayoutParams = (LinearLayout.LayoutParams) slideContactUsLayout.getLayoutParams();
        cuLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideContactUsLayout.setLayoutParams(cuLayoutParams);

        LinearLayout.LayoutParams cuiLayoutParams = (LinearLayout.LayoutParams) slideContactUsImageView.getLayoutParams();
        cuiLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        cuiLayoutParams.width = slideRowIconSize;
        cuiLayoutParams.height = slideRowIconSize;
        slideContactUsImageView.setLayoutParams(cuiLayoutParams);

        // Slide schedule appointment
        LinearLayout.LayoutParams saLayoutParams = (LinearLayout.LayoutParams) slideScheduleAppointmentLayout.getLayoutParams();
        saLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideScheduleAppointmentLayout.setLayoutParams(saLayoutParams);

        LinearLayout.LayoutParams saiLayoutParams = (LinearLayout.LayoutParams) slideScheduleAppointmentImageView.getLayoutParams();
        saiLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        saiLayoutParams.width = slideRowIconSize;
        saiLayoutParams.height = slideRowIconSize;
        slideScheduleAppointmentImageView.setLayoutParams(saiLayoutParams);

        // Slide reorder medicine
        LinearLayout.LayoutParams rmLayoutParams = (LinearLayout.LayoutParams) slideReorderMedicineLayout.getLayoutParams();
        rmLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideReorderMedicineLayout.setLayoutParams(rmLayoutParams);

        LinearLayout.LayoutParams rmiLayoutParams = (LinearLayout.LayoutParams) slideReorderMedicineImageView.getLayoutParams();
        rmiLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        rmiLayoutParams.width = slideRowIconSize;
        rmiLayoutParams.height = slideRowIconSize;
        slideReorderMedicineImageView.setLayoutParams(rmiLayoutParams);

        // Slide help
        LinearLayout.LayoutParams helpLayoutParams = (LinearLayout.LayoutParams) slideHelpLayout.getLayoutParams();
        helpLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideHelpLayout.setLayoutParams(helpLayoutParams);

        LinearLayout.LayoutParams helpiLayoutParams = (LinearLayout.LayoutParams) slideHelpImageView.getLayoutParams();
        helpiLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        helpiLayoutParams.width = slideRowIconSize;
        helpiLayoutParams.height = slideRowIconSize;
        slideHelpImageView.setLayoutParams(helpiLayoutParams);

        // Slide logout
        LinearLayout.LayoutParams logoutLayoutParams = (LinearLayout.LayoutParams) slideLogoutLayout.getLayoutParams();
        logoutLayoutParams.setMargins(0, slideTopMarginRow, 0, 0);
        slideLogoutLayout.setLayoutParams(logoutLayoutParams);

        LinearLayout.LayoutParams logoutiLayoutParams = (LinearLayout.LayoutParams) slideLogoutImageView.getLayoutParams();
        logoutiLayoutParams.setMargins(slidePaddinRowIcon, 0, slideMarginRowIcon, 0);
        logoutiLayoutParams.width = slideRowIconSize;
        logoutiLayoutParams.height = slideRowIconSize;
        slideLogoutImageView.setLayoutParams(logoutiLayoutParams);

        // Slide version text view
        LinearLayout.LayoutParams vtvLayoutParams = (LinearLayout.LayoutParams) slideVersionTextView.getLayoutParams();
        vtvLayoutParams.setMargins(0, slideVersionTextPadding, slideMarginRowIcon, 0);
        slideVersionTextView.setLayoutParams(vtvLayoutParams);

        // Slide copy right text view
        LinearLayout.LayoutParams ctvLayoutParams = (LinearLayout.LayoutParams) slideCopyrightTextView.getLayoutParams();
        ctvLayoutParams.setMargins(slidePaddinRowIcon, slideVersionTextPadding, slideMarginRowIcon, slideVersionTextPadding);
        slideCopyrightTextView.setLayoutParams(ctvLayoutParams);

        // Remainder popup
        int reminderPopupLeftMargin = (int) (width * 0.0864);
        int reminderPopupTopMargin = (int) (height * 0.0299);

        FrameLayout.LayoutParams rrl_layoutParams = (FrameLayout.LayoutParams) reminderRelativeLayout.getLayoutParams();
        rrl_layoutParams.setMargins(reminderPopupLeftMargin, 0, reminderPopupLeftMargin, 0);
        reminderRelativeLayout.setLayoutParams(rrl_layoutParams);

        RelativeLayout.LayoutParams rtv_layoutParams = (RelativeLayout.LayoutParams) reminderTitleTextView.getLayoutParams();
        // The title gets twice the base vertical margin above and below, 114 px at height 1920, to
        // leave room between it and the buttons.
        rtv_layoutParams.setMargins(reminderPopupLeftMargin, (2 * reminderPopupTopMargin), reminderPopupLeftMargin, (2 * reminderPopupTopMargin));
        reminderTitleTextView.setLayoutParams(rtv_layoutParams);

        RelativeLayout.LayoutParams ctv_layoutParams = (RelativeLayout.LayoutParams) reminderCancelTextView.getLayoutParams();
        // Cancel is anchored on the left with the card's left inset and Okay on the right with its
        // right inset; both keep the base margin from the bottom.
        ctv_layoutParams.setMargins(reminderPopupLeftMargin, 0, 0, reminderPopupTopMargin);
        ctv_layoutParams.height = reminderButtonHeight;
        reminderCancelTextView.setLayoutParams(ctv_layoutParams);
        // Padding is applied on the view itself, not in the LayoutParams, to widen the tappable
        // area of each button around its text.
        reminderCancelTextView.setPadding(marginSlideMenuImageView, 0, marginSlideMenuImageView, 0);

        RelativeLayout.LayoutParams rotv_layoutParams = (RelativeLayout.LayoutParams) reminderOkayTextView.getLayoutParams();
        rotv_layoutParams.setMargins(0, 0, reminderPopupLeftMargin, reminderPopupTopMargin);
        rotv_layoutParams.height = reminderButtonHeight;
        reminderOkayTextView.setLayoutParams(rotv_layoutParams);
        reminderOkayTextView.setPadding(marginSlideMenuImageView, 0, marginSlideMenuImageView, 0);

    }

    /**
     * Reads this app's own versionName from the package manager and shows it after the localized
     * "version" label; it runs after initializeViews because it writes into slideVersionTextView.
     */
    private void functionality() {

        try {
            // Flag 0 asks for the basic package info only, which is enough to read versionName.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;

            slideVersionTextView.setText(getResources().getString(R.string.version) + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers this activity as the listener for the views that onClick handles; the schedule
     * appointment, reorder medicine and logout rows and the notification toggle are not
     * registered, so taps on them never reach onClick.
     */
    private void setOnClickListeners() {

        slideMenuImageView.setOnClickListener(this);
        // The cart icon is registered but has no case in onClick, so its taps fall through to
        // default and do nothing.
        slideCartImageView.setOnClickListener(this);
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
        // Registered with a click listener rather than a change listener, so programmatic
        // setChecked calls in this class do not re-enter onClick.
        remainderToggle.setOnClickListener(this);
        slideSettingsLayout.setOnClickListener(this);
        reminderCancelTextView.setOnClickListener(this);
        reminderOkayTextView.setOnClickListener(this);

    }

    /**
     * Dispatches on the id of the clicked view; most drawer rows close the drawer if open and then
     * start the matching activity, leaving this one in the back stack.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The menu icon acts as a toggle for the left drawer: one tap opens it, the next
            // closes it.
            case R.id.slideMenuImageView:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;

            // Tapping the header logo hands this activity to AppUtils.BacktoDashBoard without
            // touching the drawer.
            case R.id.slideHeaderLogoImageView:
                AppUtils.BacktoDashBoard(HelpActivity.this);
                break;

            // A ToggleButton flips its checked state before click listeners run, so isChecked here
            // reports the state the user just chose.
            case R.id.remainderToggle:
                // Turning reminders on is applied at once: the flag is stored and the toggle stays
                // checked.
                if (remainderToggle.isChecked()) {
                    myPref.setBooleanValue("notify", true);
                    remainderToggle.setChecked(true);
                    // Sends a broadcast with this action string, so any receiver registered for
                    // that action is told that reminders were switched on.
                    sendBroadcast(new Intent("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER"));

                } else {
                    // Keep the toggle on until the user confirms in the popup
                    reminderFrameLayout.setVisibility(View.VISIBLE);
                    // Checking it again undoes the flip the tap just made; the real change waits
                    // for the Okay button in the popup.
                    remainderToggle.setChecked(true);
                }
                break;

            // Cancel only hides the popup; the toggle is still checked and the stored flag still
            // true, so reminders stay on.
            case R.id.reminderCancelTextView:
                reminderFrameLayout.setVisibility(View.GONE);
                break;
            // Okay completes turning reminders off: it hides the popup, stores false, unchecks the
            // toggle and then calls AppUtils.remainderOff.
            case R.id.reminderOkayTextView:
                reminderFrameLayout.setVisibility(View.GONE);
                myPref.setBooleanValue("notify", false);
                remainderToggle.setChecked(false);
                AppUtils.remainderOff();
                break;

            // Closes the drawer first so it is not left open if this screen is shown again, then
            // goes through the same AppUtils call as the logo.
            case R.id.slideDashboardLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                AppUtils.BacktoDashBoard(HelpActivity.this);
                break;

            // Same pattern as the other drawer rows: close the drawer if open, then start the
            // target activity without finishing this one.
            case R.id.slideAddPrescriptionLayout:

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HelpActivity.this, AddPrescriptionActivity.class));

                break;

            case R.id.slideDeletePrescriptionLayout:

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HelpActivity.this, DeletePrescriptionActivity.class));

                break;

            case R.id.slideMyChartLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HelpActivity.this, ReportTableActivity.class));
                break;

            case R.id.slideMyAttachmentLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HelpActivity.this, MyAttachmentActivity.class));

                break;


            case R.id.slideAboutUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HelpActivity.this, AboutUsActivity.class));
                break;

            case R.id.slideContactUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HelpActivity.this, ContactUsActivity.class));
                break;

            // This screen is already the help page, so the help row only closes the drawer and
            // starts nothing.
            case R.id.slideHelpLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;

            // The close icon inside the drawer just closes it; the check avoids calling
            // closeDrawer when it is already shut.
            case R.id.slideCloseImageView:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;
            // The settings screen can change stored values; when it returns, onResume reloads the
            // "notify" flag into the toggle.
            case R.id.slideSettingsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HelpActivity.this, SettingsActivity.class));
                break;

            default:
                break;
        }

    }

    /**
     * Intercepts the back key so it first walks back through the web view's own page history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // When the web view has history, the key press is consumed by returning true, and the
            // drawer and spinner handling in onBackPressed does not run for that press.
            if (scheduleWebView.canGoBack()) {
                scheduleWebView.goBack();
                return true;
            }
        }
        // With no web history, the key goes to default handling, which leads to onBackPressed
        // below.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on first display and every return to this screen, so the toggle state, the web clients
     * and the page load are all redone each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs the toggle with the stored flag in case another screen changed it while this one
        // was paused.
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }

        // Taken from preferences on each resume so it reflects the latest stored value.
        userId = myPref.getStringValue("userId");

        // The WebViewClient is attached so that links open inside this web view rather than being
        // passed to another app.
        scheduleWebView.setWebViewClient(new myWebViewClient());
        // Drives the progress wheel from load progress: WebView reports values from 0 to 100
        // repeatedly while a page loads.
        scheduleWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value under 100 shows the wheel and starts it spinning; spin may be called
                // many times during one load.
                if (newProgress < 100) {
                    progressWheel.setVisibility(View.VISIBLE);
                    progressWheel.spin();
                }
                // At 100 the page has finished, so the wheel is stopped and removed from the
                // layout.
                if (newProgress == 100) {
                    progressWheel.stopSpinning();
                    progressWheel.setVisibility(View.GONE);
                }
            }
        });

        // The help pages are loaded with JavaScript enabled, and the setting is applied before
        // loadUrl so the first page load uses it.
        scheduleWebView.getSettings().setJavaScriptEnabled(true);
        // Picks the help URL by exact match on the stored language code; for "en" the English URL
        // string resource is loaded, for "ta" the Tamil one.
        if (myPref.getStringValue("lang").equals("en")) {
            scheduleWebView.loadUrl("" + getResources().getString(R.string.help_webview_url_en));
        } else if (myPref.getStringValue("lang").equals("ta")) {
            scheduleWebView.loadUrl("" + getResources().getString(R.string.help_webview_url_ta));
        }
        // This check is separate from the chain above, so "es" loads the Spanish URL; a code
        // matching none of the three loads nothing and the web view keeps its previous content.
        if (myPref.getStringValue("lang").equals("es")) {
            scheduleWebView.loadUrl("" + getResources().getString(R.string.help_webview_url_es));
        }
    }

    /**
     * Kept as a public inner class so it can be attached in onResume; its presence is what keeps
     * navigation inside the web view.
     */
    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Back press handling in priority order: a spinning progress wheel first, then an open drawer,
     * then the default behaviour.
     */
    @Override
    public void onBackPressed() {
        // While a page is loading, back only hides and stops the wheel; the web view's load itself
        // is not stopped here.
        if (progressWheel.isSpinning()) {
            progressWheel.setVisibility(View.GONE);
            progressWheel.stopSpinning();
        } else if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            // With no spinner and no open drawer, the default handling finishes this activity and
            // returns to the previous screen.
            super.onBackPressed();
        }
    }

}
