/*
 * Runs the settings screen, which has a reminder on/off switch, a language picker and a left-side
 * navigation drawer shared with the other screens. onCreate reads the stored screen size, finds
 * every view, sizes the views as fractions of that size, attaches this activity as the click
 * listener, and then fills in the spinner and the version text. The shared preferences object
 * carries the "notify" flag and the "lang" code between launches, and onResume brings the switch
 * back in line with "notify". Turning the reminder off goes through an in-layout confirm panel;
 * turning it on takes effect right away and sends a broadcast.
 */
package com.garronor.eyedropremainderlite.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.customView.CustomFontTextView;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.utils.AppUtils;

import java.util.Locale;

/**
 * One OnClickListener, this activity, serves every clickable view here, and onClick tells them
 * apart by view id.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout mainLayout;
    private DrawerLayout drawerLayout;
    private FrameLayout contentLayout;
    private LinearLayout contentMainLayout;
    private LinearLayout settingsLabelLayout;
    private ImageView settingsImageView;
    private CustomFontTextView settingsTextView;
    private LinearLayout contentSubLayout;
    private RelativeLayout contentReminderLayout;
    private CustomFontTextView slideRemainderTextView;
    /**
     * This is the reminder switch, and it shows the stored "notify" flag. It is set in onResume
     * and when the confirm panel's okay is tapped, and it is held on while that panel is open.
     */
    private ToggleButton remainderToggle;
    private CustomFontTextView view1;
    private CustomFontTextView selectLangTextView;
    private Spinner languageSpinner;
    /**
     * Spinner labels. Their order is a rule that two places depend on: position 0 maps to "en", 1
     * to "ta" and 2 to "es", both in onItemSelected and in the restore block of functionality.
     * Reordering or adding a label means changing both mappings.
     */
    String[] languages ={"English", "Tamil", "Spanish"};
    private CustomFontTextView view2;
    private RelativeLayout slideLayout;
    private RelativeLayout spinnerRelLayout;
    private RelativeLayout reminderRelativeLayout;
    private TextView reminderTitleTextView;
    private TextView reminderCancelTextView;
    private TextView reminderOkayTextView;
    /**
     * This is the confirm panel for turning reminders off. It is shown only from the toggle-off
     * path and hidden by both of its buttons.
     */
    private FrameLayout reminderFrameLayout;

    /**
     * Preferences wrapper created in onCreate. It must exist before onResume and before any click,
     * since both read or write "notify" and "lang" through it.
     */
    PreferencesManager myPref;
    /**
     * These are the screen size in pixels read from preferences. Every size set in
     * setDynamicValues is a fraction of one of them, so if they are 0 then every computed size and
     * margin is 0 too.
     */
    int width,height;

    RelativeLayout slideRelativeLayout, slideHeaderLayout;
    ImageView slideMenuImageView;
    ImageView slideHeaderLogoImageView;
    ImageView slideCloseImageView;
    TextView slideTitleTextView;
    LinearLayout slideDashboardLayout;
    ImageView slideDashboardImageView;
    TextView slideDashboardTextView;
    LinearLayout slideAddPrescriptionLayout;
    ImageView slideAddPrescriptionImageView;
    TextView slideAddPrescriptionTextView;
    LinearLayout slideDeletePrescriptionLayout;
    ImageView slideDeletePrescriptionImageView;
    TextView slideDeletePrescriptionTextView;
    LinearLayout slideMyChartLayout;
    ImageView slideMyChartImageView;
    TextView slideMyChartTextView;
    LinearLayout slideSettingsLayout;
    ImageView slideSettingsImageView;
    TextView slideSettingsTextView;
    LinearLayout slideMyAttachmentLayout;
    ImageView slideMyAttachmentImageView;
    TextView slideMyAttachmentTextView;
    LinearLayout slideAboutUsLayout;
    ImageView slideAboutUsImageView;
    TextView slideAboutUsTextView;
    LinearLayout slideContactUsLayout;
    ImageView slideContactUsImageView;
    TextView slideContactUsTextView;
    LinearLayout slideHelpLayout;
    ImageView slideHelpImageView;
    TextView slideHelpTextView;
    TextView slideVersionTextView;
    TextView slideCopyrightTextView;

    // Version value shown in the slide menu
    String version;


    /**
     * Builds the screen in a fixed order: inflate the layout, load preferences and screen size,
     * find the views, size them, wire the clicks, then fill in the data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initializeViews, or every findViewById there would
        // return null.
        setContentView(R.layout.settings_layout);

        /**
         * Preference Manager Object called
         */
        myPref = new PreferencesManager(SettingsActivity.this);
        // The width and height must be loaded before setDynamicValues, which multiplies by them.
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");

        // This order matters. Views are found first because the next three calls use the fields.
        // Click listeners and the spinner listener are attached only after sizing, and
        // functionality runs last so its spinner selection can relabel views that already exist.
        initializeViews();
        setDynamicValues();
        setOnClickListener();
        functionality();
    }

    /**
     * Resyncs the switch with the stored flag each time the screen comes back, for example after
     * "notify" changed while another screen was in front.
     */
    @Override
    protected void onResume() {

        // The if/else sets the switch to exactly the stored value, true or false.
        boolean check = myPref.getBooleanValue("notify");
        if(check) {
            remainderToggle.setChecked(true);
        }
        else
        {
            remainderToggle.setChecked(false);
        }
        super.onResume();
    }

    /**
     * Binds each field to its view in settings_layout. Each cast must match the view's real class
     * in the XML, or a ClassCastException is thrown here.
     */
    private void initializeViews(){
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        contentLayout = (FrameLayout) findViewById(R.id.contentLayout);
        contentMainLayout = (LinearLayout) findViewById(R.id.contentMainLayout);
        settingsLabelLayout = (LinearLayout) findViewById(R.id.settingsLabelLayout);
        settingsImageView = (ImageView) findViewById(R.id.settingsImageView);
        settingsTextView = (CustomFontTextView) findViewById(R.id.settingsTextView);
        contentSubLayout = (LinearLayout) findViewById(R.id.contentSubLayout);
        contentReminderLayout = (RelativeLayout) findViewById(R.id.contentReminderLayout);
        slideRemainderTextView = (CustomFontTextView) findViewById(R.id.slideRemainderTextView);
        remainderToggle = (ToggleButton) findViewById(R.id.remainderToggle);
        view1 = (CustomFontTextView) findViewById(R.id.view1);
        selectLangTextView = (CustomFontTextView) findViewById(R.id.selectLangTextView);
        languageSpinner = (Spinner) findViewById(R.id.languageSpinner);
        view2 = (CustomFontTextView) findViewById(R.id.view2);
        slideLayout = (RelativeLayout) findViewById(R.id.slideLayout);
        spinnerRelLayout = (RelativeLayout) findViewById(R.id.spinnerRelLayout);
        reminderRelativeLayout = (RelativeLayout)findViewById(R.id.reminderRelativeLayout);
        reminderTitleTextView = (TextView)findViewById(R.id.reminderTitleTextView);
        reminderCancelTextView = (TextView)findViewById(R.id.reminderCancelTextView);
        reminderOkayTextView = (TextView)findViewById(R.id.reminderOkayTextView);
        reminderFrameLayout = (FrameLayout)findViewById(R.id.reminderFrameLayout);

        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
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
        slideHelpLayout = (LinearLayout) findViewById(R.id.slideHelpLayout);
        slideHelpImageView = (ImageView) findViewById(R.id.slideHelpImageView);
        slideHelpTextView = (TextView) findViewById(R.id.slideHelpTextView);
        slideVersionTextView = (TextView) findViewById(R.id.slideVersionTextView);
        slideCopyrightTextView = (TextView) findViewById(R.id.slideCopyrightTextView);

    }

    /**
     * Sizes views in pixels from the stored screen width and height. Each value is a fraction that
     * the int cast truncates. Each block gets the view's existing LayoutParams, changes them and
     * sets them back, so that a new layout pass runs. Each cast must match the type of the view's
     * parent: LinearLayout, RelativeLayout or FrameLayout.
     */
    private void setDynamicValues(){
        // Worked example for a 1080x1920 screen: the header height is (int)(1920*0.0896)=172, the
        // icon size (int)(1080*0.0617)=66, the icon margin (int)(1080*0.0370)=39 and the logo
        // 359x129.
        int slideHeaderHeight =(int)(height * 0.0896);
        int slideBtnIconSize = (int)(width * 0.0617);
        int slideMarginIcon = (int)(width * 0.0370);
        int slideLogoWidth = (int)(width * 0.3333);
        int slideLogoHeight = (int)(height * 0.0672);
        // This one value is reused as a margin and as a square size. On the same 1080x1920 screen
        // it gives a 66 px top margin for the label row, a 66x66 settings icon and a 66x66 close
        // icon.
        int settingsTopMargin = (int)(width * 0.0617);
        int remainderImageWidth = (int)(height * 0.0224);
        int spinnerHeight = (int)(height * 0.0746);
        int slideImageWidth = (int)(width * 0.0494);
        // On 1080x1920 these come to a drawer icon of 53, an 86 px gap between drawer rows, a left
        // icon margin of 80, a right icon margin of 39, a version top margin of 28 and a version
        // right margin of 39.
        int slideSetTopMargin = (int)(height * 0.0448);
        int imageLeftMargin = (int)(width * 0.0741);
        int imageRightMargin = (int)(width * 0.0370);
        int versionTopMargin = (int)(height * 0.0149);
        int versionRigtMargin = (int)(width * 0.0370);

        // Only the height is changed here, so the width stays as the XML defines it.
        LinearLayout.LayoutParams slideRelyLytParams = (LinearLayout.LayoutParams)slideRelativeLayout.getLayoutParams();
        slideRelyLytParams.height = slideHeaderHeight;
        slideRelativeLayout.setLayoutParams(slideRelyLytParams);

        RelativeLayout.LayoutParams menuIconParams = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
        menuIconParams.setMargins(slideMarginIcon,0,0,0);
        menuIconParams.width = slideBtnIconSize;
        menuIconParams.height = slideBtnIconSize;
        slideMenuImageView.setLayoutParams(menuIconParams);

        RelativeLayout.LayoutParams slideLogoParams = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
        slideLogoParams.width = slideLogoWidth;
        slideLogoParams.height = slideLogoHeight;
        slideHeaderLogoImageView.setLayoutParams(slideLogoParams);

        LinearLayout.LayoutParams settingsLayParams = (LinearLayout.LayoutParams)settingsLabelLayout.getLayoutParams();
        settingsLayParams.setMargins(0,settingsTopMargin,0,0);
        settingsLabelLayout.setLayoutParams(settingsLayParams);

        LinearLayout.LayoutParams settingsImageParams = (LinearLayout.LayoutParams)settingsImageView.getLayoutParams();
        settingsImageParams.setMargins(imageLeftMargin,0, imageRightMargin,0);
        settingsImageParams.width = settingsTopMargin;
        settingsImageParams.height = settingsTopMargin;
        settingsImageView.setLayoutParams(settingsImageParams);

        LinearLayout.LayoutParams remainderParams = (LinearLayout.LayoutParams)contentSubLayout.getLayoutParams();
        // Margins are derived from other values rather than fractions of their own. On 1080x1920
        // they are left 39*6=234, top 66/2=33 and right 66*2=132.
        remainderParams.setMargins(imageRightMargin * 6,settingsTopMargin/2,settingsTopMargin *2,0);
        contentSubLayout.setLayoutParams(remainderParams);

        // On 1080x1920 the toggle becomes 84x89 px. The same height, 89, is reused below for the
        // spinner row.
        int imageWidth = (int)(width * 0.0778);
        int imageHeight = (int)(height * 0.0467);
        RelativeLayout.LayoutParams toggleParams = (RelativeLayout.LayoutParams)remainderToggle.getLayoutParams();
        toggleParams.setMargins(0,0,slideMarginIcon,0);
        toggleParams.width = imageWidth;
        toggleParams.height =  imageHeight;
        remainderToggle.setLayoutParams(toggleParams);

        LinearLayout.LayoutParams view1Params = (LinearLayout.LayoutParams)view1.getLayoutParams();
        // Here a height-based value, (int)(1920*0.0224)=43 on 1080x1920, sets vertical spacing
        // above and below view1.
        view1Params.setMargins(0, remainderImageWidth, 0, remainderImageWidth);
        view1.setLayoutParams(view1Params);

        LinearLayout.LayoutParams spinRelLayParams = (LinearLayout.LayoutParams)spinnerRelLayout.getLayoutParams();
        spinRelLayParams.setMargins(slideMarginIcon, remainderImageWidth, slideMarginIcon, remainderImageWidth);
        spinRelLayParams.height = imageHeight;
        spinnerRelLayout.setLayoutParams(spinRelLayParams);

        LinearLayout.LayoutParams slideHeaderParams = (LinearLayout.LayoutParams)slideHeaderLayout.getLayoutParams();
        // The bottom margin reuses the spinner-height fraction, 143 px on 1080x1920, to push the
        // drawer rows down below the header.
        slideHeaderParams.setMargins(0,remainderImageWidth,0,spinnerHeight);
        slideHeaderLayout.setLayoutParams(slideHeaderParams);

        RelativeLayout.LayoutParams slideCloseParams = (RelativeLayout.LayoutParams)slideCloseImageView.getLayoutParams();
        slideCloseParams.width = settingsTopMargin;
        slideCloseParams.height = settingsTopMargin;
        slideCloseImageView.setLayoutParams(slideCloseParams);

        // The blocks from here to the Help row repeat one pattern for each drawer entry: a top gap
        // on the row layout, then a square icon of slideImageWidth with the shared left and right
        // margins. Dashboard is the one entry that gets no row gap here.
        LinearLayout.LayoutParams slideDashboardParams = (LinearLayout.LayoutParams)slideDashboardImageView.getLayoutParams();
        slideDashboardParams.setMargins(imageLeftMargin,0,imageRightMargin, 0);
        slideDashboardParams.width = slideImageWidth;
        slideDashboardParams.height = slideImageWidth;
        slideDashboardImageView.setLayoutParams(slideDashboardParams);

        LinearLayout.LayoutParams slideAddPresParams = (LinearLayout.LayoutParams)slideAddPrescriptionLayout.getLayoutParams();
        slideAddPresParams.setMargins(0,slideSetTopMargin,0,0);
        slideAddPrescriptionLayout.setLayoutParams(slideAddPresParams);

        LinearLayout.LayoutParams slideAddImageParams = (LinearLayout.LayoutParams)slideAddPrescriptionImageView.getLayoutParams();
        slideAddImageParams.setMargins(imageLeftMargin,0,imageRightMargin, 0);
        slideAddImageParams.width = slideImageWidth;
        slideAddImageParams.height = slideImageWidth;
        slideAddPrescriptionImageView.setLayoutParams(slideAddImageParams);

        LinearLayout.LayoutParams slideEditPresParams = (LinearLayout.LayoutParams)slideDeletePrescriptionLayout.getLayoutParams();
        slideEditPresParams.setMargins(0,slideSetTopMargin,0,0);
        slideDeletePrescriptionLayout.setLayoutParams(slideEditPresParams);

        LinearLayout.LayoutParams slideEditImageParams = (LinearLayout.LayoutParams)slideDeletePrescriptionImageView.getLayoutParams();
        slideEditImageParams.setMargins(imageLeftMargin,0,imageRightMargin, 0);
        slideEditImageParams.width = slideImageWidth;
        slideEditImageParams.height = slideImageWidth;
        slideDeletePrescriptionImageView.setLayoutParams(slideEditImageParams);

        LinearLayout.LayoutParams slideMyChtParams = (LinearLayout.LayoutParams)slideMyChartLayout.getLayoutParams();
        slideMyChtParams.setMargins(0,slideSetTopMargin,0,0);
        slideMyChartLayout.setLayoutParams(slideMyChtParams);

        LinearLayout.LayoutParams slideMyChtImageParams = (LinearLayout.LayoutParams)slideMyChartImageView.getLayoutParams();
        slideMyChtImageParams.setMargins(imageLeftMargin,0,imageRightMargin, 0);
        slideMyChtImageParams.width = slideImageWidth;
        slideMyChtImageParams.height = slideImageWidth;
        slideMyChartImageView.setLayoutParams(slideMyChtImageParams);

        LinearLayout.LayoutParams slideSetParams = (LinearLayout.LayoutParams)slideSettingsLayout.getLayoutParams();
        slideSetParams.setMargins(0,slideSetTopMargin,0,0);
        slideSettingsLayout.setLayoutParams(slideSetParams);

        LinearLayout.LayoutParams slideSetImageParams = (LinearLayout.LayoutParams)slideSettingsImageView.getLayoutParams();
        slideSetImageParams.setMargins(imageLeftMargin,0,imageRightMargin, 0);
        slideSetImageParams.width = slideImageWidth;
        slideSetImageParams.height = slideImageWidth;
        slideSettingsImageView.setLayoutParams(slideSetImageParams);

        LinearLayout.LayoutParams slideMyAttParams = (LinearLayout.LayoutParams)slideMyAttachmentLayout.getLayoutParams();
        slideMyAttParams.setMargins(0,slideSetTopMargin,0,0);
        slideMyAttachmentLayout.setLayoutParams(slideMyAttParams);

        LinearLayout.LayoutParams slideMyAttImageParams = (LinearLayout.LayoutParams)slideMyAttachmentImageView.getLayoutParams();
        slideMyAttImageParams.setMargins(imageLeftMargin,0,imageRightMargin, 0);
        slideMyAttImageParams.width = slideImageWidth;
        slideMyAttImageParams.height = slideImageWidth;
        slideMyAttachmentImageView.setLayoutParams(slideMyAttImageParams);

        LinearLayout.LayoutParams slideAboutUsParams = (LinearLayout.LayoutParams)slideAboutUsLayout.getLayoutParams();
        slideAboutUsParams.setMargins(0,slideSetTopMargin,0,0);
        slideAboutUsLayout.setLayoutParams(slideAboutUsParams);

        LinearLayout.LayoutParams slideAboutImageParams = (LinearLayout.LayoutParams)slideAboutUsImageView.getLayoutParams();
        slideAboutImageParams.setMargins(imageLeftMargin,0,imageRightMargin, 0);
        slideAboutImageParams.width = slideImageWidth;
        slideAboutImageParams.height = slideImageWidth;
        slideAboutUsImageView.setLayoutParams(slideAboutImageParams);

        LinearLayout.LayoutParams slideContactParams = (LinearLayout.LayoutParams)slideContactUsLayout.getLayoutParams();
        slideContactParams.setMargins(0,slideSetTopMargin,0,0);
        slideContactUsLayout.setLayoutParams(slideContactParams);

        LinearLayout.LayoutParams slideContactImageParams = (LinearLayout.LayoutParams)slideContactUsImageView.getLayoutParams();
        slideContactImageParams.setMargins(imageLeftMargin,0,imageRightMargin, 0);
        slideContactImageParams.width = slideImageWidth;
        slideContactImageParams.height = slideImageWidth;
        slideContactUsImageView.setLayoutParams(slideContactImageParams);

        LinearLayout.LayoutParams slideHelpParams = (LinearLayout.LayoutParams)slideHelpLayout.getLayoutParams();
        slideHelpParams.setMargins(0,slideSetTopMargin,0,0);
        slideHelpLayout.setLayoutParams(slideHelpParams);

        LinearLayout.LayoutParams slideHelpImageParams = (LinearLayout.LayoutParams)slideHelpImageView.getLayoutParams();
        slideHelpImageParams.setMargins(imageLeftMargin,0,imageRightMargin, 0);
        slideHelpImageParams.width = slideImageWidth;
        slideHelpImageParams.height = slideImageWidth;
        slideHelpImageView.setLayoutParams(slideHelpImageParams);

        LinearLayout.LayoutParams slideVersionParams = (LinearLayout.LayoutParams)slideVersionTextView.getLayoutParams();
        slideVersionParams.setMargins(0,versionTopMargin,versionRigtMargin,0);
        slideVersionTextView.setLayoutParams(slideVersionParams);

        LinearLayout.LayoutParams slideCopyRightParams = (LinearLayout.LayoutParams)slideCopyrightTextView.getLayoutParams();
        slideCopyRightParams.setMargins(imageLeftMargin,versionTopMargin,versionRigtMargin,versionTopMargin);
        slideCopyrightTextView.setLayoutParams(slideCopyRightParams);

        // These sizes apply only to the confirm panel. On 1080x1920 the side margin is 93 and the
        // top margin 57, so the title gets 114 px above and below.
        int reminderCancelSideMargin = (int)(width * 0.0864);
        int reminderCancelTopMargin = (int)(height * 0.0299);

        // The panel container is laid out inside a FrameLayout, so FrameLayout params are required
        // here.
        FrameLayout.LayoutParams reminderParams = (FrameLayout.LayoutParams)reminderRelativeLayout.getLayoutParams();
        reminderParams.setMargins(reminderCancelSideMargin,0,reminderCancelSideMargin,0);
        reminderRelativeLayout.setLayoutParams(reminderParams);

        RelativeLayout.LayoutParams reminderTitleLayout = (RelativeLayout.LayoutParams)reminderTitleTextView.getLayoutParams();
        reminderTitleLayout.setMargins(reminderCancelSideMargin,reminderCancelTopMargin * 2, reminderCancelSideMargin,reminderCancelTopMargin * 2);
        reminderTitleTextView.setLayoutParams(reminderTitleLayout);

        RelativeLayout.LayoutParams cancelLayParams = (RelativeLayout.LayoutParams)reminderCancelTextView.getLayoutParams();
        cancelLayParams.setMargins(reminderCancelSideMargin,0,0,reminderCancelTopMargin);
        // Both buttons take the spinner-height fraction as their fixed height, 143 px on
        // 1080x1920, and the icon margin as horizontal padding.
        cancelLayParams.height = spinnerHeight;
        reminderCancelTextView.setLayoutParams(cancelLayParams);
        reminderCancelTextView.setPadding(slideMarginIcon,0,slideMarginIcon,0);

        RelativeLayout.LayoutParams okayLayParams = (RelativeLayout.LayoutParams)reminderOkayTextView.getLayoutParams();
        okayLayParams.setMargins(0,0,reminderCancelSideMargin,reminderCancelTopMargin);
        okayLayParams.height = spinnerHeight;
        reminderOkayTextView.setLayoutParams(okayLayParams);
        reminderOkayTextView.setPadding(slideMarginIcon,0,slideMarginIcon,0);

    }

    /**
     * Registers this activity for every tappable view. A view left out here never reaches onClick
     * even if it has a case there.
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
        slideSettingsLayout.setOnClickListener(this);
        slideDashboardLayout.setOnClickListener(this);
        remainderToggle.setOnClickListener(this);
        reminderCancelTextView.setOnClickListener(this);
        reminderOkayTextView.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. The drawer entries close the drawer before starting the next screen,
     * so that the drawer is not left open on this screen on return. The last three cases run the
     * reminder switch and its confirm panel.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.slideMenuImageView:

                // The menu icon toggles the drawer, closing it if open and opening it if closed.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                else{
                    drawerLayout.openDrawer(Gravity.LEFT);
                }

                break;
            // The logo goes straight to the dashboard and does not close the drawer first.
            case R.id.slideHeaderLogoImageView:
                AppUtils.BacktoDashBoard(this);
                break;
            // The close icon only closes the drawer, and does nothing if it is already closed.
            case R.id.slideCloseImageView:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;
            case R.id.slideDashboardLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }

                AppUtils.BacktoDashBoard(this);
                break;
            case R.id.slideAddPrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }

                // Each navigation case starts a new activity without finishing this one, so Back
                // returns here through onBackPressed.
                Intent add = new Intent(this, AddPrescriptionActivity.class);
                startActivity(add);
                break;
            case R.id.slideDeletePrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }

                Intent del = new Intent(this, DeletePrescriptionActivity.class);
                startActivity(del);

                break;
            case R.id.slideMyChartLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }

                Intent chart = new Intent(this, ReportTableActivity.class);
                startActivity(chart);
                break;
            // Settings is the current screen, so this entry only closes the drawer.
            case R.id.slideSettingsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;
            case R.id.slideMyAttachmentLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent myAttachments = new Intent(this, MyAttachmentActivity.class);
                startActivity(myAttachments);
                break;
            case R.id.slideAboutUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }

                Intent about = new Intent(this, AboutUsActivity.class);
                startActivity(about);
                break;
            case R.id.slideContactUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent contact = new Intent(this, ContactUsActivity.class);
                startActivity(contact);
                break;
            case R.id.slideHelpLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent help = new Intent(this, HelpActivity.class);
                startActivity(help);
                break;
            // ToggleButton has already flipped its checked state by the time onClick runs, so
            // isChecked reports the state the user just asked for, not the previous one.
            case R.id.remainderToggle:
                // An off-to-on tap takes effect at once: the flag is saved and the broadcast is
                // sent with no confirmation step.
                if(remainderToggle.isChecked()){
                    myPref.setBooleanValue("notify",true);
                    remainderToggle.setChecked(true);
                    // This is an implicit broadcast by action string. Whatever receiver the app
                    // registers for that action handles scheduling, and this screen does not wait
                    // for it.
                    sendBroadcast(new Intent("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER"));
                }
                else
                {
                    // Keep the toggle on until the user confirms in the dialog
                    reminderFrameLayout.setVisibility(View.VISIBLE);
                    // Undoes the flip the tap just made, so the switch reads on while the panel
                    // asks for confirmation.
                    remainderToggle.setChecked(true);
                }
                break;
            // Cancel only hides the panel. The switch was set back to on and "notify" was never
            // changed, so reminders stay on.
            case R.id.reminderCancelTextView:
                reminderFrameLayout.setVisibility(View.GONE);
                break;
            // Okay completes the turn-off: hide the panel, save false, show the switch off, then
            // call AppUtils.remainderOff. onResume will then keep the switch off.
            case R.id.reminderOkayTextView:
                reminderFrameLayout.setVisibility(View.GONE);
                myPref.setBooleanValue("notify",false);
                remainderToggle.setChecked(false);
                AppUtils.remainderOff();
                break;

        }
    }

    /**
     * Fills in the data-driven parts of the screen: the version label, the language spinner and
     * its listener, and the spinner position restored from the stored "lang" code.
     */
    private void functionality(){

        // Version value in the slide menu
        try {
            // versionName comes from this app's own package info. The catch only logs the error
            // and leaves the label as it is in the layout.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            slideVersionTextView.setText(getResources().getString(R.string.version) +" " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, languages);
        // The closed spinner uses the simple item layout and the open list uses the dropdown item
        // layout.
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        languageSpinner.setAdapter(spinnerArrayAdapter);
        // The listener is attached before setSelection below, so when the restored position is
        // applied it goes through onItemSelected as well.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

           @Override
           public void onItemSelected(AdapterView<?> parent, View itemView,
                                      int position, long id) {
                // Maps the position to a language code and stores it. A position outside 0 to 2
                // stores nothing and reapplies whatever "lang" already holds.
                if(position == 0){
                    myPref.setStringValue("lang", "en");
                }
               else if(position == 1){
                    myPref.setStringValue("lang", "ta");
               }
               else if(position == 2){
                    myPref.setStringValue("lang", "es");
                }
                // Reads the code back from preferences instead of using a local value, then
                // applies it and relabels the screen.
                setLanguage(SettingsActivity.this, myPref.getStringValue("lang"));
           }

           @Override
           public void onNothingSelected(AdapterView<?> parent) {
           }
        });

        // Restores the spinner from the stored code. An empty code selects English. A non-empty
        // code other than "en", "ta" or "es" leaves the spinner where it is.
        if(!myPref.getStringValue("lang").equals("")){
            if (myPref.getStringValue("lang").equals("en")) {
                languageSpinner.setSelection(0);
            } else if(myPref.getStringValue("lang").equals("ta")){
                languageSpinner.setSelection(1);
            }
            else if(myPref.getStringValue("lang").equals("es")){
                languageSpinner.setSelection(2);
            }
        }
        else
        {

            languageSpinner.setSelection(0);
        }
    }

    /**
     * Switches the locale used by this context's Resources, then sets each visible label again.
     * Views inflated earlier do not refresh their text on their own when the configuration
     * changes.
     */
    private void setLanguage(Context context, String lang) {
        // The Locale is built from a bare language code, for example "ta", with no country, so
        // resources are picked by language only.
        Locale myLocale = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // updateConfiguration changes the Resources object in place. Every getString after this
        // line, here and later in this activity, resolves in the new language.
        res.updateConfiguration(conf, dm);

        // Every label that has text from resources is set again here. A new translated label added
        // to the layout needs a line here too, or it keeps the old language until the screen is
        // recreated.
        settingsTextView.setText(getResources().getString(R.string.settings));
        slideRemainderTextView.setText(getResources().getString(R.string.reminder));
        selectLangTextView.setText(getResources().getString(R.string.select_language));

        slideDashboardTextView.setText(getResources().getString(R.string.dashboard));
        slideAddPrescriptionTextView.setText(getResources().getString(R.string.add_prescription));
        slideDeletePrescriptionTextView.setText(getResources().getString(R.string.edit_delete_prescription));
        slideMyChartTextView.setText(getResources().getString(R.string.medication_reports));
        slideSettingsTextView.setText(getResources().getString(R.string.settings));
        slideMyAttachmentTextView.setText(getResources().getString(R.string.my_attachments));
        slideAboutUsTextView.setText(getResources().getString(R.string.about_us));
        slideContactUsTextView.setText(getResources().getString(R.string.contact_us));
        slideHelpTextView.setText(getResources().getString(R.string.help));


        // Version value in the slide menu
        try {
            // The version is looked up again and written with the label in the new language.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            slideVersionTextView.setText(getResources().getString(R.string.version) +" " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The label is set once more from the version field, which holds the value from the last
        // successful lookup.
        slideVersionTextView.setText(getResources().getString(R.string.version) +" " + version);
        slideCopyrightTextView.setText(getResources().getString(R.string.powered_by_mindspark_technologies));

        // Concatenating with an empty string turns the result into a plain String before it is
        // passed to setText.
        reminderTitleTextView.setText(""+getResources().getString(R.string.are_you_sure_want_to_disable_pushnotification));
        reminderCancelTextView.setText(""+getResources().getString(R.string.cancel));
        reminderOkayTextView.setText(""+getResources().getString(R.string.okay));

    }

    /**
     * Back goes to the dashboard through AppUtils before the default back handling, which finishes
     * this activity.
     */
    @Override
    public void onBackPressed() {
        AppUtils.BacktoDashBoard(this);
        super.onBackPressed();
    }
}
