/*
 * Shows a line chart of the doses recorded for each day in a chosen date range, together with a
 * side drawer of navigation entries and a reminders toggle. onCreate binds the views, scales them
 * from the screen size stored in preferences, sets the range to yesterday through today and draws
 * it. Each range change from the two date pickers goes through getDates. getDates lists every day
 * in the range as a dd-MM-yyyy string and passes the list to displayChart and then setData, where
 * each day with matching prescription rows becomes one data set whose points sit at that day's
 * index. The reminders toggle and its confirmation overlay read and write the shared "notify"
 * preference.
 */
package com.garronor.eyedropremainderlite.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for every registered view and as the chart's selection listener, so
 * onClick dispatches view taps and onValueSelected and onNothingSelected receive taps on chart
 * points.
 */
public class MyChartActivity extends BaseActivity implements
		View.OnClickListener, OnChartValueSelectedListener
{

	RelativeLayout slideRelativeLayout,slideHeaderLayout,drawerLinearLayout;
	DrawerLayout drawerLayout;
	ImageView slideMenuImageView,slideHeaderLogoImageView,slideCloseImageView,slideCartImageView;
	/**
	 * Holds the most recently created instance; it is assigned in onCreate and not reset anywhere
	 * in this class.
	 */
	public static Activity active;
	PreferencesManager myPref;
	/**
	 * Screen size in pixels read from preferences in onCreate; every size and margin in
	 * setDynamicValues is a fraction of one of these two values.
	 */
	int width, height;
	LinearLayout slideDashboardLayout,slideAddPrescriptionLayout,slideDeletePrescriptionLayout,slideMyChartLayout,slideSettingsLayout,slideMyAttachmentLayout;
	LinearLayout slideAboutUsLayout,slideContactUsLayout,slideScheduleAppointmentLayout,slideReorderMedicineLayout,slideHelpLayout,slideLogoutLayout;
	TextView slideDashboardTextView,slideTitleTextView,slideAddPrescriptionTextView,slideDeletePrescriptionTextView,slideMyChartTextView,slideSettingsTextView;
	TextView slideMyAttachmentTextView,slideAboutUsTextView,slideContactUsTextView,slideScheduleAppointmentTextView,slideReorderMedicineTextView;
	TextView slideHelpTextView,slideLogoutTextView,slideVersionTextView,slideNotificationTextView,slideRemainderTextView;
	ImageView slideDashboardImageView,slideAddPrescriptionImageView,slideDeletePrescriptionImageView,slideMyChartImageView,slideSettingsImageView;
	ImageView slideMyAttachmentImageView,slideAboutUsImageView,slideContactUsImageView,slideScheduleAppointmentImageView,slideReorderMedicineImageView;
	ImageView slideHelpImageView,slideLogoutImageView,slideReminderImageView;
	LinearLayout dateLayout;
	RelativeLayout startDateLayout,endDateLayout;
	ImageView startDateImageView,endDateImageView;
	/**
	 * sdTextView and edTextView show the current range and are read back by the pickers to set
	 * their limits, so their text must stay in a form the dd-MM-yyyy pattern can parse.
	 */
	TextView sdTextView,edTextView,dateTextView1,dateTextView2;
	ProgressWheel progressWheel;
	/**
	 * The current range as day-month-year strings. The default range uses two-digit fields, while
	 * dates picked in the dialogs are stored without zero padding; getDates parses either form.
	 */
	String startDate = "", endDate = "";
	FrameLayout reminderFrameLayout;
	RelativeLayout reminderRelativeLayout;
	/**
	 * Title and buttons of the confirmation overlay that appears before reminders are switched
	 * off.
	 */
	TextView reminderTitleTextView,reminderCancelTextView,reminderOkayTextView;
	RelativeLayout slideNotificatiionLayout,slideRemainderLayout;
	/**
	 * remainderToggle mirrors the "notify" preference, both when the screen is built and in
	 * onResume.
	 */
	ToggleButton notificationToggle,remainderToggle;

	/**
	 * Eight opaque colors for the dose circles. setData picks one for each new medicine by taking
	 * a running counter modulo the array length, so a counter of 8 wraps back to the first color.
	 */
	public static final int[] COLORFUL_COLORS = {
        Color.parseColor("#FFAF4B4B"),
        Color.parseColor("#FFAB3AAF"),
        Color.parseColor("#FFDE8C35"),
        Color.parseColor("#FFDFD91C"),
        Color.parseColor("#FFA4BA3E"),
        Color.parseColor("#FF3DDCB7"),
        Color.parseColor("#FF298731"),
        Color.parseColor("#FF2642CC")
    };

	/**
	 * Configured in initializeViews, given its axes in displayChart and given its data in setData.
	 */
	private LineChart mChart;

	/**
	 * Labels for the x axis, one per day of the current range, in the same order as the day
	 * indexes used as entry x values; replaced on each displayChart call and read by the axis
	 * formatter.
	 */
	String[] date_array;

	/**
	 * The calls must stay in this order: setDynamicValues, functionality and setOnClickListener
	 * all use the view fields that initializeViews assigns, and functionality draws the first
	 * chart into the chart that initializeViews configured.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mychart);
		active = this;
		myPref = new PreferencesManager(this);
		width = myPref.getIntValue("ScreenWidth");
		height = myPref.getIntValue("ScreenHeight");
		initializeViews();
		setDynamicValues();
		functionality();
		setOnClickListener();
	}

	/**
	 * To initialize views with the ids of respective views
	 */
	private void initializeViews()
	{
		// Each cast must match the view's class in activity_mychart; a mismatched type fails with
		// ClassCastException as soon as the screen opens.
		slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
		slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
		slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
		slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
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
		slideNotificatiionLayout = (RelativeLayout)findViewById(R.id.slideNotificatiionLayout);
		slideNotificationTextView = (TextView)findViewById(R.id.slideNotificationTextView);
		notificationToggle = (ToggleButton)findViewById(R.id.notificationToggle);
		slideRemainderLayout = (RelativeLayout)findViewById(R.id.slideRemainderLayout);
		slideRemainderTextView = (TextView)findViewById(R.id.slideRemainderTextView);
		remainderToggle = (ToggleButton)findViewById(R.id.remainderToggle);
		slideReminderImageView = (ImageView)findViewById(R.id.slideReminderImageView);
		dateLayout = (LinearLayout)findViewById(R.id.dateLayout);
		startDateLayout = (RelativeLayout)findViewById(R.id.startDateLayout);
		endDateLayout = (RelativeLayout)findViewById(R.id.endDateLayout);
		startDateImageView = (ImageView)findViewById(R.id.startDateImageView);
		dateTextView1 = (TextView)findViewById(R.id.dateTextView1);
		sdTextView = (TextView)findViewById(R.id.sdTextView);
		endDateImageView = (ImageView)findViewById(R.id.endDateImageView);
		dateTextView2 = (TextView)findViewById(R.id.dateTextView2);
		edTextView = (TextView)findViewById(R.id.edTextView);
		progressWheel = (ProgressWheel)findViewById(R.id.progressWheel);
		reminderFrameLayout = (FrameLayout)findViewById(R.id.reminderFrameLayout);
		reminderRelativeLayout = (RelativeLayout)findViewById(R.id.reminderRelativeLayout);
		reminderTitleTextView = (TextView)findViewById(R.id.reminderTitleTextView);
		reminderCancelTextView = (TextView)findViewById(R.id.reminderCancelTextView);
		reminderOkayTextView = (TextView)findViewById(R.id.reminderOkayTextView);

		// The toggle starts from the stored "notify" flag; onResume repeats this sync each time
		// the screen comes back to the front.
		if(myPref.getBooleanValue("notify"))
		{
			remainderToggle.setChecked(true);
		}
		else
		{
			remainderToggle.setChecked(false);
		}
		mChart = (LineChart) findViewById(R.id.chart);
		// Registering this activity routes taps on chart points to onValueSelected.
		mChart.setOnChartValueSelectedListener(this);
		mChart.getDescription().setEnabled(false);
		// enable touch gestures
		mChart.setTouchEnabled(true);
		// Values near 1 let a flung chart coast longer before stopping, while 0 stops it at once.
		mChart.setDragDecelerationFrictionCoef(0.9f);

		// enable scaling and dragging
		mChart.setDragEnabled(true);
		mChart.setScaleEnabled(true);
		mChart.setDrawGridBackground(false);
		// Lets a drag move the highlight from point to point instead of only a tap.
		mChart.setHighlightPerDragEnabled(true);
		mChart.setPinchZoom(true);
		// set an alternative background color
		mChart.setBackgroundColor(Color.LTGRAY);
		// Animates the chart along the x axis over 2500 milliseconds.
		mChart.animateX(2500);
	}

	/**
	 * To set the height, width and margins of the views.
	 */
	private void setDynamicValues()
	{
		// Every size is a fraction of the stored screen size, cast to int, which truncates. With a
		// width of 1080, imageWidth is (int)(1080 * 0.0617) = (int)66.636 = 66 pixels, and with a
		// height of 1920 the bar height is (int)172.032 = 172.
		int slideBarHeight = (int) (height * 0.0896);
		int imageWidth = (int) (width * 0.0617);
		int logoImageWidth = (int) (width * 0.3333);
		int logoImageHeight = (int) (height * 0.0672);
		// The drawer panel takes about four fifths of the screen width, e.g. (int)(1080 * 0.8025)
		// = 866 pixels.
		int drawerLayoutWidth = (int) (width * 0.8025);
		int slideCloseImageWidth = (int) (width * 0.0617);
		int slideHeaderTopMargin = (int) (height * 0.0224);
		int headerHeight = (int) (height * 0.0746);
		int slideDashImageWidth = (int) (width * 0.0494);
		int slideDashTopMargin = (int) (height * 0.0448);
		int slideDashLeftMargin = (int) (width * 0.0741);
		int slideDashLeftRight = (int) (width * 0.037);
		int verticalCompensationForVersionTextView = (int) (height * 0.0149);
		int CompensationForVersionTextView = (int) (width * 0.037);

		// To set slideBar layout height
		LinearLayout.LayoutParams slidebarParam = (LinearLayout.LayoutParams) slideRelativeLayout
				.getLayoutParams();
		// Changes to the params only take effect through setLayoutParams, which also requests a
		// new layout. The params class in each cast must be that of the view's parent container,
		// so moving a view into another kind of layout needs the matching cast.
		slidebarParam.height = slideBarHeight;
		slideRelativeLayout.setLayoutParams(slidebarParam);

		// To set slideMenuImageView height, width
		RelativeLayout.LayoutParams slidebarImageParam = (RelativeLayout.LayoutParams) slideMenuImageView
				.getLayoutParams();
		slidebarImageParam.width = imageWidth;
		slidebarImageParam.height = imageWidth;
		slideMenuImageView.setLayoutParams(slidebarImageParam);

		// To set slideHeaderLogoImageView height, width
		RelativeLayout.LayoutParams slideHeaderLogoImageParam = (RelativeLayout.LayoutParams) slideHeaderLogoImageView
				.getLayoutParams();
		slideHeaderLogoImageParam.width = logoImageWidth;
		slideHeaderLogoImageParam.height = logoImageHeight;
		slideHeaderLogoImageView.setLayoutParams(slideHeaderLogoImageParam);

		// To set slideCartImageView height, width
		RelativeLayout.LayoutParams slidebarCartImageParam = (RelativeLayout.LayoutParams) slideCartImageView
				.getLayoutParams();
		// The right margin pulls the icon in from the edge by the same spacing used between drawer
		// icons and their labels.
		slidebarCartImageParam.setMargins(0, 0, slideDashLeftRight, 0);
		slidebarCartImageParam.width = imageWidth;
		slidebarCartImageParam.height = imageWidth;
		slideCartImageView.setLayoutParams(slidebarCartImageParam);

		// DrawerLayout.LayoutParams applies because the panel's parent is drawerLayout; the width
		// set here decides how far the panel opens.
		DrawerLayout.LayoutParams drawerParam = (DrawerLayout.LayoutParams) drawerLinearLayout.getLayoutParams();
		drawerParam.width = drawerLayoutWidth;
		drawerLinearLayout.setLayoutParams(drawerParam);

		// To set slideHeaderLayout margins
		LinearLayout.LayoutParams slideHeaderParam = (LinearLayout.LayoutParams) slideHeaderLayout
				.getLayoutParams();
		// headerHeight serves here as the bottom margin under the drawer header; the same value is
		// reused as the height of the two overlay buttons at the end of this method.
		slideHeaderParam.setMargins(0, slideHeaderTopMargin, 0, headerHeight);
		slideHeaderLayout.setLayoutParams(slideHeaderParam);

		// To set slideCloseImageView height, width
		RelativeLayout.LayoutParams slideCloseImageParam = (RelativeLayout.LayoutParams) slideCloseImageView
				.getLayoutParams();
		slideCloseImageParam.width = slideCloseImageWidth;
		slideCloseImageParam.height = slideCloseImageWidth;
		slideCloseImageView.setLayoutParams(slideCloseImageParam);

		// To set dashboardImageView height, width
		LinearLayout.LayoutParams slideDashIconParam = (LinearLayout.LayoutParams) slideDashboardImageView
				.getLayoutParams();
		// Every drawer entry below repeats this pattern: the row gets slideDashTopMargin above it,
		// and its icon gets the same left and right margins and square size as this dashboard
		// icon, so all rows line up.
		slideDashIconParam.setMargins(slideDashLeftMargin, 0, slideDashLeftRight, 0);
		slideDashIconParam.width = slideDashImageWidth;
		slideDashIconParam.height = slideDashImageWidth;
		slideDashboardImageView.setLayoutParams(slideDashIconParam);

		// To set slideAddPrescriptionLayout margins
		LinearLayout.LayoutParams slideAddPrescriptionLayoutParam = (LinearLayout.LayoutParams) slideAddPrescriptionLayout.getLayoutParams();
		slideAddPrescriptionLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideAddPrescriptionLayout.setLayoutParams(slideAddPrescriptionLayoutParam);

		// To set slideAddPrescriptionImageView height, width
		LinearLayout.LayoutParams slideAddPrescriptionImageViewParam = (LinearLayout.LayoutParams) slideAddPrescriptionImageView.getLayoutParams();
		slideAddPrescriptionImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideAddPrescriptionImageViewParam.width = slideDashImageWidth;
		slideAddPrescriptionImageViewParam.height = slideDashImageWidth;
		slideAddPrescriptionImageView.setLayoutParams(slideAddPrescriptionImageViewParam);

		// To set slideDeletePrescriptionLayout margins
		LinearLayout.LayoutParams slideDeletePrescriptionLayoutParam = (LinearLayout.LayoutParams) slideDeletePrescriptionLayout.getLayoutParams();
		slideDeletePrescriptionLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideDeletePrescriptionLayout.setLayoutParams(slideDeletePrescriptionLayoutParam);

		// To set slideDeletePrescriptionImageView height, width
		LinearLayout.LayoutParams slideDeletePrescriptionImageViewParam = (LinearLayout.LayoutParams) slideDeletePrescriptionImageView.getLayoutParams();
		slideDeletePrescriptionImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideDeletePrescriptionImageViewParam.width = slideDashImageWidth;
		slideDeletePrescriptionImageViewParam.height = slideDashImageWidth;
		slideDeletePrescriptionImageView.setLayoutParams(slideDeletePrescriptionImageViewParam);

		// To set slideMyChartLayout margins
		LinearLayout.LayoutParams slideMyChartLayoutParam = (LinearLayout.LayoutParams) slideMyChartLayout.getLayoutParams();
		slideMyChartLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideMyChartLayout.setLayoutParams(slideMyChartLayoutParam);

		// To set slideMyChartImageView height, width
		LinearLayout.LayoutParams slideMyChartImageViewParam = (LinearLayout.LayoutParams) slideMyChartImageView.getLayoutParams();
		slideMyChartImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideMyChartImageViewParam.width = slideDashImageWidth;
		slideMyChartImageViewParam.height = slideDashImageWidth;
		slideMyChartImageView.setLayoutParams(slideMyChartImageViewParam);

		// To set slideSettingsLayout margins
		LinearLayout.LayoutParams slideSettingsLayoutParam = (LinearLayout.LayoutParams) slideSettingsLayout.getLayoutParams();
		slideSettingsLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideSettingsLayout.setLayoutParams(slideSettingsLayoutParam);

		// To set slideSettingsImageView height, width
		LinearLayout.LayoutParams slideSettingsImageViewParam = (LinearLayout.LayoutParams) slideSettingsImageView.getLayoutParams();
		slideSettingsImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideSettingsImageViewParam.width = slideDashImageWidth;
		slideSettingsImageViewParam.height = slideDashImageWidth;
		slideSettingsImageView.setLayoutParams(slideSettingsImageViewParam);

		// To set slideNotificatiionLayout margins
		LinearLayout.LayoutParams slideNotificatiionLayoutParam = (LinearLayout.LayoutParams) slideNotificatiionLayout.getLayoutParams();
		slideNotificatiionLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideNotificatiionLayout.setLayoutParams(slideNotificatiionLayoutParam);

		// The labels in the two toggle rows sit in RelativeLayouts and get an explicit left
		// margin, e.g. (int)(1080 * 0.1605) = 173 pixels.
		int slideNotificationTextViewLeftMargin = (int)(width*0.1605);

		// To set slideNotificationTextView margins
		RelativeLayout.LayoutParams slideNotificationTextViewParam = (RelativeLayout.LayoutParams) slideNotificationTextView.getLayoutParams();
		slideNotificationTextViewParam.setMargins(slideNotificationTextViewLeftMargin,0,0,0);
		slideNotificationTextView.setLayoutParams(slideNotificationTextViewParam);

		// Both toggles share this size, which is not square: the width comes from the screen width
		// and the height from the screen height.
		int slideNotificationToggleWidth = (int)(width*0.0778);
		int slideNotificationToggleHeight = (int)(height*0.0467);

		// To set notificationToggle height, width
		RelativeLayout.LayoutParams notificationToggleParam = (RelativeLayout.LayoutParams) notificationToggle.getLayoutParams();
		notificationToggleParam.setMargins(0,0,slideDashLeftRight,0);
		notificationToggleParam.width = slideNotificationToggleWidth;
		notificationToggleParam.height = slideNotificationToggleHeight;
		notificationToggle.setLayoutParams(notificationToggleParam);

		// To set slideRemainderLayout margins
		LinearLayout.LayoutParams slideRemainderLayoutParam = (LinearLayout.LayoutParams) slideRemainderLayout.getLayoutParams();
		slideRemainderLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideRemainderLayout.setLayoutParams(slideRemainderLayoutParam);

		// To set slideRemainderTextView margins
		RelativeLayout.LayoutParams slideRemainderTextViewParam = (RelativeLayout.LayoutParams)slideRemainderTextView.getLayoutParams();
		slideRemainderTextViewParam.setMargins(slideNotificationTextViewLeftMargin,0,0,0);
		slideRemainderTextView.setLayoutParams(slideRemainderTextViewParam);

		// To set slideReminderImageView height, width
		RelativeLayout.LayoutParams slideReminderImageViewParam = (RelativeLayout.LayoutParams)slideReminderImageView.getLayoutParams();
		slideReminderImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideReminderImageViewParam.width = slideDashImageWidth;
		slideReminderImageViewParam.height = slideDashImageWidth;
		slideReminderImageView.setLayoutParams(slideReminderImageViewParam);

		// To set remainderToggle height, width
		RelativeLayout.LayoutParams remainderToggleParam = (RelativeLayout.LayoutParams) remainderToggle.getLayoutParams();
		remainderToggleParam.setMargins(0,0,slideDashLeftRight,0);
		remainderToggleParam.width = slideNotificationToggleWidth;
		remainderToggleParam.height = slideNotificationToggleHeight;
		remainderToggle.setLayoutParams(remainderToggleParam);

		// To set slideMyAttachmentLayout margins
		LinearLayout.LayoutParams slideMyAttachmentLayoutParam = (LinearLayout.LayoutParams) slideMyAttachmentLayout.getLayoutParams();
		slideMyAttachmentLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideMyAttachmentLayout.setLayoutParams(slideMyAttachmentLayoutParam);

		// To set slideMyAttachmentImageView height, width
		LinearLayout.LayoutParams slideMyAttachmentImageViewParam = (LinearLayout.LayoutParams) slideMyAttachmentImageView.getLayoutParams();
		slideMyAttachmentImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideMyAttachmentImageViewParam.width = slideDashImageWidth;
		slideMyAttachmentImageViewParam.height = slideDashImageWidth;
		slideMyAttachmentImageView.setLayoutParams(slideMyAttachmentImageViewParam);

		// To set slideAboutUsLayout margins
		LinearLayout.LayoutParams slideAboutUsLayoutParam = (LinearLayout.LayoutParams) slideAboutUsLayout.getLayoutParams();
		slideAboutUsLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideAboutUsLayout.setLayoutParams(slideAboutUsLayoutParam);

		// To set slideAboutUsImageView height, width
		LinearLayout.LayoutParams slideAboutUsImageViewParam = (LinearLayout.LayoutParams) slideAboutUsImageView.getLayoutParams();
		slideAboutUsImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideAboutUsImageViewParam.width = slideDashImageWidth;
		slideAboutUsImageViewParam.height = slideDashImageWidth;
		slideAboutUsImageView.setLayoutParams(slideAboutUsImageViewParam);

		// To set slideContactUsLayout margins
		LinearLayout.LayoutParams slideContactUsLayoutParam = (LinearLayout.LayoutParams) slideContactUsLayout.getLayoutParams();
		slideContactUsLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideContactUsLayout.setLayoutParams(slideContactUsLayoutParam);

		// To set slideContactUsImageView height, width
		LinearLayout.LayoutParams slideContactUsImageViewParam = (LinearLayout.LayoutParams) slideContactUsImageView.getLayoutParams();
		slideContactUsImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideContactUsImageViewParam.width = slideDashImageWidth;
		slideContactUsImageViewParam.height = slideDashImageWidth;
		slideContactUsImageView.setLayoutParams(slideContactUsImageViewParam);

		// To set slideScheduleAppointmentLayout margins
		LinearLayout.LayoutParams slideScheduleAppointmentLayoutParam = (LinearLayout.LayoutParams) slideScheduleAppointmentLayout.getLayoutParams();
		slideScheduleAppointmentLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideScheduleAppointmentLayout.setLayoutParams(slideScheduleAppointmentLayoutParam);

		// To set slideScheduleAppointmentImageView height, width
		LinearLayout.LayoutParams slideScheduleAppointmentImageViewParam = (LinearLayout.LayoutParams) slideScheduleAppointmentImageView.getLayoutParams();
		slideScheduleAppointmentImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideScheduleAppointmentImageViewParam.width = slideDashImageWidth;
		slideScheduleAppointmentImageViewParam.height = slideDashImageWidth;
		slideScheduleAppointmentImageView.setLayoutParams(slideScheduleAppointmentImageViewParam);

		// To set slideReorderMedicineLayout margins
		LinearLayout.LayoutParams slideReorderMedicineLayoutParam = (LinearLayout.LayoutParams) slideReorderMedicineLayout.getLayoutParams();
		slideReorderMedicineLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideReorderMedicineLayout.setLayoutParams(slideReorderMedicineLayoutParam);

		// To set slideReorderMedicineImageView height, width
		LinearLayout.LayoutParams slideReorderMedicineImageViewParam = (LinearLayout.LayoutParams) slideReorderMedicineImageView.getLayoutParams();
		slideReorderMedicineImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideReorderMedicineImageViewParam.width = slideDashImageWidth;
		slideReorderMedicineImageViewParam.height = slideDashImageWidth;
		slideReorderMedicineImageView.setLayoutParams(slideReorderMedicineImageViewParam);

		// To set slideHelpLayout margins
		LinearLayout.LayoutParams slideHelpLayoutParam = (LinearLayout.LayoutParams) slideHelpLayout.getLayoutParams();
		slideHelpLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideHelpLayout.setLayoutParams(slideHelpLayoutParam);

		// To set slideHelpImageView height, width
		LinearLayout.LayoutParams slideHelpImageViewParam = (LinearLayout.LayoutParams) slideHelpImageView.getLayoutParams();
		slideHelpImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideHelpImageViewParam.width = slideDashImageWidth;
		slideHelpImageViewParam.height = slideDashImageWidth;
		slideHelpImageView.setLayoutParams(slideHelpImageViewParam);

		// To set slideLogoutLayout margins
		LinearLayout.LayoutParams slideLogoutLayoutParam = (LinearLayout.LayoutParams) slideLogoutLayout.getLayoutParams();
		slideLogoutLayoutParam.setMargins(0,slideDashTopMargin,0,0);
		slideLogoutLayout.setLayoutParams(slideLogoutLayoutParam);

		// To set slideLogoutImageView height, width
		LinearLayout.LayoutParams slideLogoutImageViewParam = (LinearLayout.LayoutParams) slideLogoutImageView.getLayoutParams();
		slideLogoutImageViewParam.setMargins(slideDashLeftMargin,0,slideDashLeftRight,0);
		slideLogoutImageViewParam.width = slideDashImageWidth;
		slideLogoutImageViewParam.height = slideDashImageWidth;
		slideLogoutImageView.setLayoutParams(slideLogoutImageViewParam);

		LinearLayout.LayoutParams slideVersionTextViewParam = (LinearLayout.LayoutParams) slideVersionTextView.getLayoutParams();
		// The version label gets equal top and bottom margins and a right inset; the chart reuses
		// the same vertical value as its top margin.
		slideVersionTextViewParam.setMargins(0,verticalCompensationForVersionTextView,CompensationForVersionTextView,verticalCompensationForVersionTextView);
		slideVersionTextView.setLayoutParams(slideVersionTextViewParam);

		int dateLayoutTopMargin = (int)(height*0.0067);

		// To set dateLayout margins
		LinearLayout.LayoutParams dateLayoutParam = (LinearLayout.LayoutParams)dateLayout.getLayoutParams();
		dateLayoutParam.setMargins(0,dateLayoutTopMargin,0,0);
		dateLayout.setLayoutParams(dateLayoutParam);

		int dateSeperationTopMargin = (int)(height*0.0267);
		// imageWidthHeight serves both as the calendar icons' width and as their left margin,
		// while their height comes from the screen height.
		int imageWidthHeight = (int)(width*0.0778);
		int calenderHeight = (int)(height*0.04);

		// To set startImageView height, width
		RelativeLayout.LayoutParams startImageViewParam = (RelativeLayout.LayoutParams)startDateImageView.getLayoutParams();
		startImageViewParam.setMargins(imageWidthHeight,dateSeperationTopMargin,0,0);
		startImageViewParam.width = imageWidthHeight;
		startImageViewParam.height = calenderHeight;
		startDateImageView.setLayoutParams(startImageViewParam);

		int textViewTopMargin = (int)(height*0.0333);
		int dateTextViewLeftMargin = (int)(width*0.0222);

		// To set dateTextView1 margins
		RelativeLayout.LayoutParams dateTextVi1Param = (RelativeLayout.LayoutParams)dateTextView1.getLayoutParams();
		dateTextVi1Param.setMargins(dateTextViewLeftMargin,textViewTopMargin,0,0);
		dateTextView1.setLayoutParams(dateTextVi1Param);

		// To set sdTextView margins
		RelativeLayout.LayoutParams sdTextViewParam = (RelativeLayout.LayoutParams)sdTextView.getLayoutParams();
		// The start label's bottom margin is calenderHeight, while the end label's below uses
		// dateSeperationTopMargin.
		sdTextViewParam.setMargins(dateTextViewLeftMargin,dateSeperationTopMargin,0,calenderHeight);
		sdTextView.setLayoutParams(sdTextViewParam);

		// To set endImageView height, width
		RelativeLayout.LayoutParams endImageViewParam = (RelativeLayout.LayoutParams)endDateImageView.getLayoutParams();
		endImageViewParam.setMargins(imageWidthHeight,dateSeperationTopMargin,0,0);
		endImageViewParam.width = imageWidthHeight;
		endImageViewParam.height = calenderHeight;
		endDateImageView.setLayoutParams(endImageViewParam);

		// To set dateTextView2 margins
		RelativeLayout.LayoutParams dateTextVi2Param = (RelativeLayout.LayoutParams)dateTextView2.getLayoutParams();
		dateTextVi2Param.setMargins(dateTextViewLeftMargin,textViewTopMargin,0,0);
		dateTextView2.setLayoutParams(dateTextVi2Param);

		// To set edTextView margins
		RelativeLayout.LayoutParams edTextViewParam = (RelativeLayout.LayoutParams)edTextView.getLayoutParams();
		edTextViewParam.setMargins(dateTextViewLeftMargin,dateSeperationTopMargin,0,dateSeperationTopMargin);
		edTextView.setLayoutParams(edTextViewParam);

		// The progress wheel is kept square using the width alone, e.g. (int)(1080 * 0.1538) = 166
		// pixels.
		int progressWheelParam = (int)(width*0.1538);

		// To set progressWheel height, width
		RelativeLayout.LayoutParams progressWheelParams = (RelativeLayout.LayoutParams)progressWheel.getLayoutParams();
		progressWheelParams.width = progressWheelParam;
		progressWheelParams.height = progressWheelParam;
		progressWheel.setLayoutParams(progressWheelParams);

		LinearLayout.LayoutParams chartParam = (LinearLayout.LayoutParams) mChart.getLayoutParams();
		chartParam.setMargins(0, verticalCompensationForVersionTextView, 0, 0);
		mChart.setLayoutParams(chartParam);

		int reminderRelativeLayoutMargins = (int)(width*0.0864);
		int reminderTitleTextViewTopAndBottom = (int)(height*0.0299);

		// To set reminderRelativeLayout margins
		FrameLayout.LayoutParams reminderRelativeLayoutParams = (FrameLayout.LayoutParams) reminderRelativeLayout.getLayoutParams();
		// The confirmation card is inset by the same amount on both sides within
		// reminderFrameLayout.
		reminderRelativeLayoutParams.setMargins(reminderRelativeLayoutMargins,0,reminderRelativeLayoutMargins,0);
		reminderRelativeLayout.setLayoutParams(reminderRelativeLayoutParams);

		// To set reminderTitleTextView margins
		RelativeLayout.LayoutParams reminderTitleTextViewParams = (RelativeLayout.LayoutParams)reminderTitleTextView.getLayoutParams();
		// The title gets twice the base spacing above and below; with a height of 1920 that is 2 *
		// (int)57.408 = 114 pixels.
		reminderTitleTextViewParams.setMargins(reminderRelativeLayoutMargins,reminderTitleTextViewTopAndBottom*2,reminderRelativeLayoutMargins,reminderTitleTextViewTopAndBottom*2);
		reminderTitleTextView.setLayoutParams(reminderTitleTextViewParams);

		// To set reminderCancelTextView height and margins
		RelativeLayout.LayoutParams reminderCancelTextViewParams = (RelativeLayout.LayoutParams)reminderCancelTextView.getLayoutParams();
		reminderCancelTextViewParams.setMargins(reminderRelativeLayoutMargins,0,0,reminderTitleTextViewTopAndBottom);
		reminderCancelTextViewParams.height = headerHeight;
		reminderCancelTextView.setLayoutParams(reminderCancelTextViewParams);
		// Padding, unlike margins, widens the area of the button text itself, which is the view
		// that receives the tap.
		reminderCancelTextView.setPadding(slideDashLeftRight,0,slideDashLeftRight,0);

		// To set reminderOkayTextView height and margins
		RelativeLayout.LayoutParams reminderOkayTextViewParams = (RelativeLayout.LayoutParams)reminderOkayTextView.getLayoutParams();
		reminderOkayTextViewParams.setMargins(0,0,reminderRelativeLayoutMargins,reminderTitleTextViewTopAndBottom);
		reminderOkayTextViewParams.height = headerHeight;
		reminderOkayTextView.setLayoutParams(reminderOkayTextViewParams);
		reminderOkayTextView.setPadding(slideDashLeftRight,0,slideDashLeftRight,0);
	}

	/**
	 * To set the default date range (yesterday to today), draw the chart and show the app version
	 */
	private void functionality()
	{

		// The default range runs from yesterday to today, both formatted as dd-MM-yyyy, so the
		// first chart covers two days.
		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		String formattedDate = df.format(c.getTime());

		// Both fields must be set before any picker opens, because each picker's listener passes
		// both of them to getDates.
		startDate = getPreviousDate();
		endDate = formattedDate;

		sdTextView.setText(getPreviousDate());
		edTextView.setText(formattedDate);

		// Draws the initial chart during onCreate, which includes one database query per day in
		// setData.
		getDates(getPreviousDate(),formattedDate);
		

		{
			try
			{
				// The version name comes from the installed package; if the lookup fails, the
				// label keeps the text it had in the layout.
				PackageManager manager = MyChartActivity.this.getPackageManager();
				PackageInfo info = manager.getPackageInfo(
						MyChartActivity.this.getPackageName(), 0);
				slideVersionTextView.setText("Version " + info.versionName);

			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * To get the dates between two dates
	 */
	private void getDates(String sd,String ed)
	{
		// Both strings are parsed with dd-MM-yyyy, which also accepts the unpadded day and month
		// the pickers write. Every day is then re-formatted with the same pattern, so dateList
		// always holds two-digit fields, the same form getPreviousDate produces.
		List<Date> datesInRange = new ArrayList<>();
		DateFormat format = null;

		List<String> dateList = new ArrayList<>();

		try {
			 format = new SimpleDateFormat(
					"dd-MM-yyyy");
			// A string that does not parse throws ParseException before any day is added, so the
			// range stays empty and the chart keeps what it already showed.
			Date startDate = format.parse(sd);
			Date endDate = format.parse(ed);

			// Parsed dates fall at local midnight, so the comparison includes the end day itself:
			// a range of yesterday to today yields two entries.
			long endTime = endDate.getTime();
			Calendar curCal = Calendar.getInstance();
			curCal.setTime(startDate);

			// Steps by one calendar day from midnight of the start day. With sd equal to ed the
			// loop runs once, and with sd after ed it adds nothing.
			while (curCal.getTimeInMillis() <= endTime) {
				datesInRange.add(curCal.getTime());
				curCal.add(Calendar.DATE, 1);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// An empty range, such as a start after the end, skips the redraw entirely.
		if(datesInRange.size() > 0)
		{
			for(int i=0;i<datesInRange.size();i++)
			{
				dateList.add(format.format(datesInRange.get(i)));
			}

			// Clearing the chart data first makes the existing-data check in setData fail, so new
			// data sets are built instead of the previous range's sets being updated.
			mChart.setData(null);

			displayChart(dateList);
		}
	}

	/**
	 * To display the graph
	 */
	private void displayChart(List<String> date_list)
	{
		// date_array is filled before setData and before the formatter below reads it, so the
		// labels always match the range just built.
		date_array = date_list.toArray(new String[date_list.size()]);

		setData(date_list);

		// The legend style is set first, and then the last call turns the legend off, so nothing
		// is drawn; these settings take effect only if it is enabled again.
		Legend l = mChart.getLegend();
		l.setForm(Legend.LegendForm.LINE);
		l.setTextSize(11f);
		l.setTextColor(Color.WHITE);
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		l.setDrawInside(false);
		l.setEnabled(false);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
		// The axis spans 0 to the number of days, one unit per day index; with two days it runs
		// from 0 to 2.
		xAxis.setAxisMinimum(0f);
		xAxis.setAxisMaximum(date_list.size());
		xAxis.setTextColor(Color.BLACK);
		// Granularity 1 keeps labels on whole indexes, so each label names a single day.
		xAxis.setGranularity(1);
		xAxis.setTextSize(11f);
		// x values are day indexes; label them with the matching date
		xAxis.setValueFormatter(new IAxisValueFormatter()
		{

			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// The cast drops any fraction and the modulo keeps the index inside the array:
				// with two dates, value 2 maps to index 0 and shows the first date.
				return date_array[(int) value % date_array.length];
			}

			@Override
			public int getDecimalDigits()
			{
				// No decimal digits are requested, matching whole day indexes.
				return 0;
			}
		});

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setTextColor(ColorTemplate.getHoloBlue());
		// The y values are clock times written as hour.minute, so starting the axis at 0 keeps
		// midnight at the bottom.
		leftAxis.setAxisMinimum(0f);
		leftAxis.setDrawGridLines(true);
		// Enables a minimum step between y labels, so zooming in does not produce labels that
		// repeat the same rounded value.
		leftAxis.setGranularityEnabled(true);


		YAxis rightAxis = mChart.getAxisRight();
		// Only the left axis is shown, matching the LEFT dependency that every data set in setData
		// uses.
		rightAxis.setEnabled(false);
	}

	/**
	 * To set all the views to listener
	 */
	private void setOnClickListener()
	{
		// Every view passed here reaches onClick, which dispatches on the view id.
		slideMenuImageView.setOnClickListener(this);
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
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		remainderToggle.setOnClickListener(this);
		reminderCancelTextView.setOnClickListener(this);
		reminderOkayTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// The case labels are view ids from activity_mychart, so renaming an id there needs the
		// matching change here.
		switch (v.getId())
		{
			case R.id.slideCloseImageView:
				// Closing is guarded by isDrawerOpen, so a tap while the drawer is already closed
				// changes nothing.
				if(drawerLayout.isDrawerOpen(Gravity.LEFT))
				{
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				break;
			// The menu icon toggles the drawer from the left edge.
			case R.id.slideMenuImageView:
				if(drawerLayout.isDrawerOpen(Gravity.LEFT))
				{
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				else
				{
					drawerLayout.openDrawer(Gravity.LEFT);
				}
				break;
			case R.id.slideDashboardLayout:
				if(drawerLayout.isDrawerOpen(Gravity.LEFT))
				{
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				BacktoDashBoard();
				break;
			// The logo goes straight to the dashboard without touching the drawer; BacktoDashBoard
			// finishes this screen either way.
			case R.id.slideHeaderLogoImageView:
				BacktoDashBoard();
				break;
			case R.id.slideAddPrescriptionLayout:

				if(drawerLayout.isDrawerOpen(Gravity.LEFT))
				{
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				// Navigation entries start the new screen on top of this one without finishing it,
				// so going back returns here.
				Intent i = new Intent(MyChartActivity.this,AddPrescriptionActivity.class);
				startActivity(i);
				break;
			case R.id.slideDeletePrescriptionLayout:
				if(drawerLayout.isDrawerOpen(Gravity.LEFT))
				{
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				Intent iDel = new Intent(MyChartActivity.this,DeletePrescriptionActivity.class);
				startActivity(iDel);
				break;
			// This screen's own entry only closes the drawer.
			case R.id.slideMyChartLayout:
				if(drawerLayout.isDrawerOpen(Gravity.LEFT))
				{
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				break;
			case R.id.slideMyAttachmentLayout:
				if(drawerLayout.isDrawerOpen(Gravity.LEFT))
				{
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				Intent iAtt = new Intent(MyChartActivity.this,MyAttachmentActivity.class);
				startActivity(iAtt);
				break;
			case R.id.slideAboutUsLayout:
				if(drawerLayout.isDrawerOpen(Gravity.LEFT))
				{
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				Intent iAbt = new Intent(MyChartActivity.this,AboutUsActivity.class);
				startActivity(iAbt);
				break;
			case R.id.slideContactUsLayout:
				if(drawerLayout.isDrawerOpen(Gravity.LEFT))
				{
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				Intent icon = new Intent(MyChartActivity.this,ContactUsActivity.class);
				startActivity(icon);
				break;
			case R.id.slideHelpLayout:
				if(drawerLayout.isDrawerOpen(Gravity.LEFT))
				{
					drawerLayout.closeDrawer(Gravity.LEFT);
				}
				Intent iHelp = new Intent(MyChartActivity.this,HelpActivity.class);
				startActivity(iHelp);
				break;
			// Each picker redraws the chart through getDates in its listener once a date is
			// chosen.
			case R.id.startDateLayout:
				openStartDatePicker();
				break;
			case R.id.endDateLayout:
				openEndDatePicker();
				break;
			case R.id.remainderToggle:

				// A ToggleButton has already flipped its state when onClick runs, so isChecked
				// reflects the tap: switching it on stores true at once.
				if(remainderToggle.isChecked())
				{
					myPref.setBooleanValue("notify",true);
					remainderToggle.setChecked(true);
				}
				else
				{
					// keep it on until the user confirms turning reminders off
					reminderFrameLayout.setVisibility(View.VISIBLE);
					remainderToggle.setChecked(true);
				}
				break;
			case R.id.reminderCancelTextView:
				// Cancel only hides the overlay; the toggle was already set back on, so reminders
				// stay enabled.
				reminderFrameLayout.setVisibility(View.GONE);
				break;
			case R.id.reminderOkayTextView:
				// Confirming stores false and unchecks the toggle; this is the only path on this
				// screen that turns the stored flag off.
				reminderFrameLayout.setVisibility(View.GONE);
				myPref.setBooleanValue("notify",false);
				remainderToggle.setChecked(false);
				break;
		}
	}

	/**
	 * To open the start date picker
	 */
	private void openStartDatePicker() {
		DatePickerDialog datePickerDialog;
		// The dialog opens on today's date, whatever start date is stored.
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		datePickerDialog = new DatePickerDialog(MyChartActivity.this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int selectedYear,
										  int selectedMonth, int selectedDay) {
						// DatePicker months are zero-based, so one is added. The text is built
						// without zero padding, so single-digit days and months appear as one
						// digit.
						int month = selectedMonth + 1;
						sdTextView.setText(selectedDay + "-" + month
								+ "-" + selectedYear);

						// startDate is updated before getDates, so the chart uses the new start
						// together with the current endDate field.
						startDate = selectedDay + "-" + month
								+ "-" + selectedYear;

						getDates(startDate,endDate);
					}
				}, year, month, day);

		try {
			// This local endDate shadows the field only inside this block; the listener above
			// reads the field.
			String endDate = edTextView.getText().toString();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"dd-MM-yyyy");
			Date date = simpleDateFormat.parse(endDate);
			long milliseconds = date.getTime();
			// The start cannot be picked later than the shown end date; if that text fails to
			// parse, no upper limit is set.
			datePickerDialog.getDatePicker().setMaxDate(milliseconds);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		datePickerDialog.show();
	}

	/**
	 * To open the end date picker
	 */
	private void openEndDatePicker() {
		DatePickerDialog datePickerDialog;

		// The dialog opens on today's date, which is also the latest date it allows.
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		datePickerDialog = new DatePickerDialog(MyChartActivity.this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int selectedYear,
										  int selectedMonth, int selectedDay) {
						int month = selectedMonth + 1;
						edTextView.setText(selectedDay + "-" + month
								+ "-" + selectedYear);

						endDate = selectedDay + "-" + month + "-" + selectedYear;

						getDates(startDate,endDate);
					}
				}, year, month, day);

		try {
			String startDate = sdTextView.getText().toString();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"dd-MM-yyyy");
			Date date = simpleDateFormat.parse(startDate);
			long milliseconds = date.getTime();
			// The end cannot be picked earlier than the shown start date; if that text fails to
			// parse, no lower limit is set.
			datePickerDialog.getDatePicker().setMinDate(milliseconds);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// It also cannot be later than the current moment, so today is the latest possible end.
		datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
		datePickerDialog.show();
	}

	/***
	 * To get the previous date
	 */
	private String getPreviousDate()
	{
		Calendar c = Calendar.getInstance();
		// Subtracting one DATE unit rolls back across month and year boundaries, so the first of a
		// month gives the last day of the previous month.
		c.add(Calendar.DATE, -1);
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		String formattedDate = df.format(c.getTime());
		return formattedDate;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Re-reading the flag each time the screen returns keeps the toggle in line with the
		// stored value rather than with its last on-screen state.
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
	 * To go back to Dashboard.
	 */
	private void BacktoDashBoard()
	{
		// Each listed screen whose static field is non-null is finished, one after another, before
		// this screen itself closes.
		if(AddPrescriptionActivity.active != null)
		{
			AddPrescriptionActivity.active.finish();
		}
		if(ContactUsActivity.active != null)
		{
			ContactUsActivity.active.finish();
		}
		if(HelpActivity.active != null)
		{
			HelpActivity.active.finish();
		}
		if(MyAttachmentActivity.active != null)
		{
			MyAttachmentActivity.active.finish();
		}
		if(AboutUsActivity.active != null)
		{
			AboutUsActivity.active.finish();
		}
		if(DeletePrescriptionActivity.active != null)
		{
			DeletePrescriptionActivity.active.finish();
		}
		if(EditPrescriptionActivity.active != null)
		{
			EditPrescriptionActivity.active.finish();
		}
		if(DeletePrescriptionDetailActivity.active != null)
		{
			DeletePrescriptionDetailActivity.active.finish();
		}
		// With a dashboard instance recorded, finishing this screen is enough. Otherwise a new
		// dashboard is started before this screen finishes.
		if(HomeActivity.active != null)
		{
			finish();
		}
		else
		{
			Intent i = new Intent(MyChartActivity.this,HomeActivity.class);
			startActivity(i);
			finish();
		}
	}

	@Override
	public void onValueSelected(Entry e, Highlight h) {

		// Logs the entry's string form at info level under a fixed tag.
		Log.i("Entry selected", e.toString());

		// Scrolls so that the tapped point is centered, animating over 500 ms, using the axis of
		// the data set the highlight belongs to; every data set here uses the left axis.
		mChart.centerViewToAnimated(
				e.getX(),
				e.getY(),
				mChart.getData().getDataSetByIndex(h.getDataSetIndex())
				.getAxisDependency(), 500);
	}

	@Override
	public void onNothingSelected() {
		// Only logs; the chart view stays where it is.
		Log.i("Nothing selected", "Nothing selected.");
	}

	/**
	 * To set the data to the Line chart
	 */
	private void setData(List<String> dateList) {
		// data stays null until the first day with rows is found. The first data set creates it
		// and later ones are appended, so data is non-null whenever dataSets has an element.
		LineData data = null;
		List<ILineDataSet> dataSets = new ArrayList<>();
		List<String> medicineNames = new ArrayList<>();
		List<Integer> medicineColors = new ArrayList<>();
		// colorIndex counts every dose that parses across the whole range, not only new medicines;
		// the color choice below depends on this.
		int colorIndex = 0;

		if(dateList.size() > 0)
		{
			for(int i=0;i<dateList.size();i++)
			{
				// One query per day selects rows whose start_date equals that day's string and
				// whose completed_status is "1". The comparison is string equality, so a day
				// matches only when it is written exactly as getDates formats it.
				List<PrescriptionModel> activeDates = SQLite.select().from(PrescriptionModel.class)
						.where(PrescriptionModel_Table.start_date.is(dateList.get(i)))
						.and(PrescriptionModel_Table.completed_status.is("1")).queryList();

				// Days without rows add no data set, so data set positions do not line up with day
				// indexes; the x value of each entry carries the day instead.
				if(activeDates.size() > 0)
				{
					// The three lists are parallel for one day: point values, circle colors and
					// value text colors.
					ArrayList<Entry> yVals = new ArrayList<>();
					ArrayList<Integer> circleColorsList = new ArrayList<>();
					ArrayList<Integer> valueColorsList = new ArrayList<>();
					for(int j=0;j<activeDates.size();j++)
					{
						PrescriptionModel pobj = activeDates.get(j);
						try
						{
							// Times are parsed on the 12-hour clock with an English AM/PM marker
							// after dots become colons, then re-written on the 24-hour clock with
							// a dot: "08.30 PM" becomes "08:30 PM", then "20.30", then the float
							// 20.3.
							String sourceTime =  pobj.getTime();
							SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
							Date date = format.parse(sourceTime.replaceAll("\\.", ":"));
							format = new SimpleDateFormat("HH.mm");
							String DestTime = format.format(date);
							// y is the hour plus the minutes divided by 100, not a fraction of an
							// hour: 20:30 gives 20.3 and 20:05 gives 20.05. Every point for day i
							// sits at x = i.
							yVals.add(new Entry(i,Float.parseFloat(DestTime)));
							// A medicine seen earlier in the range reuses its stored color, so one
							// medicine keeps one color on every day.
							if(medicineNames.contains(pobj.getMedicine_name()))
							{
								circleColorsList.add(medicineColors.get(medicineNames.indexOf(pobj.getMedicine_name())));
							}
							else
							{
								// A new medicine takes the palette color at the running dose
								// count. For doses A, B, A, C the counter is 0, 1, 2, 3, so A gets
								// color 0, B gets color 1, the second A reuses color 0 and C gets
								// color 3.
								circleColorsList.add(COLORFUL_COLORS[colorIndex % COLORFUL_COLORS.length]);
							}

							// black for doses taken on time, red otherwise
							String current_update = pobj.getCurrent_update();
							// A value other than "1" or "0" adds no text color for that point.
							if(current_update.equals("1"))
							{
								valueColorsList.add(Color.BLACK);
							}
							else if(current_update.equals("0"))
							{
								valueColorsList.add(Color.RED);
							}

							// The name and color are recorded after the circle color is chosen,
							// using the same index, so the first use of a medicine and every later
							// reuse agree.
							if(!medicineNames.contains(pobj.getMedicine_name()))
							{
								medicineNames.add(pobj.getMedicine_name());
								medicineColors.add(COLORFUL_COLORS[colorIndex % COLORFUL_COLORS.length]);
							}

							// A time that fails to parse jumps to the catch before this line, so
							// that dose adds no point, no colors and no count.
							colorIndex = colorIndex + 1;
						}
						catch (ParseException e)
						{
							e.printStackTrace();
						}
					}
						// One data set per day, made once the day's doses are all in yVals.
						if (mChart.getData() != null &&
								mChart.getData().getDataSetCount() > 0)
						{
							((LineDataSet) mChart.getData().getDataSetByIndex(i)).setValues(yVals);
							mChart.getData().notifyDataChanged();
							mChart.notifyDataSetChanged();
						}
						else
						{
							// The data set label is the day string; with the legend disabled, it
							// is not shown.
							LineDataSet yDataSet = new LineDataSet(yVals, dateList.get(i));
							yDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
							yDataSet.setColor(ColorTemplate.getHoloBlue());
							// Colors are matched to points by position: each circle takes its
							// medicine's color and each value label takes the on-time or late
							// color.
							yDataSet.setCircleColors(circleColorsList);
							yDataSet.setLineWidth(3f);
							yDataSet.setCircleRadius(5f);
							yDataSet.setFillAlpha(65);
							yDataSet.setValueTextSize(12f);
							yDataSet.setFillColor(ColorTemplate.getHoloBlue());
							yDataSet.setHighLightColor(Color.rgb(244, 117, 117));
							// Solid circles show the medicine color without a hole.
							yDataSet.setDrawCircleHole(false);
							yDataSet.setValueTextColors(valueColorsList);

							// The first set creates the LineData and later sets are added to it,
							// which depends on data being non-null once dataSets has an element.
							if(dataSets.size() == 0)
							{
								data = new LineData(yDataSet);
							}
							else
							{
								data.addDataSet(yDataSet);
							}
							dataSets.add(yDataSet);
						}
				}
			}
			// If no day in the range has rows, nothing new is set, and the chart keeps the null
			// data that getDates gave it.
			if(dataSets.size() > 0)
			{
				// setData, notifyDataSetChanged and invalidate together recompute the axes for the
				// new sets and redraw the view.
				mChart.setData(data);
				mChart.notifyDataSetChanged();
				mChart.invalidate();
			}
		}
	}
}
