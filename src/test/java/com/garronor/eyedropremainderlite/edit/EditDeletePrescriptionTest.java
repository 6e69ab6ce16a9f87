/*
 * Drives the prescription list, detail, delete and edit screens through the app's own UI. Setup
 * fixes the clock at midday and starts the app, keeping the home activity. add() then enters a
 * Drops medicine through the drawer's Add screen with fixed choices. openList, openDetail and
 * openEdit walk from the drawer to the screen under test, each taking the started screen with
 * AppRun.next, so they must be called in screen order. Checks read both the visible texts and the
 * PrescriptionModel rows, which hold one row per time per day: today to tomorrow at two hours
 * gives four rows.
 */
package com.garronor.eyedropremainderlite.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garronor.eyedropremainderlite.AppRun;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.activity.DeletePrescriptionActivity;
import com.garronor.eyedropremainderlite.activity.HomeActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The edit / delete prescription screens, reached from the app's start and drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditDeletePrescriptionTest {
    /**
     * The home activity started before each test; every add and every trip to the list starts from
     * its drawer.
     */
    private Activity home;

    @Before
    public void startApp() {
        AppRun.middayClock();
        home = AppRun.start();
    }

    @Test
    public void listShowsOneRowPerMedicineOrTheEmptyState() {
        Activity empty = openList();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noReminderFoundTextView).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.listView).getVisibility());

        // Alpha runs today and tomorrow at 8 and 20 (four rows); Beta runs today at 9 (one row).
        add("Alpha", 1, 8, 20);
        add("Beta", 0, 9);
        Activity list = openList();
        assertEquals(View.GONE, list.findViewById(R.id.noReminderFoundTextView).getVisibility());
        // One line per medicine, not per dose: Alpha's four rows show as one row.
        assertEquals("Alpha\nBeta\n", AppRun.texts(list.findViewById(R.id.listView)));
    }

    @Test
    public void rowOpensTheMedicinesTimesWithEditAndDelete() {
        add("Alpha", 1, 8, 20);
        add("Beta", 0, 9);
        Activity detail = openDetail(openList(), 0);
        assertEquals("Alpha", detail.getIntent().getStringExtra("medicine_name"));
        assertEquals("Alpha", text(detail, R.id.medicineNameTextView));
        // Shows the medicine's start and end dates, today and tomorrow, joined by " - ".
        assertEquals(date(0) + " - " + date(1), text(detail, R.id.dateTextView));
        // Alpha's two distinct times are listed once each, not once per day, in 12-hour "08.00 AM"
        // form.
        assertEquals("08.00 AM\n08.00 PM\n", AppRun.texts(detail.findViewById(R.id.listView)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.editImageView).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.delImageView).getVisibility());
    }

    @Test
    public void deleteWholeMedicineFromItsRowAndFromTheDetailScreen() {
        add("Alpha", 1, 8, 20);
        add("Beta", 0, 9);
        add("Gamma", 0, 10);
        Activity list = openList();
        View row = row(list, 0);
        row.findViewById(R.id.delImageView).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.confirmDeleteFrameLayout).getVisibility());
        // The row's delete icon asks about the whole set of times with this message.
        assertEquals(list.getString(R.string.delete_complete_set_time), text(list, R.id.confirmDeleteDescriptionTextView));
        AppRun.click(list, R.id.cancelDeleteTextView);
        assertEquals(View.GONE, list.findViewById(R.id.confirmDeleteFrameLayout).getVisibility());
        // Cancel leaves all four Alpha rows.
        assertEquals(4, rows("Alpha").size());

        row.findViewById(R.id.delImageView).performClick();
        // Confirming removes every Alpha row and no other medicine's row.
        AppRun.click(list, R.id.deleteTextView);
        assertEquals(0, rows("Alpha").size());
        assertEquals(1, rows("Beta").size());
        assertTrue(new PreferencesManager(list).getBooleanValue("PrescriptionDeleted"));
        // The list finishes and starts itself again; AppRun.next picks up the fresh copy without
        // Alpha.
        assertTrue(list.isFinishing());
        list = AppRun.next(list);
        assertEquals("Beta\nGamma\n", AppRun.texts(list.findViewById(R.id.listView)));
        // Back from the list goes to the home screen.
        list.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Beta is now the first row, so this opens Beta's detail screen.
        Activity detail = openDetail(list, 0);
        AppRun.click(detail, R.id.delImageView);
        assertEquals(list.getString(R.string.delete_complete_set_time), text(detail, R.id.confirmDeleteDescriptionTextView));
        AppRun.click(detail, R.id.deleteTextView);
        assertEquals(0, rows("Beta").size());
        // The toast joins the "medicine" text, the name and the "has been deleted" text with
        // single spaces.
        assertEquals(detail.getString(R.string.medicine) + " Beta " + detail.getString(R.string.has_been_deleted),
                ShadowToast.getTextOfLatestToast());
        // Both the list and the detail screen finish. The screen started next is a fresh list
        // holding only Gamma.
        assertTrue(list.isFinishing() && detail.isFinishing());
        assertEquals("Gamma\n", AppRun.texts(AppRun.next(detail).findViewById(R.id.listView)));
    }

    @Test
    public void deleteOneTimeOfAMedicine() {
        add("Alpha", 1, 8, 20);
        Activity detail = openDetail(openList(), 0);
        // Row 1 of Alpha's detail is the 08.00 PM time.
        row(detail, 1).findViewById(R.id.delImageView).performClick();
        assertEquals(detail.getString(R.string.sure_want_to_delete), text(detail, R.id.confirmDeleteDescriptionTextView));
        AppRun.click(detail, R.id.deleteTextView);
        List<PrescriptionModel> left = rows("Alpha");
        // Deleting one time removes it on every day: both 8 PM rows go, leaving the two 08.00 AM
        // rows.
        assertEquals(2, left.size());
        assertEquals("08.00 AM", left.get(0).getTime());
        assertEquals("08.00 AM", left.get(1).getTime());
        assertTrue(new PreferencesManager(detail).getBooleanValue("PrescriptionDetailDeleted"));
        // The detail screen restarts itself for the same medicine, passed in the medicine_name
        // extra.
        Activity again = AppRun.next(detail);
        assertEquals("Alpha", again.getIntent().getStringExtra("medicine_name"));
        assertEquals("08.00 AM\n", AppRun.texts(again.findViewById(R.id.listView)));
        // Back from the detail screen goes to the delete list screen.
        again.onBackPressed();
        assertEquals(DeletePrescriptionActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editOpensFilledAndSavingRewritesTheRowsKeepingTakenDoses() {
        add("Alpha", 1, 8, 20);
        add("Beta", 0, 9);
        // The first Alpha row is today's 08.00 AM dose. It is marked taken with current_update "0"
        // to see whether editing keeps it.
        PrescriptionModel taken = rows("Alpha").get(0);
        taken.setCompleted_status("1");
        taken.setCurrent_update("0");
        taken.save();

        Activity edit = openEdit();
        assertEquals("Rx", text(edit, R.id.presNameEditText));
        assertEquals("Alpha", text(edit, R.id.medNameEditText));
        assertEquals("Dr Alpha", text(edit, R.id.doctorNameEditText));
        assertEquals("about Alpha", text(edit, R.id.descriptionEditText));
        // The spinner positions add() chose: type 0, count 1, eye 0, reason 4 and instruction 1.
        assertEquals("[0, 1, 0, 4, 1]", selections(edit));
        // The reason typed in add()'s dialog is shown back in this text view.
        assertEquals("dry Alpha", text(edit, R.id.otherTextView));
        assertEquals(date(0), text(edit, R.id.sdTextView));
        assertEquals(date(1), text(edit, R.id.edTextView));
        assertEquals("08.00 AM\n08.00 PM\n", AppRun.texts(edit.findViewById(R.id.gridView)));

        ((EditText) edit.findViewById(R.id.medNameEditText)).setText("Alpha eye");
        ((EditText) edit.findViewById(R.id.doctorNameEditText)).setText("Dr New");
        select(edit, R.id.instructionEyeSpinner, 0);
        // The remainder icon on cell 1 removes the 08.00 PM time, and pickTime adds 10:00 in its
        // place.
        gridCell(edit, 1).findViewById(R.id.remainderImageView).performClick();
        pickTime(edit, 10);
        // The end date moves to today + 2, so the saved set covers three days.
        AppRun.click(edit, R.id.endDateLayout);
        AppRun.click(edit, R.id.endDateSelectTextView);
        AppRun.pickDate(2);
        AppRun.click(edit, R.id.addTextView);

        assertEquals(edit.getString(R.string.prescription_updated), ShadowToast.getTextOfLatestToast());
        // Saving under the new name replaces every Alpha row and leaves Beta untouched.
        assertEquals(0, rows("Alpha").size());
        assertEquals(1, rows("Beta").size());
        assertEquals("Rx", rows("Alpha eye").get(0).getPrescription_name());
        StringBuilder saved = new StringBuilder();
        for (PrescriptionModel m : rows("Alpha eye")) {
            saved.append(m.getStart_date()).append(' ').append(m.getTime()).append(' ').append(m.getCompleted_status())
                    .append(m.getCurrent_update()).append(' ').append(m.getDoctorName()).append(' ')
                    .append(m.getInstruction()).append(' ').append(m.getOtherReason()).append(' ').append(m.getEnd_date()).append('\n');
        }
        String end = date(2);
        // Three days at two times give six rows. The taken dose keeps status "1" and update "0"
        // (shown as "10"), while every rewritten row gets "0" and "2". All rows carry the new
        // doctor, instruction and end date.
        assertEquals(date(0) + " 08.00 AM 10 Dr New Before Food dry Alpha " + end + "\n"
                + date(0) + " 10.00 AM 02 Dr New Before Food dry Alpha " + end + "\n"
                + date(1) + " 08.00 AM 02 Dr New Before Food dry Alpha " + end + "\n"
                + date(1) + " 10.00 AM 02 Dr New Before Food dry Alpha " + end + "\n"
                + date(2) + " 08.00 AM 02 Dr New Before Food dry Alpha " + end + "\n"
                + date(2) + " 10.00 AM 02 Dr New Before Food dry Alpha " + end + "\n", saved.toString());
        // After saving, the edit screen goes to the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    /** Saving a renamed medicine copies its saved photo to the new name. */
    @Test
    public void editKeepsThePhotoOfARenamedMedicine() throws Exception {
        add("Alpha", 0, 8);
        // The folder path from preferences is used as a plain prefix, so it already ends with a
        // separator.
        String folder = new PreferencesManager(home).getStringValue("medicineFolderPath");
        try (FileOutputStream out = new FileOutputStream(folder + "Alpha.jpg")) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity edit = openEdit();
        ((EditText) edit.findViewById(R.id.medNameEditText)).setText("Alpha eye");
        AppRun.click(edit, R.id.addTextView);
        // The renamed rows may appear only after background work, so this polls up to 500 times at
        // 20 ms, about 10 s, idling the looper each time.
        for (int wait = 0; wait < 500 && rows("Alpha eye").isEmpty(); wait++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, rows("Alpha eye").size());
        // Equal file lengths show the photo was copied to the new name.
        assertEquals(new File(folder + "Alpha.jpg").length(), new File(folder + "Alpha eye.jpg").length());
    }

    @Test
    public void editSaveRefusesAnIncompleteFormWithAddsMessages() {
        add("Alpha", 0, 8);
        Activity edit = openEdit();
        EditText name = edit.findViewById(R.id.medNameEditText);
        EditText doctor = edit.findViewById(R.id.doctorNameEditText);
        EditText description = edit.findViewById(R.id.descriptionEditText);
        // An empty name puts the error on the name field itself.
        name.setText("");
        assertEquals(edit.getString(R.string.please_enter_medicine_name), save(edit, name));
        name.setText("Alpha");
        // A doctor name of just a space is refused like an empty one.
        doctor.setText(" ");
        assertEquals(edit.getString(R.string.please_enter_the_doctor_name), save(edit, doctor));
        doctor.setText("Dr New");
        int[][] prompts = {{R.id.typeSpinner, R.string.please_select_medicine_type},
                {R.id.dropsCountSpinner, R.string.please_select_number_of_units},
                {R.id.selectEyeSpinner, R.string.please_select_eye_position},
                {R.id.reasonEyeSpinner, R.string.please_select_the_prescribed_reason},
                {R.id.instructionEyeSpinner, R.string.please_select_instructions}};
        for (int[] prompt : prompts) {
            Spinner spinner = edit.findViewById(prompt[0]);
            int chosen = spinner.getSelectedItemPosition();
            // Moves each spinner to index getCount(), one past its last item, and expects that
            // spinner's own prompt as a toast. The earlier choice is then restored, so each check
            // tests one spinner alone.
            select(edit, prompt[0], spinner.getAdapter().getCount());
            assertEquals(edit.getString(prompt[1]), save(edit, null));
            select(edit, prompt[0], chosen);
        }
        description.setText("");
        assertEquals(edit.getString(R.string.please_enter_description), save(edit, description));
        description.setText("about");
        // Removing the only time leaves none, which save refuses with a toast.
        gridCell(edit, 0).findViewById(R.id.remainderImageView).performClick();
        assertEquals(edit.getString(R.string.enter_specify_time), save(edit, null));
        // Nothing refused was saved: the single row still has add()'s doctor.
        assertEquals("Dr Alpha", rows("Alpha").get(0).getDoctorName());
        assertEquals(1, rows("Alpha").size());
    }

    /** Taps save; returns the field's error, or the toast when no field is given. */
    private static String save(Activity edit, TextView field) {
        // Clears earlier toasts so a stale message can't be returned for this tap.
        ShadowToast.reset();
        AppRun.click(edit, R.id.addTextView);
        // String.valueOf turns a missing error into "null", so a field that got no error fails the
        // comparison.
        return field != null ? String.valueOf(field.getError()) : ShadowToast.getTextOfLatestToast();
    }

    /** Adds a Drops medicine through the drawer's Add screen: today to today+days, at the given hours. */
    private void add(String name, int days, int... hours) {
        AppRun.click(home, R.id.slideAddPrescriptionLayout);
        Activity add = AppRun.next(home);
        ((EditText) add.findViewById(R.id.presNameEditText)).setText("Rx");
        ((EditText) add.findViewById(R.id.medNameEditText)).setText(name);
        ((EditText) add.findViewById(R.id.doctorNameEditText)).setText("Dr " + name);
        ((EditText) add.findViewById(R.id.descriptionEditText)).setText("about " + name);
        select(add, R.id.typeSpinner, 0);
        select(add, R.id.dropsCountSpinner, 1);
        select(add, R.id.selectEyeSpinner, 0);
        // Reason position 4 opens a dialog asking for text. It is filled with "dry " plus the name
        // and confirmed.
        select(add, R.id.reasonEyeSpinner, 4);
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(reason).getView()).setText("dry " + name);
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        select(add, R.id.instructionEyeSpinner, 1);
        // Each hour becomes one time at minute 0; for example 20 shows as "08.00 PM".
        for (int hour : hours) {
            pickTime(add, hour);
        }
        AppRun.click(add, R.id.startDateLayout);
        // The start date is today. The end date needs its layout clicked and then its select text
        // before the picker opens.
        AppRun.pickDate(0);
        AppRun.click(add, R.id.endDateLayout);
        AppRun.click(add, R.id.endDateSelectTextView);
        AppRun.pickDate(days);
        AppRun.click(add, R.id.addTextView);
    }

    private Activity openList() {
        AppRun.click(home, R.id.slideDeletePrescriptionLayout);
        return AppRun.next(home);
    }

    private static Activity openDetail(Activity list, int position) {
        row(list, position).findViewById(R.id.mainLayout).performClick();
        return AppRun.next(list);
    }

    /** The first medicine's detail screen, its edit icon, then the overlay's confirm. */
    private Activity openEdit() {
        Activity detail = openDetail(openList(), 0);
        AppRun.click(detail, R.id.editImageView);
        assertEquals(detail.getString(R.string.sure_want_to_edit_medicine_details), text(detail, R.id.confirmDeleteDescriptionTextView));
        // The overlay's confirm button has the delete id even when it confirms an edit.
        AppRun.click(detail, R.id.deleteTextView);
        return AppRun.next(detail);
    }

    private static View row(Activity activity, int position) {
        // Only rows the ListView has laid out are children; the short lists here all fit on
        // screen.
        return ((ListView) activity.findViewById(R.id.listView)).getChildAt(position);
    }

    private static View gridCell(Activity activity, int position) {
        return ((GridView) activity.findViewById(R.id.gridView)).getChildAt(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String selections(Activity activity) {
        int[] ids = {R.id.typeSpinner, R.id.dropsCountSpinner, R.id.selectEyeSpinner, R.id.reasonEyeSpinner, R.id.instructionEyeSpinner};
        int[] at = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            at[i] = ((Spinner) activity.findViewById(ids[i])).getSelectedItemPosition();
        }
        return Arrays.toString(at);
    }

    /** A date as the app stores it (dd-MM-yyyy), today + days. */
    private static String date(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over months and years: 2 days after the 30th of a 30-day month gives
        // the 2nd of the next month.
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
    }

    private static void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Spinner selection listeners fire from a posted message, so the looper is idled for the
        // screen to react, for example to open add()'s reason dialog.
        ShadowLooper.idleMainLooper();
    }

    private static void pickTime(Activity activity, int hour) {
        // The clock icon shows the time picker; its OK text adds the chosen time to the screen's
        // list of times.
        AppRun.click(activity, R.id.clockImageView);
        TimePicker picker = activity.findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(0);
        AppRun.click(activity, R.id.timePickerOkayTextView);
    }

    private static List<PrescriptionModel> rows(String name) {
        // Matches the exact medicine name, so "Alpha" does not match "Alpha eye".
        return SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.medicine_name.is(name)).queryList();
    }
}
