/*
 * Robolectric tests drive the home screen's dose list, the per-time medicine list and the medicine
 * detail from start to finish. Each test seeds medicines through the real add screen with add,
 * which returns a fresh home activity, so every row is built from what was saved. The helpers row,
 * rows and tap idle the main looper after each action so list children and click results exist
 * before they are read. texts joins several TextViews with "|" so one assertEquals checks many
 * fields. Dose state is read straight from the database through dose, and alarms and broadcasts
 * through Robolectric shadows.
 */
package com.garronor.eyedropremainderlite.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.garronor.eyedropremainderlite.AppRun;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.ServiceReceiver;
import com.garronor.eyedropremainderlite.activity.AboutUsActivity;
import com.garronor.eyedropremainderlite.activity.AddPrescriptionActivity;
import com.garronor.eyedropremainderlite.activity.ContactUsActivity;
import com.garronor.eyedropremainderlite.activity.DeletePrescriptionActivity;
import com.garronor.eyedropremainderlite.activity.HelpActivity;
import com.garronor.eyedropremainderlite.activity.MyAttachmentActivity;
import com.garronor.eyedropremainderlite.activity.PrescriptionAllActivity;
import com.garronor.eyedropremainderlite.activity.PrescriptionDetailActivity;
import com.garronor.eyedropremainderlite.activity.ReportTableActivity;
import com.garronor.eyedropremainderlite.activity.SettingsActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The day's dose list, a time's medicines and a medicine's detail, on doses added on the add
 * screen. The clock reads 12:xx, so 10 AM is more than 90 minutes late, 12 PM and 1 PM are inside
 * their window and 3 PM is before its window (which opens at 01:30 PM).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenTest {
    /**
     * Spinner positions passed to setSelection in add: the first four index typeSpinner, and RIGHT
     * and BOTH index selectEyeSpinner.
     */
    private static final int DROPS = 0, TABLET = 1, INJECTION = 2, CHECKUP = 3;
    private static final int RIGHT = 0, BOTH = 2;
    /**
     * Checks only the shape of a stored taken time, such as "12.07 PM", because the minute depends
     * on the clock when the test runs; the hour may be 12 or 01.
     */
    private static final String TAKEN_AT = "(12|01)\\.\\d\\d PM";

    @Before
    public void midday() {
        // Runs before every test, so activities start with the clock at 12:xx; the evening test
        // moves the clock again before it starts any activity.
        AppRun.middayClock();
    }

    @Test
    public void daysListShowsEachDoseTimeInOrderWithItsMedicinesAndState() {
        // With an empty database the placeholder shows and the list is hidden.
        Activity home = AppRun.start();
        assertEquals(View.VISIBLE, home.findViewById(R.id.noReminderFoundTextView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.listView).getVisibility());

        // Rows group doses by time and sort by time, not by insertion: Alpha's hours 15, 12 still
        // list 12 first. Gamma (both eyes) and Delta share 10 AM, Alpha and Beta share 12 PM, and
        // only Alpha has 3 PM, giving rows of 2, 2 and 1 medicines.
        home = add(home, "Alpha", DROPS, 2, RIGHT, 0, 15, 12);
        home = add(home, "Beta", TABLET, 1, RIGHT, 0, 12);
        home = add(home, "Gamma", INJECTION, 1, BOTH, 1, 10);
        home = add(home, "Delta", CHECKUP, 1, RIGHT, 0, 10);
        assertEquals(View.GONE, home.findViewById(R.id.noReminderFoundTextView).getVisibility());
        assertEquals(3, rows(home, R.id.listView));
        View late = row(home, R.id.listView, 0), due = row(home, R.id.listView, 1), later = row(home, R.id.listView, 2);
        // 10 AM is more than 90 minutes past 12:xx, so its pending doses read "Not Taken" on the
        // cancel background.
        assertEquals("10.00\nAM|Not Taken|Total Medicines: 2", texts(late, R.id.time1TextView, R.id.statusTextView, R.id.totalMedicineTextView));
        // The BOTH eye choice shows as "R-L"; the injection icon is grey and the drops icon is
        // hidden because no drops fall at 10 AM.
        assertEquals("R-L\n1 Injection|\nCheckup", texts(late, R.id.lrInjTextView, R.id.checkupTextView));
        assertEquals(R.drawable.grey_injection_icon, drawn(late, R.id.injectionImageView));
        assertEquals(R.drawable.time_cancel_bg, background(late, R.id.timeLayout));
        assertEquals(View.GONE, late.findViewById(R.id.dropsImageView).getVisibility());
        // 12 PM is inside its window, so it offers "Apply" on the blue background with blue icons.
        assertEquals("12.00\nPM|Apply|Total Medicines: 2", texts(due, R.id.time1TextView, R.id.statusTextView, R.id.totalMedicineTextView));
        assertEquals("R\n2 Eye Drops|\n1 Tablets", texts(due, R.id.lrTextView, R.id.tabletTextView));
        assertEquals(R.drawable.blue_droplets_icon, drawn(due, R.id.dropsImageView));
        assertEquals(R.drawable.blue_tablet_icon, drawn(due, R.id.tabletImageView));
        assertEquals(R.drawable.time_blue_bg, background(due, R.id.timeLayout));
        assertEquals(View.GONE, due.findViewById(R.id.injectionImageView).getVisibility());
        // 3 PM is before its window yet still reads "Apply"; only Alpha's drops are due, so the
        // tablet icon is hidden.
        assertEquals("03.00\nPM|Apply|Total Medicines: 1", texts(later, R.id.time1TextView, R.id.statusTextView, R.id.totalMedicineTextView));
        assertEquals(View.GONE, later.findViewById(R.id.tabletImageView).getVisibility());

        // The other date shows a day on which only Gamma, the one medicine started a day back, is
        // scheduled; every medicine ends today, so that day must be yesterday. Its 10 AM dose is
        // past and unhandled.
        AppRun.click(home, R.id.dateTextView2);
        assertEquals(1, rows(home, R.id.listView));
        assertEquals("10.00\nAM|Not Taken|Total Medicines: 1|R-L\n1 Injection", texts(row(home, R.id.listView, 0),
                R.id.time1TextView, R.id.statusTextView, R.id.totalMedicineTextView, R.id.lrInjTextView));
        // Going back to the first date restores all three rows.
        AppRun.click(home, R.id.dateTextView);
        assertEquals(3, rows(home, R.id.listView));
    }

    @Test
    public void rowActionTakesOrCancelsEveryPendingMedicineOfItsTime() {
        // Rows are 12 PM (Alpha, Beta), 1 PM (Alpha, Beta) and 3 PM (Alpha alone).
        Activity home = add(AppRun.start(), "Alpha", DROPS, 2, RIGHT, 0, 12, 13, 15);
        home = add(home, "Beta", TABLET, 1, RIGHT, 0, 12, 13);

        View noon = slotAction(home, 0, R.id.takenLayout);
        // With more than one medicine, the row's take button reads "Apply All".
        assertEquals("Apply All", texts(noon, R.id.takenTextView));
        // Home restarts after the action, so rows must be fetched from the new activity.
        home = AppRun.next(home);
        for (String name : new String[]{"Alpha", "Beta"}) {
            // Status "1" means taken, and a taken time is stored with it.
            assertEquals("1", dose(name, "12.00 PM").getCompleted_status());
            assertTrue(dose(name, "12.00 PM").getTakenTime().matches(TAKEN_AT));
        }

        slotAction(home, 1, R.id.cancelLayout);
        // Cancel asks for confirmation first; dismissing it with cancelDeleteTextView leaves the
        // dose at "0".
        assertEquals(View.VISIBLE, home.findViewById(R.id.confirmCancelFrameLayout).getVisibility());
        AppRun.click(home, R.id.cancelDeleteTextView);
        assertEquals(View.GONE, home.findViewById(R.id.confirmCancelFrameLayout).getVisibility());
        assertEquals("0", dose("Alpha", "01.00 PM").getCompleted_status());
        tap(row(home, R.id.listView, 1), R.id.cancelLayout);
        // Confirming the cancel marks both 1 PM doses "5" and leaves their taken time empty.
        AppRun.click(home, R.id.deleteTextView);
        home = AppRun.next(home);
        for (String name : new String[]{"Alpha", "Beta"}) {
            assertEquals("5", dose(name, "01.00 PM").getCompleted_status());
            assertEquals("", dose(name, "01.00 PM").getTakenTime());
        }
        // A row whose doses are all taken reads "Taken" on grey, while a row cancelled inside its
        // window reads "Not Taken" on the cancel background.
        assertEquals("Taken", texts(row(home, R.id.listView, 0), R.id.statusTextView));
        assertEquals(R.drawable.time_grey_bg, background(row(home, R.id.listView, 0), R.id.timeLayout));
        assertEquals("Not Taken", texts(row(home, R.id.listView, 1), R.id.statusTextView));
        assertEquals(R.drawable.time_cancel_bg, background(row(home, R.id.listView, 1), R.id.timeLayout));

        View later = slotAction(home, 2, R.id.takenLayout);
        // 3 PM opens 90 minutes early, at 01:30 PM, so the take is refused with a toast naming
        // today's date in dd-MM-yyyy form.
        assertEquals("Medicines can be marked as taken only from " + day(0) + " at 01:30 PM", ShadowToast.getTextOfLatestToast());
        // Resetting the toast means the next assertion can only pass if the cancel raised its own
        // toast.
        ShadowToast.reset();
        tap(later, R.id.cancelLayout);
        assertEquals("Medicines can be marked as taken only from " + day(0) + " at 01:30 PM", ShadowToast.getTextOfLatestToast());
        // A refused cancel never shows the confirmation, and the dose stays pending.
        assertEquals(View.GONE, home.findViewById(R.id.confirmCancelFrameLayout).getVisibility());
        assertEquals("0", dose("Alpha", "03.00 PM").getCompleted_status());
    }

    /** At 11.xx PM the window of an 11 PM dose runs past midnight, to 12:30 AM. */
    @Test
    public void rowActionTakesALateEveningDoseWhoseWindowEndsAfterMidnight() {
        // At 23:xx the 11 PM dose is inside its window, and dose still finds it because its
        // start_date is today.
        AppRun.clockAt(23);
        Activity home = add(AppRun.start(), "Alpha", DROPS, 1, RIGHT, 0, 23);
        slotAction(home, 0, R.id.takenLayout);
        assertEquals("1", dose("Alpha", "11.00 PM").getCompleted_status());
    }

    @Test
    public void rowActionOpensOnlyForAPendingTimeWithinNinetyMinutes() {
        // The 12 PM dose is taken and the 1 PM dose cancelled, leaving rows that are past, taken
        // and cancelled in that order.
        Activity home = add(AppRun.start(), "Alpha", DROPS, 1, RIGHT, 0, 10, 12, 13);
        slotAction(home, 1, R.id.takenLayout);
        home = AppRun.next(home);
        slotAction(home, 2, R.id.cancelLayout);
        AppRun.click(home, R.id.deleteTextView);
        home = AppRun.next(home);

        String[] toasts = {"The time to take this medicine has passed", "This medicine has already been taken",
                "This medicine was cancelled"};
        // Each closed row answers the action icon with its own toast and never opens the
        // take/cancel face.
        for (int i = 0; i < toasts.length; i++) {
            View row = row(home, R.id.listView, i);
            tap(row, R.id.actionImageView);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, row.findViewById(R.id.moreLayout).getVisibility());
        }
    }

    @Test
    public void timeScreenShowsEachMedicineAndTakesCancelsOrUndoesIt() throws Exception {
        // 12 PM holds Alpha and Beta; 3 PM holds Alpha, Beta and Gamma, so the later list is long
        // enough to scroll.
        Activity home = add(AppRun.start(), "Alpha", DROPS, 2, RIGHT, 0, 12, 15);
        home = add(home, "Beta", TABLET, 1, RIGHT, 0, 12, 15);
        home = add(home, "Gamma", TABLET, 1, RIGHT, 0, 15);
        // The photo must exist before the list is built, so Alpha shows it instead of the
        // no_medicine fallback.
        photo(home, "Alpha");
        tap(row(home, R.id.listView, 0), R.id.mainLayout);
        Activity slot = AppRun.next(home);
        assertTrue(slot instanceof PrescriptionAllActivity);
        // The time header carries a leading and trailing space.
        assertEquals(" 12.00 PM |Total Medicines: 2", texts(slot.getWindow().getDecorView(), R.id.timeTextView, R.id.totalMedicineTextView));
        View alpha = row(slot, R.id.medicineListView, 0), beta = row(slot, R.id.medicineListView, 1);
        // Here drops read "2 Drops", not the home row's "Eye Drops"; the doctor gets a "Dr. "
        // prefix, instruction position 0 reads "Before Food", and the end date is unpadded.
        assertEquals("Alpha|R|2 Drops|Before Food|Dr. Rao|End Date: " + endDate(), texts(alpha, R.id.medicineNameTextView,
                R.id.eyeSideTextView, R.id.countTextView, R.id.instructionTextView, R.id.doctorNameTextView, R.id.endDateTextView));
        assertEquals(R.drawable.white_droplets_icon, drawn(alpha, R.id.medicineTypeImageView));
        assertNotEquals(R.drawable.no_medicine, drawn(alpha, R.id.medicineImageView));
        // A tablet has no eye side, so that field is empty.
        assertEquals("Beta||1 Tablet", texts(beta, R.id.medicineNameTextView, R.id.eyeSideTextView, R.id.countTextView));
        assertEquals(R.drawable.tablet, drawn(beta, R.id.medicineTypeImageView));
        assertEquals(R.drawable.no_medicine, drawn(beta, R.id.medicineImageView));

        // Tapping a medicine's photo opens it in a dialog.
        tap(alpha, R.id.medicineImageView);
        assertPhotoShown();

        // Take, then undo, each restart the screen; undo returns the dose to "0" and the button to
        // "Apply".
        tap(alpha, R.id.takenLayout);
        slot = AppRun.next(slot);
        assertEquals("1", dose("Alpha", "12.00 PM").getCompleted_status());
        assertTrue(dose("Alpha", "12.00 PM").getTakenTime().matches(TAKEN_AT));
        assertEquals("Taken", texts(row(slot, R.id.medicineListView, 0), R.id.takenTextView));
        tap(row(slot, R.id.medicineListView, 0), R.id.undoLayout);
        slot = AppRun.next(slot);
        assertEquals("0", dose("Alpha", "12.00 PM").getCompleted_status());
        assertEquals("Apply", texts(row(slot, R.id.medicineListView, 0), R.id.takenTextView));

        // Beta is the second row at 12 PM; confirmCancel leaves it at status "5".
        confirmCancel(slot, row(slot, R.id.medicineListView, 1), R.id.cancelLayout, "Beta");
        slot = AppRun.next(slot);
        assertEquals("5", dose("Beta", "12.00 PM").getCompleted_status());
        // Once Alpha is taken too, the 12 PM row on home reads "Taken" even though Beta was
        // cancelled.
        tap(row(slot, R.id.medicineListView, 0), R.id.takenLayout);
        slot = AppRun.next(slot);
        AppRun.click(slot, R.id.slideHeaderLogoImageView);
        home = AppRun.next(slot);
        assertEquals("Taken", texts(row(home, R.id.listView, 0), R.id.statusTextView));

        tap(row(home, R.id.listView, 1), R.id.mainLayout);
        Activity later = AppRun.next(home);
        tap(row(later, R.id.medicineListView, 0), R.id.takenLayout);
        // A refused take and a refused cancel use different wording, but both name the 01:30 PM
        // opening.
        assertEquals("Medicines can be marked as taken only from " + day(0) + " at 01:30 PM", ShadowToast.getTextOfLatestToast());
        tap(row(later, R.id.medicineListView, 0), R.id.cancelLayout);
        assertEquals("This action can be taken only from " + day(0) + " at 01:30 PM", ShadowToast.getTextOfLatestToast());
        assertEquals("0", dose("Alpha", "03.00 PM").getCompleted_status());

        // Scrolled to the end, the first row's view is reused for the third medicine.
        ListView list = later.findViewById(R.id.medicineListView);
        // Scrolling three row heights moves well past the end, so the list clamps at its last
        // rows.
        list.scrollListBy(list.getChildAt(0).getHeight() * 3);
        // Idling lets the list lay out its children after the scroll.
        ShadowLooper.idleMainLooper();
        tap(list.getChildAt(list.getChildCount() - 1), R.id.mainLayout);
        // The tapped view must carry Gamma, showing a reused row view is rebound to its new
        // medicine.
        assertEquals("Gamma", AppRun.next(later).getIntent().getStringExtra("medicineName"));
    }

    @Test
    public void medicineDetailShowsItsFactsAndTakesCancelsOrUndoesIt() throws Exception {
        // Alpha is the only medicine, so each time's first row is Alpha.
        Activity home = add(AppRun.start(), "Alpha", DROPS, 2, RIGHT, 0, 12, 15);
        photo(home, "Alpha");
        Activity detail = detail(home, 0);
        assertTrue(detail instanceof PrescriptionDetailActivity);
        View screen = detail.getWindow().getDecorView();
        // The detail screen adds the description typed on the add screen, "About Alpha".
        assertEquals("Alpha|R|2 Drops|Before Food|Dr. Rao|About Alpha|Apply", texts(screen, R.id.medicineNameTextView,
                R.id.eyeSideTextView, R.id.countTextView, R.id.medicineInstructionTextView, R.id.doctorNameTextView,
                R.id.descriptionValueTextView, R.id.takenTextView));
        // Only the end of the end-date text is checked, since it follows a label.
        assertTrue(texts(screen, R.id.endDateTextView).endsWith(" " + endDate()));
        assertEquals(R.drawable.white_droplets_icon, drawn(screen, R.id.medicineTypeImageView));
        assertNotEquals(R.drawable.no_medicine, drawn(screen, R.id.medicineImageView));
        AppRun.click(detail, R.id.medicineImageView);
        assertPhotoShown();

        // Take, undo and cancel keep the same status codes as the list: "1", then "0", then "5".
        AppRun.click(detail, R.id.takenLayout);
        detail = AppRun.next(detail);
        assertEquals("1", dose("Alpha", "12.00 PM").getCompleted_status());
        assertTrue(dose("Alpha", "12.00 PM").getTakenTime().matches(TAKEN_AT));
        assertEquals("Taken", texts(detail.getWindow().getDecorView(), R.id.takenTextView));
        AppRun.click(detail, R.id.undoLayout);
        detail = AppRun.next(detail);
        assertEquals("0", dose("Alpha", "12.00 PM").getCompleted_status());
        assertEquals("Apply", texts(detail.getWindow().getDecorView(), R.id.takenTextView));
        confirmCancel(detail, detail.getWindow().getDecorView(), R.id.cancelLayout, "Alpha");
        detail = AppRun.next(detail);
        assertEquals("5", dose("Alpha", "12.00 PM").getCompleted_status());
        // After a cancel, the detail's button reads "Not Taken".
        assertEquals("Not Taken", texts(detail.getWindow().getDecorView(), R.id.takenTextView));

        // The second home row is 3 PM, still before its window; a refused take here uses the "This
        // action" wording, not the list's take wording.
        Activity later = detail(home, 1);
        AppRun.click(later, R.id.takenLayout);
        assertEquals("This action can be taken only from " + day(0) + " at 01:30 PM", ShadowToast.getTextOfLatestToast());
        assertEquals("0", dose("Alpha", "03.00 PM").getCompleted_status());
    }

    @Test
    public void drawerOpensItsScreensSwitchesRemindersAndBackAsksBeforeExit() {
        Activity home = add(AppRun.start(), "Alpha", DROPS, 1, RIGHT, 0, 15);
        // The drawer slides open over time, so frames must run before isDrawerOpen reports true.
        AppRun.click(home, R.id.slideMenuImageView);
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        frames(home);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        int[] items = {R.id.slideAddPrescriptionLayout, R.id.slideDeletePrescriptionLayout, R.id.slideMyChartLayout,
                R.id.slideSettingsLayout, R.id.slideMyAttachmentLayout, R.id.slideAboutUsLayout,
                R.id.slideContactUsLayout, R.id.slideHelpLayout};
        Class<?>[] screens = {AddPrescriptionActivity.class, DeletePrescriptionActivity.class, ReportTableActivity.class,
                SettingsActivity.class, MyAttachmentActivity.class, AboutUsActivity.class, ContactUsActivity.class,
                HelpActivity.class};
        // Each drawer item starts its screen from home, and AppRun.next returns the screen that
        // was started.
        for (int i = 0; i < items.length; i++) {
            AppRun.click(home, items[i]);
            assertEquals(screens[i], AppRun.next(home).getClass());
        }

        ToggleButton toggle = home.findViewById(R.id.remainderToggle);
        PreferencesManager prefs = new PreferencesManager(home);
        // Reminders start on, with the "notify" preference set and one scheduled dose alarm aimed
        // at ServiceReceiver.
        assertTrue(toggle.isChecked() && prefs.getBooleanValue("notify"));
        assertEquals(1, doseAlarms());
        // Switching off asks first; the cancel choice keeps reminders on and hides the prompt.
        AppRun.click(home, R.id.remainderToggle);
        assertEquals(View.VISIBLE, home.findViewById(R.id.reminderFrameLayout).getVisibility());
        AppRun.click(home, R.id.reminderCancelTextView);
        assertTrue(toggle.isChecked() && prefs.getBooleanValue("notify"));
        assertEquals(View.GONE, home.findViewById(R.id.reminderFrameLayout).getVisibility());
        AppRun.click(home, R.id.remainderToggle);
        // Confirming switches off the toggle and the preference and removes the dose alarm.
        AppRun.click(home, R.id.reminderOkayTextView);
        assertFalse(toggle.isChecked() || prefs.getBooleanValue("notify"));
        assertEquals(0, doseAlarms());
        // Broadcasts sent earlier, such as during add, are counted first, so only the new one is
        // checked.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        // Switching on needs no confirmation; it sends one daily-alarm broadcast and restores the
        // dose alarm.
        AppRun.click(home, R.id.remainderToggle);
        assertTrue(toggle.isChecked() && prefs.getBooleanValue("notify"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(before + 1, sent.size());
        assertEquals("com.garronor.eyedropremainderlite.DAILY_ALARM_RECEIVER", sent.get(before).getAction());
        assertEquals(1, doseAlarms());

        // Closing also animates, so frames run again before the drawer is checked.
        AppRun.click(home, R.id.slideCloseImageView);
        frames(home);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        // Back with the drawer closed asks before exiting: textView1 ("No") dismisses the dialog
        // and keeps the activity alive, and textView2 ("Yes") finishes it.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit the app?|No|Yes", texts(exit.getWindow().getDecorView(),
                R.id.titleTextView, R.id.textView1, R.id.textView2));
        exit.findViewById(R.id.textView1).performClick();
        assertFalse(exit.isShowing() || home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView2).performClick();
        assertTrue(home.isFinishing());
    }

    /** Adds a medicine on the add screen the drawer opens, then goes back to a fresh home screen. */
    private static Activity add(Activity home, String name, int type, int units, int eye, int daysBack, int... hours) {
        // Opens the add screen from the drawer, the same path a user takes.
        AppRun.click(home, R.id.slideMenuImageView);
        AppRun.click(home, R.id.slideAddPrescriptionLayout);
        Activity add = AppRun.next(home);
        ((EditText) add.findViewById(R.id.presNameEditText)).setText("Eye care");
        ((EditText) add.findViewById(R.id.medNameEditText)).setText(name);
        ((EditText) add.findViewById(R.id.doctorNameEditText)).setText("Rao");
        ((EditText) add.findViewById(R.id.descriptionEditText)).setText("About " + name);
        // choices line up with spinners by index: type, units - 1 (so 1 unit is position 0), eye,
        // then position 0 for reason and instruction.
        int[] spinners = {R.id.typeSpinner, R.id.dropsCountSpinner, R.id.selectEyeSpinner, R.id.reasonEyeSpinner,
                R.id.instructionEyeSpinner};
        int[] choices = {type, units - 1, eye, 0, 0};
        for (int i = 0; i < spinners.length; i++) {
            ((Spinner) add.findViewById(spinners[i])).setSelection(choices[i]);
            // Idling after each selection delivers its callback before the next spinner is set.
            ShadowLooper.idleMainLooper();
        }
        // The start date is picked daysBack days before today.
        AppRun.click(add, R.id.startDateLayout);
        AppRun.pickDate(-daysBack);
        // The end date is always today, so no medicine is scheduled after today.
        AppRun.click(add, R.id.endDateLayout);
        AppRun.click(add, R.id.endDateSelectTextView);
        AppRun.pickDate(0);
        TimePicker picker = add.findViewById(R.id.timePicker);
        // One picker round per hour, each at minute 0; every hour becomes its own dose time.
        for (int hour : hours) {
            AppRun.click(add, R.id.addmoreTextView);
            picker.setHour(hour);
            picker.setMinute(0);
            AppRun.click(add, R.id.timePickerOkayTextView);
        }
        // Saves, then backs out; AppRun.next returns the home screen that starts, whose list is
        // rebuilt from the database.
        AppRun.click(add, R.id.addTextView);
        add.onBackPressed();
        return AppRun.next(add);
    }

    /** Puts a photo where the add screen stores a medicine's picture: the medicine folder, by name. */
    private static void photo(Context context, String name) throws Exception {
        // The folder path is joined to the file name with no separator added, so the stored path
        // must end with one.
        String folder = new PreferencesManager(context).getStringValue("medicineFolderPath");
        try (FileOutputStream out = new FileOutputStream(folder + name + ".jpg")) {
            // Only the file's presence matters: a 40x30 JPEG at quality 90 is enough for the
            // screens to show a photo. The stream is closed before any screen reads it.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void assertPhotoShown() {
        // The latest dialog must be showing with a drawable in its image view, and its close
        // button must dismiss it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.attachmentImageView)).getDrawable());
        dialog.findViewById(R.id.closeTextView).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Taps the row's action icon, checks the taken/cancel face opened and taps one of its buttons. */
    private static View slotAction(Activity home, int index, int button) {
        // Returns the row so the caller can tap its other button on the same view, as the 3 PM
        // checks do.
        View row = row(home, R.id.listView, index);
        tap(row, R.id.actionImageView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.moreLayout).getVisibility());
        tap(row, button);
        return row;
    }

    /** Cancel asks first: "No" keeps the dose pending, "Yes" goes on. */
    private static void confirmCancel(Activity screen, View item, int cancel, String name) {
        // The pending check is fixed to "12.00 PM", so this helper only serves 12 PM doses.
        tap(item, cancel);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.confirmCancelFrameLayout).getVisibility());
        AppRun.click(screen, R.id.cancelDeleteTextView);
        assertEquals(View.GONE, screen.findViewById(R.id.confirmCancelFrameLayout).getVisibility());
        assertEquals("0", dose(name, "12.00 PM").getCompleted_status());
        tap(item, cancel);
        AppRun.click(screen, R.id.deleteTextView);
    }

    /** Home row → the time's medicines → the first medicine's detail. */
    private static Activity detail(Activity home, int index) {
        // Opens the time's medicine list, then the detail of its first medicine.
        tap(row(home, R.id.listView, index), R.id.mainLayout);
        Activity slot = AppRun.next(home);
        tap(row(slot, R.id.medicineListView, 0), R.id.mainLayout);
        return AppRun.next(slot);
    }

    /** Runs the frames of the drawer's slide: the display draws the window while the clock moves on. */
    private static void frames(Activity activity) {
        // Thirty frames of 20 ms advance the clock 600 ms. Drawing the window each frame lets the
        // drawer's slide move forward and settle.
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    private static PrescriptionModel dose(String name, String time) {
        // Matches name, the dotted time such as "12.00 PM", and a start_date of today, so only
        // doses added with daysBack 0 can be found; querySingle takes one match.
        return SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.is(name))
                .and(PrescriptionModel_Table.time.is(time)).and(PrescriptionModel_Table.start_date.is(day(0))).querySingle();
    }

    private static int doseAlarms() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        int count = 0;
        // Counts only alarms whose pending intent targets ServiceReceiver; any other alarm is
        // ignored.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (ServiceReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                count++;
            }
        }
        return count;
    }

    private static String day(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // Pads day and month to two digits, the form of start_date and of the dates in the toasts.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(day.getTime());
    }

    /** The end date as the add screen's picker writes it, unpadded. */
    private static String endDate() {
        // Unpadded "d-M-yyyy" differs from day(0) on single-digit days or months, so each
        // assertion must use the matching helper.
        return new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    private static int rows(Activity screen, int listId) {
        // Idles first so pending adapter and layout work fills the list; the count is visible
        // children, not adapter size.
        ShadowLooper.idleMainLooper();
        return ((ListView) screen.findViewById(listId)).getChildCount();
    }

    private static View row(Activity screen, int listId, int index) {
        rows(screen, listId);
        // index counts visible children, so it is a screen position rather than a position in the
        // adapter.
        return ((ListView) screen.findViewById(listId)).getChildAt(index);
    }

    private static void tap(View root, int id) {
        // performClick runs the listener at once; idling then runs the work it posts, such as
        // dialogs and restarts.
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String texts(View root, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            // Fields are joined with "|" and keep their own line breaks, so "10.00\nAM" compares
            // as is.
            out.append(i > 0 ? "|" : "").append(((TextView) root.findViewById(ids[i])).getText());
        }
        return out.toString();
    }

    private static int drawn(View root, int id) {
        // Compares the resource id the image was created from, read through its Robolectric
        // shadow.
        return resource(((ImageView) root.findViewById(id)).getDrawable());
    }

    private static int background(View root, int id) {
        return resource(root.findViewById(id).getBackground());
    }

    private static int resource(Drawable drawable) {
        // Background and image drawables both resolve through this shadow lookup.
        return shadowOf(drawable).getCreatedFromResId();
    }
}
