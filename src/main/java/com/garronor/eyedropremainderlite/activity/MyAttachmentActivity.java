/*
 * Lists the stored attachment records and offers a left slide-out drawer that opens the app's
 * other screens and holds a reminder switch. onCreate reads the saved screen size from
 * preferences, binds the views, resizes them as fractions of that size and registers this activity
 * as the one click listener, so onClick dispatches on the view id. Each onResume syncs the switch
 * with the stored "notify" flag, then rebuilds the list from a DBFlow query over
 * MyAttachmentModel, turning rows into MyAttachmentObj items for MyAttachmentAdapter. Switching
 * the reminder off goes through a confirmation overlay; switching it on saves the flag and sends a
 * broadcast. The back key first stops a spinning progress wheel, then closes an open drawer, and
 * only then leaves the screen.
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.adapter.MyAttachmentAdapter;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.database.MyAttachmentModel;
import com.garronor.eyedropremainderlite.database.MyAttachmentModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.obj.MyAttachmentObj;
import com.garronor.eyedropremainderlite.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One OnClickListener, this activity, serves every registered view, and onClick tells them apart
 * by view id. A new clickable view needs both a setOnClickListener call in setOnClickListeners and
 * a matching case in onClick, or its clicks do nothing.
 */
public class MyAttachmentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static reference to the most recently created instance, assigned in onCreate. Being public
     * and static, it can be reached from anywhere in the app without a reference to this screen,
     * and it keeps that instance reachable even after the screen finishes.
     */
    public static Activity active;
    DrawerLayout drawerLayout;
    ImageView slideMenuImageView, addMediaImageView;
    ImageView slideDashboardImageView, slideAddPrescriptionImageView, slideDeletePrescriptionImageView,
            slideSettingsImageView, slideMyChartImageView, slideAboutUsImageView,
            slideContactUsImageView, slideHeaderLogoImageView,
            slideMyAttachmentImageView, slideReorderMedicineImageView,
            slideLogoutImageView, slideReminderImageView, slideHelpImageView, slideScheduleAppointmentImageView, slideCloseImageView;
    ImageView slideCartImageView;
    RelativeLayout drawerLinearLayout, slideRelativeLayout, slideHeaderLayout, slideNotificatiionLayout, slideRemainderLayout, reminderRelativeLayout;
    /**
     * The confirm-delete views, the empty-list label, the list and the progress wheel are public,
     * unlike most view fields here, so code outside this class can reach them once initializeViews
     * has run.
     */
    public LinearLayout confirmDeleteButtonLayout;
    LinearLayout addMediaLayout, slideDashboardLayout, slideAddPrescriptionLayout, slideDeletePrescriptionLayout,
            slideSettingsLayout, slideMyChartLayout, slideAboutUsLayout, slideContactUsLayout, slideLogoutLayout, slideMyAttachmentLayout,
            slideReorderMedicineLayout, slideHelpLayout, slideScheduleAppointmentLayout;
    public RelativeLayout confirmDeleteRelativeLayout;
    TextView slideTitleTextView, slideDashboardTextView, slideAddPrescriptionTextView, slideDeletePrescriptionTextView,
            slideNotificationTextView, slideSettingsTextView, slideMyChartTextView, addMediaTextView,
            slideAboutUsTextView, slideMyAttachmentTextView, slideContactUsTextView, slideLogoutTextView, slideScheduleAppointmentTextView,
            slideRemainderTextView, slideVersionTextView, slideCopyrightTextView, slideHelpTextView, slideReorderMedicineTextView;
    TextView reminderTitleTextView, reminderCancelTextView, reminderOkayTextView;
    public TextView noAttachmentTextView, confirmDeleteTitleTextView, confirmDeleteDescriptionTextView;
    /**
     * Preference access used for the stored screen size, the "notify" reminder flag and as an
     * argument to the list adapter; it is created in onCreate before any view code runs.
     */
    PreferencesManager myPref;
    FrameLayout contentFrame, reminderFrameLayout;
    public FrameLayout confirmDeleteFrameLayout;
    public ProgressWheel progressWheel;
    ToggleButton notificationToggle, remainderToggle;
    /**
     * Screen size read from preferences under "ScreenWidth" and "ScreenHeight"; every size in
     * setDynamicValues is a fraction of these. If either is zero, every size derived from it is
     * zero as well.
     */
    int width, height;
    public ListView attachmentListView;
    /**
     * Backing list for the adapter. getAttachmentRequest clears and refills it, so it always
     * matches the last non-empty query result.
     */
    ArrayList<MyAttachmentObj> myAttachmentList = new ArrayList<MyAttachmentObj>();
    public TextView cancelDeleteTextView, deleteTextView;
    /**
     * Replaced with a new adapter on each non-empty load rather than refreshed in place.
     */
    MyAttachmentAdapter myAttachmentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachments);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Points the static field at this instance before any other setup, so it is set even if a
        // later step throws.
        active = MyAttachmentActivity.this;
        myPref = new PreferencesManager(MyAttachmentActivity.this);
        // Width and height must be read before initializeViews and setDynamicValues, because every
        // computed size multiplies them.
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");
        // Order matters: initializeViews fills the view fields, and both setDynamicValues and
        // setOnClickListeners dereference those fields, so either call placed first would hit null
        // references. myPref must already exist because initializeViews reads the "notify" flag.
        initializeViews();
        setDynamicValues();
        setOnClickListeners();
    }

    /*############################################## InitializeViews(); ##############################################*/

    private void initializeViews() {
        // Binds each field to its view in activity_attachments. An id missing from that layout
        // leaves the field null and fails later in setDynamicValues or setOnClickListeners, not
        // here.
        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        attachmentListView = (ListView) findViewById(R.id.attachmentListView);
        noAttachmentTextView = (TextView) findViewById(R.id.noAttachmentTextView);
        addMediaLayout = (LinearLayout) findViewById(R.id.addMediaLayout);
        addMediaImageView = (ImageView) findViewById(R.id.addMediaImageView);
        addMediaTextView = (TextView) findViewById(R.id.addMediaTextView);
        confirmDeleteFrameLayout=(FrameLayout)findViewById(R.id.confirmDeleteFrameLayout);
        confirmDeleteRelativeLayout = (RelativeLayout) findViewById(R.id.confirmDeleteRelativeLayout);
        confirmDeleteTitleTextView = (TextView) findViewById(R.id.confirmDeleteTitleTextView);
        confirmDeleteDescriptionTextView = (TextView) findViewById(R.id.confirmDeleteDescriptionTextView);
        confirmDeleteButtonLayout = (LinearLayout) findViewById(R.id.confirmDeleteButtonLayout);
        cancelDeleteTextView = (TextView) findViewById(R.id.cancelDeleteTextView);
        deleteTextView = (TextView) findViewById(R.id.deleteTextView);




        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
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


        // Rows of the drawer's switch section and the reminder confirmation overlay shown by
        // onClick when the reminder is switched off.
        slideNotificatiionLayout = (RelativeLayout) findViewById(R.id.slideNotificatiionLayout);
        slideNotificationTextView = (TextView) findViewById(R.id.slideNotificationTextView);
        notificationToggle = (ToggleButton) findViewById(R.id.notificationToggle);
        slideRemainderLayout = (RelativeLayout) findViewById(R.id.slideRemainderLayout);
        slideRemainderTextView = (TextView) findViewById(R.id.slideRemainderTextView);
        remainderToggle = (ToggleButton) findViewById(R.id.remainderToggle);
        slideReminderImageView = (ImageView) findViewById(R.id.slideReminderImageView);
        reminderFrameLayout = (FrameLayout) findViewById(R.id.reminderFrameLayout);
        reminderRelativeLayout = (RelativeLayout) findViewById(R.id.reminderRelativeLayout);
        reminderTitleTextView = (TextView) findViewById(R.id.reminderTitleTextView);
        reminderCancelTextView = (TextView) findViewById(R.id.reminderCancelTextView);
        reminderOkayTextView = (TextView) findViewById(R.id.reminderOkayTextView);

        // Sets the reminder switch from the stored flag. onResume repeats this, so the switch also
        // reflects changes made on other screens.
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }
    }

    /*############################################## setDynamicValues(); ##############################################*/

    private void setDynamicValues() {

        // Each size is a fraction of the screen dimension, truncated by the int cast. For example,
        // with a height of 1920, 1920 × 0.0896 = 172.03, giving 172 pixels; with a width of 1080,
        // the icon size is 1080 × 0.0617 = 66.6, truncated to 66.
        int slideRelativeLayoutHeight = (int) (height * 0.0896); // 86/960
        int slideIconSize = (int) (width * 0.0617); // 40/648
        int slideIconLeftMargin = (int) (width * 0.0741); // 48/648
        int slideHorizontalMargin = (int) (width * 0.037); // 24/648
        int slideLogoSize = (int) (width * 0.3333); // 216/648
        // The logo height scales with the screen height while its width scales with the screen
        // width, so the logo's aspect ratio follows the screen's.
        int slideLogoHeight = (int) (height * 0.0672);
        int addMediaIconSize = (int) (width * 0.0741); // 48/648
        int addMediaBottomMargin = (int) (height * 0.0075);
        int addImageBottomSize = (int) (height * 0.0224);
        int buttonHeight = (int) (height * 0.0596);
        // The drawer takes just over four fifths of the screen width, for example 1080 × 0.8025 =
        // 866 pixels.
        int slideDrawerWidth = (int) (width * 0.8025);
        int slideCloseIconSize = (int) (width * 0.0617); // 40/648
        int slideCloseIconTopMargin = (int) (height * 0.0224);
        int reminderButtonHeight = (int) (height * 0.0746);
        int slideSectionIconHeight = (int) (width * 0.0494);
        int slideSectionTopMargin = (int) (height * 0.0448);
        int slideIconMargin = (int) (width * 0.0741); // 48/648
        int slideIconInnerMargin = (int) (width * 0.037);
        int slideFooterTopMargin = (int) (height * 0.0149);
        int slideFooterInnerMargin = (int) (width * 0.037);
        int progressSize = (int) (width * 0.1538);


        // Each getLayoutParams result is cast to the params class of the view's parent in the
        // layout. If the parent type in the XML changes, the cast throws ClassCastException, so
        // the cast must change with it. Writing the params back with setLayoutParams requests a
        // new layout.
        LinearLayout.LayoutParams slideRelativeLayoutParams = (LinearLayout.LayoutParams)
                slideRelativeLayout.getLayoutParams();
        slideRelativeLayoutParams.height = slideRelativeLayoutHeight;
        slideRelativeLayout.setLayoutParams(slideRelativeLayoutParams);

        // The menu icon and the cart icon get the same square size, inset from opposite edges by
        // the same horizontal margin.
        RelativeLayout.LayoutParams slideMenuImageParams = (RelativeLayout.LayoutParams)
                slideMenuImageView.getLayoutParams();
        slideMenuImageParams.setMargins(slideHorizontalMargin, 0, 0, 0);
        slideMenuImageParams.width = slideIconSize;
        slideMenuImageParams.height = slideIconSize;
        slideMenuImageView.setLayoutParams(slideMenuImageParams);

        RelativeLayout.LayoutParams slideHeaderLayoutParams = (RelativeLayout.LayoutParams)
                slideHeaderLogoImageView.getLayoutParams();
        slideHeaderLayoutParams.width = slideLogoSize;
        slideHeaderLayoutParams.height = slideLogoHeight;
        slideHeaderLogoImageView.setLayoutParams(slideHeaderLayoutParams);


        RelativeLayout.LayoutParams cartImageParams = (RelativeLayout.LayoutParams)
                slideCartImageView.getLayoutParams();
        cartImageParams.setMargins(0, 0, slideHorizontalMargin, 0);
        cartImageParams.width = slideIconSize;
        cartImageParams.height = slideIconSize;
        slideCartImageView.setLayoutParams(cartImageParams);


        LinearLayout.LayoutParams addMediaIconParams = (LinearLayout.LayoutParams)
                addMediaImageView.getLayoutParams();
        addMediaIconParams.setMargins(0, 0, 0, addMediaBottomMargin);
        addMediaIconParams.width = addMediaIconSize;
        addMediaIconParams.height = addMediaIconSize;
        addMediaImageView.setLayoutParams(addMediaIconParams);


        // Sizes the delete confirmation overlay: side insets for the box, then spacing for its
        // title, description and buttons.
        FrameLayout.LayoutParams confirmRelativeLayoutParams = (FrameLayout.LayoutParams)
                confirmDeleteRelativeLayout.getLayoutParams();
        confirmRelativeLayoutParams.setMargins( slideHorizontalMargin, 0, slideHorizontalMargin, 0);
        confirmDeleteRelativeLayout.setLayoutParams(confirmRelativeLayoutParams);

        RelativeLayout.LayoutParams confirmTitleTextParams = (RelativeLayout.LayoutParams)
                confirmDeleteTitleTextView.getLayoutParams();
        // The title's top margin is twice the base vertical spacing; for a height of 1920, that is
        // 43 × 2 = 86 pixels.
        confirmTitleTextParams.setMargins(0, addImageBottomSize * 2, 0, 0);
        confirmDeleteTitleTextView.setLayoutParams(confirmTitleTextParams);

        RelativeLayout.LayoutParams confirmDescriptTextParams = (RelativeLayout.LayoutParams)
                confirmDeleteDescriptionTextView.getLayoutParams();
        confirmDescriptTextParams.setMargins(slideSectionIconHeight, addImageBottomSize, slideSectionIconHeight, 0);
        confirmDeleteDescriptionTextView.setLayoutParams(confirmDescriptTextParams);

        LinearLayout.LayoutParams delCancelTextParams = (LinearLayout.LayoutParams)
                cancelDeleteTextView.getLayoutParams();
        // Cancel gets the full horizontal margin on its outer side and half on its inner side, and
        // delete mirrors this. The gap between them therefore equals one horizontal margin after
        // integer halving: for a width of 1080, the margin is 39, the half is 19, and the gap is
        // 38.
        delCancelTextParams.setMargins(slideHorizontalMargin, addImageBottomSize * 2, slideHorizontalMargin / 2, addImageBottomSize * 2);
        delCancelTextParams.height = buttonHeight;
        cancelDeleteTextView.setLayoutParams(delCancelTextParams);

        LinearLayout.LayoutParams deleteTextParams = (LinearLayout.LayoutParams)
                deleteTextView.getLayoutParams();
        deleteTextParams.setMargins(slideHorizontalMargin / 2, addImageBottomSize * 2, slideHorizontalMargin, addImageBottomSize * 2);
        deleteTextParams.height = buttonHeight;
        deleteTextView.setLayoutParams(deleteTextParams);

        // The progress wheel is a square whose side is a fraction of the width, so it keeps its
        // shape on any screen.
        RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams)
                progressWheel.getLayoutParams();
        progressParams.width = progressSize;
        progressParams.height = progressSize;
        progressWheel.setLayoutParams(progressParams);


        // The drawer panel's params come from DrawerLayout because the panel is a direct child of
        // it.
        DrawerLayout.LayoutParams drawerLinearLayoutParams = (DrawerLayout.LayoutParams)
                drawerLinearLayout.getLayoutParams();
        drawerLinearLayoutParams.width = slideDrawerWidth;
        drawerLinearLayout.setLayoutParams(drawerLinearLayoutParams);

        LinearLayout.LayoutParams slideHeaderLayoutParam = (LinearLayout.LayoutParams)
                slideHeaderLayout.getLayoutParams();
        // The header reuses the reminder button height as its bottom margin, which spaces the
        // first drawer row below the header.
        slideHeaderLayoutParam.setMargins(0, slideCloseIconTopMargin, 0, reminderButtonHeight);
        slideHeaderLayout.setLayoutParams(slideHeaderLayoutParam);

        RelativeLayout.LayoutParams slideCloseImageParams = (RelativeLayout.LayoutParams)
                slideCloseImageView.getLayoutParams();
        slideCloseImageParams.width = slideCloseIconSize;
        slideCloseImageParams.height = slideCloseIconSize;
        slideCloseImageView.setLayoutParams(slideCloseImageParams);

        // Each drawer row repeats one pattern: the row layout gets the same top margin, and its
        // icon gets the same square size, left inset and gap before the label. A new row should
        // copy both steps to stay aligned.
        LinearLayout.LayoutParams parentDashboardParams = (LinearLayout.LayoutParams)
                slideDashboardImageView.getLayoutParams();
        parentDashboardParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentDashboardParams.width = slideSectionIconHeight;
        parentDashboardParams.height = slideSectionIconHeight;
        slideDashboardImageView.setLayoutParams(parentDashboardParams);

        LinearLayout.LayoutParams addPresParams = (LinearLayout.LayoutParams)
                slideAddPrescriptionLayout.getLayoutParams();
        addPresParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideAddPrescriptionLayout.setLayoutParams(addPresParams);

        LinearLayout.LayoutParams parentAddPrescriptionParams = (LinearLayout.LayoutParams)
                slideAddPrescriptionImageView.getLayoutParams();
        parentAddPrescriptionParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentAddPrescriptionParams.width = slideSectionIconHeight;
        parentAddPrescriptionParams.height = slideSectionIconHeight;
        slideAddPrescriptionImageView.setLayoutParams(parentAddPrescriptionParams);

        LinearLayout.LayoutParams myPresParams = (LinearLayout.LayoutParams)
                slideDeletePrescriptionLayout.getLayoutParams();
        myPresParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideDeletePrescriptionLayout.setLayoutParams(myPresParams);

        LinearLayout.LayoutParams parentMyPrescriptionParams = (LinearLayout.LayoutParams)
                slideDeletePrescriptionImageView.getLayoutParams();
        parentMyPrescriptionParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentMyPrescriptionParams.width = slideSectionIconHeight;
        parentMyPrescriptionParams.height = slideSectionIconHeight;
        slideDeletePrescriptionImageView.setLayoutParams(parentMyPrescriptionParams);

        LinearLayout.LayoutParams myChartParams = (LinearLayout.LayoutParams)
                slideMyChartLayout.getLayoutParams();
        myChartParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideMyChartLayout.setLayoutParams(myChartParams);

        LinearLayout.LayoutParams parentMyChartParams = (LinearLayout.LayoutParams)
                slideMyChartImageView.getLayoutParams();
        parentMyChartParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentMyChartParams.width = slideSectionIconHeight;
        parentMyChartParams.height = slideSectionIconHeight;
        slideMyChartImageView.setLayoutParams(parentMyChartParams);

        LinearLayout.LayoutParams settingsParams = (LinearLayout.LayoutParams)
                slideSettingsLayout.getLayoutParams();
        settingsParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideSettingsLayout.setLayoutParams(settingsParams);

        LinearLayout.LayoutParams parentSettingsParams = (LinearLayout.LayoutParams)
                slideSettingsImageView.getLayoutParams();
        parentSettingsParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentSettingsParams.width = slideSectionIconHeight;
        parentSettingsParams.height = slideSectionIconHeight;
        slideSettingsImageView.setLayoutParams(parentSettingsParams);

        LinearLayout.LayoutParams notificationParams = (LinearLayout.LayoutParams)
                slideNotificatiionLayout.getLayoutParams();
        notificationParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideNotificatiionLayout.setLayoutParams(notificationParams);

        // The ratio 0.1605 equals 0.0741 + 0.0494 + 0.037, the icon left inset plus icon size plus
        // gap used on icon rows. Labels in the switch rows therefore start near the labels of the
        // icon rows, give or take a pixel of truncation.
        int slideNotificationLeftMargin = (int) (width * 0.1605); // 104/648

        RelativeLayout.LayoutParams childNotificationParams = (RelativeLayout.LayoutParams)
                slideNotificationTextView.getLayoutParams();
        childNotificationParams.setMargins(slideNotificationLeftMargin, 0, 0, 0);
        slideNotificationTextView.setLayoutParams(childNotificationParams);

        // Both switches share this width and height, so the notification and reminder toggles
        // match.
        int toggleWidth = (int) (width * 0.0778);
        int toggleHeight = (int) (height * 0.0467);

        RelativeLayout.LayoutParams notificationToggleParams = (RelativeLayout.LayoutParams)
                notificationToggle.getLayoutParams();
        notificationToggleParams.setMargins(0, 0, slideHorizontalMargin, 0);
        notificationToggleParams.width = toggleWidth;
        notificationToggleParams.height = toggleHeight;
        notificationToggle.setLayoutParams(notificationToggleParams);

        LinearLayout.LayoutParams remainderParams = (LinearLayout.LayoutParams)
                slideRemainderLayout.getLayoutParams();
        remainderParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideRemainderLayout.setLayoutParams(remainderParams);

        RelativeLayout.LayoutParams childRemainderParams = (RelativeLayout.LayoutParams)
                slideRemainderTextView.getLayoutParams();
        childRemainderParams.setMargins(slideNotificationLeftMargin, 0, 0, 0);
        slideRemainderTextView.setLayoutParams(childRemainderParams);

        // Unlike the other row icons, the reminder icon sits in a RelativeLayout, so its params
        // use that class, with the same size and margins as the rest.
        RelativeLayout.LayoutParams parentRemainderParams = (RelativeLayout.LayoutParams)
                slideReminderImageView.getLayoutParams();
        parentRemainderParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentRemainderParams.width = slideSectionIconHeight;
        parentRemainderParams.height = slideSectionIconHeight;
        slideReminderImageView.setLayoutParams(parentRemainderParams);


        RelativeLayout.LayoutParams remainderToggleParams = (RelativeLayout.LayoutParams)
                remainderToggle.getLayoutParams();
        remainderToggleParams.setMargins(0, 0, slideHorizontalMargin, 0);
        remainderToggleParams.width = toggleWidth;
        remainderToggleParams.height = toggleHeight;
        remainderToggle.setLayoutParams(remainderToggleParams);


        LinearLayout.LayoutParams myAttachmentParams = (LinearLayout.LayoutParams)
                slideMyAttachmentLayout.getLayoutParams();
        myAttachmentParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideMyAttachmentLayout.setLayoutParams(myAttachmentParams);

        LinearLayout.LayoutParams parentMyAttachmentParams = (LinearLayout.LayoutParams)
                slideMyAttachmentImageView.getLayoutParams();
        // Uses slideIconMargin, which has the same ratio as slideIconLeftMargin, so this row lines
        // up with the others.
        parentMyAttachmentParams.setMargins(slideIconMargin, 0, slideHorizontalMargin, 0);
        parentMyAttachmentParams.width = slideSectionIconHeight;
        parentMyAttachmentParams.height = slideSectionIconHeight;
        slideMyAttachmentImageView.setLayoutParams(parentMyAttachmentParams);

        LinearLayout.LayoutParams aboutUsParams = (LinearLayout.LayoutParams)
                slideAboutUsLayout.getLayoutParams();
        aboutUsParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideAboutUsLayout.setLayoutParams(aboutUsParams);

        LinearLayout.LayoutParams parentAboutUsParams = (LinearLayout.LayoutParams)
                slideAboutUsImageView.getLayoutParams();
        parentAboutUsParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentAboutUsParams.width = slideSectionIconHeight;
        parentAboutUsParams.height = slideSectionIconHeight;
        slideAboutUsImageView.setLayoutParams(parentAboutUsParams);

        LinearLayout.LayoutParams contactUsParams = (LinearLayout.LayoutParams)
                slideContactUsLayout.getLayoutParams();
        contactUsParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideContactUsLayout.setLayoutParams(contactUsParams);

        LinearLayout.LayoutParams parentContactUsParams = (LinearLayout.LayoutParams)
                slideContactUsImageView.getLayoutParams();
        parentContactUsParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentContactUsParams.width = slideSectionIconHeight;
        parentContactUsParams.height = slideSectionIconHeight;
        slideContactUsImageView.setLayoutParams(parentContactUsParams);

        LinearLayout.LayoutParams scheduleAppointmentParams = (LinearLayout.LayoutParams)
                slideScheduleAppointmentLayout.getLayoutParams();
        scheduleAppointmentParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideScheduleAppointmentLayout.setLayoutParams(scheduleAppointmentParams);

        LinearLayout.LayoutParams parentScheduleAppointmentParams = (LinearLayout.LayoutParams)
                slideScheduleAppointmentImageView.getLayoutParams();
        parentScheduleAppointmentParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentScheduleAppointmentParams.width = slideSectionIconHeight;
        parentScheduleAppointmentParams.height = slideSectionIconHeight;
        slideScheduleAppointmentImageView.setLayoutParams(parentScheduleAppointmentParams);

        LinearLayout.LayoutParams reorderMedicineParams = (LinearLayout.LayoutParams)
                slideReorderMedicineLayout.getLayoutParams();
        reorderMedicineParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideReorderMedicineLayout.setLayoutParams(reorderMedicineParams);

        LinearLayout.LayoutParams parentReorderMedicineParams = (LinearLayout.LayoutParams)
                slideReorderMedicineImageView.getLayoutParams();
        parentReorderMedicineParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentReorderMedicineParams.width = slideSectionIconHeight;
        parentReorderMedicineParams.height = slideSectionIconHeight;
        slideReorderMedicineImageView.setLayoutParams(parentReorderMedicineParams);


        LinearLayout.LayoutParams helpParams = (LinearLayout.LayoutParams)
                slideHelpLayout.getLayoutParams();
        helpParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideHelpLayout.setLayoutParams(helpParams);

        LinearLayout.LayoutParams parentHelpParams = (LinearLayout.LayoutParams)
                slideHelpImageView.getLayoutParams();
        parentHelpParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentHelpParams.width = slideSectionIconHeight;
        parentHelpParams.height = slideSectionIconHeight;
        slideHelpImageView.setLayoutParams(parentHelpParams);


        LinearLayout.LayoutParams logoutParams = (LinearLayout.LayoutParams)
                slideLogoutLayout.getLayoutParams();
        logoutParams.setMargins(0, slideSectionTopMargin, 0, 0);
        slideLogoutLayout.setLayoutParams(logoutParams);

        LinearLayout.LayoutParams parentLogoutParams = (LinearLayout.LayoutParams)
                slideLogoutImageView.getLayoutParams();
        parentLogoutParams.setMargins(slideIconLeftMargin, 0, slideHorizontalMargin, 0);
        parentLogoutParams.width = slideSectionIconHeight;
        parentLogoutParams.height = slideSectionIconHeight;
        slideLogoutImageView.setLayoutParams(parentLogoutParams);

        LinearLayout.LayoutParams versionParams = (LinearLayout.LayoutParams)
                slideVersionTextView.getLayoutParams();
        versionParams.setMargins(0, slideFooterTopMargin, slideFooterInnerMargin, 0);
        slideVersionTextView.setLayoutParams(versionParams);

        LinearLayout.LayoutParams copyrightParams = (LinearLayout.LayoutParams)
                slideCopyrightTextView.getLayoutParams();
        copyrightParams.setMargins(slideIconLeftMargin, slideFooterTopMargin,
                slideFooterInnerMargin, slideFooterTopMargin);
        slideCopyrightTextView.setLayoutParams(copyrightParams);

        // The reminder overlay box and its title share one side inset; the title gets twice the
        // base vertical margin above and below it.
        int reminderInnerMargin = (int) (width * 0.0864);//56/648
        int reminderTopMargin = (int) (height * 0.0299);

        FrameLayout.LayoutParams reminderParentParams = (FrameLayout.LayoutParams)
                reminderRelativeLayout.getLayoutParams();
        reminderParentParams.setMargins(reminderInnerMargin, 0, reminderInnerMargin, 0);
        reminderRelativeLayout.setLayoutParams(reminderParentParams);

        RelativeLayout.LayoutParams reminderChildParams = (RelativeLayout.LayoutParams)
                reminderTitleTextView.getLayoutParams();
        reminderChildParams.setMargins(reminderInnerMargin, reminderTopMargin * 2, reminderInnerMargin, reminderTopMargin * 2);
        reminderTitleTextView.setLayoutParams(reminderChildParams);

        RelativeLayout.LayoutParams reminderCancelParams = (RelativeLayout.LayoutParams)
                reminderCancelTextView.getLayoutParams();
        // Cancel sits at the left inset and Okay at the right inset, each lifted off the bottom
        // edge by the base margin. Both share the taller reminder button height and the same
        // horizontal padding.
        reminderCancelParams.setMargins(reminderInnerMargin, 0, 0, reminderTopMargin);
        reminderCancelParams.height = reminderButtonHeight;
        reminderCancelTextView.setLayoutParams(reminderCancelParams);
        reminderCancelTextView.setPadding(slideIconInnerMargin, 0, slideIconInnerMargin, 0);


        RelativeLayout.LayoutParams reminderOkayParams = (RelativeLayout.LayoutParams)
                reminderOkayTextView.getLayoutParams();
        reminderOkayParams.setMargins(0, 0, reminderInnerMargin, reminderTopMargin);
        reminderOkayParams.height = reminderButtonHeight;
        reminderOkayTextView.setLayoutParams(reminderOkayParams);
        reminderOkayTextView.setPadding(slideIconInnerMargin, 0, slideIconInnerMargin, 0);


        // Shows the app's versionName after the localized "version" string in the drawer footer.
        PackageInfo pInfo;
        try {
            pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = pInfo.versionName;
            slideVersionTextView.setText(getResources().getString(R.string.version) + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*############################################## setOnClickListeners(); ##############################################*/

    private void setOnClickListeners() {
        // Only these views send clicks to onClick. Drawer rows and toggles that are bound in
        // initializeViews but not listed here get no handler from this activity.
        slideMenuImageView.setOnClickListener(this);
        slideCartImageView.setOnClickListener(this);
        slideHeaderLogoImageView.setOnClickListener(this);
        addMediaLayout.setOnClickListener(this);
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
        slideSettingsLayout.setOnClickListener(this);
        reminderCancelTextView.setOnClickListener(this);
        reminderOkayTextView.setOnClickListener(this);
    }

    /*############################################## OnClick(); ##############################################*/

    @Override
    public void onClick(View v) {
        // Most drawer entries close the drawer if it is open and then start the target screen.
        // Closing first means the drawer is shut if the user comes back to this activity.
        switch (v.getId()) {
            case R.id.slideMenuImageView:

                // The menu icon toggles the left drawer: it closes the drawer if open and opens it
                // otherwise.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;

            case R.id.slideDashboardLayout:

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                // Leaving for the dashboard is handled by AppUtils.BacktoDashBoard with this
                // activity as its argument.
                AppUtils.BacktoDashBoard(MyAttachmentActivity.this);

                break;

            case R.id.slideHeaderLogoImageView:

                // The header logo also goes to the dashboard but does not close the drawer first.
                AppUtils.BacktoDashBoard(MyAttachmentActivity.this);

                break;

            case R.id.slideAboutUsLayout:

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(MyAttachmentActivity.this, AboutUsActivity.class));

                break;

            case R.id.slideMyAttachmentLayout:

                // This entry only closes the drawer and starts nothing, because this attachment
                // screen is already showing.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }

                break;

            case R.id.slideAddPrescriptionLayout:

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(MyAttachmentActivity.this, AddPrescriptionActivity.class));

                break;

            case R.id.slideDeletePrescriptionLayout:

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(MyAttachmentActivity.this, DeletePrescriptionActivity.class));

                break;

            case R.id.slideMyChartLayout:

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }

                startActivity(new Intent(MyAttachmentActivity.this, ReportTableActivity.class));

                break;

            case R.id.slideSettingsLayout:

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(MyAttachmentActivity.this, SettingsActivity.class));

                break;

            case R.id.slideContactUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }

                startActivity(new Intent(MyAttachmentActivity.this, ContactUsActivity.class));

                break;

            case R.id.slideHelpLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);

                }

                startActivity(new Intent(MyAttachmentActivity.this, HelpActivity.class));

                break;

            case R.id.slideCloseImageView:

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }

                break;


            case R.id.addMediaLayout:

                // Opens the screen for adding a new attachment. Because onResume reloads the list,
                // whatever is in the database on return is shown.
                startActivity(new Intent(MyAttachmentActivity.this, AddMediaActivity.class));
                break;

            case R.id.remainderToggle:

                // A ToggleButton flips its checked state before the click listener runs, so
                // isChecked() here reports the new state. Unchecked means the user tried to switch
                // the reminder off: the switch is set back on and the confirmation overlay is
                // shown, and only Okay completes the change. Checked means it was switched on.
                if (!remainderToggle.isChecked()) {
                    reminderFrameLayout.setVisibility(View.VISIBLE);
                    remainderToggle.setChecked(true);
                } else {
                    // Switching on saves the flag first, so onResume and initializeViews restore
                    // the switch as on, then sends the broadcast to this app's alarm receiver
                    // action.
                    myPref.setBooleanValue("notify", true);
                    remainderToggle.setChecked(true);
                    Intent intent = new Intent("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER");
                    sendBroadcast(intent);
                }

                break;

            case R.id.reminderCancelTextView:

                // Cancel only hides the overlay; the switch was already set back to on when the
                // overlay opened, so nothing else changes.
                reminderFrameLayout.setVisibility(View.GONE);

                break;

            case R.id.reminderOkayTextView:

                // Okay confirms switching off: it hides the overlay, stores false so later screens
                // and onResume read the reminder as off, unchecks the switch and calls
                // AppUtils.remainderOff().
                reminderFrameLayout.setVisibility(View.GONE);
                myPref.setBooleanValue("notify", false);
                remainderToggle.setChecked(false);
                AppUtils.remainderOff();

                break;
        }
    }

    /**
     * Rebuilds the list from every MyAttachmentModel row. It runs on each onResume and queries the
     * database on the calling thread.
     */
    public void getAttachmentRequest() {
        List<MyAttachmentModel> myAttachments = SQLite.select()
                .from(MyAttachmentModel.class)
                .queryList();
        // With no rows, only the visibility changes: the empty label shows, the list hides, and
        // the old adapter and myAttachmentList are left as they were.
        if (myAttachments.size() > 0) {
            // Clearing before refilling keeps repeated onResume calls from adding the same rows
            // twice.
            myAttachmentList.clear();
            noAttachmentTextView.setVisibility(View.GONE);
            attachmentListView.setVisibility(View.VISIBLE);
            for (int i = 0; i < myAttachments.size(); i++) {
                MyAttachmentModel myAttachmentModel = myAttachments.get(i);
                MyAttachmentObj myPrescriptionObj = new MyAttachmentObj();
                myPrescriptionObj.setId(myAttachmentModel.getId());
                myPrescriptionObj.setName(myAttachmentModel.getName());
                myPrescriptionObj.setImage(myAttachmentModel.getImage());
                myPrescriptionObj.setDate(myAttachmentModel.getDate());
                // A row with any null id, name, image or date is not shown. For each such row, a
                // delete query runs against rows whose name column is null. A row that is
                // incomplete only in another field stays in the table and is skipped again on the
                // next load.
                if (myAttachmentModel.getId() == null || myAttachmentModel.getName() == null
                        || myAttachmentModel.getImage() == null || myAttachmentModel.getDate() == null) {
                    new Delete().from(MyAttachmentModel.class).where(MyAttachmentModel_Table.name.isNull()).query();
                } else {
                    myAttachmentList.add(myPrescriptionObj);
                }
            }
            // The adapter gets this activity plus the screen size and preferences. invalidateViews
            // then redraws every visible row.
            myAttachmentAdapter = new MyAttachmentAdapter(MyAttachmentActivity.this, myAttachmentList, width, height, myPref);
            attachmentListView.setAdapter(myAttachmentAdapter);
            attachmentListView.invalidateViews();
        } else {
            noAttachmentTextView.setVisibility(View.VISIBLE);
            attachmentListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the switch each time the screen returns, since the flag may have changed on
        // another screen while this one was paused.
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }
        getAttachmentRequest();
    }

    @Override
    public void onBackPressed() {
        // Back first cancels a spinning progress wheel, by hiding it and stopping it, without
        // leaving the screen.
        if (progressWheel.isSpinning()) {
            progressWheel.setVisibility(View.GONE);
            progressWheel.stopSpinning();
        } else {
            // Next, an open drawer is closed; only when neither the wheel nor the drawer is active
            // does the default back handling finish the activity.
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                super.onBackPressed();
            }
        }
    }
}
