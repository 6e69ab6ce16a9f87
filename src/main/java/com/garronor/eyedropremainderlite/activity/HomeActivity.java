/*
 * Shows the prescription reminders due on one chosen date (today or the day before), grouped into
 * time slots, and acts on a notification command carried in the launching intent. onCreate reads
 * the stored screen size and binds and sizes every view. It then applies any snooze or dose status
 * from the intent to the database, picks the date to show, registers click handling and schedules
 * a daily 05:00 broadcast. The chosen date is kept in the "date" preference, and onResume and the
 * date labels reload the list through loadDashboardDetails. The "notify" preference drives the
 * reminder toggle, and the "StatusChanged" preference is passed on to the list adapter.
 */
package com.garronor.eyedropremainderlite.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.DailyAlarmReceiver;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.ServiceReceiver;
import com.garronor.eyedropremainderlite.adapter.RemainderAdapter1;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.customView.CustomFontTextView;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.obj.RemainderObj;
import com.garronor.eyedropremainderlite.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Home screen: shows the reminders for the selected date (today or the previous day).
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Points at the most recently created instance. onCreate sets it and nothing shown here clears
     * it.
     */
    public static Activity active;
    AlarmManager alarmMgr;
    TextView dateLabelTextView, date2LabelTextView, dateTextView, dateTextView2;
    RelativeLayout dateLayout;
    ListView listView;
    CustomFontTextView noReminderFoundTextView;
    public FrameLayout alertFrameLayout, confirmCancelFrameLayout;
    public RelativeLayout subAlertLayout, confirmCancelRelativeLayout;
    public TextView alertDateTextView, cancelTextView, ddTextView, confirmCancelDescriptionTextView, cancelDeleteTextView, deleteTextView;
    public LinearLayout ddLayout, confirmCancelButtonLayout;
    /**
     * Preference wrapper shared by every method here. The keys used are ScreenWidth, ScreenHeight,
     * notify, date, StatusChanged and Swipe.
     */
    PreferencesManager myPref;
    public ListView detailsListView;
    public ImageView tickImageView;
    ImageView noReminderImageView;
    public ProgressWheel progressWheel;
    /**
     * Screen dimensions read from preferences in onCreate. Every size set in setDynamicValues and
     * in the exit dialog is a fraction of one of them.
     */
    int height, width;
    /**
     * Today's date as dd-MM-yyyy, filled in by functionality and loaded when no status intent is
     * present.
     */
    String strDate;
    TextView slideTitleTextView, slideDashboardTextView, slideAddPrescriptionTextView, slideDeletePrescriptionTextView,
            slideMyChartTextView, slideMyAttachmentTextView, slideAboutUsTextView, slideContactUsTextView, slideHelpTextView,
            slideLogoutTextView, slideVersionTextView, slideCopyrightTextView, slideSettingsTextView, slideRemainderTextView,
            slideScheduleAppointmentTextView, slideReorderMedicineTextView, slideNotificationTextView;
    RelativeLayout drawerLinearLayout, slideRemainderLayout;
    DrawerLayout drawerLayout;
    ToggleButton notificationToggle, remainderToggle;
    RelativeLayout slideRelativeLayout, slideHeaderLayout, slideNotificatiionLayout;
    ImageView slideMenuImageView, slideHeaderLogoImageView, slideCartImageView, slideCloseImageView, slideDashboardImageView,
            slideAddPrescriptionImageView, slideDeletePrescriptionImageView, slideMyChartImageView, slideSettingsImageView,
            slideMyAttachmentImageView, slideAboutUsImageView, slideContactUsImageView, slideScheduleAppointmentImageView,
            slideReorderMedicineImageView, slideHelpImageView, slideLogoutImageView, slideReminderImageView;
    LinearLayout slideDashboardLayout, slideAddPrescriptionLayout, slideDeletePrescriptionLayout, slideMyChartLayout,
            slideSettingsLayout, slideMyAttachmentLayout, slideAboutUsLayout, slideContactUsLayout,
            slideScheduleAppointmentLayout, slideReorderMedicineLayout, slideHelpLayout, slideLogoutLayout;
    FrameLayout reminderFrameLayout;
    RelativeLayout reminderRelativeLayout;
    TextView reminderTitleTextView, reminderCancelTextView, reminderOkayTextView;
    Bitmap icon;
    private NotificationManager notificationManager;
    /**
     * A separate preferences file named "FirstRun" that holds only the firstrun flag read in
     * initializeViews.
     */
    SharedPreferences prefs;
    private NotificationCompat.Builder notificationBuilder;
    Handler Gps_Start = new Handler();
    private final int TIME_INTERVAL_GPS_START = 30000;
    /**
     * The slot rows given to the list adapter. loadDashboardDetails clears and rebuilds it only
     * when the chosen date has at least one dose time.
     */
    ArrayList<RemainderObj> remainderList = new ArrayList<>();
    /**
     * The launching intent's action string, split into space-separated tokens by notifyDetails. It
     * stays empty when the intent has no action, and then no command is handled.
     */
    String alarmStringValue = "";

    /**
     * The call order matters. initializeViews must bind the views before setDynamicValues and
     * setOnClickListener touch them, and notifyDetails writes to the database before functionality
     * loads the list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        AppUtils.makeAppDirectories(HomeActivity.this);
        myPref = new PreferencesManager(HomeActivity.this);
        // Stored screen sizes are reused on each creation instead of being measured here, so all
        // layout maths depends on them having been saved earlier.
        this.width = myPref.getIntValue("ScreenWidth");
        this.height = myPref.getIntValue("ScreenHeight");
        // Publishes this instance through the static field before any view work happens.
        active = this;
        // Opened before initializeViews, which reads the firstrun flag from it to decide the
        // initial toggle state.
        prefs = getSharedPreferences("FirstRun", MODE_PRIVATE);

        //initialize views
        initializeViews();

        //set the values dynamically
        setDynamicValues();

        // Runs before functionality so that a snooze or status saved from the intent is already in
        // the database when the list for the date is built.
        notifyDetails();

        //functionality
        functionality();

        //implementing onClickListener
        setOnClickListener();

        // Runs on every creation. The fixed request code in setDailyAlarm keeps this to one
        // scheduled daily alarm.
        setDailyAlarm();
    }



    /**
     * Applies a notification command. It reads the action and extras, cancels all notifications,
     * and then either re-arms the alarm for 15 minutes later, refuses a late response, or saves
     * the dose status if the current time is within the dose window.
     */
    private void notifyDetails() {
        int idValue = 0;
        String str = "";
        String medicineTime = "";
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The whole command is carried in the action, not in an extra, so any intent with an
        // action enters the command branch.
        if(getIntent().getAction()!=null){
            alarmStringValue=getIntent().getAction();
        }
        // The extras give the database id (default 0), the medicine name and the dose time text.
        // getStringExtra returns null for a key that is absent even when other extras exist.
        if (getIntent().getExtras() != null) {
            idValue = getIntent().getIntExtra("id", 0);
            str = getIntent().getStringExtra("medicineName");
            medicineTime = getIntent().getStringExtra("medicineTime");
        }
        // Clears every notification this app has posted, whether or not a command follows.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        // The action must have at least four space-separated tokens, for example "Snooze 12 08.30
        // AM", or the get calls throw IndexOutOfBoundsException. Only the first token, the status,
        // decides the branch. The record to update is looked up by the "id" extra, not by the
        // second token.
        if(alarmStringValue.length()>0) {
            List<String> getAlarmList = Arrays.asList(alarmStringValue.split(" "));
            String statusValue = getAlarmList.get(0);
            String medicineIDValue = getAlarmList.get(1);
            String timeMQTData = getAlarmList.get(2) + " " + getAlarmList.get(3);

            SimpleDateFormat sdf = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);

            // Fifteen minutes is 15 × 60 × 1000 = 900,000 ms, so a snooze at 10:00 fires at 10:15.
            long snoozeTime = System.currentTimeMillis() + (15 * 60 * 1000);
            // Create a Calendar
            Calendar cal2 = Calendar.getInstance();
            cal2.setTimeInMillis(snoozeTime);
            String snoozeTimeValue = sdf.format(cal2.getTime());

            // Current Date
            Calendar cal1 = Calendar.getInstance();
            // Today's date is joined with the dose time so that the scheduled moment can be
            // compared with the present.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            String formattedDate = sdf1.format(cal1.getTime());

            // This is the time elapsed since the scheduled dose. Today's date (dd-MM-yyyy) is
            // joined with medicineTime and converted by AppUtils.milliseconds. A missing
            // medicineTime extra makes the joined string end in "null".
            long difference = System.currentTimeMillis() - AppUtils.milliseconds(formattedDate + " " + medicineTime);

            // Snooze: shows a toast and re-arms a one-shot broadcast to ServiceReceiver that
            // carries the same id, time and name. The request code is the id, so a second snooze
            // of the same dose reuses the same PendingIntent, and set replaces the earlier
            // trigger.
            if (statusValue.equalsIgnoreCase("Snooze")) {
                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.snooze_text), Toast.LENGTH_SHORT).show();
                Intent mIntent = new Intent(this, ServiceReceiver.class);
                mIntent.putExtra("id", idValue);
                mIntent.putExtra("alarmTime", medicineTime);
                mIntent.putExtra("medicineName", str);
                PendingIntent sender = PendingIntent.getBroadcast(this, idValue, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP uses wall-clock time and wakes the device, matching the
                // currentTimeMillis-based snoozeTime.
                alarmManager.set(AlarmManager.RTC_WAKEUP, snoozeTime, sender);

                // The saved snoozeDate is the original dose time, not the snoozed time.
                // current_update is reset to "0". A missing row is skipped without a message.
                PrescriptionModel prescriptionModel = SQLite.select().from(PrescriptionModel.class)
                        .where(PrescriptionModel_Table.uniqueId.eq(idValue)).querySingle();
                if (prescriptionModel != null) {
                    prescriptionModel.setCurrent_update("0");
                    prescriptionModel.setSnoozeDate(medicineTime);
                    prescriptionModel.save();
                }
            } else if (difference > (90 * 60 * 1000)) {
                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.time_expired_take_meicines), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH.mm", Locale.ENGLISH);
                    Date getCurrentTime = new Date();
                    SimpleDateFormat sdf3 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    SimpleDateFormat sdf4 = new SimpleDateFormat("dd-MM-yyyy");
                    String currentDate = sdf4.format(getCurrentTime);
                    // A time such as "08.30 AM" becomes "08:30 AM" before parsing. The parsed Date
                    // sits on the epoch day, so only its time of day is used. medicineTime must be
                    // present, because replaceAll on null throws.
                    Date medicineTaken = sdf3.parse(medicineTime.replaceAll("\\.", ":"));
                    // Subtracts 1 hour and then 30 minutes. For 08:30 the window starts at 07:00.
                    Calendar calMinusOneHour = Calendar.getInstance();
                    calMinusOneHour.setTime(medicineTaken);
                    calMinusOneHour.add(Calendar.HOUR, -1);
                    calMinusOneHour.add(Calendar.MINUTE, -30);
                    Date minusOneHourMedicineTaken = calMinusOneHour.getTime();

                    // Adds 1 hour and 30 minutes. For 08:30 the window ends at 10:00.
                    Calendar calPlusOneHour = Calendar.getInstance();
                    calPlusOneHour.setTime(medicineTaken);
                    calPlusOneHour.add(Calendar.HOUR, 1);
                    calPlusOneHour.add(Calendar.MINUTE, 30);
                    Date plusOneHourMedicineTaken = calPlusOneHour.getTime();

                    // The 24-hour "HH.mm" form turns 07:00 into "07.00" and 10:00 into "10.00",
                    // ready for the float parse.
                    String resultWindowStartTime = timeFormat.format(minusOneHourMedicineTaken);
                    String resultWindowEndTime = timeFormat.format(plusOneHourMedicineTaken);
                    String resultCurrentTime = timeFormat.format(getCurrentTime);
                    // The window start in 12-hour form, such as "07:00 AM", is only used in the
                    // refusal toast.
                    String resultAmPm = sdf3.format(minusOneHourMedicineTaken);

                    // The float form counts minutes as hundredths, so it orders times correctly
                    // within a single day. A window that crosses midnight, such as a dose at 00:30
                    // giving 23.00 to 2.00, holds times from its start or up to its end.
                    float currentDateTime = Float.parseFloat(resultCurrentTime);
                    float windowStartTime = Float.parseFloat(resultWindowStartTime);
                    float windowEndTime = Float.parseFloat(resultWindowEndTime);

                    // Both ends are inclusive. Answering at 09:15 gives 7.00 ≤ 9.15 ≤ 10.00, so
                    // the status is saved, while 10:20 gives 10.20 and falls through to the toast.
                    if (windowStartTime <= windowEndTime
                            ? (windowStartTime <= currentDateTime && currentDateTime <= windowEndTime)
                            : (windowStartTime <= currentDateTime || currentDateTime <= windowEndTime)) {
                        PrescriptionModel prescriptionModel = SQLite.select().from(PrescriptionModel.class)
                                .where(PrescriptionModel_Table.uniqueId.eq(idValue)).querySingle();
                        if (prescriptionModel != null) {
                            // The saved completed_status is the command's first token as received,
                            // and current_update is reset to "0".
                            prescriptionModel.setCompleted_status(statusValue);
                            prescriptionModel.setCurrent_update("0");
                            prescriptionModel.save();
                        }
                    } else {
                        // Outside the window, a long toast shows today's date and the window
                        // start; nothing is written.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.medicines_consumed_only) + " " +
                                        currentDate + " " + getResources().getString(R.string.at) + " " + resultAmPm,
                                Toast.LENGTH_LONG).show();
                    }
                } catch (ParseException e) {
                    // A time that cannot be parsed is only logged. No toast appears and no record
                    // changes.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks up every view and system service used later and sets the reminder toggle. It must run
     * before any method that dereferences these fields.
     */
    private void initializeViews() {
        alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
        dateLayout = (RelativeLayout) findViewById(R.id.dateLayout);
        dateLabelTextView = (TextView) findViewById(R.id.dateLabelTextView);
        date2LabelTextView = (TextView) findViewById(R.id.date2LabelTextView);
        dateTextView = (TextView) findViewById(R.id.dateTextView);
        dateTextView2 = (TextView) findViewById(R.id.dateTextView2);
        listView = (ListView) findViewById(R.id.listView);
        alertFrameLayout = (FrameLayout) findViewById(R.id.alertFrameLayout);
        subAlertLayout = (RelativeLayout) findViewById(R.id.subAlertLayout);
        alertDateTextView = (TextView) findViewById(R.id.alertDateTextView);
        detailsListView = (ListView) findViewById(R.id.detailsListView);
        ddLayout = (LinearLayout) findViewById(R.id.ddLayout);
        cancelTextView = (TextView) findViewById(R.id.cancelTextView);
        tickImageView = (ImageView) findViewById(R.id.tickImageView);
        ddTextView = (TextView) findViewById(R.id.ddTextView);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        noReminderImageView = (ImageView) findViewById(R.id.noReminderImageView);
        noReminderFoundTextView = (CustomFontTextView) findViewById(R.id.noReminderFoundTextView);
        confirmCancelFrameLayout = (FrameLayout) findViewById(R.id.confirmCancelFrameLayout);
        confirmCancelRelativeLayout = (RelativeLayout) findViewById(R.id.confirmCancelRelativeLayout);
        confirmCancelDescriptionTextView = (TextView) findViewById(R.id.confirmCancelDescriptionTextView);
        confirmCancelButtonLayout = (LinearLayout) findViewById(R.id.confirmCancelButtonLayout);
        cancelDeleteTextView = (TextView) findViewById(R.id.cancelDeleteTextView);
        deleteTextView = (TextView) findViewById(R.id.deleteTextView);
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
        reminderFrameLayout = (FrameLayout) findViewById(R.id.reminderFrameLayout);
        reminderRelativeLayout = (RelativeLayout) findViewById(R.id.reminderRelativeLayout);
        reminderTitleTextView = (TextView) findViewById(R.id.reminderTitleTextView);
        reminderCancelTextView = (TextView) findViewById(R.id.reminderCancelTextView);
        reminderOkayTextView = (TextView) findViewById(R.id.reminderOkayTextView);
        // The launcher icon is decoded once here as a Bitmap held in the icon field.
        icon = BitmapFactory.decodeResource(HomeActivity.this.getResources(),
                R.mipmap.ic_launcher);
        // Check if it is the First run
        if (prefs.getBoolean("firstrun", true)) {
            // On the first run, reminders start switched on and notify is stored as true. The flag
            // is then cleared with apply, which writes asynchronously.
            remainderToggle.setChecked(true);
            myPref.setBooleanValue("notify", true);
            prefs.edit().putBoolean("firstrun", false).apply();
        } else {
            // On later runs the toggle mirrors the stored notify preference. onResume repeats this
            // so changes made elsewhere show up.
            if (myPref.getBooleanValue("notify")) {
                remainderToggle.setChecked(true);
            } else {
                remainderToggle.setChecked(false);
            }
        }

    }

    /**
     * Sizes and spaces every view as a fixed fraction of the stored screen width or height,
     * truncated by the int casts. Each cast to RelativeLayout, LinearLayout, FrameLayout or
     * DrawerLayout LayoutParams must match the view's parent in the layout, or a
     * ClassCastException is thrown.
     */
    private void setDynamicValues() {
        RelativeLayout.LayoutParams rlp;
        LinearLayout.LayoutParams llp;
        DrawerLayout.LayoutParams dlp;
        FrameLayout.LayoutParams flp;

        // With a height of 1920, the header is (int)(1920 × 0.0896) = (int)172.03 = 172. With a
        // width of 1080, an icon is (int)(1080 × 0.0617) = 66.
        int slideRelativeLayoutHeight = (int) (this.height * 0.0896);
        int slideIconSize = (int) (this.width * 0.0617);
        int slideIconStartMargin = (int) (this.width * 0.037);
        int slideLogoImageWidth = (int) (this.width * 0.3333);
        int slideLogoImageHeight = (int) (this.height * 0.0672);
        // The drawer panel takes about 80% of the width: 1080 × 0.8025 = 866.7, truncated to 866.
        int slideDrawerWidth = (int) (this.width * 0.8025);
        int slideTitleTopMargin = (int) (this.height * 0.0224);
        int slideTitleBottomMargin = (int) (this.height * 0.0746);
        int slideItemTopMargin = (int) (this.height * 0.0448);
        int slideItemIconSize = (int) (this.width * 0.0494);
        int slideItemIconStartMargin = (int) (this.width * 0.0741);
        int slideTextStartMargin = (int) (this.width * 0.1605);
        int slideSubItemTopMargin = (int) (this.height * 0.0149);
        int slideSubItemEndMargin = (int) (this.width * 0.037);

        int dateLayoutTopBottomMargin = (int) (this.height * 0.0133);
        int dateLayoutLeftRightMargin = (int) (this.width * 0.0333);
        int dateLayoutTextViewPadding = (int) (this.width * 0.0222);
        int detailsListViewTopBottomMargin = (int) (this.height * 0.0133);
        int alertSubLayoutLeftRightMargin = (int) (this.width * 0.0333);
        int alertSubLayoutTopMargin = (int) (this.height * 0.12);
        int detailsListViewDividerHeight = (int) (this.height * 0.0267);
        int ddLayoutLeftMargin = (int) (this.width * 0.0556);
        int alertDateTextViewTopMargin = (int) (this.height * 0.0133);
        int ddLayoutTickImageWidthHeight = (int) (this.width * 0.0667);
        int ddLayoutTextViewStartMargin = (int) (this.width * 0.0111);
        int progressWheelWidthHeight = (int) (this.width * 0.1538);
        int reminderRelativeLayoutLeftRightMargin = (int) (this.width * 0.0864);
        int reminderTitleTextViewLeftRightMargin = (int) (this.width * 0.0864);
        int reminderTitleTextViewTopBottomMargin = (int) (this.height * 0.0299);


        //Set header layout height
        llp = (LinearLayout.LayoutParams) slideRelativeLayout.getLayoutParams();
        llp.height = slideRelativeLayoutHeight;
        slideRelativeLayout.setLayoutParams(llp);
        //Set MenuImage width,height and margin
        rlp = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
        rlp.setMargins(slideIconStartMargin, 0, 0, 0);
        rlp.width = slideIconSize;
        rlp.height = slideIconSize;
        slideMenuImageView.setLayoutParams(rlp);

        //Set slideHeaderLogo width and height
        rlp = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
        rlp.width = slideLogoImageWidth;
        rlp.height = slideLogoImageHeight;
        slideHeaderLogoImageView.setLayoutParams(rlp);

        //Set cart image width,height and margin
        rlp = (RelativeLayout.LayoutParams) slideCartImageView.getLayoutParams();
        rlp.setMargins(0, 0, slideIconStartMargin, 0);
        rlp.width = slideIconSize;
        rlp.height = slideIconSize;
        slideCartImageView.setLayoutParams(rlp);

        //Set slideDrawerLayout width
        dlp = (DrawerLayout.LayoutParams) drawerLinearLayout.getLayoutParams();
        dlp.width = slideDrawerWidth;
        drawerLinearLayout.setLayoutParams(dlp);

        //Set slideHeaderLayout margin
        llp = (LinearLayout.LayoutParams) slideHeaderLayout.getLayoutParams();
        llp.setMargins(0, slideTitleTopMargin, 0, slideTitleBottomMargin);
        slideHeaderLayout.setLayoutParams(llp);

        //Set slideCloseImageView width and height
        rlp = (RelativeLayout.LayoutParams) slideCloseImageView.getLayoutParams();
        rlp.width = slideIconSize;
        rlp.height = slideIconSize;
        slideCloseImageView.setLayoutParams(rlp);

        //Set slideDashboardImageView width, height and margin
        llp = (LinearLayout.LayoutParams) slideDashboardImageView.getLayoutParams();
        // Every drawer row icon shares the same start and end margins and square size, which keeps
        // the row labels aligned in one column.
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideDashboardImageView.setLayoutParams(llp);

        //Set slideAddPrescriptionLayout top margin
        llp = (LinearLayout.LayoutParams) slideAddPrescriptionLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideAddPrescriptionLayout.setLayoutParams(llp);

        //Set slideAddPrescriptionImageView width, height and margin
        llp = (LinearLayout.LayoutParams) slideAddPrescriptionImageView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideAddPrescriptionImageView.setLayoutParams(llp);

        //Set slideDeletePrescriptionLayout variables
        llp = (LinearLayout.LayoutParams) slideDeletePrescriptionLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideDeletePrescriptionLayout.setLayoutParams(llp);

        //Set slideDeletePrescriptionImageView variables
        llp = (LinearLayout.LayoutParams) slideDeletePrescriptionImageView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideDeletePrescriptionImageView.setLayoutParams(llp);

        //Set slideMyChartLayout variables
        llp = (LinearLayout.LayoutParams) slideMyChartLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideMyChartLayout.setLayoutParams(llp);

        //Set slideMyChartImageView variables
        llp = (LinearLayout.LayoutParams) slideMyChartImageView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideMyChartImageView.setLayoutParams(llp);

        //Set slideSettingsLayout variables
        llp = (LinearLayout.LayoutParams) slideSettingsLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideSettingsLayout.setLayoutParams(llp);

        //Set slideSettingsImageView variables
        llp = (LinearLayout.LayoutParams) slideSettingsImageView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideSettingsImageView.setLayoutParams(llp);

        // The notification row is a RelativeLayout inside the drawer list, so it gets the same
        // item top margin as the LinearLayout rows.
        llp = (LinearLayout.LayoutParams) slideNotificatiionLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideNotificatiionLayout.setLayoutParams(llp);

        //Set slideNotificationTextView variables
        rlp = (RelativeLayout.LayoutParams) slideNotificationTextView.getLayoutParams();
        rlp.setMargins(slideTextStartMargin, 0, 0, 0);
        slideNotificationTextView.setLayoutParams(rlp);

        //Toggle Width Height
        int toggleWidth = (int) (this.width * 0.0778);
        int toggleHeight = (int) (this.height * 0.0467);

        //Set Notification Toggle Width Height
        rlp = (RelativeLayout.LayoutParams) notificationToggle.getLayoutParams();
        // Both toggles are pinned with the same end margin as the header icons, so they line up on
        // the right edge.
        rlp.setMargins(0, 0, slideIconStartMargin, 0);
        rlp.width = toggleWidth;
        rlp.height = toggleHeight;
        notificationToggle.setLayoutParams(rlp);
        //Set Remainder Toggle Width Height

        rlp = (RelativeLayout.LayoutParams) remainderToggle.getLayoutParams();
        rlp.setMargins(0, 0, slideIconStartMargin, 0);
        rlp.width = toggleWidth;
        rlp.height = toggleHeight;
        remainderToggle.setLayoutParams(rlp);

        //Set slideRemainderLayout top margin
        llp = (LinearLayout.LayoutParams) slideRemainderLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideRemainderLayout.setLayoutParams(llp);

        //Set slideRemainderTextView
        rlp = (RelativeLayout.LayoutParams) slideRemainderTextView.getLayoutParams();
        rlp.setMargins(slideTextStartMargin, 0, 0, 0);
        slideRemainderTextView.setLayoutParams(rlp);

        //Set slideReminderImageView variables
        rlp = (RelativeLayout.LayoutParams) slideReminderImageView.getLayoutParams();
        // The reminder icon lives in a RelativeLayout row, unlike the other row icons, so it needs
        // RelativeLayout params with the same values.
        rlp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        rlp.width = slideItemIconSize;
        rlp.height = slideItemIconSize;
        slideReminderImageView.setLayoutParams(rlp);

        //Set slideMyAttachmentLayout variables
        llp = (LinearLayout.LayoutParams) slideMyAttachmentLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideMyAttachmentLayout.setLayoutParams(llp);

        //Set slideMyAttachmentImageView variables
        llp = (LinearLayout.LayoutParams) slideMyAttachmentImageView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideMyAttachmentImageView.setLayoutParams(llp);

        //Set slideAboutUsLayout variables
        llp = (LinearLayout.LayoutParams) slideAboutUsLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideAboutUsLayout.setLayoutParams(llp);

        //Set slideAboutUsImageView variables
        llp = (LinearLayout.LayoutParams) slideAboutUsImageView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideAboutUsImageView.setLayoutParams(llp);

        //Set slideContactUsLayout variables
        llp = (LinearLayout.LayoutParams) slideContactUsLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideContactUsLayout.setLayoutParams(llp);

        //Set slideContactUsImageView variables
        llp = (LinearLayout.LayoutParams) slideContactUsImageView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideContactUsImageView.setLayoutParams(llp);

        //Set slideScheduleAppointmentLayout variables
        llp = (LinearLayout.LayoutParams) slideScheduleAppointmentLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideScheduleAppointmentLayout.setLayoutParams(llp);

        //Set slideScheduleAppointmentImageView variables
        llp = (LinearLayout.LayoutParams) slideScheduleAppointmentImageView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideScheduleAppointmentImageView.setLayoutParams(llp);

        //Set slideReorderMedicineLayout variables
        llp = (LinearLayout.LayoutParams) slideReorderMedicineLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideReorderMedicineLayout.setLayoutParams(llp);

        //Set slideReorderMedicineImageView variables
        llp = (LinearLayout.LayoutParams) slideReorderMedicineImageView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideReorderMedicineImageView.setLayoutParams(llp);

        //Set slideHelpLayout variables
        llp = (LinearLayout.LayoutParams) slideHelpLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideHelpLayout.setLayoutParams(llp);

        //Set slideHelpImageView variables
        llp = (LinearLayout.LayoutParams) slideHelpImageView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideHelpImageView.setLayoutParams(llp);

        //Set slideLogoutLayout variables
        llp = (LinearLayout.LayoutParams) slideLogoutLayout.getLayoutParams();
        llp.setMargins(0, slideItemTopMargin, 0, 0);
        slideLogoutLayout.setLayoutParams(llp);

        //Set slideLogoutImageView variables
        llp = (LinearLayout.LayoutParams) slideLogoutImageView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, 0, slideSubItemEndMargin, 0);
        llp.width = slideItemIconSize;
        llp.height = slideItemIconSize;
        slideLogoutImageView.setLayoutParams(llp);

        //Set slideVersionTextView variables
        llp = (LinearLayout.LayoutParams) slideVersionTextView.getLayoutParams();
        llp.setMargins(0, slideSubItemTopMargin, slideSubItemEndMargin, 0);
        slideVersionTextView.setLayoutParams(llp);

        //Set slideCopyrightTextView variables
        llp = (LinearLayout.LayoutParams) slideCopyrightTextView.getLayoutParams();
        llp.setMargins(slideItemIconStartMargin, slideSubItemTopMargin, slideSubItemEndMargin, slideSubItemTopMargin);
        slideCopyrightTextView.setLayoutParams(llp);

        //Set dateLayout top and bottom margin
        rlp = (RelativeLayout.LayoutParams) dateLayout.getLayoutParams();
        rlp.setMargins(0, dateLayoutTopBottomMargin, 0, dateLayoutTopBottomMargin);
        dateLayout.setLayoutParams(rlp);

        //Set dateLabelTextView left right margin
        rlp = (RelativeLayout.LayoutParams) dateLabelTextView.getLayoutParams();
        // The two date labels are inset twice the base side margin. At a width of 1080 the base is
        // (int)35.96 = 35, so each gets 70.
        rlp.setMargins(dateLayoutLeftRightMargin * 2, 0, 0, 0);
        dateLabelTextView.setLayoutParams(rlp);

        //Set date2LabelTextView left right margin
        rlp = (RelativeLayout.LayoutParams) date2LabelTextView.getLayoutParams();
        rlp.setMargins(0, 0, dateLayoutLeftRightMargin * 2, 0);
        date2LabelTextView.setLayoutParams(rlp);

        //Set dateTextView margin and padding
        rlp = (RelativeLayout.LayoutParams) dateTextView.getLayoutParams();
        // The top margin is halved with integer division: a height of 1920 gives (int)25.5 = 25,
        // and 25 / 2 = 12.
        rlp.setMargins(dateLayoutLeftRightMargin, dateLayoutTopBottomMargin / 2, 0, 0);
        dateTextView.setLayoutParams(rlp);
        dateTextView.setLayoutParams(rlp);
        dateTextView.setPadding(dateLayoutTextViewPadding, dateLayoutTextViewPadding, dateLayoutTextViewPadding,
                dateLayoutTextViewPadding);

        //Set dateTextView2 margin and padding
        rlp = (RelativeLayout.LayoutParams) dateTextView2.getLayoutParams();
        rlp.setMargins(0, dateLayoutTopBottomMargin, dateLayoutLeftRightMargin, 0);
        dateTextView2.setLayoutParams(rlp);
        dateTextView2.setPadding(dateLayoutTextViewPadding, dateLayoutTextViewPadding, dateLayoutTextViewPadding,
                dateLayoutTextViewPadding);

        //Set listView divider height and padding
        listView.setDividerHeight(dateLayoutTopBottomMargin);
        listView.setPadding(0, dateLayoutTopBottomMargin, 0, dateLayoutTopBottomMargin);

        //Set subAlertLayout margin
        flp = (FrameLayout.LayoutParams) subAlertLayout.getLayoutParams();
        flp.setMargins(alertSubLayoutLeftRightMargin, alertSubLayoutTopMargin, alertSubLayoutLeftRightMargin,
                alertSubLayoutLeftRightMargin);

        //Set alertDateTextView top margin
        rlp = (RelativeLayout.LayoutParams) alertDateTextView.getLayoutParams();
        rlp.setMargins(0, alertDateTextViewTopMargin, 0, 0);
        alertDateTextView.setLayoutParams(rlp);

        //Set detailsListView margin, divider height and padding
        rlp = (RelativeLayout.LayoutParams) detailsListView.getLayoutParams();
        rlp.setMargins(0, detailsListViewTopBottomMargin, 0, 0);
        detailsListView.setLayoutParams(rlp);
        detailsListView.setDividerHeight(detailsListViewDividerHeight);
        detailsListView.setPadding(0, 0, 0, detailsListViewTopBottomMargin);

        //Set ddLayout margin and padding
        rlp = (RelativeLayout.LayoutParams) ddLayout.getLayoutParams();
        // The tick button and the cancel button share a top margin of half the divider height and
        // a bottom margin of the full divider height, which keeps them level.
        rlp.setMargins(0, detailsListViewDividerHeight / 2, ddLayoutLeftMargin, detailsListViewDividerHeight);
        ddLayout.setLayoutParams(rlp);
        ddLayout.setPadding(dateLayoutTextViewPadding, dateLayoutTextViewPadding, dateLayoutTextViewPadding,
                dateLayoutTextViewPadding);

        //Set cancelTextView margin and padding
        rlp = (RelativeLayout.LayoutParams) cancelTextView.getLayoutParams();
        rlp.setMargins(ddLayoutLeftMargin, detailsListViewDividerHeight / 2, 0, detailsListViewDividerHeight);
        cancelTextView.setLayoutParams(rlp);
        cancelTextView.setPadding(dateLayoutTextViewPadding, dateLayoutTextViewPadding, dateLayoutTextViewPadding,
                dateLayoutTextViewPadding);

        //Set tickImageView width and height
        llp = (LinearLayout.LayoutParams) tickImageView.getLayoutParams();
        llp.width = ddLayoutTickImageWidthHeight;
        llp.height = ddLayoutTickImageWidthHeight;
        tickImageView.setLayoutParams(llp);

        //Set ddTextView margin
        llp = (LinearLayout.LayoutParams) ddTextView.getLayoutParams();
        llp.setMargins(ddLayoutTextViewStartMargin, 0, 0, 0);
        ddTextView.setLayoutParams(llp);

        //Set progressWheel with and height
        rlp = (RelativeLayout.LayoutParams) progressWheel.getLayoutParams();
        // A square size for the progress wheel, 15.38% of the width on both sides.
        rlp.width = progressWheelWidthHeight;
        rlp.height = progressWheelWidthHeight;
        progressWheel.setLayoutParams(rlp);

        //Set reminderRelativeLayout left right margin
        flp = (FrameLayout.LayoutParams) reminderRelativeLayout.getLayoutParams();
        flp.setMargins(reminderRelativeLayoutLeftRightMargin, 0,
                reminderRelativeLayoutLeftRightMargin, 0);
        reminderRelativeLayout.setLayoutParams(flp);

        //Set reminderTitleTextView margin
        rlp = (RelativeLayout.LayoutParams) reminderTitleTextView.getLayoutParams();
        // The dialog title margins are twice the base vertical margin above and below.
        rlp.setMargins(reminderTitleTextViewLeftRightMargin, reminderTitleTextViewTopBottomMargin * 2,
                reminderTitleTextViewLeftRightMargin, reminderTitleTextViewTopBottomMargin * 2);
        reminderTitleTextView.setLayoutParams(rlp);

        //Set reminder Cancel textview with margin padding height
        rlp = (RelativeLayout.LayoutParams) reminderCancelTextView.getLayoutParams();
        rlp.setMargins(reminderTitleTextViewLeftRightMargin, 0, 0, reminderTitleTextViewTopBottomMargin);
        // Both dialog buttons reuse slideTitleBottomMargin as their height: 1920 × 0.0746 = 143.2,
        // truncated to 143.
        rlp.height = slideTitleBottomMargin;
        reminderCancelTextView.setLayoutParams(rlp);
        reminderCancelTextView.setPadding(slideIconStartMargin, 0, slideIconStartMargin, 0);

        //Set reminder Okay textview with margin padding height
        rlp = (RelativeLayout.LayoutParams) reminderOkayTextView.getLayoutParams();
        rlp.setMargins(0, 0, reminderTitleTextViewLeftRightMargin, reminderTitleTextViewTopBottomMargin);
        rlp.height = slideTitleBottomMargin;
        reminderOkayTextView.setLayoutParams(rlp);
        reminderOkayTextView.setPadding(slideIconStartMargin, 0, slideIconStartMargin, 0);

        //Set confirmCancelRelativeLayout left right margin
        flp = (FrameLayout.LayoutParams) confirmCancelRelativeLayout.getLayoutParams();
        // The confirm card is inset by the header icon size on each side.
        flp.setMargins(slideIconSize, 0,
                slideIconSize, 0);
        confirmCancelRelativeLayout.setLayoutParams(flp);

        //Set confirmCancelDescriptionTextView padding
        confirmCancelDescriptionTextView.setPadding(slideIconStartMargin, slideItemTopMargin,
                slideIconStartMargin, 0);

        // 1920 × 0.0596 = 114.4, so both delete buttons are 114 high.
        int deleteButtonHeight = (int) (this.height * 0.0596);

        //Set cancelDeleteTextView margin and height
        llp = (LinearLayout.LayoutParams) cancelDeleteTextView.getLayoutParams();
        // The gap between the two buttons is built from two half margins. At a width of 1080 the
        // end margin is 39 and each half is 19, so the middle gap is 38.
        llp.setMargins(slideSubItemEndMargin, slideTitleTopMargin * 2, slideSubItemEndMargin / 2,
                slideTitleTopMargin * 2);
        llp.height = deleteButtonHeight;
        cancelDeleteTextView.setLayoutParams(llp);

        //Set deleteTextView margin and height
        llp = (LinearLayout.LayoutParams) deleteTextView.getLayoutParams();
        llp.setMargins(slideSubItemEndMargin / 2, slideTitleTopMargin * 2, slideSubItemEndMargin,
                slideTitleTopMargin * 2);
        llp.height = deleteButtonHeight;
        deleteTextView.setLayoutParams(llp);
    }

    /**
     * Fills the today and previous-day labels, then chooses which date to load from the intent's
     * "Status" flag, and finally shows the app version in the drawer.
     */
    private void functionality() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        strDate = sdf.format(cal.getTime());
        dateTextView.setText(strDate);
        // The previous-day label holds yesterday's date, so tapping it can reload that day's
        // slots.
        dateTextView2.setText(getPreviousDate());
        Intent intent = getIntent();
        if (intent != null) {
            // A true "Status" extra reopens the previously stored date with StatusChanged set to
            // true, and shows the alert overlay over the list.
            boolean value = intent.getBooleanExtra("Status", false);
            if (value) {
                myPref.setBooleanValue("StatusChanged", true);
                myPref.setBooleanValue("Swipe", false);
                // Both branches give today's label the same background. The previous-day label
                // gets remainder_unused_bkd only when the stored date differs from today.
                if (myPref.getStringValue("date").equals(dateTextView.getText().toString())) {
                    dateTextView.setBackgroundResource(R.drawable.today_background);
                    dateTextView2.setBackgroundResource(R.drawable.reminder_used_bkd);
                } else {
                    dateTextView2.setBackgroundResource(R.drawable.remainder_unused_bkd);
                    dateTextView.setBackgroundResource(R.drawable.today_background);
                }
                // Whatever date is stored is loaded, which is not limited to the two dates shown
                // on the labels.
                loadDashboardDetails(myPref.getStringValue("date"));
                alertFrameLayout.setVisibility(View.VISIBLE);
            } else {
                // Without the flag, StatusChanged is set to false and today's date is loaded.
                myPref.setBooleanValue("StatusChanged", false);
                myPref.setBooleanValue("Swipe", false);
                dateTextView.setBackgroundResource(R.drawable.today_background);
                dateTextView2.setBackgroundResource(R.drawable.reminder_used_bkd);
                loadDashboardDetails(strDate);
            }
        } else {
            myPref.setBooleanValue("StatusChanged", false);
            myPref.setBooleanValue("Swipe", false);
            dateTextView.setBackgroundResource(R.drawable.today_background);
            dateTextView2.setBackgroundResource(R.drawable.reminder_used_bkd);
            loadDashboardDetails(strDate);
        }
        // A NameNotFoundException is only logged, and then the version line keeps its layout text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            slideVersionTextView.setText(getResources().getString(R.string.version) + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps back one calendar day with Calendar.add, so the first of a month gives the last day of
     * the month before. This formatter uses the default locale, while the other dd-MM-yyyy
     * formatters here fix English.
     */
    private String getPreviousDate() {
        String prevDate;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = cal.getTime();
        prevDate = dateFormat.format(date);
        return prevDate;
    }

    /**
     * Rebuilds the list for one dd-MM-yyyy date and stores that date as "date". It collects the
     * distinct dose times of matching prescriptions and sorts them by time of day. For each time,
     * it re-queries the rows and merges them into one RemainderObj with comma-joined fields. The
     * empty-state views are shown when nothing matches.
     */
    private void loadDashboardDetails(String getDate) {
        progressWheel.setVisibility(View.VISIBLE);
        // All loading runs synchronously inside this call, so the wheel is shown and hidden within
        // it.
        progressWheel.spin();
        // Storing the date first lets onResume and functionality reload the same date later.
        myPref.setStringValue("date", getDate);
        List<String> getStringList = new ArrayList<>();
        final List<PrescriptionModel> prescriptionList = SQLite.select().from(PrescriptionModel.class)
                .orderBy(PrescriptionModel_Table.time_format, true).queryList();
        // An empty table skips everything and shows the no-reminder image and text.
        if (prescriptionList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noReminderImageView.setVisibility(View.GONE);
            noReminderFoundTextView.setVisibility(View.GONE);
            for (int i = 0; i < prescriptionList.size(); i++) {
                PrescriptionModel model = prescriptionList.get(i);
                String startDate = model.getStart_date();
                String endDate = model.getEnd_date();
                String time = model.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                try {
                    Date d1 = sdf.parse(startDate);
                    Date d2 = sdf.parse(endDate);
                    Date d3 = sdf.parse(getDate);
                    // Dates parsed from dd-MM-yyyy all fall at midnight, so compareTo returns 0
                    // only for the same day. A prescription adds its time only when the date
                    // equals its start date or its end date.
                    if ((d3.compareTo(d1) == 0) || (d3.compareTo(d2) == 0)) {
                        // Duplicate times collapse into one slot, so two drops at "08.30 AM" give
                        // a single row.
                        if (!getStringList.contains(time)) {
                            getStringList.add(time);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            String[] getTimesList = getStringList.toArray(new String[getStringList.size()]);
            // Read after functionality or onClick has written it, and passed to the adapter
            // unchanged.
            final boolean statusValue = myPref.getBooleanValue("StatusChanged");
            ArrayList<Date> dateList1 = new ArrayList<Date>();
            if (getTimesList.length > 0) {
                dateList1.clear();
                for (int i = 0; i < getTimesList.length; i++) {
                    String value = getTimesList[i];
                    // Times are parsed so that they sort by time of day. As strings, "01.00 PM"
                    // would sort before "11.30 AM"; as Dates it comes after. A time that cannot be
                    // parsed is logged and dropped from the slots.
                    SimpleDateFormat sdf = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);
                    try {
                        Date date = sdf.parse(value);
                        dateList1.add(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                Collections.sort(dateList1);
                // Cleared only in this branch. When no dose time matches, the old rows stay in the
                // list, but the list view is hidden.
                remainderList.clear();
                for (int j = 0; j < dateList1.size(); j++) {
                    Date dateValue = dateList1.get(j);
                    SimpleDateFormat sdf01 = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);
                    // The sorted Date is formatted back with the same pattern, so the query only
                    // matches stored times written exactly in that form. A stored "8.30 AM" would
                    // come back as "08.30 AM" and find nothing.
                    String formatted = sdf01.format(dateValue);   //final time for list view
                    // Rows are fetched by exact time text and start_date equal to the chosen date.
                    // An end-date match in the first pass only creates the slot; the rows still
                    // come from this query.
                    List<PrescriptionModel> prescriptionModels = SQLite.select().from(PrescriptionModel.class)
                            .where(PrescriptionModel_Table.time.is(formatted)).and(PrescriptionModel_Table.start_date
                                    .is(getDate)).queryList();

                    // A slot with no rows for that start date is left out of the list.
                    if (prescriptionModels.size() > 0) {
                        String medicineIDValue = "";
                        String medicineTypeValue = "";
                        String medicineCountValue = "";
                        String completedStatus = "0";
                        String medicineEyeSide = "";
                        String medicineImageValue = "";

                        // Each field below is joined with commas in row order. For every field
                        // except ids, entry k belongs to row k. Ids are collected only for rows
                        // whose status is "0".
                        for (int k = 0; k < prescriptionModels.size(); k++) {
                            PrescriptionModel prescriptionModel = prescriptionModels.get(k);

                            // A medicine_type of the form "name`side" splits into two parts. The
                            // first part is the type, and the second overrides the eye side below;
                            // for example "Drops`Left" gives "Drops" and "Left".
                            List<String> medicineTypeList = Arrays.asList(prescriptionModel.getMedicine_type().split("`"));
                            if (medicineTypeValue.length() == 0) {
                                if (medicineTypeList.size() == 2) {
                                    medicineTypeValue = medicineTypeList.get(0);
                                } else {
                                    medicineTypeValue = AppUtils.emptyString(prescriptionModel.getMedicine_type());
                                }
                            } else {
                                if (medicineTypeList.size() == 2) {
                                    medicineTypeValue = medicineTypeValue +"," + medicineTypeList.get(0);
                                } else {
                                    medicineTypeValue = medicineTypeValue +"," + AppUtils.emptyString(prescriptionModel.getMedicine_type());
                                }
                            }

                            // Drop counts are appended one per row through AppUtils.emptyValue.
                            if (medicineCountValue.length() == 0) {
                                medicineCountValue = AppUtils.emptyValue(prescriptionModel.getDropsCount());
                            } else {
                                medicineCountValue = medicineCountValue +"," + AppUtils.emptyValue(prescriptionModel.getDropsCount());
                            }

                            String mValue = prescriptionModel.getCompleted_status();
                            // Three rows with ids 5, 6 and 7 and statuses "0", "1" and "0" give
                            // ids "5,7" and statuses "0,1,0".
                            if (mValue.equalsIgnoreCase("0")) {
                                if (medicineIDValue.length() == 0) {
                                    medicineIDValue = prescriptionModel.getUniqueId() + "";
                                    medicineIDValue = AppUtils.emptyString(medicineIDValue);
                                    // When the first "0" row is not row 0, the ids are still empty
                                    // but the statuses already hold earlier entries, so ",0" is
                                    // appended instead of replacing them.
                                    completedStatus = k == 0 ? "0" : completedStatus + ",0";
                                } else {
                                    medicineIDValue = medicineIDValue + "," + AppUtils.emptyString(prescriptionModel.getUniqueId() + "");
                                    completedStatus = completedStatus + "," + "0";
                                }
                            } else {
                                // The first medicine replaces the initial "0"; later ones are
                                // appended, so every status of the slot is kept.
                                if (k == 0) {
                                    completedStatus = prescriptionModel.getCompleted_status();
                                } else {
                                    completedStatus = completedStatus + "," + prescriptionModel.getCompleted_status();
                                }
                            }

                            // The eye side comes from the split type when there are two parts, and
                            // otherwise from the row's own eye side field.
                            if (medicineEyeSide.length() == 0) {
                                if (medicineTypeList.size() == 2) {
                                    medicineEyeSide = medicineTypeList.get(1);
                                } else {
                                    medicineEyeSide = AppUtils.emptyString(prescriptionModel.getEyeSide());
                                }
                            } else {
                                if (medicineTypeList.size() == 2) {
                                    medicineEyeSide = medicineEyeSide +"," + medicineTypeList.get(1);
                                } else {
                                    medicineEyeSide = medicineEyeSide +"," + AppUtils.emptyString(prescriptionModel.getEyeSide());
                                }
                            }

                            // Image values are appended for every row, including empty results
                            // from AppUtils.emptyString.
                            if (medicineImageValue.length() == 0) {
                                medicineImageValue = AppUtils.emptyString(prescriptionModel.getMedicineImage());
                            } else {
                                medicineImageValue = medicineImageValue +"," + AppUtils.emptyString(prescriptionModel.getMedicineImage());
                            }
                        }

                        RemainderObj obj = new RemainderObj();
                        obj.setDateValue(formatted);
                        // The total is the number of rows in the slot, which can exceed the number
                        // of ids when some rows are already completed.
                        obj.setTotalMedicine(prescriptionModels.size() + "");
                        obj.setMedicineType(medicineTypeValue);
                        obj.setMedicineCount(medicineCountValue);
                        obj.setMedicineIdValue(medicineIDValue);
                        obj.setMedicineEyeSide(medicineEyeSide);
                        obj.setCompletedStatus(completedStatus);
                        obj.setMedicineImage(medicineImageValue);
                        remainderList.add(obj);
                    }
                }
                if (remainderList.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    noReminderImageView.setVisibility(View.GONE);
                    noReminderFoundTextView.setVisibility(View.GONE);
                    // The adapter gets the screen size, the rebuilt rows, the StatusChanged flag
                    // and the loaded date.
                    RemainderAdapter1 adapter = new RemainderAdapter1(this, width, height, remainderList, statusValue,getDate);
                    listView.setAdapter(adapter);
                    // The scrolling drawing cache is turned off for this list after the adapter is
                    // set.
                    listView.setScrollingCacheEnabled(false);
                } else {
                    listView.setVisibility(View.GONE);
                    noReminderImageView.setVisibility(View.VISIBLE);
                    noReminderFoundTextView.setVisibility(View.VISIBLE);
                }
            } else {
                // The date matched no prescription time, so the empty state is shown.
                listView.setVisibility(View.GONE);
                noReminderImageView.setVisibility(View.VISIBLE);
                noReminderFoundTextView.setVisibility(View.VISIBLE);
            }
        } else {
            listView.setVisibility(View.GONE);
            noReminderImageView.setVisibility(View.VISIBLE);
            noReminderFoundTextView.setVisibility(View.VISIBLE);
        }
        progressWheel.setVisibility(View.GONE);
    }

    /**
     * Sends clicks from the drawer rows, header icons, date labels, reminder toggle and its
     * confirm dialog to onClick.
     */
    private void setOnClickListener() {
        slideMenuImageView.setOnClickListener(this);
        slideCartImageView.setOnClickListener(this);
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
        dateTextView.setOnClickListener(this);
        dateTextView2.setOnClickListener(this);
        remainderToggle.setOnClickListener(this);
        reminderCancelTextView.setOnClickListener(this);
        reminderOkayTextView.setOnClickListener(this);
        dateLabelTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles clicks by view id. Views with no matching case are ignored.
        switch (v.getId()) {
            // The menu icon toggles the left drawer open or closed.
            case R.id.slideMenuImageView:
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
            // Each navigation row closes the drawer before starting its screen, so the drawer is
            // shut when the user comes back.
            case R.id.slideAddPrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HomeActivity.this, AddPrescriptionActivity.class));
                break;
            case R.id.slideDeletePrescriptionLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HomeActivity.this, DeletePrescriptionActivity.class));
                break;
            case R.id.slideMyChartLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HomeActivity.this, ReportTableActivity.class));
                break;
            case R.id.slideMyAttachmentLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HomeActivity.this, MyAttachmentActivity.class));
                break;
            case R.id.slideAboutUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HomeActivity.this, AboutUsActivity.class));
                break;
            case R.id.slideContactUsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HomeActivity.this, ContactUsActivity.class));
                break;
            case R.id.slideHelpLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HomeActivity.this, HelpActivity.class));
                break;
            // Dashboard only closes the drawer, since this screen is already showing.
            case R.id.slideDashboardLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                break;
            case R.id.slideSettingsLayout:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
                break;
            // A ToggleButton flips its checked state before onClick runs. Being checked here means
            // the user turned reminders on: notify is stored and the daily alarm action is
            // broadcast. Turning it off opens the confirm dialog and re-checks the toggle until
            // the user confirms.
            case R.id.remainderToggle:
                if (remainderToggle.isChecked()) {
                    myPref.setBooleanValue("notify", true);
                    remainderToggle.setChecked(true);
                    Intent intent = new Intent("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER");
                    sendBroadcast(intent);
                } else {
                    reminderFrameLayout.setVisibility(View.VISIBLE);
                    remainderToggle.setChecked(true);
                }
                break;
            // Cancel closes the dialog and leaves the toggle checked and notify unchanged.
            case R.id.reminderCancelTextView:
                reminderFrameLayout.setVisibility(View.GONE);
                break;
            // Okay is the only path here that turns reminders off. It stores notify as false,
            // unchecks the toggle and calls AppUtils.remainderOff.
            case R.id.reminderOkayTextView:
                reminderFrameLayout.setVisibility(View.GONE);
                myPref.setBooleanValue("notify", false);
                remainderToggle.setChecked(false);
                AppUtils.remainderOff();
                break;
            // Reloads today's date with StatusChanged set to false. An empty label text skips the
            // reload.
            case R.id.dateTextView:
                if (!dateTextView.getText().toString().equals("")) {
                    myPref.setBooleanValue("StatusChanged", false);
                    myPref.setBooleanValue("Swipe", false);
                    dateTextView.setBackgroundResource(R.drawable.today_background);
                    dateTextView2.setBackgroundResource(R.drawable.reminder_used_bkd);
                    loadDashboardDetails(dateTextView.getText().toString());
                }
                break;
            // Reloads the previous day, with the previous-day label changed to
            // remainder_unused_bkd to mark it as the one selected.
            case R.id.dateTextView2:
                if (!dateTextView.getText().toString().equals("")) {
                    myPref.setBooleanValue("StatusChanged", false);
                    myPref.setBooleanValue("Swipe", false);
                    dateTextView2.setBackgroundResource(R.drawable.remainder_unused_bkd);
                    dateTextView.setBackgroundResource(R.drawable.today_background);
                    loadDashboardDetails(dateTextView2.getText().toString());
                }
                break;
        }
    }


    /**
     * Back closes an open drawer first, then a visible alert overlay, and only after that asks
     * whether to exit.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (alertFrameLayout.getVisibility() == View.VISIBLE) {
            alertFrameLayout.setVisibility(View.GONE);
        } else {
            // A new dialog is built on each press, sized from the same stored screen dimensions as
            // the rest of the screen.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            TextView titleTextView, textView1, textView2;
            titleTextView = (TextView) dialog.findViewById(R.id.titleTextView);
            titleTextView.setText("" + getResources().getString(R.string.want_to_exit));
            textView1 = (TextView) dialog.findViewById(R.id.textView1);
            textView1.setText("" + getResources().getString(R.string.no));
            textView2 = (TextView) dialog.findViewById(R.id.textView2);
            textView2.setText("" + getResources().getString(R.string.yes));
            int dialogWidth = this.width;
            int dialogHeight = this.height;
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)
                    titleTextView.getLayoutParams();
            titleTextView.setLayoutParams(rlp);
            // With a 1080×1920 screen, each button is (int)237.27 = 237 wide and (int)127.1 = 127
            // high.
            int textViewWidth = (int) (this.width * 0.2197);
            int textViewHeight = (int) (this.height * 0.0662);
            int titleTextViewTopMargin = (int) (this.height * 0.0331);
            int titleTextViewSideMargin = (int) (this.width * 0.1099);
            rlp = (RelativeLayout.LayoutParams) textView1.getLayoutParams();
            rlp.setMargins(titleTextViewSideMargin, titleTextViewTopMargin, 0, 0);
            rlp.width = textViewWidth;
            rlp.height = textViewHeight;
            textView1.setLayoutParams(rlp);

            rlp = (RelativeLayout.LayoutParams) textView2.getLayoutParams();
            rlp.setMargins(0, 0, titleTextViewSideMargin, 0);
            rlp.width = textViewWidth;
            rlp.height = textViewHeight;
            textView2.setLayoutParams(rlp);
            RelativeLayout parentLayout = (RelativeLayout) dialog.findViewById(R.id.parentLayout);
            parentLayout.setPadding(0, titleTextViewTopMargin, 0, titleTextViewTopMargin);

            // "No" only closes the dialog.
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // "Yes" finishes this activity and every activity below it in the task that shares its
            // affinity.
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ActivityCompat.finishAffinity(HomeActivity.this);
                }
            });

            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.customdialog_bkd);
            dialog.show();
        }
    }

    /**
     * Runs after onCreate as well, so the first display loads the list twice: once in
     * functionality and again here. On each return, the toggle is synced with notify and the
     * stored date is reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (myPref.getBooleanValue("notify")) {
            remainderToggle.setChecked(true);
        } else {
            remainderToggle.setChecked(false);
        }
        // Today's label always gets today_background. The previous-day label is marked
        // remainder_unused_bkd only when the stored date is not today.
        if (myPref.getStringValue("date").equals(dateTextView.getText().toString())) {
            dateTextView.setBackgroundResource(R.drawable.today_background);
            dateTextView2.setBackgroundResource(R.drawable.reminder_used_bkd);
        } else {
            dateTextView2.setBackgroundResource(R.drawable.remainder_unused_bkd);
            dateTextView.setBackgroundResource(R.drawable.today_background);
        }
        loadDashboardDetails(myPref.getStringValue("date"));
    }

    /**
     * Broadcasts the daily alarm action at once, then schedules a repeating wake-up alarm to
     * DailyAlarmReceiver at 05:00 every day.
     */
    private void setDailyAlarm() {
        Intent intent = new Intent("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER");
        sendBroadcast(intent);
        Log.d("setDailyAlarm", "setDailyAlarm: ");
        // set alarm to fire daily at 5:00 a.m.
        Calendar calendar = Calendar.getInstance();
        // Hours 0 to 5 keep today's date. At 05:40 the hour is 5, so the trigger lands 40 minutes
        // in the past, and AlarmManager delivers a past trigger right away.
        if (calendar.get(Calendar.HOUR_OF_DAY) > 5) {
            //Past 5 AM, start from the next day
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // 05 and 00 are octal literals, but in Java they equal 5 and 0, so the trigger is
        // 05:00:00. Milliseconds are left as they were.
        calendar.set(Calendar.HOUR_OF_DAY, 05);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        // A fixed request code of 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on
        // each call, so setRepeating replaces any earlier daily alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, DailyAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // INTERVAL_DAY is 86,400,000 ms, so the alarm repeats once a day from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

}
