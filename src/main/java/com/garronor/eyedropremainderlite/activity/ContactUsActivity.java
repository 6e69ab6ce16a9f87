/*
 * Shows a contact screen with address, phone, fax and email rows, a left-side navigation drawer
 * and a reminder on/off toggle, and sizes all of them at runtime from screen dimensions saved in
 * preferences. onCreate loads the stored ScreenWidth and ScreenHeight, then runs initializeViews,
 * setDynamicValues, setOnClickListeners and functionality in that order, and each step relies on
 * fields the earlier ones filled. A single onClick dispatches on view id. Contact rows open the
 * dialer or an email chooser, drawer rows close the drawer and start other activities, and the
 * reminder toggle with its confirmation overlay writes the shared "notify" preference.
 * initializeViews and onResume both copy that preference into the toggle, so its state follows the
 * stored value.
 */
package com.garronor.eyedropremainderlite.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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

import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.utils.AppUtils;

/**
 * Acts as its own click listener for every view registered in setOnClickListeners, so all tap
 * handling runs through onClick and its switch on view id.
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Icon beside the screen title and the large logo; both are only resized in setDynamicValues
	 * and get no click handling.
	 */
	private ImageView contactUsImageView, logoImageView;
	/**
	 * Drawer and header icons. slideMenuImageView toggles the drawer, slideHeaderLogoImageView
	 * returns to the dashboard and slideCloseImageView closes the drawer; the rest are only sized
	 * as square icons.
	 */
	ImageView slideAboutUsImageView,
			slideContactUsImageView, slideDashboardImageView,
			slideMenuImageView, slideAddPrescriptionImageView,
			slideDeletePrescriptionImageView, slideMyAttachmentImageView,
			slideReminderImageView, slideMyChartImageView,
			slideSettingsImageView, slideScheduleAppointmentImageView,
			slideReorderMedicineImageView, slideHelpImageView,
			slideLogoutImageView, slideHeaderLogoImageView, slideCartImageView,
			slideCloseImageView;
	/**
	 * Contact text views. The number and email views are clickable, while the labels and address
	 * lines only receive margins.
	 */
	private TextView nameTextView, streetTextView, routeTextView, areaTextView,
			addressTextView, cityTextView, phoneTextView, phoneNumber1TextView,
			phoneNumber2TextView, faxTextView, faxNumberTextView, telTextView,
			telNumberTextView, emailTextView,
			contactUsTitleTextView;
	/**
	 * Drawer labels plus the reminder overlay's title, cancel and okay texts; slideVersionTextView
	 * is filled by functionality with the installed version name.
	 */
	TextView emailIdTextView, slideAboutUsTextView,
			slideContactUsTextView, slideDashboardTextView,
			slideAddPrescriptionTextView, slideDeletePrescriptionTextView,
			slideMyChartTextView, slideSettingsTextView,
			slideMyAttachmentTextView, slideScheduleAppointmentTextView,
			slideReorderMedicineTextView, slideHelpTextView,
			slideLogoutTextView, slideVersionTextView, slideCopyrightTextView,
			slideTitleTextView, slideNotificationTextView,
			slideRemainderTextView, reminderTitleTextView,
			reminderCancelTextView, reminderOkayTextView;
	/**
	 * Row containers whose margins are set instead of their children's, so each label and its
	 * number move together as one row.
	 */
	private LinearLayout mainLayout, telNumberLayout,
			phoneNumber2Layout, phoneNumberLayout, faxNumberLayout;
	/**
	 * Drawer rows, each clickable as a whole, plus emailLayout, the only contact row that gets
	 * both a top and a bottom margin.
	 */
	LinearLayout slideDashboardLayout,
			slideAddPrescriptionLayout, slideDeletePrescriptionLayout,
			slideMyAttachmentLayout, slideMyChartLayout, slideSettingsLayout,
			slideHelpLayout, slideLogoutLayout, slideAboutUsLayout,
			slideContactUsLayout, slideScheduleAppointmentLayout,
			slideReorderMedicineLayout,
			emailLayout;
	/**
	 * drawerLinearLayout is the sliding drawer panel whose width is set to a fraction of the
	 * screen; reminderRelativeLayout is the dialog box shown inside reminderFrameLayout.
	 */
	RelativeLayout slideRelativeLayout, slideHeaderLayout, slideRemainderLayout,
			drawerLinearLayout, slideNotificatiionLayout,
			reminderRelativeLayout;
	private FrameLayout contentFrame;
	/**
	 * Drawer host; every open, close and isDrawerOpen call in this class uses Gravity.LEFT, so the
	 * drawer panel has to be attached on the left edge for these calls to find it.
	 */
	DrawerLayout drawerLayout;
	/**
	 * Preference store that is read for ScreenWidth, ScreenHeight and notify, and written for
	 * notify by the reminder toggle and the overlay's okay button.
	 */
	PreferencesManager myPref;
	/**
	 * Sized in setDynamicValues with the same dimensions as remainderToggle; no listener is
	 * attached to it in this class.
	 */
	ToggleButton notificationToggle;
	/**
	 * Screen size in pixels as stored in preferences; every computed size and margin in
	 * setDynamicValues is a fraction of one of these, truncated by an int cast.
	 */
	int width, height;
	/**
	 * Mirrors the notify preference; switching it off goes through the confirmation overlay before
	 * the preference is changed.
	 */
	ToggleButton remainderToggle;
	/**
	 * Confirmation overlay for turning reminders off; the toggle shows it and either overlay
	 * button hides it again.
	 */
	FrameLayout reminderFrameLayout;
	/**
	 * Static reference to the most recently created instance, assigned in onCreate; nothing in
	 * this class resets it.
	 */
	public static Activity active;

	/**
	 * Runs setup in a fixed order. myPref must exist before initializeViews reads notify, and
	 * width and height must be loaded before setDynamicValues scales views. initializeViews must
	 * come before the other steps because each of them dereferences the view fields it assigns, so
	 * moving it later would throw NullPointerException.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call; otherwise every lookup returns
		// null.
		setContentView(R.layout.activity_contact_us);
		myPref = new PreferencesManager(ContactUsActivity.this);
		// Sizes come from saved preferences rather than the current display; if either stored
		// value is 0, every size and margin scaled from it becomes 0 as well.
		width = myPref.getIntValue("ScreenWidth");
		height = myPref.getIntValue("ScreenHeight");
		// Points the static field at this instance as soon as it is created.
		active=ContactUsActivity.this;
		initializeViews();
		setDynamicValues();
		 setOnClickListeners();
		 functionality();

	}

	/**
	 * Binds every view field by id. Each cast must match the view class declared in
	 * activity_contact_us, or a ClassCastException is thrown. The method ends by syncing the
	 * reminder toggle with the stored notify flag.
	 */
	private void initializeViews() {
		slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
		slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
		slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
		slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
		contentFrame = (FrameLayout) findViewById(R.id.content_frame);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		contactUsImageView = (ImageView) findViewById(R.id.contactUsImageView);
		contactUsTitleTextView = (TextView) findViewById(R.id.contactUsTitleTextView);
		logoImageView = (ImageView) findViewById(R.id.logoImageView);
		nameTextView = (TextView) findViewById(R.id.nameTextView);
		streetTextView = (TextView) findViewById(R.id.streetTextView);
		routeTextView = (TextView) findViewById(R.id.routeTextView);
		areaTextView = (TextView) findViewById(R.id.areaTextView);
		addressTextView = (TextView) findViewById(R.id.addressTextView);
		cityTextView = (TextView) findViewById(R.id.cityTextView);
		phoneNumberLayout = (LinearLayout) findViewById(R.id.phoneNumberLayout);
		phoneNumber2Layout = (LinearLayout) findViewById(R.id.phoneNumber2Layout);
		phoneTextView = (TextView) findViewById(R.id.phoneTextView);
		phoneNumber1TextView = (TextView) findViewById(R.id.phoneNumber1TextView);
		phoneNumber2TextView = (TextView) findViewById(R.id.phoneNumber2TextView);
		telNumberLayout = (LinearLayout) findViewById(R.id.telNumberLayout);
		telTextView = (TextView) findViewById(R.id.telTextView);
		telNumberTextView = (TextView) findViewById(R.id.telNumberTextView);
		faxNumberLayout = (LinearLayout) findViewById(R.id.faxNumberLayout);
		faxTextView = (TextView) findViewById(R.id.faxTextView);
		faxNumberTextView = (TextView) findViewById(R.id.faxNumberTextView);
		emailLayout = (LinearLayout) findViewById(R.id.emailLayout);
		emailIdTextView = (TextView) findViewById(R.id.emailIdTextView);
		emailTextView = (TextView) findViewById(R.id.emailTextView);
		drawerLinearLayout=(RelativeLayout)findViewById(R.id.drawerLinearLayout);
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
		slideNotificatiionLayout=(RelativeLayout)findViewById(R.id.slideNotificatiionLayout);
		slideNotificationTextView=(TextView)findViewById(R.id.slideNotificationTextView);
		notificationToggle=(ToggleButton)findViewById(R.id.notificationToggle);
		slideRemainderLayout=(RelativeLayout)findViewById(R.id.slideRemainderLayout);
		slideRemainderTextView=(TextView)findViewById(R.id.slideRemainderTextView);
		remainderToggle=(ToggleButton)findViewById(R.id.remainderToggle);
		slideReminderImageView=(ImageView)findViewById(R.id.slideReminderImageView);
		reminderFrameLayout= (FrameLayout) findViewById(R.id.reminderFrameLayout);
		reminderRelativeLayout= (RelativeLayout) findViewById(R.id.reminderRelativeLayout);
		reminderTitleTextView= (TextView) findViewById(R.id.reminderTitleTextView);
		reminderCancelTextView= (TextView) findViewById(R.id.reminderCancelTextView);
		reminderOkayTextView= (TextView) findViewById(R.id.reminderOkayTextView);
		// setChecked does not fire the OnClickListener, so restoring the state here neither
		// broadcasts nor shows the overlay.
		if (myPref.getBooleanValue("notify")){
			remainderToggle.setChecked(true);
		}
		else{
			remainderToggle.setChecked(false);
		}
	}

	/**
	 * Sizes and spaces views as fixed fractions of width and height. For each view it reads the
	 * current LayoutParams, edits them and writes them back with setLayoutParams so the layout is
	 * redone. Each cast names the params type of that view's parent, and a mismatch throws
	 * ClassCastException. The examples below assume a 1080 by 1920 screen.
	 */
	private void setDynamicValues() {
		// The header bar is (int)(1920 * 0.0896) = 172 pixels tall.
		int slideRelativeLayoutHeight = (int) (height * 0.0896);
		// Menu and cart icons are square: 1080 * 0.0617 = 66.636, truncated to 66, is used as both
		// width and height.
		int slideMenuImageViewWidth = (int) (width * 0.0617);
		// 39 pixels at width 1080; it is reused as the cart icon's right margin, the right margin
		// of both toggles and the side padding of the overlay buttons.
		int slideMenuImageViewLeftMargin = (int) (width * 0.037);
		int slideHeaderLogoImageViewWidth = (int) (width * 0.3333);
		int slideHeaderLogoImageViewHeight = (int) (height * 0.0672);
		int mainLayoutTopMargin = (int) (height * 0.0299);
		int mainLayoutBottomMargin = (int) (height * 0.0149);
		int contactUsImageViewWidth = (int) (width * 0.0864);
		int contactUsImageViewLeftMargin = (int) (width * 0.0494);
		int contactUsImageViewRightMargin = (int) (width * 0.0247);
		int loGoImageViewHeight = height;
		// Used for both height and width, so the logo stays square at 533 by 533 pixels.
		int logoImageViewWidth = (int) (width * 0.4938);
		int textViewLeftRightMargin = (int) (width * 0.0617);
		int textViewTopMargin = (int) (height * 0.0149);
		// The drawer panel takes (int)(1080 * 0.8025) = 866 of the 1080 pixels.
		int drawerWidth = (int) (width * 0.8025);
		int slideHeaderCloseIconHeight = (int) (height * 0.0224);
		int slideHeaderCloseIconWidth = (int) (width * 0.0617);
		// Also reused as the height of the overlay's cancel and okay buttons: 143 pixels at height
		// 1920.
		int slideHeaderCloseIconBottomMargin = (int) (height * 0.0746);
		int slideIconImageWidth = (int) (width * 0.0494);
		int slideLayoutTopMargin = (int) (height * 0.0448);
		int slideTextRightMargin = (int) (width * 0.0741);
		int slideIconLeftMargin = (int) (width * 0.037);
		int slideTextViewTopMargin = (int) (height * 0.0149);
		int slideTextViewRightMargin = (int) (width * 0.037);
		LinearLayout.LayoutParams slideRelativeLayoutParams = (LinearLayout.LayoutParams) slideRelativeLayout
				.getLayoutParams();
		slideRelativeLayoutParams.height = slideRelativeLayoutHeight;
		slideRelativeLayout.setLayoutParams(slideRelativeLayoutParams);
		RelativeLayout.LayoutParams slideMenuImageViewParams = (RelativeLayout.LayoutParams) slideMenuImageView
				.getLayoutParams();
		// setMargins takes left, top, right, bottom; only the left side is set, and the cart icon
		// below mirrors it with a right margin of the same 39 pixels.
		slideMenuImageViewParams.setMargins(slideMenuImageViewLeftMargin, 0, 0,
				0);
		slideMenuImageViewParams.width = slideMenuImageViewWidth;
		slideMenuImageViewParams.height = slideMenuImageViewWidth;
		slideMenuImageView.setLayoutParams(slideMenuImageViewParams);
		RelativeLayout.LayoutParams slideHeaderLogoImageViewParams = (RelativeLayout.LayoutParams) slideHeaderLogoImageView
				.getLayoutParams();
		slideHeaderLogoImageViewParams.width = slideHeaderLogoImageViewWidth;
		slideHeaderLogoImageViewParams.height = slideHeaderLogoImageViewHeight;
		slideHeaderLogoImageView.setLayoutParams(slideHeaderLogoImageViewParams);
		RelativeLayout.LayoutParams slideCartImageViewParams = (RelativeLayout.LayoutParams) slideCartImageView
				.getLayoutParams();
		slideCartImageViewParams.setMargins(0, 0, slideMenuImageViewLeftMargin,
				0);
		slideCartImageViewParams.width = slideMenuImageViewWidth;
		slideCartImageViewParams.height = slideMenuImageViewWidth;
		slideCartImageView.setLayoutParams(slideCartImageViewParams);
		LinearLayout.LayoutParams mainLayoutParams = (LinearLayout.LayoutParams) mainLayout
				.getLayoutParams();
		// Content block is pushed 57 pixels down from the header and 28 pixels up from the bottom
		// at height 1920.
		mainLayoutParams.setMargins(0, mainLayoutTopMargin, 0,
				mainLayoutBottomMargin);
		mainLayout.setLayoutParams(mainLayoutParams);
		// The title icon is a 93 by 93 pixel square with 53 pixels on its left and 26 on its right
		// at width 1080.
		LinearLayout.LayoutParams contactUsImageViewParams = (LinearLayout.LayoutParams) contactUsImageView
				.getLayoutParams();
		contactUsImageViewParams.setMargins(contactUsImageViewLeftMargin, 0,
				contactUsImageViewRightMargin, 0);
		contactUsImageViewParams.width = contactUsImageViewWidth;
		contactUsImageViewParams.height = contactUsImageViewWidth;
		contactUsImageView.setLayoutParams(contactUsImageViewParams);
		LinearLayout.LayoutParams logoImageViewParams = (LinearLayout.LayoutParams) logoImageView
				.getLayoutParams();
		logoImageViewParams.setMargins(0, 0, 0, 0);
		logoImageViewParams.height = logoImageViewWidth;
		logoImageViewParams.width = logoImageViewWidth;
		logoImageView.setLayoutParams(logoImageViewParams);
		LinearLayout.LayoutParams nameTextViewParams = (LinearLayout.LayoutParams) nameTextView
				.getLayoutParams();
		// The name line is first in the list, so it gets only the 66-pixel side margins and no top
		// margin; each following address line adds a 28-pixel top gap.
		nameTextViewParams.setMargins(textViewLeftRightMargin, 0,
				textViewLeftRightMargin, 0);
		nameTextView.setLayoutParams(nameTextViewParams);
		LinearLayout.LayoutParams streetTextViewParams = (LinearLayout.LayoutParams) streetTextView
				.getLayoutParams();
		streetTextViewParams.setMargins(textViewLeftRightMargin,
				textViewTopMargin, textViewLeftRightMargin, 0);
		streetTextView.setLayoutParams(streetTextViewParams);
		LinearLayout.LayoutParams routeTextViewParams = (LinearLayout.LayoutParams) routeTextView
				.getLayoutParams();
		routeTextViewParams.setMargins(textViewLeftRightMargin,
				textViewTopMargin, textViewLeftRightMargin, 0);
		routeTextView.setLayoutParams(routeTextViewParams);
		LinearLayout.LayoutParams areaTextViewParams = (LinearLayout.LayoutParams) areaTextView
				.getLayoutParams();
		areaTextViewParams.setMargins(textViewLeftRightMargin, textViewTopMargin,
				textViewLeftRightMargin, 0);
		areaTextView.setLayoutParams(areaTextViewParams);
		LinearLayout.LayoutParams addressTextViewParams = (LinearLayout.LayoutParams) addressTextView
				.getLayoutParams();
		addressTextViewParams.setMargins(textViewLeftRightMargin,
				textViewTopMargin, textViewLeftRightMargin, 0);
		addressTextView.setLayoutParams(addressTextViewParams);
		LinearLayout.LayoutParams cityTextViewParams = (LinearLayout.LayoutParams) cityTextView
				.getLayoutParams();
		cityTextViewParams.setMargins(textViewLeftRightMargin, textViewTopMargin,
				textViewLeftRightMargin, 0);
		cityTextView.setLayoutParams(cityTextViewParams);
		// The phone row margins go on the containing layouts, not on the number text views, so a
		// row's label and number stay aligned.
		LinearLayout.LayoutParams phoneTextViewParams = (LinearLayout.LayoutParams) phoneNumberLayout
				.getLayoutParams();
		phoneTextViewParams.setMargins(textViewLeftRightMargin, textViewTopMargin,
				textViewLeftRightMargin, 0);
		phoneNumberLayout.setLayoutParams(phoneTextViewParams);
		LinearLayout.LayoutParams phoneNumber2TextViewParams = (LinearLayout.LayoutParams) phoneNumber2Layout
				.getLayoutParams();
		phoneNumber2TextViewParams.setMargins(textViewLeftRightMargin,
				textViewTopMargin, textViewLeftRightMargin, 0);
		phoneNumber2Layout.setLayoutParams(phoneNumber2TextViewParams);
		LinearLayout.LayoutParams telNumberTextViewParams = (LinearLayout.LayoutParams) telNumberLayout
				.getLayoutParams();
		telNumberTextViewParams.setMargins(textViewLeftRightMargin,
				textViewTopMargin, textViewLeftRightMargin, 0);
		telNumberLayout.setLayoutParams(telNumberTextViewParams);
		LinearLayout.LayoutParams faxNmberTextViewParams = (LinearLayout.LayoutParams) faxNumberLayout
				.getLayoutParams();
		faxNmberTextViewParams.setMargins(textViewLeftRightMargin,
				textViewTopMargin, textViewLeftRightMargin, 0);
		faxNumberLayout.setLayoutParams(faxNmberTextViewParams);
		LinearLayout.LayoutParams emailTextViewParams = (LinearLayout.LayoutParams) emailLayout
				.getLayoutParams();
		// Email is the last contact row, so it also gets a bottom margin equal to its top gap.
		emailTextViewParams.setMargins(textViewLeftRightMargin, textViewTopMargin,
				textViewLeftRightMargin, textViewTopMargin);
		emailLayout.setLayoutParams(emailTextViewParams);
		// The drawer panel is a direct child of drawerLayout, so its params are
		// DrawerLayout.LayoutParams; only the width is overridden.
		DrawerLayout.LayoutParams drawerLinearLayoutParams = (DrawerLayout.LayoutParams) drawerLinearLayout
				.getLayoutParams();
		drawerLinearLayoutParams.width = drawerWidth;
		drawerLinearLayout.setLayoutParams(drawerLinearLayoutParams);
		LinearLayout.LayoutParams slideHeaderLayoutParams = (LinearLayout.LayoutParams) slideHeaderLayout
				.getLayoutParams();
		// Top margin reuses the close-icon height value (43 pixels at height 1920) and the bottom
		// margin is 143 pixels.
		slideHeaderLayoutParams.setMargins(0, slideHeaderCloseIconHeight, 0,
				slideHeaderCloseIconBottomMargin);
		slideHeaderLayout.setLayoutParams(slideHeaderLayoutParams);
		RelativeLayout.LayoutParams slideCloseImageViewParams = (RelativeLayout.LayoutParams) slideCloseImageView
				.getLayoutParams();
		slideCloseImageViewParams.height = slideHeaderCloseIconWidth;
		slideCloseImageViewParams.width = slideHeaderCloseIconWidth;
		slideCloseImageView.setLayoutParams(slideCloseImageViewParams);
		// Every drawer icon follows this pattern: an 80-pixel left margin, a 39-pixel right margin
		// and a 53-pixel square size at width 1080.
		LinearLayout.LayoutParams slideDashBoardImageViewParams = (LinearLayout.LayoutParams) slideDashboardImageView
				.getLayoutParams();
		slideDashBoardImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideDashBoardImageViewParams.width = slideIconImageWidth;
		slideDashBoardImageViewParams.height = slideIconImageWidth;
		slideDashboardImageView.setLayoutParams(slideDashBoardImageViewParams);
		// Each drawer row after the dashboard gets the same 86-pixel top margin at height 1920,
		// which spaces the list evenly.
		LinearLayout.LayoutParams slideAddPrescriptionLayoutParams = (LinearLayout.LayoutParams) slideAddPrescriptionLayout
				.getLayoutParams();
		slideAddPrescriptionLayoutParams.setMargins(0, slideLayoutTopMargin, 0,
				0);
		slideAddPrescriptionLayout.setLayoutParams(slideAddPrescriptionLayoutParams);
		LinearLayout.LayoutParams slideAddPrescriptionImageViewParams = (LinearLayout.LayoutParams) slideAddPrescriptionImageView
				.getLayoutParams();
		slideAddPrescriptionImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideAddPrescriptionImageViewParams.width = slideIconImageWidth;
		slideAddPrescriptionImageViewParams.height = slideIconImageWidth;
		slideAddPrescriptionImageView
				.setLayoutParams(slideAddPrescriptionImageViewParams);
		LinearLayout.LayoutParams slideDeletePrescriptionLayoutParams = (LinearLayout.LayoutParams) slideDeletePrescriptionLayout
				.getLayoutParams();
		slideDeletePrescriptionLayoutParams.setMargins(0, slideLayoutTopMargin,
				0, 0);
		slideDeletePrescriptionLayout.setLayoutParams(slideDeletePrescriptionLayoutParams);
		LinearLayout.LayoutParams slideDeletePrescriptionImageViewParams = (LinearLayout.LayoutParams) slideDeletePrescriptionImageView
				.getLayoutParams();
		slideDeletePrescriptionImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideDeletePrescriptionImageViewParams.width = slideIconImageWidth;
		slideDeletePrescriptionImageViewParams.height = slideIconImageWidth;
		slideDeletePrescriptionImageView
				.setLayoutParams(slideDeletePrescriptionImageViewParams);
		LinearLayout.LayoutParams slideMyChartLayoutParams = (LinearLayout.LayoutParams) slideMyChartLayout
				.getLayoutParams();
		slideMyChartLayoutParams.setMargins(0, slideLayoutTopMargin, 0, 0);
		slideMyChartLayout.setLayoutParams(slideMyChartLayoutParams);
		LinearLayout.LayoutParams slideMyChartImageViewParams = (LinearLayout.LayoutParams) slideMyChartImageView
				.getLayoutParams();
		slideMyChartImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideMyChartImageViewParams.width = slideIconImageWidth;
		slideMyChartImageViewParams.height = slideIconImageWidth;
		slideMyChartImageView.setLayoutParams(slideMyChartImageViewParams);
		LinearLayout.LayoutParams slideSettingsLayoutParams = (LinearLayout.LayoutParams) slideSettingsLayout
				.getLayoutParams();
		slideSettingsLayoutParams.setMargins(0, slideLayoutTopMargin, 0, 0);
		slideSettingsLayout.setLayoutParams(slideSettingsLayoutParams);
		LinearLayout.LayoutParams slideSettingsImageViewParams = (LinearLayout.LayoutParams) slideSettingsImageView
				.getLayoutParams();
		slideSettingsImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideSettingsImageViewParams.width = slideIconImageWidth;
		slideSettingsImageViewParams.height = slideIconImageWidth;
		slideSettingsImageView.setLayoutParams(slideSettingsImageViewParams);
		LinearLayout.LayoutParams slideNotificatiionLayoutParams = (LinearLayout.LayoutParams) slideNotificatiionLayout
				.getLayoutParams();
		slideNotificatiionLayoutParams.setMargins(0, slideLayoutTopMargin, 0, 0);
		slideNotificatiionLayout.setLayoutParams(slideNotificatiionLayoutParams);
		// Toggle-row labels get a left margin of (int)(1080 * 0.1605) = 173 pixels. In the other
		// rows an icon with its margins takes 80 + 53 + 39 = 172 pixels, so the text starts at
		// about the same place.
		int slideTextLeftMargin=(int) (width*0.1605);
		RelativeLayout.LayoutParams slideNotificationTextViewParams = (RelativeLayout.LayoutParams) slideNotificationTextView
				.getLayoutParams();
		slideNotificationTextViewParams.setMargins(slideTextLeftMargin, 0, 0, 0);
		slideNotificationTextView.setLayoutParams(slideNotificationTextViewParams);
		// Both toggles share this size: 84 by 89 pixels on a 1080 by 1920 screen.
		int toggleWidth=(int) (width*0.0778);
		int toggleHeight=(int) (height*0.0467);
		RelativeLayout.LayoutParams notificationToggleParams = (RelativeLayout.LayoutParams) notificationToggle
				.getLayoutParams();
		notificationToggleParams.setMargins(0, 0, slideMenuImageViewLeftMargin, 0);
		notificationToggleParams.width = toggleWidth;
		notificationToggleParams.height = toggleHeight;
		notificationToggle.setLayoutParams(notificationToggleParams);
		LinearLayout.LayoutParams slideRemainderLayoutParams = (LinearLayout.LayoutParams) slideRemainderLayout
				.getLayoutParams();
		slideRemainderLayoutParams.setMargins(0, slideLayoutTopMargin, 0, 0);
		slideRemainderLayout.setLayoutParams(slideRemainderLayoutParams);
		RelativeLayout.LayoutParams slideRemainderTextViewParams = (RelativeLayout.LayoutParams) slideRemainderTextView
				.getLayoutParams();
		slideRemainderTextViewParams.setMargins(slideTextLeftMargin, 0, 0, 0);
		slideRemainderTextView.setLayoutParams(slideRemainderTextViewParams);
		// Unlike the other drawer icons, the reminder icon sits in a RelativeLayout, so its params
		// use that type.
		RelativeLayout.LayoutParams slideReminderImageViewParams = (RelativeLayout.LayoutParams) slideReminderImageView
				.getLayoutParams();
		slideReminderImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideReminderImageViewParams.width = slideIconImageWidth;
		slideReminderImageViewParams.height = slideIconImageWidth;
		slideReminderImageView.setLayoutParams(slideReminderImageViewParams);
		RelativeLayout.LayoutParams remainderToggleParams = (RelativeLayout.LayoutParams) remainderToggle
				.getLayoutParams();
		remainderToggleParams.setMargins(0, 0, slideMenuImageViewLeftMargin, 0);
		remainderToggleParams.width = toggleWidth;
		remainderToggleParams.height = toggleHeight;
		remainderToggle.setLayoutParams(remainderToggleParams);
		LinearLayout.LayoutParams slideMyAttachmentLayoutParams = (LinearLayout.LayoutParams) slideMyAttachmentLayout
				.getLayoutParams();
		slideMyAttachmentLayoutParams.setMargins(0, slideLayoutTopMargin, 0, 0);
		slideMyAttachmentLayout.setLayoutParams(slideMyAttachmentLayoutParams);
		LinearLayout.LayoutParams slideMyAttachmentImageViewParams = (LinearLayout.LayoutParams) slideMyAttachmentImageView
				.getLayoutParams();
		slideMyAttachmentImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideMyAttachmentImageViewParams.width = slideIconImageWidth;
		slideMyAttachmentImageViewParams.height = slideIconImageWidth;
		slideMyAttachmentImageView
				.setLayoutParams(slideMyAttachmentImageViewParams);
		LinearLayout.LayoutParams slideAboutUsLayoutParams = (LinearLayout.LayoutParams) slideAboutUsLayout
				.getLayoutParams();
		slideAboutUsLayoutParams.setMargins(0, slideLayoutTopMargin, 0, 0);
		slideAboutUsLayout.setLayoutParams(slideAboutUsLayoutParams);
		LinearLayout.LayoutParams slideAboutUsImageViewParams = (LinearLayout.LayoutParams) slideAboutUsImageView
				.getLayoutParams();
		slideAboutUsImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideAboutUsImageViewParams.width = slideIconImageWidth;
		slideAboutUsImageViewParams.height = slideIconImageWidth;
		slideAboutUsImageView.setLayoutParams(slideAboutUsImageViewParams);
		LinearLayout.LayoutParams slideContactUsLayoutParams = (LinearLayout.LayoutParams) slideContactUsLayout
				.getLayoutParams();
		slideContactUsLayoutParams.setMargins(0, slideLayoutTopMargin, 0, 0);
		slideContactUsLayout.setLayoutParams(slideContactUsLayoutParams);
		LinearLayout.LayoutParams slideContactUsImageViewParams = (LinearLayout.LayoutParams) slideContactUsImageView
				.getLayoutParams();
		slideContactUsImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideContactUsImageViewParams.width = slideIconImageWidth;
		slideContactUsImageViewParams.height = slideIconImageWidth;
		slideContactUsImageView
				.setLayoutParams(slideContactUsImageViewParams);
		LinearLayout.LayoutParams slideScheduleAppointmentLayoutParams = (LinearLayout.LayoutParams) slideScheduleAppointmentLayout
				.getLayoutParams();
		slideScheduleAppointmentLayoutParams.setMargins(0, slideLayoutTopMargin,
				0, 0);
		slideScheduleAppointmentLayout
				.setLayoutParams(slideScheduleAppointmentLayoutParams);
		LinearLayout.LayoutParams slideScheduleAppointmentImageViewParams = (LinearLayout.LayoutParams) slideScheduleAppointmentImageView
				.getLayoutParams();
		slideScheduleAppointmentImageViewParams.setMargins(slideTextRightMargin,
				0, slideTextViewRightMargin, 0);
		slideScheduleAppointmentImageViewParams.width = slideIconImageWidth;
		slideScheduleAppointmentImageViewParams.height = slideIconImageWidth;
		slideScheduleAppointmentImageView
				.setLayoutParams(slideScheduleAppointmentImageViewParams);
		LinearLayout.LayoutParams slideReorderMedicineLayoutParams = (LinearLayout.LayoutParams) slideReorderMedicineLayout
				.getLayoutParams();
		slideReorderMedicineLayoutParams.setMargins(0, slideLayoutTopMargin, 0,
				0);
		slideReorderMedicineLayout
				.setLayoutParams(slideReorderMedicineLayoutParams);
		LinearLayout.LayoutParams slideReorderMedicineImageViewParams = (LinearLayout.LayoutParams) slideReorderMedicineImageView
				.getLayoutParams();
		slideReorderMedicineImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideReorderMedicineImageViewParams.width = slideIconImageWidth;
		slideReorderMedicineImageViewParams.height = slideIconImageWidth;
		slideReorderMedicineImageView
				.setLayoutParams(slideReorderMedicineImageViewParams);
		LinearLayout.LayoutParams slideHelpLayoutParams = (LinearLayout.LayoutParams) slideHelpLayout
				.getLayoutParams();
		slideHelpLayoutParams.setMargins(0, slideLayoutTopMargin, 0, 0);
		slideHelpLayout.setLayoutParams(slideHelpLayoutParams);
		LinearLayout.LayoutParams slideHelpImageViewParams = (LinearLayout.LayoutParams) slideHelpImageView
				.getLayoutParams();
		slideHelpImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideHelpImageViewParams.width = slideIconImageWidth;
		slideHelpImageViewParams.height = slideIconImageWidth;
		slideHelpImageView.setLayoutParams(slideHelpImageViewParams);
		LinearLayout.LayoutParams slideLogoutLayoutParams = (LinearLayout.LayoutParams) slideLogoutLayout
				.getLayoutParams();
		slideLogoutLayoutParams.setMargins(0, slideLayoutTopMargin, 0, 0);
		slideLogoutLayout.setLayoutParams(slideLogoutLayoutParams);
		LinearLayout.LayoutParams slideLogoutImageViewParams = (LinearLayout.LayoutParams) slideLogoutImageView
				.getLayoutParams();
		slideLogoutImageViewParams.setMargins(slideTextRightMargin, 0,
				slideTextViewRightMargin, 0);
		slideLogoutImageViewParams.width = slideIconImageWidth;
		slideLogoutImageViewParams.height = slideIconImageWidth;
		slideLogoutImageView.setLayoutParams(slideLogoutImageViewParams);
		// The version text gets a top and right margin but no left margin.
		LinearLayout.LayoutParams slideVersionTextViewParams = (LinearLayout.LayoutParams) slideVersionTextView
				.getLayoutParams();
		slideVersionTextViewParams.setMargins(0, slideTextViewTopMargin,
				slideTextViewRightMargin, 0);
		slideVersionTextView.setLayoutParams(slideVersionTextViewParams);
		LinearLayout.LayoutParams slideCopyrightTextViewParams = (LinearLayout.LayoutParams) slideCopyrightTextView
				.getLayoutParams();
		slideCopyrightTextViewParams.setMargins(slideTextRightMargin,
				slideTextViewTopMargin, slideTextViewRightMargin,
				slideTextViewTopMargin);
		slideCopyrightTextView.setLayoutParams(slideCopyrightTextViewParams);
		// The overlay box is inset 93 pixels on each side at width 1080. Its title uses double the
		// vertical value, 2 * 57 = 114 pixels above and below at height 1920.
		int reminderRelativeLayoutLeftMargin=(int) (width*0.0864);
		int reminderRelativeLayoutTopMargin=(int) (height*0.0299);
		// The overlay box is a child of reminderFrameLayout, so its params are
		// FrameLayout.LayoutParams.
		FrameLayout.LayoutParams reminderRelativeLayoutPArams=(FrameLayout.LayoutParams)reminderRelativeLayout.getLayoutParams();
		reminderRelativeLayoutPArams.setMargins(reminderRelativeLayoutLeftMargin, 0, reminderRelativeLayoutLeftMargin, 0);
		reminderRelativeLayout.setLayoutParams(reminderRelativeLayoutPArams);
		RelativeLayout.LayoutParams reminderTitleTextViewParams=(RelativeLayout.LayoutParams)reminderTitleTextView.getLayoutParams();
		reminderTitleTextViewParams.setMargins(reminderRelativeLayoutLeftMargin, (reminderRelativeLayoutTopMargin*2), reminderRelativeLayoutLeftMargin, (reminderRelativeLayoutTopMargin*2));
		reminderTitleTextView.setLayoutParams(reminderTitleTextViewParams);
		RelativeLayout.LayoutParams reminderCancelTextViewParams=(RelativeLayout.LayoutParams)reminderCancelTextView.getLayoutParams();
		// Cancel gets left and bottom margins and okay gets right and bottom margins; both buttons
		// are 143 pixels tall with 39 pixels of side padding.
		reminderCancelTextViewParams.setMargins(reminderRelativeLayoutLeftMargin, 0, 0, reminderRelativeLayoutTopMargin);
		reminderCancelTextViewParams.height=slideHeaderCloseIconBottomMargin;
		reminderCancelTextView.setLayoutParams(reminderCancelTextViewParams);
		reminderCancelTextView.setPadding(slideMenuImageViewLeftMargin, 0, slideMenuImageViewLeftMargin, 0);
		RelativeLayout.LayoutParams reminderOkayTextViewParams=(RelativeLayout.LayoutParams)reminderOkayTextView.getLayoutParams();
		reminderOkayTextViewParams.setMargins(0, 0, reminderRelativeLayoutLeftMargin, reminderRelativeLayoutTopMargin);
		reminderOkayTextViewParams.height=slideHeaderCloseIconBottomMargin;
		reminderOkayTextView.setLayoutParams(reminderOkayTextViewParams);
		reminderOkayTextView.setPadding(slideMenuImageViewLeftMargin, 0, slideMenuImageViewLeftMargin, 0);
	}

	/**
	 * Sets the drawer version text to the version string resource, a space and the installed
	 * package's versionName. If the package lookup fails, the exception is printed and the text
	 * keeps whatever the layout gave it.
	 */
	private void functionality() {
		String vr;
		try {
			// Flags of 0 request only the basic PackageInfo, which already carries versionName.
			vr = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			slideVersionTextView.setText(getResources().getString(R.string.version)+" "+vr);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Registers this activity for each view that onClick handles. A case whose view is not
	 * registered here never runs, and a registered view whose id has no case falls to default and
	 * does nothing.
	 */
	private void setOnClickListeners() {
		slideMenuImageView.setOnClickListener(this);
		slideHeaderLogoImageView.setOnClickListener(this);
		phoneNumber1TextView.setOnClickListener(this);
		phoneNumber2TextView.setOnClickListener(this);
		telNumberTextView.setOnClickListener(this);
		faxNumberTextView.setOnClickListener(this);
		emailTextView.setOnClickListener(this);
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

	/**
	 * Dispatches on the clicked view id. Contact entries start dialer or email intents, and drawer
	 * rows close the drawer before starting the target activity so it is not left open behind it.
	 * The reminder cases drive the confirmation overlay.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phoneNumber1TextView:
			// ACTION_DIAL only opens the dialer with the number filled in; it does not place the
			// call, so no call permission is needed.
			Intent callIntent12 = new Intent(Intent.ACTION_DIAL);
			callIntent12.setData(Uri.parse("tel:+15550100001"));
			startActivity(callIntent12);
			break;
		case R.id.telNumberTextView:
			Intent callIntent13 = new Intent(Intent.ACTION_DIAL);
			callIntent13.setData(Uri.parse("tel:+15550100002"));
			startActivity(callIntent13);
			break;
		case R.id.faxNumberTextView:
			Intent callIntent1 = new Intent(Intent.ACTION_DIAL);
			callIntent1.setData(Uri.parse("tel:+15550100003"));
			startActivity(callIntent1);
			break;
		case R.id.phoneNumber2TextView:
			Intent callIntent2 = new Intent(Intent.ACTION_DIAL);
			callIntent2.setData(Uri.parse("tel:+15550100001"));
			startActivity(callIntent2);
			break;
		case R.id.emailTextView:
			// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email
			// addresses. Subject and body start empty, and the chooser title comes from
			// R.string.send_email.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO,Uri.fromParts(
                     "mailto","info@clinic.example", null));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			emailIntent.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(emailIntent, ""+getResources().getString(R.string.send_email)));

			break;
		case R.id.slideMenuImageView:
			// Menu icon toggles the drawer: an open drawer is closed, otherwise it is opened.
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				drawerLayout.openDrawer(Gravity.LEFT);
			}
			break;
		case R.id.slideCloseImageView:
			// The close icon only closes the drawer; tapping it while the drawer is already shut
			// does nothing.
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			break;
		// Header logo goes back to the dashboard through AppUtils.BacktoDashBoard, the same call
		// the dashboard drawer row makes.
		case R.id.slideHeaderLogoImageView:
			AppUtils.BacktoDashBoard(ContactUsActivity.this);
			break;
		// Each navigation row below closes the drawer first and then starts its activity on top of
		// this one.
		case R.id.slideAddPrescriptionLayout:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			Intent prescription = new Intent(ContactUsActivity.this,
					AddPrescriptionActivity.class);
			startActivity(prescription);
			break;
		case R.id.slideDeletePrescriptionLayout:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			Intent prescription1 = new Intent(ContactUsActivity.this,
					DeletePrescriptionActivity.class);
			startActivity(prescription1);
			break;
		case R.id.slideMyChartLayout:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			Intent mychart = new Intent(ContactUsActivity.this,
					ReportTableActivity.class);
			startActivity(mychart);
			break;
		case R.id.slideMyAttachmentLayout:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			Intent myAttachment = new Intent(ContactUsActivity.this,
					MyAttachmentActivity.class);
			startActivity(myAttachment);
			break;
		case R.id.slideSettingsLayout:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			Intent setting = new Intent(ContactUsActivity.this,
					SettingsActivity.class);
			startActivity(setting);
			break;
		case R.id.slideAboutUsLayout:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			Intent about = new Intent(ContactUsActivity.this,
					AboutUsActivity.class);
			startActivity(about);
			break;
		// The current screen is already this one, so this row only closes the drawer and starts
		// nothing.
		case R.id.slideContactUsLayout:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			break;
		case R.id.slideHelpLayout:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			Intent help = new Intent(ContactUsActivity.this, HelpActivity.class);
			startActivity(help);
			break;
		// The dashboard row uses the same AppUtils call as the header logo, after closing the
		// drawer.
		case R.id.slideDashboardLayout:
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			AppUtils.BacktoDashBoard(ContactUsActivity.this);
			
			break;
		// onClick runs after the toggle has flipped, so isChecked gives the new state. True means
		// the user just turned reminders on, which stores notify and sends the alarm broadcast.
		case R.id.remainderToggle:
			if (remainderToggle.isChecked()){
				myPref.setBooleanValue("notify", true);
				remainderToggle.setChecked(true);
				// Implicit broadcast carrying the app's alarm action string; what follows depends
				// on the receiver registered for that action.
				Intent remainderIntent=new Intent("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER");
				sendBroadcast(remainderIntent);
			}
			else{
				// keep the toggle on until the user confirms turning reminders off
				reminderFrameLayout.setVisibility(View.VISIBLE);
				// Because the toggle is set back to on here, Cancel needs no reset: notify stays
				// true in preferences until okay is tapped.
				remainderToggle.setChecked(true);
				
			}
			break;
		// Cancel only hides the overlay; the toggle and the preference keep their on state.
		case R.id.reminderCancelTextView:
			reminderFrameLayout.setVisibility(View.GONE);
			break;
		// Okay completes the turn-off: it hides the overlay, clears notify, unchecks the toggle
		// and then calls AppUtils.remainderOff.
		case R.id.reminderOkayTextView:
			reminderFrameLayout.setVisibility(View.GONE);
			myPref.setBooleanValue("notify", false);
			remainderToggle.setChecked(false);
			AppUtils.remainderOff();
			break;
		default:
			break;
		}

	}
	/**
	 * Re-reads notify each time the screen comes back to the foreground, so the toggle follows any
	 * change to the preference made while this screen was hidden.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (myPref.getBooleanValue("notify")){
			remainderToggle.setChecked(true);
		}
		else{
			remainderToggle.setChecked(false);
		}
	}
	/**
	 * Back first closes an open drawer; only when the drawer is already closed does the normal
	 * back handling run.
	 */
	@Override
	public void onBackPressed() {
		if (drawerLayout.isDrawerOpen(Gravity.LEFT))
			drawerLayout.closeDrawer(Gravity.LEFT);
		else
			super.onBackPressed();
	}
}
