/*
 * Draws a chart of when one medicine's doses were taken or missed over a chosen date range, and
 * carries the app's slide-out drawer menu. Each step relaunches this same activity with extras
 * "startDateBundle", "endDateBundle" and "selectedMedicine", then finishes the current one.
 * Submitting two dates relaunches with an empty medicine, so getDates and displayChart fill the
 * spinner through getMedicineList. Picking a medicine relaunches again, and setData1 queries each
 * day's PrescriptionModel rows and plots each dose as a point of hour value against day number.
 * Layout sizes are computed in code from the screen width and height stored in preferences.
 */
package com.garronor.eyedropremainderlite.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.numetriclabz.numandroidcharts.ChartData;
import com.numetriclabz.numandroidcharts.MultiLineChart;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.adapter.SpinnerAdapter;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.obj.ChartObj;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChartActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to the newest instance in onCreate, so other screens can reach this one through the
	 * static field.
	 */
	public static Activity active = null;
	RelativeLayout dateLayout, startDateLayout, endDateLayout, drawerLinearLayout;
	TextView dateTextView1, dateTextView2, edTextView, sdTextView, submitTextView, okayTextView, emptyChartTextView;
	ImageView startDateImageView, endDateImageView;
	/**
	 * Every string starts as "", so length checks on them work even when the activity is started
	 * without extras.
	 */
	String startDate = "", endDate = "", startDateBundle = "", endDateBundle = "", selectedMedicine = "";
	MultiLineChart multiLineChart;
	Spinner medicineSpinner;
	SpinnerAdapter adapter;
	LinearLayout spinnerLayout;
	/**
	 * Holds the day strings of the current range, written by displayChart.
	 */
	String[] date_array;
	//Slide Menu Start
	RelativeLayout slideRelativeLayout, slideHeaderLayout, slideNotificatiionLayout, slideRemainderLayout;
	ImageView slideMenuImageView, slideHeaderLogoImageView, slideCartImageView, slideCloseImageView, slideHelpImageView, slideLogoutImageView, slideDashboardImageView, slideReminderImageView;
	ImageView slideAddPrescriptionImageView, slideDeletePrescriptionImageView, slideMyChartImageView, slideSettingsImageView, slideMyAttachmentImageView, slideAboutUsImageView,slideReorderMedicineImageView;
	ImageView slideContactUsImageView, slideScheduleAppointmentImageView;
	TextView slideTitleTextView, slideDashboardTextView, slideAddPrescriptionTextView, slideDeletePrescriptionTextView, slideHelpTextView, slideVersionTextView, slideCopyrightTextView, slideLogoutTextView, slideReorderMedicineTextView;
	TextView slideMyChartTextView, slideSettingsTextView, slideMyAttachmentTextView, slideAboutUsTextView, slideContactUsTextView, slideScheduleAppointmentTextView, slideNotificationTextView, slideRemainderTextView;
	LinearLayout slideDashboardLayout, slideAddPrescriptionLayout, slideDeletePrescriptionLayout, slideMyChartLayout, slideSettingsLayout, slideMyAttachmentLayout, slideAboutUsLayout;
	LinearLayout slideContactUsLayout, slideScheduleAppointmentLayout, slideHelpLayout, slideLogoutLayout,slideReorderMedicineLayout;
	DrawerLayout drawerLayout;
	PreferencesManager myPref;
	/**
	 * Screen size in pixels, read from preferences in onCreate; every size in setDynamicValues is
	 * a fraction of these two values.
	 */
	int width, height;
	ProgressWheel progressWheel;
	ToggleButton notificationToggle, remainderToggle;
	FrameLayout reminderFrameLayout;
	RelativeLayout reminderRelativeLayout;
	TextView reminderTitleTextView,reminderOkayTextView,reminderCancelTextView;
	//Slide Menu End

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dummy_chart);
		// Published before any view work so the instance is reachable as soon as it exists.
		active = this;

		myPref = new PreferencesManager(ChartActivity.this);
		// If the stored values are zero, every size computed in setDynamicValues becomes zero as
		// well.
		width = myPref.getIntValue("ScreenWidth");
		height = myPref.getIntValue("ScreenHeight");

		// With no extras the three strings stay "", so functionality shows the spinner
		// placeholders and draws nothing.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			startDateBundle = bundle.getString("startDateBundle");
			endDateBundle = bundle.getString("endDateBundle");
			selectedMedicine = bundle.getString("selectedMedicine");
		}

		// The order matters: setDynamicValues and setOnClickListener use the fields found by
		// initializeViews, and functionality reads the text views and the extras already in place.
		initializeViews();
		setDynamicValues();
		setOnClickListener();
		functionality();

	}

	/**
	 * Looks up every view once and keeps it in a field; any id missing from activity_dummy_chart
	 * leaves that field null and breaks the later layout or listener calls.
	 */
	private void initializeViews() {
		//Slide Menu Start
		slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
		slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
		slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
		slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
		multiLineChart = (MultiLineChart) findViewById(R.id.chart);
		submitTextView = (TextView) findViewById(R.id.submitTextView);
		emptyChartTextView = (TextView) findViewById(R.id.emptyChartTextView);
		spinnerLayout = (LinearLayout) findViewById(R.id.spinnerLayout);
		medicineSpinner = (Spinner) findViewById(R.id.medicineSpinner);
		okayTextView = (TextView) findViewById(R.id.okayTextView);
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
		//Slide Menu End

		dateLayout = (RelativeLayout) findViewById(R.id.dateLayout);
		startDateLayout = (RelativeLayout) findViewById(R.id.startDateLayout);
		endDateLayout = (RelativeLayout) findViewById(R.id.endDateLayout);
		startDateImageView = (ImageView) findViewById(R.id.startDateImageView);
		dateTextView1 = (TextView) findViewById(R.id.dateTextView1);
		sdTextView = (TextView) findViewById(R.id.sdTextView);
		endDateImageView = (ImageView) findViewById(R.id.endDateImageView);
		dateTextView2 = (TextView) findViewById(R.id.dateTextView2);
		edTextView = (TextView) findViewById(R.id.edTextView);
		progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
		// Shows the saved "notify" preference on the toggle; the remainderToggle case in onClick
		// writes that same key back.
		if(myPref.getBooleanValue("notify")){
			remainderToggle.setChecked(true);
		}else{
			remainderToggle.setChecked(false);
		}
	}

	/**
	 * Sizes the top bar, the drawer items and the date controls as fixed fractions of the stored
	 * screen size, and casts each int to truncate it. For example, with a width of 1080,
	 * slide_menu_width is (int)(1080 * 0.8025) = 866.
	 */
	private void setDynamicValues() {
		int width1 = width;
		// The top bar takes about 9% of the screen height; with a height of 1920, (int)(1920 *
		// 0.0896) = 172 pixels.
		int rel_height = (int) (height * 0.0896);
		int top_img_height_width = (int) (width * 0.0617);
		int top_logo_img_left_margin = (int) (width * 0.037);
		int top_logo_img_width = (int) (width * 0.3333);
		int top_logo_img_height = (int) (height * 0.0672);
		int top_right_img_width = (int) (width * 0.0617);
		int top_right_img_right_margin = (int) (width * 0.037);
		int slide_menu_width = (int) (width * 0.8025);
		int slide_head_logo_height_width = (int) (width * 0.0617);
		int slide_head_logo_text_top_margin = (int) (height * 0.0224);
		int slide_head_bottom_margin = (int) (height * 0.0746);
		int slide_menu_item_img_height_width = (int) (width * 0.0494);
		int slide_menu_item_img_top_margin = (int) (height * 0.0448);
		int slide_menu_item_img_left_margin = (int) (width * 0.0741);
		int slide_menu_item_img_right_margin = (int) (width * 0.037);

		// Each cast must match the parent layout that the XML gives the view; moving a view into
		// another kind of parent raises a ClassCastException here.
		LinearLayout.LayoutParams lvr6 = (LinearLayout.LayoutParams) slideRelativeLayout.getLayoutParams();
		lvr6.height = rel_height;
		slideRelativeLayout.setLayoutParams(lvr6);
		RelativeLayout.LayoutParams lvr7 = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
		lvr7.setMargins(top_logo_img_left_margin, 0, 0, 0);
		lvr7.width = top_img_height_width;
		lvr7.height = top_img_height_width;
		slideMenuImageView.setLayoutParams(lvr7);
		RelativeLayout.LayoutParams lvr8 = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
		lvr8.width = top_logo_img_width;
		lvr8.height = top_logo_img_height;
		slideHeaderLogoImageView.setLayoutParams(lvr8);
		RelativeLayout.LayoutParams lvr9 = (RelativeLayout.LayoutParams) slideCartImageView.getLayoutParams();
		lvr9.setMargins(0, 0, top_right_img_right_margin, 0);
		lvr9.width = top_right_img_width;
		lvr9.height = top_right_img_width;
		slideCartImageView.setLayoutParams(lvr9);

		// The drawer panel's width is set through DrawerLayout.LayoutParams, because
		// drawerLinearLayout sits directly inside the DrawerLayout.
		DrawerLayout.LayoutParams lvr10 = (DrawerLayout.LayoutParams) drawerLinearLayout.getLayoutParams();
		lvr10.width = slide_menu_width;
		drawerLinearLayout.setLayoutParams(lvr10);

		LinearLayout.LayoutParams lvr11 = (LinearLayout.LayoutParams) slideHeaderLayout.getLayoutParams();
		lvr11.setMargins(0, slide_head_logo_text_top_margin, 0, slide_head_bottom_margin);
		slideHeaderLayout.setLayoutParams(lvr11);
		RelativeLayout.LayoutParams lvr12 = (RelativeLayout.LayoutParams) slideCloseImageView.getLayoutParams();
		lvr12.width = slide_head_logo_height_width;
		lvr12.height = slide_head_logo_height_width;
		slideCloseImageView.setLayoutParams(lvr12);

		// Every menu row repeats one pattern: the row's LinearLayout gets the shared top margin,
		// and its icon gets a square size with the shared left and right margins.
		LinearLayout.LayoutParams lvr13 = (LinearLayout.LayoutParams) slideDashboardImageView.getLayoutParams();
		lvr13.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr13.width = slide_menu_item_img_height_width;
		lvr13.height = slide_menu_item_img_height_width;
		slideDashboardImageView.setLayoutParams(lvr13);
		LinearLayout.LayoutParams lvr14 = (LinearLayout.LayoutParams) slideAddPrescriptionLayout.getLayoutParams();
		lvr14.setMargins(0, slide_menu_item_img_top_margin, 0, 0);
		slideAddPrescriptionLayout.setLayoutParams(lvr14);
		LinearLayout.LayoutParams lvr15 = (LinearLayout.LayoutParams) slideAddPrescriptionImageView.getLayoutParams();
		lvr15.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr15.width = slide_menu_item_img_height_width;
		lvr15.height = slide_menu_item_img_height_width;
		slideAddPrescriptionImageView.setLayoutParams(lvr15);
		LinearLayout.LayoutParams lvr16 = (LinearLayout.LayoutParams) slideDeletePrescriptionLayout.getLayoutParams();
		lvr16.setMargins(0, slide_menu_item_img_top_margin, 0, 0);
		slideDeletePrescriptionLayout.setLayoutParams(lvr16);
		LinearLayout.LayoutParams lvr17 = (LinearLayout.LayoutParams) slideDeletePrescriptionImageView.getLayoutParams();
		lvr17.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr17.width = slide_menu_item_img_height_width;
		lvr17.height = slide_menu_item_img_height_width;
		slideDeletePrescriptionImageView.setLayoutParams(lvr17);
		LinearLayout.LayoutParams lvr18 = (LinearLayout.LayoutParams) slideMyChartLayout.getLayoutParams();
		lvr18.setMargins(0, slide_menu_item_img_top_margin, 0, 0);
		slideMyChartLayout.setLayoutParams(lvr18);
		LinearLayout.LayoutParams lvr19 = (LinearLayout.LayoutParams) slideMyChartImageView.getLayoutParams();
		lvr19.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr19.width = slide_menu_item_img_height_width;
		lvr19.height = slide_menu_item_img_height_width;
		slideMyChartImageView.setLayoutParams(lvr19);
		LinearLayout.LayoutParams lvr20 = (LinearLayout.LayoutParams) slideSettingsLayout.getLayoutParams();
		lvr20.setMargins(0, slide_menu_item_img_top_margin, 0, 0);
		slideSettingsLayout.setLayoutParams(lvr20);
		LinearLayout.LayoutParams lvr21 = (LinearLayout.LayoutParams) slideSettingsImageView.getLayoutParams();
		lvr21.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr21.width = slide_menu_item_img_height_width;
		lvr21.height = slide_menu_item_img_height_width;
		slideSettingsImageView.setLayoutParams(lvr21);

		// The notification and reminder rows are RelativeLayouts holding a label and a toggle, so
		// their children take RelativeLayout params, not LinearLayout params.
		LinearLayout.LayoutParams lvr21_0 = (LinearLayout.LayoutParams) slideNotificatiionLayout.getLayoutParams();
		lvr21_0.setMargins(0, slide_menu_item_img_top_margin, 0,0);
		slideNotificatiionLayout.setLayoutParams(lvr21_0);

		// The left inset of the notification and reminder labels; with a width of 1080 it is
		// (int)(1080 * 0.1605) = 173 pixels.
		int llold = (int) (width1 * 0.1605);
		RelativeLayout.LayoutParams lvr21_0_1 = (RelativeLayout.LayoutParams) slideNotificationTextView.getLayoutParams();
		lvr21_0_1.setMargins(llold, 0, 0, 0);
		slideNotificationTextView.setLayoutParams(lvr21_0_1);

		// Both toggles share this size and use the logo's left margin as their right margin.
		int toggle_width = (int) (width * 0.0778);
		int toggle_height = (int) (height * 0.0467);
		RelativeLayout.LayoutParams lvr21_0_2 = (RelativeLayout.LayoutParams) notificationToggle.getLayoutParams();
		lvr21_0_2.setMargins(0, 0, top_logo_img_left_margin, 0);
		lvr21_0_2.width = toggle_width;
		lvr21_0_2.height = toggle_height;
		notificationToggle.setLayoutParams(lvr21_0_2);

		LinearLayout.LayoutParams lvr21_0_3 = (LinearLayout.LayoutParams) slideRemainderLayout.getLayoutParams();
		lvr21_0_3.setMargins(0, slide_menu_item_img_top_margin, 0,0);
		slideRemainderLayout.setLayoutParams(lvr21_0_3);

		RelativeLayout.LayoutParams lvr21_0_4 = (RelativeLayout.LayoutParams) slideRemainderTextView.getLayoutParams();
		lvr21_0_4.setMargins(llold, 0, 0, 0);
		slideRemainderTextView.setLayoutParams(lvr21_0_4);

		RelativeLayout.LayoutParams lvr21_0_5 = (RelativeLayout.LayoutParams) slideReminderImageView.getLayoutParams();
		lvr21_0_5.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr21_0_5.width = slide_menu_item_img_height_width;
		lvr21_0_5.height = slide_menu_item_img_height_width;
		slideReminderImageView.setLayoutParams(lvr21_0_5);

		RelativeLayout.LayoutParams lvr21_0_6 = (RelativeLayout.LayoutParams) remainderToggle.getLayoutParams();
		lvr21_0_6.setMargins(0, 0, top_logo_img_left_margin, 0);
		lvr21_0_6.width = toggle_width;
		lvr21_0_6.height = toggle_height;
		remainderToggle.setLayoutParams(lvr21_0_6);

		LinearLayout.LayoutParams lvr22 = (LinearLayout.LayoutParams) slideMyAttachmentLayout.getLayoutParams();
		lvr22.setMargins(0, slide_menu_item_img_top_margin, 0, 0);
		slideMyAttachmentLayout.setLayoutParams(lvr22);
		LinearLayout.LayoutParams lvr23 = (LinearLayout.LayoutParams) slideMyAttachmentImageView.getLayoutParams();
		lvr23.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr23.width = slide_menu_item_img_height_width;
		lvr23.height = slide_menu_item_img_height_width;
		slideMyAttachmentImageView.setLayoutParams(lvr23);
		LinearLayout.LayoutParams lvr24 = (LinearLayout.LayoutParams) slideAboutUsLayout.getLayoutParams();
		lvr24.setMargins(0, slide_menu_item_img_top_margin, 0, 0);
		slideAboutUsLayout.setLayoutParams(lvr24);
		LinearLayout.LayoutParams lvr25 = (LinearLayout.LayoutParams) slideAboutUsImageView.getLayoutParams();
		lvr25.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr25.width = slide_menu_item_img_height_width;
		lvr25.height = slide_menu_item_img_height_width;
		slideAboutUsImageView.setLayoutParams(lvr25);
		LinearLayout.LayoutParams lvr26 = (LinearLayout.LayoutParams) slideContactUsLayout.getLayoutParams();
		lvr26.setMargins(0, slide_menu_item_img_top_margin, 0, 0);
		slideContactUsLayout.setLayoutParams(lvr26);
		LinearLayout.LayoutParams lvr27 = (LinearLayout.LayoutParams) slideContactUsImageView.getLayoutParams();
		lvr27.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr27.width = slide_menu_item_img_height_width;
		lvr27.height = slide_menu_item_img_height_width;
		slideContactUsImageView.setLayoutParams(lvr27);
		LinearLayout.LayoutParams lvr28 = (LinearLayout.LayoutParams) slideScheduleAppointmentLayout.getLayoutParams();
		lvr28.setMargins(0, slide_menu_item_img_top_margin, 0, 0);
		slideScheduleAppointmentLayout.setLayoutParams(lvr28);
		LinearLayout.LayoutParams lvr29 = (LinearLayout.LayoutParams) slideScheduleAppointmentImageView.getLayoutParams();
		lvr29.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr29.width = slide_menu_item_img_height_width;
		lvr29.height = slide_menu_item_img_height_width;
		slideScheduleAppointmentImageView.setLayoutParams(lvr29);
		LinearLayout.LayoutParams lvr31 = (LinearLayout.LayoutParams) slideReorderMedicineLayout.getLayoutParams();
		lvr31.setMargins(0, slide_menu_item_img_top_margin, 0, 0);
		slideReorderMedicineLayout.setLayoutParams(lvr31);
		LinearLayout.LayoutParams lvr32 = (LinearLayout.LayoutParams) slideReorderMedicineImageView.getLayoutParams();
		lvr32.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr32.width = slide_menu_item_img_height_width;
		lvr32.height = slide_menu_item_img_height_width;
		slideReorderMedicineImageView.setLayoutParams(lvr32);
		LinearLayout.LayoutParams lvr30 = (LinearLayout.LayoutParams) slideHelpLayout.getLayoutParams();
		lvr30.setMargins(0, slide_menu_item_img_top_margin, 0, 0);
		slideHelpLayout.setLayoutParams(lvr30);
		LinearLayout.LayoutParams lvr33 = (LinearLayout.LayoutParams) slideHelpImageView.getLayoutParams();
		lvr33.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr33.width = slide_menu_item_img_height_width;
		lvr33.height = slide_menu_item_img_height_width;
		slideHelpImageView.setLayoutParams(lvr33);
		LinearLayout.LayoutParams lvr34 = (LinearLayout.LayoutParams) slideLogoutLayout.getLayoutParams();
		lvr34.setMargins(0, slide_menu_item_img_top_margin, 0, 0);
		slideLogoutLayout.setLayoutParams(lvr34);
		LinearLayout.LayoutParams lvr35 = (LinearLayout.LayoutParams) slideLogoutImageView.getLayoutParams();
		lvr35.setMargins(slide_menu_item_img_left_margin, 0, slide_menu_item_img_right_margin, 0);
		lvr35.width = slide_menu_item_img_height_width;
		lvr35.height = slide_menu_item_img_height_width;
		slideLogoutImageView.setLayoutParams(lvr35);
		int gold = (int) (height * 0.0149);
		int aold = (int) (width1 * 0.037);
		LinearLayout.LayoutParams lvr36 = (LinearLayout.LayoutParams) slideVersionTextView.getLayoutParams();
		lvr36.setMargins(0, gold, aold, 0);
		slideVersionTextView.setLayoutParams(lvr36);
		LinearLayout.LayoutParams lvr37 = (LinearLayout.LayoutParams) slideCopyrightTextView.getLayoutParams();
		lvr37.setMargins(slide_menu_item_img_left_margin, gold, aold, gold);
		slideCopyrightTextView.setLayoutParams(lvr37);

		RelativeLayout.LayoutParams lvr3 = (RelativeLayout.LayoutParams) endDateLayout.getLayoutParams();
		lvr3.setMargins(top_right_img_right_margin, 0, top_right_img_right_margin, 0);
		endDateLayout.setLayoutParams(lvr3);

		// From here on the sizes apply to the start and end date pickers, the submit button and
		// the progress wheel in the main content.
		int top_margin = (int) (height * 0.0267);
		int start_date_left_margin = (int) (width * 0.0778);
		int start_date_height = (int) (height * 0.04);
		RelativeLayout.LayoutParams lvr4 = (RelativeLayout.LayoutParams) startDateImageView.getLayoutParams();
		lvr4.setMargins(start_date_left_margin, top_margin, 0, 0);
		// The calendar icons use the left-margin value as their width, so margin and width stay
		// equal.
		lvr4.width = start_date_left_margin;
		lvr4.height = start_date_height;
		startDateImageView.setLayoutParams(lvr4);
		int dimg1_text_left_margin = (int) (width1 * 0.0222);
		RelativeLayout.LayoutParams lvr5 = (RelativeLayout.LayoutParams) dateTextView1.getLayoutParams();
		lvr5.setMargins(dimg1_text_left_margin, top_margin, 0, 0);
		dateTextView1.setLayoutParams(lvr5);
		RelativeLayout.LayoutParams lvr38 = (RelativeLayout.LayoutParams) sdTextView.getLayoutParams();
		lvr38.setMargins(dimg1_text_left_margin, 0, 0, 0);
		sdTextView.setLayoutParams(lvr38);
		RelativeLayout.LayoutParams lvr_0 = (RelativeLayout.LayoutParams) endDateImageView.getLayoutParams();
		// The end-date icon gets half the start icon's left margin, because it sits after the
		// start-date block.
		lvr_0.setMargins(start_date_left_margin / 2, top_margin, 0, 0);
		lvr_0.width = start_date_left_margin;
		lvr_0.height = start_date_height;
		endDateImageView.setLayoutParams(lvr_0);
		RelativeLayout.LayoutParams lvr3_0 = (RelativeLayout.LayoutParams) dateTextView2.getLayoutParams();
		lvr3_0.setMargins(dimg1_text_left_margin, top_margin, 0, 0);
		dateTextView2.setLayoutParams(lvr3_0);
		RelativeLayout.LayoutParams lvr39 = (RelativeLayout.LayoutParams) edTextView.getLayoutParams();
		lvr39.setMargins(dimg1_text_left_margin, 0, 0, 0);
		edTextView.setLayoutParams(lvr39);
		RelativeLayout.LayoutParams lvr40 = (RelativeLayout.LayoutParams) submitTextView.getLayoutParams();
		lvr40.setMargins(0, top_margin, start_date_left_margin / 2, 0);
		submitTextView.setLayoutParams(lvr40);

		// The progress wheel is a square, about 15% of the screen width on each side.
		int proImageSize = (int) (width * 0.1538);
		RelativeLayout.LayoutParams lvr41 = (RelativeLayout.LayoutParams) progressWheel.getLayoutParams();
		lvr41.width = proImageSize;
		lvr41.height = proImageSize;
		progressWheel.setLayoutParams(lvr41);
	}

	/**
	 * Sets the default range, fills the spinner with placeholders, redraws the chart when a range
	 * came in the extras, shows the app version and installs the spinner listener.
	 */
	private void functionality() {
		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());
		// The default range runs from five days ago to today, both in dd-MM-yyyy; these fields are
		// not copied into the date text views.
		String date = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
		String firstDate = getPreviousDate();
		startDate = firstDate;
		endDate = date;

		// The placeholder entries, which the spinner listener and the okay button filter out by
		// their text.
		List<Object> spinnerList = new ArrayList<>();
		spinnerList.add("Select");
		spinnerList.add("Select Medicine");

		adapter = new SpinnerAdapter(ChartActivity.this, spinnerList, R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		medicineSpinner.setAdapter(adapter);
		// The selected position is the count that SpinnerAdapter reports, so what the spinner
		// shows depends on that adapter.
		medicineSpinner.setSelection(adapter.getCount());

		// A chart is built only when both dates came in the extras; the text views are filled
		// first because the listeners read the dates back from them.
		if (startDateBundle.length() != 0 && endDateBundle.length() != 0) {
			if (selectedMedicine.length() > 0) {
				sdTextView.setText(startDateBundle);
				edTextView.setText(endDateBundle);
				getDates(startDateBundle, endDateBundle);
			} else {
				sdTextView.setText(startDateBundle);
				edTextView.setText(endDateBundle);
				getDates(startDateBundle, endDateBundle);
				Toast.makeText(getApplicationContext(), "Select Medicine", Toast.LENGTH_SHORT).show();
			}
		}

		// The drawer footer shows the installed versionName; if the package lookup fails, the
		// label keeps its layout text.
		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			String version1 = info.versionName;
			slideVersionTextView.setText("Version " + version1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Choosing a real medicine relaunches this activity with the dates on screen and that
		// medicine, which leads to setData1 drawing the chart.
		medicineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// A Spinner can report a selection on its own once it is laid out, so placeholder
				// and empty entries are ignored here.
				String selection = parent.getItemAtPosition(position).toString();

				if (selection != null) {
					if (!selection.equalsIgnoreCase("") && !selection.equalsIgnoreCase("Select") && !selection.equalsIgnoreCase("Select Medicine")) {
						String startDateCheck = sdTextView.getText().toString().trim();
						String endDateCheck = edTextView.getText().toString().trim();

						// The toast appears only when both dates are empty; if at least one is
						// set, the relaunch goes ahead.
						if (startDateCheck.length() == 0 && endDateCheck.length() == 0) {
							Toast.makeText(getApplicationContext(), "Please select date to generate chart", Toast.LENGTH_SHORT).show();
						} else {
							Intent startChart = new Intent(ChartActivity.this, ChartActivity.class);
							startChart.putExtra("startDateBundle", startDateCheck);
							startChart.putExtra("endDateBundle", endDateCheck);
							startChart.putExtra("selectedMedicine", selection);
							startActivity(startChart);
							// Finishing after startActivity keeps one chart screen on the back
							// stack even after repeated relaunches.
							finish();
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}


	/**
	 * Expands the range st..ed, both in dd-MM-yyyy, into one string per day with both ends
	 * included, and hands the list to displayChart. For example, an end date three days after the
	 * start gives four strings.
	 */
	private void getDates(String st, String ed) {

		List<Date> dates = new ArrayList<Date>();
		List<String> datesNew = new ArrayList<String>();
		DateFormat formatter = null;

		try {

			// Parsing in dd-MM-yyyy also accepts the unpadded day and month that the date pickers
			// write, and the formatting step below writes each day back with leading zeros.
			formatter = new SimpleDateFormat("dd-MM-yyyy");

			Date startDate = formatter.parse(st);
			Date endDate = formatter.parse(ed);
			long endTime = endDate.getTime();
			long curTime = startDate.getTime();

			Calendar cal = Calendar.getInstance();
			cal.setTime(startDate);
			// The loop adds one calendar day at a time instead of a fixed millisecond step, so the
			// time of day stays the same across DST changes. An end date before the start date
			// gives an empty list.
			while (curTime <= endTime) {
				dates.add(new Date(curTime));
				cal.add(Calendar.DAY_OF_MONTH, 1);
				curTime = cal.getTimeInMillis();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// If parsing failed or the range was empty, nothing is drawn and the spinner keeps its
		// placeholders.
		if (dates.size() > 0) {
			for (int i = 0; i < dates.size(); i++) {
				Date lDate = dates.get(i);

				String ds = formatter.format(lDate);
				datesNew.add(ds);
			}

			displayChart(datesNew);
		}
	}

	/**
	 * Keeps the day list in date_array, then either plots the chosen medicine or lists the
	 * medicines found in the range.
	 */
	private void displayChart(List<String> dates) {
		date_array = dates.toArray(new String[dates.size()]);
		if (selectedMedicine.length() > 0) {
			setData1(dates);
		} else {
			getMedicineList(dates);
		}
	}

	/**
	 * Registers this activity as the click handler of the menu, the header, the drawer rows, the
	 * date pickers, the submit and okay buttons and the reminder toggle; onClick tells them apart
	 * by view id.
	 */
	private void setOnClickListener() {
		slideMenuImageView.setOnClickListener(this);
		slideCartImageView.setOnClickListener(this);
		slideHeaderLogoImageView.setOnClickListener(this);
		submitTextView.setOnClickListener(this);
		okayTextView.setOnClickListener(this);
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
		remainderToggle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.slideMenuImageView:
				// The menu icon opens or closes the left drawer depending on its current state.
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
			// The header logo leaves this screen for the dashboard the same way as the dashboard
			// row.
			case R.id.slideHeaderLogoImageView:
				BacktoDashBoard();
				break;

			case R.id.slideAddPrescriptionLayout:
				if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				Intent intent = new Intent(ChartActivity.this, AddPrescriptionActivity.class);
				startActivity(intent);
				break;

			case R.id.slideDeletePrescriptionLayout:
				if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				Intent intent1 = new Intent(ChartActivity.this, DeletePrescriptionActivity.class);
				startActivity(intent1);
				break;

			// Choosing the chart row while already on the chart screen only closes the drawer.
			case R.id.slideMyChartLayout:
				if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				break;

			case R.id.slideMyAttachmentLayout:
				if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				Intent intent2 = new Intent(ChartActivity.this, MyAttachmentActivity.class);
				startActivity(intent2);
				break;

			case R.id.slideAboutUsLayout:
				if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				Intent intent3 = new Intent(ChartActivity.this, AboutUsActivity.class);
				startActivity(intent3);
				break;

			case R.id.slideContactUsLayout:
				if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				Intent intent4 = new Intent(ChartActivity.this, ContactUsActivity.class);
				startActivity(intent4);
				drawerLayout.closeDrawer(Gravity.LEFT);
				break;

			case R.id.slideHelpLayout:
				if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				Intent intent5 = new Intent(ChartActivity.this, HelpActivity.class);
				startActivity(intent5);
				break;

			case R.id.slideDashboardLayout:
				drawerLayout.closeDrawer(Gravity.LEFT);
				BacktoDashBoard();
				break;
			case R.id.startDateLayout:
				openStartDatePicker();
				break;
			case R.id.endDateLayout:
				openEndDatePicker();
				break;
			// Submit relaunches with an empty medicine, so the new instance builds the medicine
			// list for the range instead of a chart.
			case R.id.submitTextView:
				String startDateCheck = sdTextView.getText().toString().trim();
				String endDateCheck = edTextView.getText().toString().trim();
				// Both dates must be set; unlike the spinner listener, one empty date is enough to
				// block the relaunch.
				if (startDateCheck.length() > 0 && endDateCheck.length() > 0) {
					Intent startChart = new Intent(ChartActivity.this, ChartActivity.class);
					startChart.putExtra("startDateBundle", startDateCheck);
					startChart.putExtra("endDateBundle", endDateCheck);
					startChart.putExtra("selectedMedicine", "");
					startActivity(startChart);
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "Please select date to generate chart", Toast.LENGTH_SHORT).show();
				}
				break;
			// The okay button does the same as choosing from the spinner: it relaunches with the
			// dates and the selected medicine.
			case R.id.okayTextView:
				String startDateCheck1 = sdTextView.getText().toString().trim();
				String endDateCheck1 = edTextView.getText().toString().trim();
				String selMedicine = "";
				// When both dates are empty, selMedicine stays "" and the check below shows its
				// toast as well, so the user sees the message twice.
				if (startDateCheck1.length() == 0 && endDateCheck1.length() == 0) {
					Toast.makeText(getApplicationContext(), "Please select date to generate chart", Toast.LENGTH_SHORT).show();
				} else {
					if (medicineSpinner != null && medicineSpinner.getSelectedItem() != null) {
						selMedicine = medicineSpinner.getSelectedItem().toString().trim();
					}
				}

				if (selMedicine != null) {
					// Placeholder entries and an empty selection lead to the same toast as missing
					// dates.
					if (!selMedicine.equalsIgnoreCase("") && !selMedicine.equalsIgnoreCase("Select") && !selMedicine.equalsIgnoreCase("Select Medicine")) {
						Intent startChart1 = new Intent(ChartActivity.this, ChartActivity.class);
						startChart1.putExtra("startDateBundle", startDateCheck1);
						startChart1.putExtra("endDateBundle", endDateCheck1);
						startChart1.putExtra("selectedMedicine", selMedicine);
						startActivity(startChart1);
						finish();
					} else {
						Toast.makeText(getApplicationContext(), "Please select date to generate chart", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "Please select date to generate chart", Toast.LENGTH_SHORT).show();
				}
				break;

			// Saves the toggle's new state under "notify"; initializeViews reads the same key on
			// the next launch.
			case R.id.remainderToggle:
				if (remainderToggle.isChecked()) {
					myPref.setBooleanValue("notify", true);
				} else {
					myPref.setBooleanValue("notify", false);
				}
				break;
		}
	}

	/**
	 * Opens a date picker that starts at today and writes the chosen date into sdTextView and
	 * startDate.
	 */
	private void openStartDatePicker() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int i, int i1, int i2) {
				// DatePicker months are zero-based, so one is added; the day and month are written
				// without leading zeros.
				i1 = i1 + 1;
				sdTextView.setText(i2 + "-" + i1 + "-" + i);
				startDate = i2 + "-" + i1 + "-" + i;
			}
		}, year, month, day);

		// The chosen end date limits the picker; if no end date is set yet, parsing throws, the
		// exception is caught and no upper limit applies.
		String endDateCheck = edTextView.getText().toString();
		Date sDate = null;
		try {
			sDate = new SimpleDateFormat("dd-MM-yyyy").parse(endDateCheck);
			dpd.getDatePicker().setMaxDate(sDate.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		dpd.show();
	}

	/**
	 * Opens the end-date picker, limited below by the start date and above by the current time.
	 */
	private void openEndDatePicker() {

		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dpd1 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int i, int i1, int i2) {
				i1 = i1 + 1;
				edTextView.setText(i2 + "-" + i1 + "-" + i);
				endDate = i2 + "-" + i1 + "-" + i;
			}
		}, year, month, day);
		String startDateCheck = sdTextView.getText().toString();
		Date sDate = null;
		try {
			sDate = new SimpleDateFormat("dd-MM-yyyy").parse(startDateCheck);
			// When the start date is empty or cannot be parsed, the ParseException is caught and
			// no lower limit is set.
			dpd1.getDatePicker().setMinDate(sDate.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The upper limit is always today, so a range cannot end in the future.
		dpd1.getDatePicker().setMaxDate(new Date().getTime());
		dpd1.show();
	}

	/**
	 * Returns the date five days before now in dd-MM-yyyy.
	 */
	private String getPreviousDate() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -5);
		SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy");
		String previous_date = s.format(cal.getTime());
		return previous_date;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Finishes each secondary screen whose static active field is set, then either finishes this
	 * one, when HomeActivity.active is set, or starts HomeActivity first and then finishes.
	 */
	private void BacktoDashBoard() {

		if (AddPrescriptionActivity.active != null) {
			AddPrescriptionActivity.active.finish();
		}
		if (ContactUsActivity.active != null) {
			ContactUsActivity.active.finish();
		}
		if (HelpActivity.active != null) {
			HelpActivity.active.finish();
		}
		if (MyAttachmentActivity.active != null) {
			MyAttachmentActivity.active.finish();
		}
		if (AboutUsActivity.active != null) {
			AboutUsActivity.active.finish();
		}
		if (DeletePrescriptionActivity.active != null) {
			DeletePrescriptionActivity.active.finish();
		}
		if (EditPrescriptionActivity.active != null) {
			EditPrescriptionActivity.active.finish();
		}
		if (DeletePrescriptionDetailActivity.active != null) {
			DeletePrescriptionDetailActivity.active.finish();
		}
		if (HomeActivity.active != null) {
			finish();
		} else {
			Intent dash = new Intent(ChartActivity.this, HomeActivity.class);
			startActivity(dash);
			finish();
		}
	}

	/**
	 * Collects the distinct medicine names whose rows have a start_date within the range, in the
	 * order first seen, and shows them in the spinner with "Select Medicine" at the end.
	 */
	public void getMedicineList(List<String> date_array) {
		ArrayList<String> medicineName = new ArrayList<>();
		List<Object> currentMedicineList = new ArrayList<>();

		// Ranges of 180 days or more show a toast instead; the spinner then gets an empty list
		// with no placeholder.
		if (date_array.size() > 0 && date_array.size() < 180) {
			for (int j = 0; j < date_array.size(); j++) {
				// One query per day, matching start_date exactly against the padded dd-MM-yyyy
				// string from getDates.
				List<PrescriptionModel> medicine_Details = SQLite.select()
						.from(PrescriptionModel.class)
						.where(PrescriptionModel_Table.start_date.is(date_array.get(j)))
						.queryList();

				if (medicine_Details.size() > 0) {
					for (int i = 0; i < medicine_Details.size(); i++) {
						PrescriptionModel medicine = medicine_Details.get(i);
						String medicine_name = medicine.getMedicine_name();
						String time = medicine.getTime();
						// The contains check drops duplicates, so a medicine with several doses on
						// several days appears once.
						if (!medicineName.contains(medicine_name)) {
							medicineName.add(medicine_name);
							currentMedicineList.add(medicine_name);
						}
					}
				}
			}
			currentMedicineList.add("Select Medicine");
		} else if (date_array.size() >= 180) {
			Toast.makeText(getApplicationContext(), "Please select dates within 3 months to generate graph", Toast.LENGTH_SHORT).show();
		}

		adapter = new SpinnerAdapter(ChartActivity.this, currentMedicineList, R.layout.pres_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		medicineSpinner.setAdapter(adapter);
		// As in functionality, the selected position is the adapter's reported count.
		medicineSpinner.setSelection(adapter.getCount());
	}

	/**
	 * Plots selectedMedicine for each day of the range as two series: doses with completed_status
	 * "1" and all others. Each point is the dose's hour value on x and the 1-based day number on
	 * y. The chart is redrawn after each day that has rows, so the last such day leaves the full
	 * picture.
	 */
	public void setData1(List<String> date_array) {
		// taken doses: times in taken_r, day numbers in not_taken_r
		ArrayList<String> taken_r = new ArrayList<>();
		ArrayList<String> not_taken_r = new ArrayList<>();
		// missed doses: times in set_times, day numbers in not_set_times
		ArrayList<String> set_times = new ArrayList<>();
		ArrayList<String> not_set_times = new ArrayList<>();

		// Converts stored times such as "08.30 PM" to 24-hour "20.30", which parses to the float
		// 20.3; minutes become hundredths of the hour value, not fractions of an hour.
		SimpleDateFormat sdf = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH.mm");

		List<String> dates = new ArrayList<>();
		dates.add("0.0");
		List<ChartData> chartData = new ArrayList<>();
		List<String> chartType = new ArrayList<>();
		// _date and _time live outside the loops, so a row whose day or time cannot be resolved
		// reuses the values from the row before it.
		if (date_array.size() > 0) {
			String _date = "";
			String _time = "0";
			for (int j = 0; j < date_array.size(); j++) {
				// The day number as a float string: the first day gives "1.0", the second "2.0".
				float k = j + 1;
				float h = Float.parseFloat("" + k);
				String j1 = "" + h;
				dates.add(j1);

				// Matches both the day string and the exact medicine name from the extras.
				List<PrescriptionModel> medicine_Details = SQLite.select()
						.from(PrescriptionModel.class)
						.where(PrescriptionModel_Table.start_date.is(date_array.get(j)))
						.and(PrescriptionModel_Table.medicine_name.is(selectedMedicine))
						.queryList();

				if (medicine_Details.size() > 0) {
					for (int i = 0; i < medicine_Details.size(); i++) {
						PrescriptionModel medicine = medicine_Details.get(i);
						String medicine_name = medicine.getMedicine_name();
						String completed_status = medicine.getCompleted_status();
						String time = medicine.getTime();
						String start_date = medicine.getStart_date();

						// Finds the row's 1-based position in the range; since the query matched
						// day j, this gives j + 1 unless an earlier day's string matches the same
						// start_date case-insensitively.
						for (int jj = 0; jj < date_array.size(); jj++) {
							if (start_date.equalsIgnoreCase(date_array.get(jj))) {
								float k1 = jj + 1;
								float h1 = Float.parseFloat("" + k1);
								_date = "" + h1;
								break;
							}
						}
						// If the time cannot be parsed, the exception is caught and the previous
						// _time is kept.
						try {
							Date date = sdf.parse(time);
							_time = sdf1.format(date);
						} catch (ParseException e) {
							e.printStackTrace();
						}

						// Any completed_status other than "1", including an empty one, counts as
						// not taken.
						if (completed_status.equalsIgnoreCase("1")) {
							if (!chartType.contains("Taken")) {
								// Put first, as the taken series is added first below.
								chartType.add(0, "Taken");
							}
							// The four lists grow across all days and are never cleared, so the
							// series built below hold every dose seen so far.
							taken_r.add(_time);
							not_taken_r.add(_date);

						} else {
							if (!chartType.contains("Not Taken")) {
								chartType.add("Not Taken");
							}
							set_times.add(_time);
							not_set_times.add(_date);
						}
					}

					// Each series starts with a (0, 0) point, so a series holds a real dose only
					// when its size is above one.
					List<ChartData> taken_sts = new ArrayList<>();
					taken_sts.add(new ChartData(0.0f, 0.0f));
					for (int i = 0; i < taken_r.size(); i++) {
						String x = taken_r.get(i);
						String y = not_taken_r.get(i);
						// For example, a dose taken at "08.30 PM" on the third day becomes the
						// point (20.3, 3.0).
						Float i_x = Float.parseFloat(x);
						Float i_y = Float.parseFloat(y);
						taken_sts.add(new ChartData(i_x, i_y));
					}

					List<ChartData> not_taken_sts = new ArrayList<>();
					not_taken_sts.add(new ChartData(0.0f, 0.0f));
					for (int i = 0; i < set_times.size(); i++) {
						String x = set_times.get(i);
						String y = not_set_times.get(i);
						Float i_x = Float.parseFloat(x);
						Float i_y = Float.parseFloat(y);
						not_taken_sts.add(new ChartData(i_x, i_y));
					}

					// The series hold every dose so far, so they replace the previous day's ones.
					chartData.clear();
					if (taken_sts.size() > 1) {
						ChartData c1 = new ChartData(taken_sts);
						chartData.add(c1);
					}

					if (not_taken_sts.size() > 1) {
						ChartData c2 = new ChartData(not_taken_sts);
						chartData.add(c2);
					}

					// The legends follow the series order: "Taken" first when there is one.
					if (chartData.size() > 0) {
						multiLineChart.setLegends(chartType);
						multiLineChart.setData(chartData);
						multiLineChart.setCircleSize(15);
						multiLineChart.setGesture(true);
						emptyChartTextView.setVisibility(View.GONE);
					} else {
						emptyChartTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Builds one series per medicine with completed_status "1" in the range, using ChartObj to
	 * hold comma-joined names, HH.mm times and day numbers, then splitting them back into points.
	 */
	private void setData(List<String> date_array) {
		ArrayList<String> list_3 = new ArrayList<>();
		ArrayList<ChartObj> chart_list = new ArrayList<>();

		SimpleDateFormat sdf = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH.mm");

		List<String> dates = new ArrayList<>();
		dates.add("0.0");
		// The first pass only gathers the distinct names, in the order first seen.
		if (date_array.size() > 0) {
			for (int j = 0; j < date_array.size(); j++) {
				dates.add(date_array.get(j));

				List<PrescriptionModel> prescription_Details_1 = SQLite.select().from(PrescriptionModel.class)
						.where(PrescriptionModel_Table.start_date.is(date_array.get(j)))
						.and(PrescriptionModel_Table.completed_status.is("1"))
						.queryList();

				if (prescription_Details_1.size() > 0) {
					for (int k = 0; k < prescription_Details_1.size(); k++) {
						String medicine_name = prescription_Details_1.get(k).getMedicine_name();
						String time = prescription_Details_1.get(k).getTime();

						if (!list_3.contains(medicine_name)) {
							list_3.add(medicine_name);
						}
					}
				}

			}
		}

		if (list_3.size() > 0) {

			for (int i = 0; i < list_3.size(); i++) {
				String name = list_3.get(i);
				String create_entries = "";
				String medicine_names = "";
				String dates_2 = "";

				// For each name, every day is queried again and the times and day numbers of that
				// medicine's rows are appended in step, so position k in each string refers to the
				// same dose.
				for (int j = 0; j < date_array.size(); j++) {
					List<PrescriptionModel> prescription_Details_3 = SQLite.select().from(PrescriptionModel.class)
							.where(PrescriptionModel_Table.start_date.is(date_array.get(j)))
							.and(PrescriptionModel_Table.completed_status.is("1"))
							.queryList();

					if (prescription_Details_3.size() > 0) {
						for (int k = 0; k < prescription_Details_3.size(); k++) {
							String medicine_name = prescription_Details_3.get(k).getMedicine_name();
							String time = prescription_Details_3.get(k).getTime();

							if (medicine_name.equals(name)) {
								try {
									Date date = sdf.parse(time);
									time = sdf1.format(date);

									// For example, a medicine taken at "08.30 AM" on day 2 and
									// "09.00 PM" on day 3 ends with times "08.30,21.00" and days
									// "2,3".
									String text = medicine_name + " ," + time + " ," + (j + 1);
									Log.e("Name & Time & Date", text);
									if (medicine_names.length() == 0) {
										medicine_names = "" + medicine_name;
									} else {
										medicine_names += "," + medicine_name;
									}

									if (dates_2.length() == 0) {
										dates_2 = "" + time;
									} else {
										dates_2 += "," + time;
									}

									if (create_entries.length() == 0) {
										create_entries = "" + (j + 1);
									} else {
										create_entries += "," + (j + 1);
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}

				ChartObj chartObj = new ChartObj();
				chartObj.setMedicineName(medicine_names);
				chartObj.setTime(dates_2);
				chartObj.setDate(create_entries);

				chart_list.add(chartObj);
			}
		}

		if (date_array.size() > 0) {
			List<ChartData> chartData = new ArrayList<>();
			List<String> legends = new ArrayList<>();

			for (int i = 0; i < chart_list.size(); i++) {
				ChartObj chartObj = chart_list.get(i);
				String combinedName = chartObj.getMedicineName();
				String combinedTime = chartObj.getTime();
				String combinedDate = chartObj.getDate();

				// Splitting on commas and dropping empty or null pieces turns the three strings
				// back into lists of equal length.
				ArrayList<String> names = new ArrayList(Arrays.asList(combinedName.split(",")));
				names.removeAll(Arrays.asList(null, ""));

				ArrayList<String> times = new ArrayList(Arrays.asList(combinedTime.split(",")));
				times.removeAll(Arrays.asList(null, ""));

				ArrayList<String> dateList = new ArrayList(Arrays.asList(combinedDate.split(",")));
				dateList.removeAll(Arrays.asList(null, ""));

				List<ChartData> list = new ArrayList<>();
				// As in setData1, each series opens with a (0, 0) point before its doses.
				list.add(new ChartData(0.0f, 0.0f));

				for (int j = 0; j < names.size(); j++) {
					String medication_name = names.get(j);
					String medication_time = times.get(j);
					String medication_date = dateList.get(j);

					Float x = Float.parseFloat(medication_time);
					Float y = Float.parseFloat(medication_date);
					list.add(new ChartData(x, y));
				}


				ChartData chartData1 = new ChartData(list);
				chartData.add(chartData1);
				// Every piece of names holds the same medicine, so the first one serves as the
				// series' legend.
				legends.add(names.get(0));
			}

			// Medicines whose every dose failed to parse still add a series holding only the (0,
			// 0) point, so the chart is shown whenever any taken medicine was found.
			if (chartData.size() > 0) {
				multiLineChart.setLegends(legends);
				multiLineChart.setData(chartData);
				multiLineChart.setCircleSize(15);
				multiLineChart.setGesture(true);
				emptyChartTextView.setVisibility(View.GONE);
			} else {
				emptyChartTextView.setVisibility(View.VISIBLE);
			}
		}
	}
}
