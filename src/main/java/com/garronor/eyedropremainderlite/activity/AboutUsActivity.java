/*
 * Builds an informational screen framed by a left navigation drawer, sizes its views from stored
 * screen dimensions, and switches a daily reminder on or off. onCreate reads the screen width and
 * height from preferences and then runs the setup steps in a fixed order: bind views, resize them,
 * attach click handling, and fill in the app version. A single onClick dispatches on the view id,
 * either opening other screens through the drawer or driving the reminder toggle. The toggle, a
 * confirmation overlay and the stored "notify" flag share state: turning reminders off only takes
 * effect after the overlay's confirm button, while turning them on is stored and broadcast at
 * once. onResume and initializeViews both copy the stored flag back onto the toggle, and the back
 * key closes an open drawer before leaving the screen.
 */
package com.garronor.eyedropremainderlite.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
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
import com.uncopt.android.widget.text.justify.JustifiedTextView;

/**
 * The activity is its own click listener, so every registered view lands in the single onClick
 * switch below, keyed by view id.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Static handle to the most recently created instance of this screen, assigned in onCreate so
     * that code outside the activity can reach it.
     */
    public static Activity active=null;

    /**
     * View references below are filled by initializeViews and used afterwards by the sizing,
     * listener and click code; they stay null until that method has run.
     */
    FrameLayout reminderFrameLayout;
    RelativeLayout reminderRelativeLayout,drawerLinearLayout;
    LinearLayout slideDashboardLayout,slideAddPrescriptionLayout,slideDeletePrescriptionLayout,slideMyChartLayout,slideSettingsLayout,
            slideAboutUsLayout,slideContactUsLayout,slideHelpLayout,slideLogoutLayout,slideReorderMedicineLayout
            ,slideScheduleAppointmentLayout,slideMyAttachmentLayout;
    TextView reminderOkayTextView,reminderCancelTextView,slideDashboardTextView,slideLogoutTextView,reminderTitleTextView,
            slideTitleTextView,slideVersionTextView,slideCopyrightTextView,
    slideReorderMedicineTextView,slideSettingsTextView,aboutUsTitleTextView,slideNotificationTextView,
    slideAddPrescriptionTextView,slideDeletePrescriptionTextView,slideMyChartTextView,slideAboutUsTextView,slideContactUsTextView
    ,slideHelpTextView,slideRemainderTextView,slideMyAttachmentTextView,slideScheduleAppointmentTextView;
    RelativeLayout slideHeaderLayout,slideNotificatiionLayout,slideRemainderLayout,slideRelativeLayout;
    ImageView slideMenuImageView,slideHeaderLogoImageView,slideCartImageView,slideCloseImageView,slideSettingsImageView,slideReminderImageView,
            slideDashboardImageView,slideAddPrescriptionImageView,slideDeletePrescriptionImageView,slideMyChartImageView,slideAboutUsImageView
    ,slideContactUsImageView,slideHelpImageView,slideLogoutImageView
    ,slideScheduleAppointmentImageView,slideReorderMedicineImageView,aboutUsImageView
            ,slideMyAttachmentImageView,logoImageView;
    ToggleButton notificationToggle,remainderToggle;
    DrawerLayout drawerLayout;
    ProgressWheel progressWheel;
    /**
     * Justified text views hold the three description blocks; they are only resized here, and
     * their text comes from the layout.
     */
    JustifiedTextView aboutDesc1TextView,aboutDesc2TextView,aboutDesc3TextView;

    /**
     * Screen width and height in pixels, read from preferences. Every size and margin in
     * setDynamicValues is a fraction of one of these, so if both were stored as zero every
     * computed dimension would also be zero.
     */
    int width,height;
    /**
     * Preference wrapper used both for the screen size and for the "notify" flag that backs the
     * reminder toggle.
     */
    PreferencesManager myPref;

    FrameLayout contentFrame;
    LinearLayout mainLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call in initializeViews, or every
        // lookup would return null.
        setContentView(R.layout.activity_about_us);
        // Records this instance in the static field as soon as it is created.
        active=this;

        myPref=new PreferencesManager(this);
        // Keys "ScreenWidth" and "ScreenHeight" must have been written to preferences earlier;
        // this screen only reads them.
        width=myPref.getIntValue("ScreenWidth");
        height=myPref.getIntValue("ScreenHeight");

        // Order matters: setDynamicValues, setOnClickListeners and functionality all dereference
        // fields that initializeViews assigns, so it must run first.
        initializeViews();
        setDynamicValues();
        setOnClickListeners();
        functionality();
    }

    /**
     * Binds every view from the inflated layout by id, then sets the reminder toggle from the
     * stored flag. Each cast must match the element type declared in the layout or a
     * ClassCastException is thrown at startup.
     */
    private void initializeViews() {
        slideRelativeLayout=(RelativeLayout)findViewById(R.id.slideRelativeLayout);
        slideMenuImageView=(ImageView)findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView=(ImageView)findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView=(ImageView)findViewById(R.id.slideCartImageView);

        contentFrame=(FrameLayout)findViewById(R.id.content_frame);
        mainLayout=(LinearLayout)findViewById(R.id.mainLayout);
        aboutUsImageView=(ImageView)findViewById(R.id.aboutUsImageView);
        aboutUsTitleTextView=(TextView)findViewById(R.id.aboutUsTitleTextView);
        logoImageView=(ImageView)findViewById(R.id.logoImageView);
        aboutDesc1TextView=(JustifiedTextView)findViewById(R.id.aboutDesc1TextView);
        aboutDesc2TextView=(JustifiedTextView)findViewById(R.id.aboutDesc2TextView);
        aboutDesc3TextView=(JustifiedTextView)findViewById(R.id.aboutDesc3TextView);

        progressWheel=(ProgressWheel)findViewById(R.id.progressWheel);

        reminderFrameLayout=(FrameLayout)findViewById(R.id.reminderFrameLayout);
        reminderRelativeLayout=(RelativeLayout)findViewById(R.id.reminderRelativeLayout);
        reminderTitleTextView=(TextView)findViewById(R.id.reminderTitleTextView);
        reminderCancelTextView=(TextView)findViewById(R.id.reminderCancelTextView);
        reminderOkayTextView=(TextView)findViewById(R.id.reminderOkayTextView);

        // Bound as a RelativeLayout; setDynamicValues later reads its parameters as
        // DrawerLayout.LayoutParams, so it has to be a direct child of the DrawerLayout.
        drawerLinearLayout=(RelativeLayout)findViewById(R.id.drawerLinearLayout);
        drawerLayout=(DrawerLayout)findViewById(R.id.drawerLayout);
        slideDashboardLayout=(LinearLayout)findViewById(R.id.slideDashboardLayout);
        slideDashboardImageView=(ImageView)findViewById(R.id.slideDashboardImageView);
        slideDashboardTextView=(TextView)findViewById(R.id.slideDashboardTextView);
        slideHeaderLayout=(RelativeLayout)findViewById(R.id.slideHeaderLayout);
        slideCloseImageView=(ImageView)findViewById(R.id.slideCloseImageView);
        slideTitleTextView=(TextView)findViewById(R.id.slideTitleTextView);
        slideAddPrescriptionLayout=(LinearLayout)findViewById(R.id.slideAddPrescriptionLayout);
        slideAddPrescriptionImageView=(ImageView)findViewById(R.id.slideAddPrescriptionImageView);
        slideAddPrescriptionTextView=(TextView)findViewById(R.id.slideAddPrescriptionTextView);
        slideDeletePrescriptionLayout=(LinearLayout)findViewById(R.id.slideDeletePrescriptionLayout);
        slideDeletePrescriptionImageView=(ImageView)findViewById(R.id.slideDeletePrescriptionImageView);
        slideDeletePrescriptionTextView=(TextView)findViewById(R.id.slideDeletePrescriptionTextView);
        slideMyChartLayout=(LinearLayout)findViewById(R.id.slideMyChartLayout);
        slideMyChartImageView=(ImageView)findViewById(R.id.slideMyChartImageView);
        slideMyChartTextView=(TextView)findViewById(R.id.slideMyChartTextView);
        slideSettingsLayout=(LinearLayout)findViewById(R.id.slideSettingsLayout);
        slideSettingsImageView=(ImageView)findViewById(R.id.slideSettingsImageView);
        slideSettingsTextView=(TextView)findViewById(R.id.slideSettingsTextView);
        slideMyAttachmentLayout=(LinearLayout)findViewById(R.id.slideMyAttachmentLayout);
        slideMyAttachmentImageView=(ImageView)findViewById(R.id.slideMyAttachmentImageView);
        slideMyAttachmentTextView=(TextView)findViewById(R.id.slideMyAttachmentTextView);
        slideAboutUsLayout=(LinearLayout)findViewById(R.id.slideAboutUsLayout);
        slideAboutUsImageView=(ImageView)findViewById(R.id.slideAboutUsImageView);
        slideAboutUsTextView=(TextView)findViewById(R.id.slideAboutUsTextView);
        slideContactUsLayout=(LinearLayout)findViewById(R.id.slideContactUsLayout);
        slideContactUsImageView=(ImageView)findViewById(R.id.slideContactUsImageView);
        slideContactUsTextView=(TextView)findViewById(R.id.slideContactUsTextView);
        slideScheduleAppointmentLayout=(LinearLayout)findViewById(R.id.slideScheduleAppointmentLayout);
        slideScheduleAppointmentImageView=(ImageView)findViewById(R.id.slideScheduleAppointmentImageView);
        slideScheduleAppointmentTextView=(TextView)findViewById(R.id.slideScheduleAppointmentTextView);
        slideReorderMedicineLayout=(LinearLayout)findViewById(R.id.slideReorderMedicineLayout);
        slideReorderMedicineImageView=(ImageView)findViewById(R.id.slideReorderMedicineImageView);
        slideReorderMedicineTextView=(TextView)findViewById(R.id.slideReorderMedicineTextView);
        slideHelpLayout=(LinearLayout)findViewById(R.id.slideHelpLayout);
        slideHelpImageView=(ImageView)findViewById(R.id.slideHelpImageView);
        slideHelpTextView=(TextView)findViewById(R.id.slideHelpTextView);
        slideLogoutLayout=(LinearLayout)findViewById(R.id.slideLogoutLayout);
        slideLogoutImageView=(ImageView)findViewById(R.id.slideLogoutImageView);
        slideLogoutTextView=(TextView)findViewById(R.id.slideLogoutTextView);
        slideVersionTextView=(TextView)findViewById(R.id.slideVersionTextView);
        slideCopyrightTextView=(TextView)findViewById(R.id.slideCopyrightTextView);

        slideNotificatiionLayout=(RelativeLayout)findViewById(R.id.slideNotificatiionLayout);
        slideNotificationTextView=(TextView)findViewById(R.id.slideNotificationTextView);
        notificationToggle=(ToggleButton)findViewById(R.id.notificationToggle);

        slideRemainderLayout=(RelativeLayout)findViewById(R.id.slideRemainderLayout);
        slideRemainderTextView=(TextView)findViewById(R.id.slideRemainderTextView);
        remainderToggle=(ToggleButton)findViewById(R.id.remainderToggle);
        slideReminderImageView=(ImageView)findViewById(R.id.slideReminderImageView);

        // Copies the stored "notify" flag onto the toggle. setChecked does not fire an
        // OnClickListener, so this cannot trigger the confirmation logic in onClick.
        if(myPref.getBooleanValue("notify"))
        {
            remainderToggle.setChecked(true);
        }
        else
        {
            remainderToggle.setChecked(false);
        }
    }

    /**
     * Computes pixel sizes as fixed fractions of the screen and writes them into each view's
     * layout parameters. The int cast truncates, so on a 1080 by 1920 screen the header height is
     * 1920 * 0.0896 = 172.03, giving 172, and the menu icon is 1080 * 0.0617 = 66.6, giving 66.
     */
    private void setDynamicValues() {
        // Heights and vertical margins scale with height and widths and horizontal margins scale
        // with width, so views keep their share of the screen across devices but can lose their
        // aspect ratio.
        int slideRelativeLayoutHeight=(int)(height*0.0896);
        int slideMenuImageViewRightLeftMarginLength=(int)(width*0.037);

        int slideMenuImageViewWidthHeight1=(int)(width*0.0617);
        int slideHeaderLogoImageViewWidth=(int)(width*0.3333);
        int slideHeaderLogoImageViewHeight=(int)(height*0.0672);
        int contentFrameTopMarginLength=(int)(height*0.0299);

        int mainLayoutBottomMarginLength=(int)(height*0.0149);
        int aboutUsImageViewWidthHeight=(int)(width*0.0864);

        int aboutUsImageViewLeftMarginLength=(int)(width*0.0494);
        int aboutUsImageViewRightMarginLength=(int)(width*0.0247);

        int logoImageViewWidthHeight=(int)(width*0.4938);
        int aboutDesc1TextViewRightLeftMarginLength=(int)(width*0.0617);
        int aboutDesc2TextViewTopMarginLength=(int)(height*0.0373);
        // Drawer panel takes 80.25% of the width: 1080 * 0.8025 = 866.7, giving 866 pixels.
        int drawerLinearLayoutWidth=(int)(width*0.8025);

        int slideCloseImageViewWidthHeight1=(int)(width*0.0617);
        int slideHeaderLayoutTopMarginLength=(int)(height*0.0224);
        int slideVersionTextViewHeight=(int)(height*0.0746);

        int slideDashboardImageViewWidthHeight1=(int)(width*0.0494);
        int slideMenuItemTopMarginLength=(int)(height*0.0448);
        int slideDashboardImageViewLeftMarginLength=(int)(width*0.0741);
        int slideDashboardImageViewRightMarginLength=(int)(width*0.037);
        int slideDashboardLayoutTopMarginLength=(int)(height*0.0149);
        int slideVersionTextViewRightMarginLength=(int)(width*0.037);


        // Each params object is cast to the type of the view's parent, not of the view itself; a
        // wrong cast fails at runtime. Mutating the params and then calling setLayoutParams is
        // what makes the view lay itself out again with the new size.
        LinearLayout.LayoutParams slideRelativeLayoutParams=(LinearLayout.LayoutParams)slideRelativeLayout.getLayoutParams();
        slideRelativeLayoutParams.height=slideRelativeLayoutHeight;
        slideRelativeLayout.setLayoutParams(slideRelativeLayoutParams);

        RelativeLayout.LayoutParams slideMenuImageViewParams=(RelativeLayout.LayoutParams)slideMenuImageView.getLayoutParams();
        // setMargins takes left, top, right, bottom in pixels; only the left side is set here, so
        // the menu icon sits about 39 pixels from the left edge on a 1080-wide screen.
        slideMenuImageViewParams.setMargins(slideMenuImageViewRightLeftMarginLength,0,0,0);
        slideMenuImageViewParams.width=slideMenuImageViewWidthHeight1;
        slideMenuImageViewParams.height=slideMenuImageViewWidthHeight1;
        slideMenuImageView.setLayoutParams(slideMenuImageViewParams);

        RelativeLayout.LayoutParams slideHeaderLogoImageViewParams=(RelativeLayout.LayoutParams)slideHeaderLogoImageView.getLayoutParams();
        slideHeaderLogoImageViewParams.width=slideHeaderLogoImageViewWidth;
        slideHeaderLogoImageViewParams.height=slideHeaderLogoImageViewHeight;
        slideHeaderLogoImageView.setLayoutParams(slideHeaderLogoImageViewParams);

        RelativeLayout.LayoutParams slideCartImageViewParams=(RelativeLayout.LayoutParams)slideCartImageView.getLayoutParams();
        // The header's right-hand icon mirrors the menu icon, with the same size and the same
        // margin on the right instead of the left.
        slideCartImageViewParams.setMargins(0,0,slideMenuImageViewRightLeftMarginLength,0);
        slideCartImageViewParams.width=slideMenuImageViewWidthHeight1;
        slideCartImageViewParams.height=slideMenuImageViewWidthHeight1;
        slideCartImageView.setLayoutParams(slideCartImageViewParams);

        LinearLayout.LayoutParams mainLayoutParams=(LinearLayout.LayoutParams)mainLayout.getLayoutParams();
        // Gives the main content a top gap of about 57 pixels and a bottom gap of about 28 on a
        // 1920-high screen.
        mainLayoutParams.setMargins(0,contentFrameTopMarginLength,0,mainLayoutBottomMarginLength);
        mainLayout.setLayoutParams(mainLayoutParams);

        LinearLayout.LayoutParams aboutUsImageViewParams=(LinearLayout.LayoutParams)aboutUsImageView.getLayoutParams();
        // The title icon is 93 pixels square on a 1080-wide screen, with 53 pixels to its left and
        // 26 to its right.
        aboutUsImageViewParams.setMargins(aboutUsImageViewLeftMarginLength,0,aboutUsImageViewRightMarginLength,0);
        aboutUsImageViewParams.width=aboutUsImageViewWidthHeight;
        aboutUsImageViewParams.height=aboutUsImageViewWidthHeight;
        aboutUsImageView.setLayoutParams(aboutUsImageViewParams);

        LinearLayout.LayoutParams logoImageViewParams=(LinearLayout.LayoutParams)logoImageView.getLayoutParams();
        logoImageViewParams.width=logoImageViewWidthHeight;
        logoImageViewParams.height=logoImageViewWidthHeight;
        logoImageView.setLayoutParams(logoImageViewParams);

        LinearLayout.LayoutParams aboutDesc1TextViewParams=(LinearLayout.LayoutParams)aboutDesc1TextView.getLayoutParams();
        // All three description blocks share the same side margin, 66 pixels on a 1080-wide
        // screen; only their vertical margins differ.
        aboutDesc1TextViewParams.setMargins(aboutDesc1TextViewRightLeftMarginLength,0,aboutDesc1TextViewRightLeftMarginLength,0);
        aboutDesc1TextView.setLayoutParams(aboutDesc1TextViewParams);

        LinearLayout.LayoutParams aboutDesc2TextViewParams=(LinearLayout.LayoutParams)aboutDesc2TextView.getLayoutParams();
        // The second block adds a top gap of about 71 pixels on a 1920-high screen to separate it
        // from the first.
        aboutDesc2TextViewParams.setMargins(aboutDesc1TextViewRightLeftMarginLength,aboutDesc2TextViewTopMarginLength,
                aboutDesc1TextViewRightLeftMarginLength,0);
        aboutDesc2TextView.setLayoutParams(aboutDesc2TextViewParams);

        LinearLayout.LayoutParams aboutDesc3TextViewParams=(LinearLayout.LayoutParams)aboutDesc3TextView.getLayoutParams();
        // The third block repeats that gap below as well, leaving the same space after the last
        // paragraph.
        aboutDesc3TextViewParams.setMargins(aboutDesc1TextViewRightLeftMarginLength,aboutDesc2TextViewTopMarginLength,
                aboutDesc1TextViewRightLeftMarginLength,aboutDesc2TextViewTopMarginLength);
        aboutDesc3TextView.setLayoutParams(aboutDesc3TextViewParams);



        // Progress wheel is square, 166 pixels on a 1080-wide screen.
        int progressWheelWidthHeight=(int)(width*0.1538);

        RelativeLayout.LayoutParams progressWheelParams=(RelativeLayout.LayoutParams) progressWheel.getLayoutParams();
        progressWheelParams.width=progressWheelWidthHeight;
        progressWheelParams.height=progressWheelWidthHeight;
        progressWheel.setLayoutParams(progressWheelParams);

        FrameLayout.LayoutParams reminderRelativeLayoutParams=(FrameLayout.LayoutParams) reminderRelativeLayout.getLayoutParams();
        // The confirmation overlay's inner panel is inset on both sides by the title-icon size, 93
        // pixels on a 1080-wide screen.
        reminderRelativeLayoutParams.setMargins(aboutUsImageViewWidthHeight,0,aboutUsImageViewWidthHeight,0);
        reminderRelativeLayout.setLayoutParams(reminderRelativeLayoutParams);

        RelativeLayout.LayoutParams reminderTitleTextViewParams=(RelativeLayout.LayoutParams)reminderTitleTextView.getLayoutParams();
        // The overlay title gets twice the content top margin above and below it, 57 * 2 = 114
        // pixels on a 1920-high screen.
        reminderTitleTextViewParams.setMargins(aboutUsImageViewWidthHeight,contentFrameTopMarginLength*2,aboutUsImageViewWidthHeight,
                contentFrameTopMarginLength*2);
        reminderTitleTextView.setLayoutParams(reminderTitleTextViewParams);

        RelativeLayout.LayoutParams reminderCancelTextViewParams=(RelativeLayout.LayoutParams)reminderCancelTextView.getLayoutParams();
        // Cancel sits at the overlay's left inset and the confirm button at its right inset; both
        // are 143 pixels high on a 1920-high screen, the same height used for the drawer header
        // gap.
        reminderCancelTextViewParams.setMargins(aboutUsImageViewWidthHeight,0,0,contentFrameTopMarginLength);
        reminderCancelTextViewParams.height=slideVersionTextViewHeight;
        reminderCancelTextView.setLayoutParams(reminderCancelTextViewParams);

        // Horizontal padding widens the button's touch area without changing its height.
        reminderCancelTextView.setPadding(slideMenuImageViewRightLeftMarginLength,0,slideMenuImageViewRightLeftMarginLength,0);

        RelativeLayout.LayoutParams reminderOkayTextViewParams=(RelativeLayout.LayoutParams)reminderOkayTextView.getLayoutParams();
        reminderOkayTextViewParams.setMargins(0,0,aboutUsImageViewWidthHeight,contentFrameTopMarginLength);
        reminderOkayTextViewParams.height=slideVersionTextViewHeight;
        reminderOkayTextView.setLayoutParams(reminderOkayTextViewParams);

        reminderOkayTextView.setPadding(slideMenuImageViewRightLeftMarginLength,0,slideMenuImageViewRightLeftMarginLength,0);



        // Only the width is overridden, so the drawer's gravity and height stay as the layout
        // declares them.
        DrawerLayout.LayoutParams drawerLinearLayoutParams=(DrawerLayout.LayoutParams)drawerLinearLayout.getLayoutParams();
        drawerLinearLayoutParams.width=drawerLinearLayoutWidth;
        drawerLinearLayout.setLayoutParams(drawerLinearLayoutParams);

        LinearLayout.LayoutParams slideHeaderLayoutParams=(LinearLayout.LayoutParams)slideHeaderLayout.getLayoutParams();
        // The header's bottom margin reuses the version row height, separating the header from the
        // first menu row.
        slideHeaderLayoutParams.setMargins(0,slideHeaderLayoutTopMarginLength,0,slideVersionTextViewHeight);
        slideHeaderLayout.setLayoutParams(slideHeaderLayoutParams);

        RelativeLayout.LayoutParams slideCloseImageViewParams=(RelativeLayout.LayoutParams)slideCloseImageView.getLayoutParams();
        slideCloseImageViewParams.width=slideCloseImageViewWidthHeight1;
        slideCloseImageViewParams.height=slideCloseImageViewWidthHeight1;
        slideCloseImageView.setLayoutParams(slideCloseImageViewParams);

        // Each drawer menu icon below gets the same treatment: 53 pixels square, 80 pixels from
        // the left and 39 before its label on a 1080-wide screen.
        LinearLayout.LayoutParams slideDashboardImageViewParams=(LinearLayout.LayoutParams)
                slideDashboardImageView.getLayoutParams();
        slideDashboardImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0,slideDashboardImageViewRightMarginLength,0);
        slideDashboardImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideDashboardImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideDashboardImageView.setLayoutParams(slideDashboardImageViewParams);

        LinearLayout.LayoutParams slideAddPrescriptionLayoutParams=(LinearLayout.LayoutParams)slideAddPrescriptionLayout.getLayoutParams();
        // Each menu row after the first is pushed down 86 pixels on a 1920-high screen; together
        // with the header gap this sets the drawer's vertical rhythm.
        slideAddPrescriptionLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideAddPrescriptionLayout.setLayoutParams(slideAddPrescriptionLayoutParams);

        LinearLayout.LayoutParams slideAddPrescriptionImageViewParams=(LinearLayout.LayoutParams)slideAddPrescriptionImageView.getLayoutParams();
        slideAddPrescriptionImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0
                ,slideDashboardImageViewRightMarginLength,0);
        slideAddPrescriptionImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideAddPrescriptionImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideAddPrescriptionImageView.setLayoutParams(slideAddPrescriptionImageViewParams);


        LinearLayout.LayoutParams slideDeletePrescriptionLayoutParams=(LinearLayout.LayoutParams)slideDeletePrescriptionLayout.getLayoutParams();
        slideDeletePrescriptionLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideDeletePrescriptionLayout.setLayoutParams(slideDeletePrescriptionLayoutParams);

        LinearLayout.LayoutParams slideDeletePrescriptionImageViewParams=(LinearLayout.LayoutParams)slideDeletePrescriptionImageView.getLayoutParams();
        slideDeletePrescriptionImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0
                ,slideDashboardImageViewRightMarginLength,0);
        slideDeletePrescriptionImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideDeletePrescriptionImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideDeletePrescriptionImageView.setLayoutParams(slideDeletePrescriptionImageViewParams);


        LinearLayout.LayoutParams slideMyChartLayoutParams=(LinearLayout.LayoutParams)slideMyChartLayout.getLayoutParams();
        slideMyChartLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideMyChartLayout.setLayoutParams(slideMyChartLayoutParams);

        LinearLayout.LayoutParams slideMyChartImageViewParams=(LinearLayout.LayoutParams)slideMyChartImageView.getLayoutParams();
        slideMyChartImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0,slideDashboardImageViewRightMarginLength,0);
        slideMyChartImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideMyChartImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideMyChartImageView.setLayoutParams(slideMyChartImageViewParams);

        LinearLayout.LayoutParams slideSettingsLayoutParams=(LinearLayout.LayoutParams)slideSettingsLayout.getLayoutParams();
        slideSettingsLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideSettingsLayout.setLayoutParams(slideSettingsLayoutParams);

        LinearLayout.LayoutParams slideSettingsImageViewParams=(LinearLayout.LayoutParams)slideSettingsImageView.getLayoutParams();
        slideSettingsImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0,slideDashboardImageViewRightMarginLength,0);
        slideSettingsImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideSettingsImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideSettingsImageView.setLayoutParams(slideSettingsImageViewParams);


        // The notification and reminder rows use RelativeLayout children, so their children take
        // RelativeLayout parameters rather than the LinearLayout parameters used by the other
        // rows.
        LinearLayout.LayoutParams slideNotificatiionLayoutParams=(LinearLayout.LayoutParams)slideNotificatiionLayout.getLayoutParams();
        slideNotificatiionLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideNotificatiionLayout.setLayoutParams(slideNotificatiionLayoutParams);

        // Label offset of 1080 * 0.1605 = 173 pixels comes to about the same as an icon row's left
        // margin, icon and gap (80 + 53 + 39 = 172), so these labels start roughly where the icon
        // rows' labels do.
        int slideNotificatiionTextViewleftMarginLength=(int)(width*0.1605);

        RelativeLayout.LayoutParams slideNotificatiionTextViewParams=(RelativeLayout.LayoutParams) slideNotificationTextView.getLayoutParams();
        slideNotificatiionTextViewParams.setMargins(slideNotificatiionTextViewleftMarginLength,0,0,0);
        slideNotificationTextView.setLayoutParams(slideNotificatiionTextViewParams);

        // Toggle size is 84 by 89 pixels on a 1080 by 1920 screen, with the same right margin as
        // the header icons.
        int notificationToggleWidth=(int)(width*0.0778);
        int notificationToggleHeight=(int)(height*0.0467);

        RelativeLayout.LayoutParams notificationToggleParams=(RelativeLayout.LayoutParams)notificationToggle.getLayoutParams();
        notificationToggleParams.setMargins(0,0,slideMenuImageViewRightLeftMarginLength,0);
        notificationToggleParams.width=notificationToggleWidth;
        notificationToggleParams.height=notificationToggleHeight;
        notificationToggle.setLayoutParams(notificationToggleParams);



        LinearLayout.LayoutParams slideRemainderLayoutParams=(LinearLayout.LayoutParams)slideRemainderLayout.getLayoutParams();
        slideRemainderLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideRemainderLayout.setLayoutParams(slideRemainderLayoutParams);

        RelativeLayout.LayoutParams slideRemainderTextViewParams=(RelativeLayout.LayoutParams) slideRemainderTextView.getLayoutParams();
        slideRemainderTextViewParams.setMargins(slideNotificatiionTextViewleftMarginLength,0,0,0);
        slideRemainderTextView.setLayoutParams(slideRemainderTextViewParams);

        // The reminder icon sits inside a RelativeLayout row but gets the same size and margins as
        // the icons in the LinearLayout rows.
        RelativeLayout.LayoutParams slideReminderImageViewParams=(RelativeLayout.LayoutParams) slideReminderImageView.getLayoutParams();
        slideReminderImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0,slideDashboardImageViewRightMarginLength,0);
        slideReminderImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideReminderImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideReminderImageView.setLayoutParams(slideReminderImageViewParams);

        // The reminder toggle reuses the notification toggle's size so the two switches line up.
        RelativeLayout.LayoutParams remainderToggleParams=(RelativeLayout.LayoutParams)remainderToggle.getLayoutParams();
        remainderToggleParams.setMargins(0,0,slideMenuImageViewRightLeftMarginLength,0);
        remainderToggleParams.width=notificationToggleWidth;
        remainderToggleParams.height=notificationToggleHeight;
        remainderToggle.setLayoutParams(remainderToggleParams);


        LinearLayout.LayoutParams slideMyAttachmentLayoutParams=(LinearLayout.LayoutParams)slideMyAttachmentLayout.getLayoutParams();
        slideMyAttachmentLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideMyAttachmentLayout.setLayoutParams(slideMyAttachmentLayoutParams);

        LinearLayout.LayoutParams slideMyAttachmentImageViewParams=(LinearLayout.LayoutParams)slideMyAttachmentImageView.getLayoutParams();
        slideMyAttachmentImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0,slideDashboardImageViewRightMarginLength,0);
        slideMyAttachmentImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideMyAttachmentImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideMyAttachmentImageView.setLayoutParams(slideMyAttachmentImageViewParams);

        LinearLayout.LayoutParams slideAboutUsLayoutParams=(LinearLayout.LayoutParams)slideAboutUsLayout.getLayoutParams();
        slideAboutUsLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideAboutUsLayout.setLayoutParams(slideAboutUsLayoutParams);

        LinearLayout.LayoutParams slideAboutUsImageViewParams=(LinearLayout.LayoutParams)slideAboutUsImageView.getLayoutParams();
        slideAboutUsImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0,slideDashboardImageViewRightMarginLength,0);
        slideAboutUsImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideAboutUsImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideAboutUsImageView.setLayoutParams(slideAboutUsImageViewParams);


        LinearLayout.LayoutParams slideContactUsLayoutParams=(LinearLayout.LayoutParams)slideContactUsLayout.getLayoutParams();
        slideContactUsLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideContactUsLayout.setLayoutParams(slideContactUsLayoutParams);

        LinearLayout.LayoutParams slideContactUsImageViewParams=(LinearLayout.LayoutParams)slideContactUsImageView.getLayoutParams();
        slideContactUsImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0,slideDashboardImageViewRightMarginLength,0);
        slideContactUsImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideContactUsImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideContactUsImageView.setLayoutParams(slideContactUsImageViewParams);




        LinearLayout.LayoutParams slideScheduleAppointmentLayoutParams=(LinearLayout.LayoutParams)slideScheduleAppointmentLayout.getLayoutParams();
        slideScheduleAppointmentLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideScheduleAppointmentLayout.setLayoutParams(slideScheduleAppointmentLayoutParams);

        LinearLayout.LayoutParams slideScheduleAppointmentImageViewParams=(LinearLayout.LayoutParams)slideScheduleAppointmentImageView.getLayoutParams();
        slideScheduleAppointmentImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0,slideDashboardImageViewRightMarginLength,0);
        slideScheduleAppointmentImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideScheduleAppointmentImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideScheduleAppointmentImageView.setLayoutParams(slideScheduleAppointmentImageViewParams);

        LinearLayout.LayoutParams slideReorderMedicineLayoutParams=(LinearLayout.LayoutParams)slideReorderMedicineLayout.getLayoutParams();
        slideReorderMedicineLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideReorderMedicineLayout.setLayoutParams(slideReorderMedicineLayoutParams);

        LinearLayout.LayoutParams slideReorderMedicineImageViewParams=(LinearLayout.LayoutParams)slideReorderMedicineImageView.getLayoutParams();
        slideReorderMedicineImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0,slideDashboardImageViewRightMarginLength,0);
        slideReorderMedicineImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideReorderMedicineImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideReorderMedicineImageView.setLayoutParams(slideReorderMedicineImageViewParams);

        LinearLayout.LayoutParams slideHelpLayoutParams=(LinearLayout.LayoutParams)slideHelpLayout.getLayoutParams();
        slideHelpLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideHelpLayout.setLayoutParams(slideHelpLayoutParams);

        LinearLayout.LayoutParams slideHelpImageViewParams=(LinearLayout.LayoutParams)slideHelpImageView.getLayoutParams();
        slideHelpImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0,slideDashboardImageViewRightMarginLength,0);
        slideHelpImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideHelpImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideHelpImageView.setLayoutParams(slideHelpImageViewParams);

        LinearLayout.LayoutParams slideLogoutLayoutParams=(LinearLayout.LayoutParams)slideLogoutLayout.getLayoutParams();
        slideLogoutLayoutParams.setMargins(0,slideMenuItemTopMarginLength,0,0);
        slideLogoutLayout.setLayoutParams(slideLogoutLayoutParams);

        LinearLayout.LayoutParams slideLogoutImageViewParams=(LinearLayout.LayoutParams)slideLogoutImageView.getLayoutParams();
        slideLogoutImageViewParams.setMargins(slideDashboardImageViewLeftMarginLength,0,slideDashboardImageViewRightMarginLength,0);
        slideLogoutImageViewParams.width=slideDashboardImageViewWidthHeight1;
        slideLogoutImageViewParams.height=slideDashboardImageViewWidthHeight1;
        slideLogoutImageView.setLayoutParams(slideLogoutImageViewParams);



        // The version line has a small top gap of 28 pixels and a right margin of 39 on a 1080 by
        // 1920 screen.
        LinearLayout.LayoutParams slideVersionTextViewParams=(LinearLayout.LayoutParams)slideVersionTextView.getLayoutParams();
        slideVersionTextViewParams.setMargins(0,slideDashboardLayoutTopMarginLength,slideVersionTextViewRightMarginLength,0);
        slideVersionTextView.setLayoutParams(slideVersionTextViewParams);

        LinearLayout.LayoutParams slideCopyrightTextViewParams=(LinearLayout.LayoutParams)slideCopyrightTextView.getLayoutParams();
        slideCopyrightTextViewParams.setMargins(slideDashboardImageViewLeftMarginLength,slideDashboardLayoutTopMarginLength,
                slideVersionTextViewRightMarginLength,slideDashboardLayoutTopMarginLength);
        slideCopyrightTextView.setLayoutParams(slideCopyrightTextViewParams);

    }

    /**
     * Reads the installed version name of this app's own package and shows it after the localized
     * version label. If the package lookup throws NameNotFoundException, the stack trace is
     * printed and the version view keeps whatever text the layout gave it.
     */
    private void functionality() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // The label and the version name are joined with a single space.
            slideVersionTextView.setText(getResources().getString(R.string.version)+" "+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * onClick only handles the ids of views registered here; a new drawer row needs both a
     * registration in this method and a matching case in the switch.
     */
    private void setOnClickListeners() {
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
        remainderToggle.setOnClickListener(this);
        slideDashboardLayout.setOnClickListener(this);
        reminderCancelTextView.setOnClickListener(this);
        reminderOkayTextView.setOnClickListener(this);
        slideSettingsLayout.setOnClickListener(this);
    }


    /**
     * Dispatches on the clicked view's id. Drawer rows close the drawer before acting, while the
     * toggle and the two overlay buttons implement a confirm-before-disable flow on the "notify"
     * flag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // A ToggleButton flips its own checked state before calling its click listener, so
            // isChecked here already shows the state the user just asked for.
            case R.id.remainderToggle:
            {
                // Unchecked means the user tried to switch reminders off. The overlay asks for
                // confirmation and the toggle is forced back to checked; the stored flag stays
                // true until the confirm button is pressed.
                if(!remainderToggle.isChecked())
                {
                    // Ask for confirmation before switching reminders off
                    reminderFrameLayout.setVisibility(View.VISIBLE);
                    remainderToggle.setChecked(true);
                }
                else
                {
                    // Switching on needs no confirmation: the flag is stored first, then an
                    // implicit broadcast with a custom action is sent for whatever receiver is
                    // registered for that action in the app.
                    myPref.setBooleanValue("notify",true);
                    remainderToggle.setChecked(true);
                    Intent intent = new Intent("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER");
                    sendBroadcast(intent);

                }
                break;
            }
            case R.id.reminderCancelTextView:
            {
                // Cancel only hides the overlay. The toggle was already reset to checked and the
                // stored flag was never changed, so reminders stay on.
                reminderFrameLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.reminderOkayTextView:
            {
                // Confirm hides the overlay, stores false, unchecks the toggle and then calls the
                // helper that turns the reminder off, so the stored flag changes before that
                // helper runs.
                reminderFrameLayout.setVisibility(View.GONE);
                myPref.setBooleanValue("notify",false);
                remainderToggle.setChecked(false);

                AppUtils.remainderOff();
                break;
            }
            case R.id.slideMenuImageView:
            {
                // The header menu icon acts as a switch, closing the left drawer if it is open and
                // opening it otherwise.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
            break;

            case R.id.slideHeaderLogoImageView:
            {
                // The header logo hands this activity to the shared helper that returns to the
                // dashboard.
                AppUtils.BacktoDashBoard(AboutUsActivity.this);
            }
            break;

            case R.id.slideCloseImageView:
            {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
            break;

            // Each navigation row below closes the drawer first, so the drawer is not left open if
            // the user comes back here. None of them finishes this activity, so it stays on the
            // back stack under the screen it opens.
            case R.id.slideAddPrescriptionLayout:
            {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent myIntent=new Intent(AboutUsActivity.this, AddPrescriptionActivity.class);
                startActivity(myIntent);
            }
            break;

            case R.id.slideDeletePrescriptionLayout:
            {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent myIntent=new Intent(AboutUsActivity.this, DeletePrescriptionActivity.class);
                startActivity(myIntent);
            }
            break;

            case R.id.slideMyChartLayout:
            {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent myIntent=new Intent(AboutUsActivity.this, ReportTableActivity.class);
                startActivity(myIntent);
            }
            break;

            case R.id.slideMyAttachmentLayout:
            {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent myIntent=new Intent(AboutUsActivity.this, MyAttachmentActivity.class);
                startActivity(myIntent);
            }
            break;

            // The row for this same screen only closes the drawer, since no new activity is
            // needed.
            case R.id.slideAboutUsLayout:
            {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
            break;

            case R.id.slideContactUsLayout:
            {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent myIntent=new Intent(AboutUsActivity.this, ContactUsActivity.class);
                startActivity(myIntent);
            }
            break;

            case R.id.slideHelpLayout:
            {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent myIntent=new Intent(AboutUsActivity.this, HelpActivity.class);
                startActivity(myIntent);
            }
            break;

            // The dashboard row closes the drawer and then uses the same helper as the header
            // logo.
            case R.id.slideDashboardLayout:
            {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                AppUtils.BacktoDashBoard(AboutUsActivity.this);
            }
            break;


            case R.id.slideSettingsLayout:
            {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                Intent myIntent=new Intent(AboutUsActivity.this, SettingsActivity.class);
                startActivity(myIntent);
            }
            break;
        }
    }

    /**
     * Reapplies the stored flag to the toggle each time the screen returns to the foreground, so
     * the switch follows the stored value even if it changed while this screen was in the
     * background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(myPref.getBooleanValue("notify"))
        {
            remainderToggle.setChecked(true);
        }
        else
        {
            remainderToggle.setChecked(false);
        }
    }

    /**
     * With the left drawer open, back only closes it; a second back press then takes the default
     * path and leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
        else {
            super.onBackPressed();
        }
    }
}
