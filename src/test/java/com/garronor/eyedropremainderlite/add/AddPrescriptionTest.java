/*
 * Drives the add-prescription screen and the reminder chain end to end under Robolectric. The
 * tests check the rows DBFlow stores, the alarms in the shadow AlarmManager, the posted
 * notification and the status its buttons write. Every test starts from AppRun.start, so screens
 * are reached as a user would reach them. The helpers below click views and pick times and dates,
 * then read state back through SQLite queries and Robolectric shadows. Robolectric does not run
 * scheduled jobs or other apps' screens, so remind and crop play those parts: they build the
 * service and the cropper activity themselves and hand their output back.
 */
package com.garronor.eyedropremainderlite.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garronor.eyedropremainderlite.AlarmJobIntentService;
import com.garronor.eyedropremainderlite.AppRun;
import com.garronor.eyedropremainderlite.DailyAlarmReceiver;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.ServiceReceiver;
import com.garronor.eyedropremainderlite.activity.HomeActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Adding a medicine from the drawer, and its reminder from alarm to notification to button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddPrescriptionTest {
    /**
     * These are spinner positions, not ids: DROPS and TABLET index typeSpinner, LEFT indexes
     * selectEyeSpinner, OTHERS reasonEyeSpinner and AFTER_FOOD instructionEyeSpinner. The stored
     * rows read them back as "Drops", "Tablet", "L", "Others" and "After Food".
     */
    private static final int DROPS = 0, TABLET = 1;
    private static final int LEFT = 1, OTHERS = 4, AFTER_FOOD = 1;
    /**
     * The action broadcast below to stand in for the daily alarm firing.
     */
    private static final String DAILY = "com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void midday() {
        // The alarm expectations depend on the clock this leaves: after 08:30, since that dose
        // gets no alarm, and before 13:00, since that one does.
        AppRun.middayClock();
        // Runs every AsyncTask the app starts at once on the calling thread. That way its database
        // writes and file copies are finished when a click returns, and the asserts after it can
        // read them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void addMedicineWithTimesDatesAndPhotoSavesOneRowPerDayAndTime() throws Exception {
        Activity add = openAdd();
        fill(add, "Timolol", DROPS);
        select(add, R.id.selectEyeSpinner, LEFT);
        select(add, R.id.instructionEyeSpinner, AFTER_FOOD);
        select(add, R.id.reasonEyeSpinner, OTHERS);
        // Picking Others opens a dialog with a text field, and its positive button puts the typed
        // reason into otherTextView.
        AlertDialog other = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(other).getView()).setText("Dry eye");
        other.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Dry eye", text(add, R.id.otherTextView));

        // Times keep the order they were added in, not clock order.
        time(add, 20, 0);
        time(add, 8, 30);
        // Adding 20:00 a second time is refused with a toast and leaves the list unchanged.
        time(add, 20, 0);
        assertEquals(add.getString(R.string.selected_time_already_in_list), ShadowToast.getTextOfLatestToast());
        time(add, 9, 15);
        GridView grid = add.findViewById(R.id.gridView);
        assertEquals("08.00 PM\n08.30 AM\n09.15 AM\n", AppRun.texts(grid));
        // The remove icon on the third cell drops 09.15, leaving two times.
        grid.getChildAt(2).findViewById(R.id.remainderImageView).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("08.00 PM\n08.30 AM\n", AppRun.texts(grid));

        // Picking an end date before a start date is refused with a toast.
        AppRun.click(add, R.id.endDateLayout);
        assertEquals(add.getString(R.string.select_start_date), ShadowToast.getTextOfLatestToast());
        startToday(add);
        endIn(add, 2);
        photoFromCamera(add);
        AppRun.click(add, R.id.addTextView);

        assertEquals(add.getString(R.string.prescription_added), ShadowToast.getTextOfLatestToast());
        List<PrescriptionModel> rows = rows("Timolol");
        // Two times over three days (today through endIn 2) give 2 × 3 = 6 rows, one per day and
        // time. Row i falls on day i / 2, and even i is 08.00 PM because that time was added
        // first; for example, i = 3 is day 1 at 08.30 AM.
        assertEquals(6, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            PrescriptionModel row = rows.get(i);
            assertEquals(date(i / 2), row.getStart_date());
            assertEquals(i % 2 == 0 ? "08.00 PM" : "08.30 AM", row.getTime());
            // time_format is hour × 100 + minute on the 24-hour clock: 20:00 gives 2000 and 08:30
            // gives 830.
            assertEquals(i % 2 == 0 ? 2000 : 830, (int) row.getTime_format());
            // The trailing empty field is getInfinity, which is blank when an end date was picked.
            // dropsCount 2 comes from position 1 chosen in fill.
            assertEquals("Eye care|Timolol|Rao|Drops|2|L|Others|Dry eye|After Food|About Timolol|0|",
                    row.getPrescription_name() + "|" + row.getMedicine_name() + "|" + row.getDoctorName() + "|"
                            + row.getMedicine_type() + "|" + row.getDropsCount() + "|" + row.getEyeSide() + "|"
                            + row.getReason() + "|" + row.getOtherReason() + "|" + row.getInstruction() + "|"
                            + row.getDescription() + "|" + row.getCompleted_status() + "|" + row.getInfinity());
        }
        File copy = new File(new PreferencesManager(app).getStringValue("medicineFolderPath"), "Timolol.jpg");
        // The photo is copied under the medicine's name into the folder the preferences record,
        // and the 64 × 48 picture keeps its width of 64 through the crop and copy.
        assertEquals(64, BitmapFactory.decodeFile(copy.getPath()).getWidth());

        // After a save the form clears: the text fields, start date and time grid are empty and
        // the photo slot is back. The prescription name stays and is locked, so fill skips it.
        assertEquals("", text(add, R.id.medNameEditText) + text(add, R.id.doctorNameEditText)
                + text(add, R.id.descriptionEditText) + text(add, R.id.sdTextView) + AppRun.texts(grid));
        assertEquals(View.VISIBLE, add.findViewById(R.id.addPhotoLayout).getVisibility());
        EditText presName = add.findViewById(R.id.presNameEditText);
        assertEquals("Eye care", presName.getText().toString());
        assertFalse(presName.isEnabled());

        fill(add, "Latanoprost", TABLET);
        time(add, 21, 0);
        startToday(add);
        AppRun.click(add, R.id.endDateLayout);
        // Choosing no end date shows the infinity label instead of a date.
        AppRun.click(add, R.id.endDateInfinityTextView);
        assertEquals(add.getString(R.string.infinity), text(add, R.id.edTextView));
        photoFromGallery(add);
        AppRun.click(add, R.id.addTextView);

        Calendar today = Calendar.getInstance();
        // With no end date, the rows run to the same day next month. MONTH is zero-based, so
        // (MONTH + 1) % 12 + 1 is next month's number; in December (MONTH 11) it wraps to 1 and
        // the year goes up by one. The parts are not zero-padded, so the string has the form
        // d-M-yyyy.
        String monthOn = today.get(Calendar.DAY_OF_MONTH) + "-" + ((today.get(Calendar.MONTH) + 1) % 12 + 1) + "-"
                + (today.get(Calendar.YEAR) + (today.get(Calendar.MONTH) == 11 ? 1 : 0));
        rows = rows("Latanoprost");
        assertEquals(monthOn, rows.get(0).getEnd_date());
        // One time a day, from today through that date inclusive, gives the days until it plus one
        // rows.
        assertEquals(daysUntil(monthOn) + 1, rows.size());
        // For a tablet the eye side is stored empty, and the no-end-date flag is "1".
        assertEquals("Eye care|Tablet||1", rows.get(0).getPrescription_name() + "|" + rows.get(0).getMedicine_type()
                + "|" + rows.get(0).getEyeSide() + "|" + rows.get(0).getInfinity());
        assertTrue(new File(new PreferencesManager(app).getStringValue("medicineFolderPath"), "Latanoprost.jpg").isFile());

        // The next medicine starts with no photo and no "no end date" flag.
        fill(add, "Brimonidine", DROPS);
        time(add, 22, 0);
        startToday(add);
        endIn(add, 0);
        AppRun.click(add, R.id.addTextView);
        assertEquals("", rows("Brimonidine").get(0).getInfinity());
        assertFalse(new File(new PreferencesManager(app).getStringValue("medicineFolderPath"), "Brimonidine.jpg").exists());
    }

    @Test
    public void everyValidationBranchShowsItsOwnMessage() {
        // Saving once first puts Alpha in the database and leaves the form cleared. Each later
        // save then stops at the first check that fails, in the order shown here, and the
        // correction made before the next save lets it reach the next check.
        Activity add = openAdd();
        fill(add, "Alpha", DROPS);
        time(add, 8, 0);
        startToday(add);
        AppRun.click(add, R.id.addTextView);
        assertEquals(add.getString(R.string.prescription_added), ShadowToast.getTextOfLatestToast());

        saveExpectingError(add, R.id.medNameEditText, R.string.please_enter_medicine_name);
        ((EditText) add.findViewById(R.id.medNameEditText)).setText("Alpha");
        saveExpectingError(add, R.id.doctorNameEditText, R.string.please_enter_the_doctor_name);
        ((EditText) add.findViewById(R.id.doctorNameEditText)).setText("Rao");
        // Alpha already exists from the first save, so the same name is refused.
        saveExpectingError(add, R.id.medNameEditText, R.string.medicine_with_same_name_already_exist);
        ((EditText) add.findViewById(R.id.medNameEditText)).setText("Beta");
        saveExpectingToast(add, R.string.please_select_medicine_type);
        select(add, R.id.typeSpinner, DROPS);
        saveExpectingToast(add, R.string.please_select_number_of_units);
        select(add, R.id.dropsCountSpinner, 0);
        saveExpectingToast(add, R.string.please_select_eye_position);
        select(add, R.id.selectEyeSpinner, LEFT);
        saveExpectingToast(add, R.string.please_select_the_prescribed_reason);
        select(add, R.id.reasonEyeSpinner, 0);
        saveExpectingToast(add, R.string.please_select_instructions);
        select(add, R.id.instructionEyeSpinner, AFTER_FOOD);
        saveExpectingError(add, R.id.descriptionEditText, R.string.please_enter_description);
        ((EditText) add.findViewById(R.id.descriptionEditText)).setText("Evening");
        saveExpectingToast(add, R.string.enter_specify_time);
        time(add, 9, 0);
        saveExpectingToast(add, R.string.select_start_date);
        // None of the failed saves up to the start-date check wrote a row.
        assertEquals(0, rows("Beta").size());
        startToday(add);
        saveExpectingToast(add, R.string.prescription_added);
        assertTrue(rows("Beta").size() > 0);
    }

    @Test
    public void dosesAddedOutOfOrderListInClockOrderOnHome() {
        Activity add = openAdd();
        fill(add, "Timolol", DROPS);
        time(add, 20, 0);
        time(add, 8, 30);
        startToday(add);
        endIn(add, 0);
        AppRun.click(add, R.id.addTextView);
        // Rows are written in the order the times were added, 20:00 first, but ordering by
        // time_format puts 830 before 2000.
        List<String> byTimeFormat = new ArrayList<>();
        for (PrescriptionModel row : SQLite.select().from(PrescriptionModel.class)
                .orderBy(PrescriptionModel_Table.time_format, true).queryList()) {
            byTimeFormat.add(row.getTime());
        }
        assertEquals("[08.30 AM, 08.00 PM]", byTimeFormat.toString());

        add.onBackPressed();
        Activity home = AppRun.next(add);
        String rows = AppRun.texts(home.findViewById(R.id.listView));
        // The home list splits each time over two lines. indexOf must find 08.30 AM and place it
        // before 08.00 PM; a missing 08.00 PM gives -1 and fails the comparison.
        assertTrue(rows, rows.indexOf("08.30\nAM") >= 0 && rows.indexOf("08.30\nAM") < rows.indexOf("08.00\nPM"));
    }

    @Test
    public void dailyBroadcastSetsAnAlarmForEachOfTodaysDosesStillAheadWhileRemindersAreOn() {
        Activity home = addTimolol();
        // The daily alarm targets DailyAlarmReceiver at 05:00 tomorrow and repeats every day.
        // Times are compared to the second because the millisecond part may differ.
        ScheduledAlarm daily = alarmsTo(DailyAlarmReceiver.class).get(0);
        Calendar five = Calendar.getInstance();
        five.add(Calendar.DATE, 1);
        five.set(Calendar.HOUR_OF_DAY, 5);
        five.set(Calendar.MINUTE, 0);
        five.set(Calendar.SECOND, 0);
        assertEquals(five.getTimeInMillis() / 1000, daily.triggerAtTime / 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        // Only doses later than the current clock get an alarm, so 08:30 has none. Each line holds
        // the trigger time, the dose's stored time and the medicine.
        assertEquals("13:00 01.00 PM Timolol\n20:00 08.00 PM Timolol\n", doseAlarms());

        // Turning reminders off asks for confirmation and, once confirmed, removes the dose
        // alarms.
        AppRun.click(home, R.id.remainderToggle);
        AppRun.click(home, R.id.reminderOkayTextView);
        assertEquals("", doseAlarms());
        // While reminders are off, the daily broadcast sets no alarm.
        app.sendBroadcast(new Intent(DAILY));
        ShadowLooper.idleMainLooper();
        assertEquals("", doseAlarms());

        // Turning reminders back on needs no confirmation and sets today's remaining doses again.
        AppRun.click(home, R.id.remainderToggle);
        assertEquals("13:00 01.00 PM Timolol\n20:00 08.00 PM Timolol\n", doseAlarms());
    }

    @Test
    public void alarmReachesTheServiceWhichPostsTheReminderWithApplySnoozeAndCancel() throws Exception {
        addTimolol();
        PendingIntent alarm = doseAlarm("01.00 PM");
        // Firing the alarm reaches ServiceReceiver, which leaves exactly one pending job for
        // AlarmJobIntentService; Robolectric only records the job.
        alarm.send();
        ShadowLooper.idleMainLooper();
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(AlarmJobIntentService.class.getName(), jobs.get(0).getService().getClassName());

        Notification notification = remind(shadowOf(alarm).getSavedIntent());
        int id = dose("01.00 PM").getUniqueId();
        // The notification is posted with the medicine name as tag and the dose row's unique id as
        // id, so each dose has its own.
        assertEquals(notification, shadowOf(app.getSystemService(NotificationManager.class)).getNotification("Timolol", id));
        assertEquals(app.getString(R.string.your_medicine) + " Timolol " + app.getString(R.string.on) + " " + date(0) + " "
                        + app.getString(R.string.at) + " 01.00 PM",
                notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        String[] labels = {"Apply", "Snooze", "Cancel"};
        // Each button's action starts with a code and today's date: "1" for Apply, "Snooze" for
        // Snooze and "5" for Cancel. 1 and 5 are the completed statuses Apply and Cancel write in
        // the next test.
        String[] statuses = {"1 ", "Snooze ", "5 "};
        for (int i = 0; i < 3; i++) {
            Intent tap = shadowOf(notification.actions[i].actionIntent).getSavedIntent();
            assertEquals(labels[i], notification.actions[i].title.toString());
            assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
            assertTrue(tap.getAction().startsWith(statuses[i] + date(0) + " "));
            assertEquals(id + " Timolol 01.00 PM", tap.getIntExtra("id", 0) + " " + tap.getStringExtra("medicineName")
                    + " " + tap.getStringExtra("medicineTime"));
        }
    }

    @Test
    public void notificationButtonsSnoozeOrSaveTheStatusWithinTheWindowAndToastOutsideIt() throws Exception {
        Activity home = addTimolol();
        PrescriptionModel missed = dose("08.30 AM");
        // The 08:30 dose is already past, so no alarm exists for it; the reminder is built from
        // the same extras a dose alarm carries.
        Notification late = remind(new Intent().putExtra("id", missed.getUniqueId()).putExtra("alarmTime", "08.30 AM")
                .putExtra("medicineName", "Timolol"));
        long before = System.currentTimeMillis();
        // Snooze leaves the status at 0 and stores the dose time in snoozeDate. It also sets a new
        // alarm to ServiceReceiver with the same id, time and medicine.
        tap(late, 1);
        long after = System.currentTimeMillis();
        assertEquals(app.getString(R.string.snooze_text), ShadowToast.getTextOfLatestToast());
        assertEquals("0 08.30 AM", dose("08.30 AM").getCompleted_status() + " " + snoozeDate(dose("08.30 AM")));
        ScheduledAlarm snooze = null;
        for (ScheduledAlarm alarm : alarmsTo(ServiceReceiver.class)) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", 0) == missed.getUniqueId()) {
                snooze = alarm;
            }
        }
        assertNotNull("no snooze alarm", snooze);
        // The snooze alarm lands 15 minutes (900000 ms) after the tap, bounded by the clock read
        // just before and just after it.
        assertTrue(snooze.triggerAtTime >= before + 15 * 60000 && snooze.triggerAtTime <= after + 15 * 60000);
        assertEquals("08.30 AM Timolol", shadowOf(snooze.operation).getSavedIntent().getStringExtra("alarmTime") + " "
                + shadowOf(snooze.operation).getSavedIntent().getStringExtra("medicineName"));
        // Cancel on a dose whose time has passed is refused with a toast and writes nothing.
        tap(late, 2);
        assertEquals(app.getString(R.string.time_expired_take_meicines), ShadowToast.getTextOfLatestToast());
        assertEquals("0", dose("08.30 AM").getCompleted_status());

        Notification due = remind(shadowOf(doseAlarm("01.00 PM")).getSavedIntent());
        AppRun.click(home, R.id.dateTextView2);
        // For the 13:00 dose, which is still ahead, Cancel writes 5 and a later Apply overwrites
        // it with 1.
        tap(due, 2);
        assertEquals("5", dose("01.00 PM").getCompleted_status());
        tap(due, 0);
        assertEquals("1", dose("01.00 PM").getCompleted_status());

        // Apply on the 20:00 dose is refused with a toast naming 06:30 PM on today's date, and the
        // status stays 0.
        tap(remind(shadowOf(doseAlarm("08.00 PM")).getSavedIntent()), 0);
        assertEquals(app.getString(R.string.medicines_consumed_only) + " " + date(0) + " " + app.getString(R.string.at)
                + " 06:30 PM", ShadowToast.getTextOfLatestToast());
        assertEquals("0", dose("08.00 PM").getCompleted_status());
    }

    // ---- helpers ----

    /** Launcher → home → drawer "Add prescription". */
    private static Activity openAdd() {
        Activity home = AppRun.start();
        AppRun.click(home, R.id.slideMenuImageView);
        AppRun.click(home, R.id.slideAddPrescriptionLayout);
        return AppRun.next(home);
    }

    /** Fills the text fields and picks the first entries of the spinners: 2 units, right eye, Cataract, before food. */
    private static void fill(Activity add, String name, int type) {
        EditText presName = add.findViewById(R.id.presNameEditText);
        // The prescription name field is locked after the first save and keeps "Eye care".
        if (presName.isEnabled()) {
            presName.setText("Eye care");
        }
        ((EditText) add.findViewById(R.id.medNameEditText)).setText(name);
        ((EditText) add.findViewById(R.id.doctorNameEditText)).setText("Rao");
        ((EditText) add.findViewById(R.id.descriptionEditText)).setText("About " + name);
        select(add, R.id.typeSpinner, type);
        select(add, R.id.dropsCountSpinner, 1);
        select(add, R.id.selectEyeSpinner, 0);
        select(add, R.id.reasonEyeSpinner, 0);
        select(add, R.id.instructionEyeSpinner, 0);
    }

    /** Adds Timolol for today at 08:30, 13:00 and 20:00, and returns the home screen the add screen goes back to. */
    private static Activity addTimolol() {
        Activity add = openAdd();
        fill(add, "Timolol", DROPS);
        time(add, 8, 30);
        time(add, 13, 0);
        time(add, 20, 0);
        startToday(add);
        endIn(add, 0);
        AppRun.click(add, R.id.addTextView);
        // Backing out of the add screen returns to home, which AppRun.next hands back.
        add.onBackPressed();
        return AppRun.next(add);
    }

    /**
     * Collects the alarms in the shadow AlarmManager whose PendingIntent targets the given
     * receiver class, compared by class name.
     */
    private List<ScheduledAlarm> alarmsTo(Class<?> receiver) {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    /** The dose alarms to ServiceReceiver, one line each: clock time, the dose's time and medicine, in time order. */
    private String doseAlarms() {
        List<ScheduledAlarm> alarms = alarmsTo(ServiceReceiver.class);
        Collections.sort(alarms);
        StringBuilder out = new StringBuilder();
        for (ScheduledAlarm alarm : alarms) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Formats the trigger time as a 24-hour clock time in the default time zone.
            out.append(new SimpleDateFormat("HH:mm").format(alarm.triggerAtTime)).append(' ')
                    .append(intent.getStringExtra("alarmTime")).append(' ')
                    .append(intent.getStringExtra("medicineName")).append('\n');
        }
        return out.toString();
    }

    /**
     * Returns the PendingIntent of the first dose alarm whose alarmTime extra equals time, and
     * fails the test if none is set.
     */
    private PendingIntent doseAlarm(String time) {
        for (ScheduledAlarm alarm : alarmsTo(ServiceReceiver.class)) {
            if (time.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("alarmTime"))) {
                return alarm.operation;
            }
        }
        throw new AssertionError("no alarm for " + time);
    }

    /**
     * Matches on the time alone and takes a single row. That row is Timolol's in these tests,
     * because no other medicine there shares its times.
     */
    private static PrescriptionModel dose(String time) {
        return SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.time.is(time)).querySingle();
    }

    /** The model has no getter for snoozeDate; its field is read directly. */
    private static String snoozeDate(PrescriptionModel dose) throws Exception {
        Field field = PrescriptionModel.class.getDeclaredField("snoozeDate");
        field.setAccessible(true);
        return (String) field.get(dose);
    }

    /**
     * Runs AlarmJobIntentService's work for the extras ServiceReceiver hands on, as the job scheduler would
     * (Robolectric records enqueued jobs but does not run them), and returns the one notification it posts.
     */
    private Notification remind(Intent alarm) throws Exception {
        // The alarm's extras are copied onto an explicit intent for the service.
        Intent work = new Intent(app, AlarmJobIntentService.class).putExtras(alarm);
        AlarmJobIntentService service = Robolectric.buildService(AlarmJobIntentService.class, work).create().get();
        // onHandleWork is not public, so it is called through reflection after create has set the
        // service up.
        Method onHandleWork = AlarmJobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, work);
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // getAllNotifications lists every notification still posted, so this also expects earlier
        // reminders to have been cleared.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /** Taps a notification button: its PendingIntent opens HomeActivity, which acts on the action. */
    private void tap(Notification notification, int button) throws Exception {
        notification.actions[button].actionIntent.send();
        // The started activity is taken from the shadow application. A fresh HomeActivity is then
        // built with that intent and run through setup, so it handles the action.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, opened).setup();
        ShadowLooper.idleMainLooper();
    }

    private static void saveExpectingError(Activity add, int field, int message) {
        AppRun.click(add, R.id.addTextView);
        // The error is read through String.valueOf, so a field with no error compares as "null"
        // and fails.
        assertEquals(add.getString(message), String.valueOf(((EditText) add.findViewById(field)).getError()));
    }

    private static void saveExpectingToast(Activity add, int message) {
        AppRun.click(add, R.id.addTextView);
        assertEquals(add.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Idling the main looper lets the spinner's selection listener run before the next step
        // reads the form.
        ShadowLooper.idleMainLooper();
    }

    /** Adds a time through the time overlay. */
    private static void time(Activity add, int hour, int minute) {
        // The clock icon opens the time overlay, and its OK button adds the picked time and hides
        // the overlay.
        AppRun.click(add, R.id.clockImageView);
        assertEquals(View.VISIBLE, add.findViewById(R.id.timePickerFrameLayout).getVisibility());
        TimePicker picker = add.findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        AppRun.click(add, R.id.timePickerOkayTextView);
        assertEquals(View.GONE, add.findViewById(R.id.timePickerFrameLayout).getVisibility());
    }

    private static void startToday(Activity add) {
        AppRun.click(add, R.id.startDateLayout);
        AppRun.pickDate(0);
    }

    private static void endIn(Activity add, int days) {
        AppRun.click(add, R.id.endDateLayout);
        AppRun.click(add, R.id.endDateSelectTextView);
        // The end date is picked this many days after today; 0 gives a one-day course.
        AppRun.pickDate(days);
    }

    /** Add photo → Take Photo → a camera app writes the picture → the cropper stand-in. */
    private void photoFromCamera(Activity add) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A camera activity answering ACTION_IMAGE_CAPTURE is registered so the capture intent
        // resolves; item 0 of the dialog then picks the camera.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        AppRun.click(add, R.id.addPhotoLayout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        Intent capture = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The test writes the picture to the output uri the app put in the capture intent, then
        // returns RESULT_OK with no data.
        try (OutputStream out = app.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        crop(add);
    }

    /** Add photo → Choose from Gallery → a picker returns a picture → the cropper stand-in. */
    private void photoFromGallery(Activity add) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picked = new File(app.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            picture().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppRun.click(add, R.id.addPhotoLayout);
        // Item 1 picks the gallery. The app starts a chooser wrapping ACTION_GET_CONTENT, and the
        // result carries the file uri of the picture written to the cache.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
        Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowLooper.idleMainLooper();
        crop(add);
    }

    /** Opens the cropper with the intent the app started and hands its result back. */
    private static void crop(Activity add) {
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        // Building the cropper with the app's request intent runs it in place; its result code and
        // intent are then fed back to the add screen.
        Activity cropper = Robolectric.buildActivity(
                com.theartofdev.edmodo.cropper.CropImageActivity.class, request.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(add).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        ShadowLooper.idleMainLooper();
        // Once cropped, the photo view shows and the add-photo slot hides.
        assertEquals(View.VISIBLE, add.findViewById(R.id.medicineImageView).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.addPhotoLayout).getVisibility());
    }

    private static Bitmap picture() {
        // A plain red 64 × 48 picture; its width of 64 is checked after the copy.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<PrescriptionModel> rows(String medicine) {
        return SQLite.select().from(PrescriptionModel.class)
                .where(PrescriptionModel_Table.medicine_name.is(medicine)).queryList();
    }

    private static String date(int daysOn) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysOn);
        // Today plus daysOn, formatted dd-MM-yyyy with zero padding, as the saved rows' start
        // dates read.
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    /** Whole days from today to a d-M-yyyy date, read leniently as the app reads it. */
    private static int daysUntil(String date) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        // Formatting and then parsing today drops the time of day, so both ends of the difference
        // fall at midnight.
        long from = format.parse(format.format(Calendar.getInstance().getTime())).getTime();
        // Rounding absorbs an hour gained or lost at a daylight-saving change. Lenient parsing
        // rolls an out-of-range day over, so day 31 in a 30-day month is read as the 1st of the
        // month after.
        return (int) Math.round((format.parse(date).getTime() - from) / 86400000.0);
    }
}
