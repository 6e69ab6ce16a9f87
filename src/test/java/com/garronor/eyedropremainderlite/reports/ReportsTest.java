/*
 * Drives the app's report list and two chart screens under Robolectric and checks what they show
 * for a fixed set of saved doses. Each test sets the clock, starts the home screen, writes doses
 * with seed, then opens a screen, because the screens read the saved rows when they load. Screens
 * are flattened into plain strings so expected output can be written as lists: rows rebinds the
 * list adapter's rows, while lineChart, xLabels and the MultiLineChart loop read chart data. Dates
 * come from day, a dd-MM-yyyy string offset from the current calendar day, and head adds the
 * column titles that open a day's first dose row.
 */
package com.garronor.eyedropremainderlite.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.garronor.eyedropremainderlite.AppRun;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.activity.ChartActivity;
import com.garronor.eyedropremainderlite.activity.MyChartActivity;
import com.garronor.eyedropremainderlite.activity.ReportTableActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.numetriclabz.numandroidcharts.ChartData;
import com.numetriclabz.numandroidcharts.MultiLineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The medication report table and the two chart screens, on doses saved as the app saves
 * them over the last four days (Lumidrops at 8 AM and 8 PM, Vitatab at 9.30 AM), some marked taken.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * With no range picked, the list runs from today back to six days ago, newest first; days -4
     * to -6 show only the no-medicine row because seed starts at day -3. Today's untaken 8 PM dose
     * shows no status text and its status icon is hidden ("-"), while past untaken doses read Not
     * Taken with the not-taken icon.
     */
    @Test
    public void reportShowsLastSevenDaysNewestFirstThenPickedRange() {
        Activity report = openReport();
        assertEquals(Arrays.asList(
                head(0) + "Lumidrops|08.00 AM|08.10 AM blue_droplets_icon taken_icon",
                "Lumidrops|08.00 PM blue_droplets_icon -",
                head(-1) + "Lumidrops|08.00 AM|Not Taken blue_droplets_icon not_taken_icon",
                "Lumidrops|08.00 PM|08.20 PM blue_droplets_icon taken_icon",
                "Vitatab|09.30 AM|Not Taken blue_tablet_icon not_taken_icon",
                head(-2) + "Lumidrops|08.00 AM|Not Taken blue_droplets_icon not_taken_icon",
                "Lumidrops|08.00 PM|Not Taken blue_droplets_icon not_taken_icon",
                "Vitatab|09.30 AM|09.45 AM blue_tablet_icon taken_icon",
                head(-3) + "Lumidrops|08.00 AM|08.10 AM blue_droplets_icon taken_icon",
                "Lumidrops|08.00 PM|08.25 PM blue_droplets_icon taken_icon",
                day(-4) + "|No medicine scheduled",
                day(-5) + "|No medicine scheduled",
                day(-6) + "|No medicine scheduled"), rows(report));
        ListView list = report.findViewById(R.id.medicineListView);
        // Binds position 1 into the view already used for position 0 and clicks its main layout;
        // no assertion follows, so this step only has to run without throwing.
        list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list).findViewById(R.id.mainLayout).performClick();

        // Yesterday to two days ahead: today's taken dose is bound right after a future day's row.
        pickDate(report, R.id.endDateLayout, 2);
        // The end date is picked before the start date here, the reverse of the next range, so
        // both orders are covered.
        pickDate(report, R.id.startDateLayout, -1);
        AppRun.click(report, R.id.submitTextView);
        assertEquals(Arrays.asList(
                day(2) + "|No medicine scheduled",
                day(1) + "|No medicine scheduled",
                head(0) + "Lumidrops|08.00 AM|08.10 AM blue_droplets_icon taken_icon",
                "Lumidrops|08.00 PM blue_droplets_icon -",
                head(-1) + "Lumidrops|08.00 AM|Not Taken blue_droplets_icon not_taken_icon",
                "Lumidrops|08.00 PM|08.20 PM blue_droplets_icon taken_icon",
                "Vitatab|09.30 AM|Not Taken blue_tablet_icon not_taken_icon"), rows(report));

        // Narrowing to days -3 and -2 leaves only those two seeded days, still newest first.
        pickDate(report, R.id.startDateLayout, -3);
        pickDate(report, R.id.endDateLayout, -2);
        AppRun.click(report, R.id.submitTextView);
        assertEquals(Arrays.asList(
                head(-2) + "Lumidrops|08.00 AM|Not Taken blue_droplets_icon not_taken_icon",
                "Lumidrops|08.00 PM|Not Taken blue_droplets_icon not_taken_icon",
                "Vitatab|09.30 AM|09.45 AM blue_tablet_icon taken_icon",
                head(-3) + "Lumidrops|08.00 AM|08.10 AM blue_droplets_icon taken_icon",
                "Lumidrops|08.00 PM|08.25 PM blue_droplets_icon taken_icon"), rows(report));

        // The end date stays at day -2, so the range now covers about 200 days, past the
        // three-month limit.
        pickDate(report, R.id.startDateLayout, -200);
        AppRun.click(report, R.id.submitTextView);
        // The toast is compared with the string resource, so a change to that resource's wording
        // does not break this check.
        assertEquals(report.getString(R.string.select_days_within_3_months), ShadowToast.getTextOfLatestToast());
        // rows returns an empty list when the list view is not visible, so this shows the list was
        // hidden instead of showing old rows.
        assertEquals(Arrays.asList(), rows(report));
        assertEquals(View.VISIBLE, report.findViewById(R.id.emptyTableTextView).getVisibility());
    }

    /** A medicine picked in the spinner opens the taken / not taken / both choice. */
    @Test
    public void reportFiltersByMedicineAndStatus() {
        // Picking a medicine shows the overlay, and choosing both hides it again.
        Activity report = openReport();
        View overlay = report.findViewById(R.id.spinnerFrameLayout);
        pickMedicine(report, "Vitatab");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        AppRun.click(report, R.id.bothLayout);
        assertEquals(View.GONE, overlay.getVisibility());
        // Vitatab was only saved for days -2 and -1, so every other day in the seven-day window
        // shows its date with the no-medicine row.
        assertEquals(Arrays.asList(
                day(0) + "|No medicine scheduled",
                head(-1) + "Vitatab|09.30 AM|Not Taken blue_tablet_icon not_taken_icon",
                head(-2) + "Vitatab|09.30 AM|09.45 AM blue_tablet_icon taken_icon",
                day(-3) + "|No medicine scheduled",
                day(-4) + "|No medicine scheduled",
                day(-5) + "|No medicine scheduled",
                day(-6) + "|No medicine scheduled"), rows(report));

        // A day whose first dose is filtered out keeps one "no medicine" row under its date.
        pickMedicine(report, "Lumidrops");
        AppRun.click(report, R.id.selectTakenLayout);
        // Day -1's first dose, Lumidrops at 8 AM, was not taken, so the day shows its no-medicine
        // row and then the 8 PM dose without a header.
        assertEquals(Arrays.asList(
                head(0) + "Lumidrops|08.00 AM|08.10 AM blue_droplets_icon taken_icon",
                day(-1) + "|No medicine scheduled",
                "Lumidrops|08.00 PM|08.20 PM blue_droplets_icon taken_icon",
                day(-2) + "|No medicine scheduled",
                head(-3) + "Lumidrops|08.00 AM|08.10 AM blue_droplets_icon taken_icon",
                "Lumidrops|08.00 PM|08.25 PM blue_droplets_icon taken_icon",
                day(-4) + "|No medicine scheduled",
                day(-5) + "|No medicine scheduled",
                day(-6) + "|No medicine scheduled"), rows(report));

        pickMedicine(report, "Lumidrops");
        AppRun.click(report, R.id.selectNotTakenLayout);
        // Today's 8 AM dose was taken and is filtered out, so today's untaken 8 PM dose follows
        // today's no-medicine row. Day -3 has both doses taken and is left with only its
        // no-medicine row.
        assertEquals(Arrays.asList(
                day(0) + "|No medicine scheduled",
                "Lumidrops|08.00 PM blue_droplets_icon -",
                head(-1) + "Lumidrops|08.00 AM|Not Taken blue_droplets_icon not_taken_icon",
                head(-2) + "Lumidrops|08.00 AM|Not Taken blue_droplets_icon not_taken_icon",
                "Lumidrops|08.00 PM|Not Taken blue_droplets_icon not_taken_icon",
                day(-3) + "|No medicine scheduled",
                day(-4) + "|No medicine scheduled",
                day(-5) + "|No medicine scheduled",
                day(-6) + "|No medicine scheduled"), rows(report));

        // The taken button adds the taken doses back, still of the picked medicine only, and
        // its reload does not open the choice.
        AppRun.click(report, R.id.takenLayout);
        assertEquals(View.GONE, overlay.getVisibility());
        // This is the same as the unfiltered seven-day list from the first test, minus the three
        // Vitatab rows.
        assertEquals(Arrays.asList(
                head(0) + "Lumidrops|08.00 AM|08.10 AM blue_droplets_icon taken_icon",
                "Lumidrops|08.00 PM blue_droplets_icon -",
                head(-1) + "Lumidrops|08.00 AM|Not Taken blue_droplets_icon not_taken_icon",
                "Lumidrops|08.00 PM|08.20 PM blue_droplets_icon taken_icon",
                head(-2) + "Lumidrops|08.00 AM|Not Taken blue_droplets_icon not_taken_icon",
                "Lumidrops|08.00 PM|Not Taken blue_droplets_icon not_taken_icon",
                head(-3) + "Lumidrops|08.00 AM|08.10 AM blue_droplets_icon taken_icon",
                "Lumidrops|08.00 PM|08.25 PM blue_droplets_icon taken_icon",
                day(-4) + "|No medicine scheduled",
                day(-5) + "|No medicine scheduled",
                day(-6) + "|No medicine scheduled"), rows(report));
    }

    /** Points are (day number, "HH.mm" time); each series starts at (0, 0). */
    @Test
    public void chartShowsTakenAndNotTakenSeriesOfPickedMedicine() {
        // Same setup as openReport, but the chart screen is built directly from an intent instead
        // of through the drawer.
        AppRun.middayClock();
        Activity home = AppRun.start();
        seed();
        Activity chart = Robolectric.buildActivity(ChartActivity.class,
                new Intent(home, ChartActivity.class)).setup().get();
        AppRun.click(chart, R.id.submitTextView);
        assertEquals("Please select date to generate chart", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion prove that okay showed its own toast rather
        // than leaving the one from submit.
        ShadowToast.reset();
        AppRun.click(chart, R.id.okayTextView);
        assertEquals("Please select date to generate chart", ShadowToast.getTextOfLatestToast());

        pickDate(chart, R.id.startDateLayout, -2);
        pickDate(chart, R.id.endDateLayout, 0);
        AppRun.click(chart, R.id.submitTextView);
        // The following steps use the activity returned by AppRun.next after submit.
        chart = AppRun.next(chart);
        assertEquals("Select Medicine", ShadowToast.getTextOfLatestToast());
        pickMedicine(chart, "Lumidrops");
        chart = AppRun.next(chart);

        MultiLineChart lines = chart.findViewById(R.id.chart);
        assertEquals(Arrays.asList("Taken", "Not Taken"), lines.getLegends());
        List<String> series = new ArrayList<>();
        for (ChartData one : lines.getData()) {
            StringBuilder points = new StringBuilder();
            for (ChartData point : one.getList()) {
                points.append(" ").append(point.getX_values()).append("/").append(point.getY_values());
            }
            series.add(points.toString().trim());
        }
        // Over days -2 to 0, x is 1, 2 or 3 for days -2, -1 and 0, and y is the scheduled time as
        // a 24-hour number. Taken: day -1's 8 PM dose gives 2.0/20.0 and today's 8 AM dose gives
        // 3.0/8.0. Not taken: day -2 gives 8.0 and 20.0, day -1 gives 8.0, and today gives 20.0.
        // Day -3 and Vitatab do not appear.
        assertEquals(Arrays.asList(
                "0.0/0.0 2.0/20.0 3.0/8.0",
                "0.0/0.0 1.0/8.0 1.0/20.0 2.0/8.0 3.0/20.0"), series);

        // A range of 180 days or more leaves the spinner empty, so okay has no medicine.
        pickDate(chart, R.id.startDateLayout, -200);
        AppRun.click(chart, R.id.submitTextView);
        chart = AppRun.next(chart);
        // The reset works as at the first okay click, so the toast checked next comes from okay.
        ShadowToast.reset();
        AppRun.click(chart, R.id.okayTextView);
        assertEquals("Please select date to generate chart", ShadowToast.getTextOfLatestToast());
    }

    /** One data set per day, labelled with its date; x is the day's index, y the "HH.mm" time. */
    @Test
    public void lineChartPlotsTakenDosesFromYesterdayOrPickedDates() {
        AppRun.middayClock();
        Activity home = AppRun.start();
        seed();
        Activity chart = Robolectric.buildActivity(MyChartActivity.class,
                new Intent(home, MyChartActivity.class)).setup().get();
        // With no dates picked, the chart shows taken doses from yesterday to today. Yesterday's 8
        // PM dose is x 0 at 20.0, and today's 8 AM dose is x 1 at 8.0.
        assertEquals(Arrays.asList(day(-1) + ": 0.0/20.0", day(0) + ": 1.0/8.0"), lineChart(chart));
        assertEquals(Arrays.asList(day(-1), day(0)), xLabels(chart));

        pickDate(chart, R.id.startDateLayout, -3);
        // From day -3, x counts days from the start. Day -3 has two taken doses, both at x 0. Day
        // -2's Vitatab at 09.30 becomes 9.3, and day -1 and today move to x 2 and 3.
        assertEquals(Arrays.asList(day(-3) + ": 0.0/8.0 0.0/20.0", day(-2) + ": 1.0/9.3",
                day(-1) + ": 2.0/20.0", day(0) + ": 3.0/8.0"), lineChart(chart));
        pickDate(chart, R.id.endDateLayout, -2);
        assertEquals(Arrays.asList(day(-3) + ": 0.0/8.0 0.0/20.0", day(-2) + ": 1.0/9.3"), lineChart(chart));
        assertEquals(Arrays.asList(day(-3), day(-2)), xLabels(chart));
    }

    /** Home, doses saved, then the drawer's "Medication reports" entry. */
    private static Activity openReport() {
        // The screen is opened only after seed, so its first load already includes the doses.
        AppRun.middayClock();
        Activity home = AppRun.start();
        seed();
        AppRun.click(home, R.id.slideMyChartLayout);
        Activity report = AppRun.next(home);
        assertTrue(report instanceof ReportTableActivity);
        return report;
    }

    /**
     * Rows as AddPrescriptionActivity.updateDetails writes them, one per day and time; the taken
     * ones then marked as the reminder screens do (status "1", taken time, current update "0").
     */
    private static void seed() {
        // Writes ten rows: Lumidrops at 8 AM and 8 PM on days -3 to 0, and Vitatab at 9.30 AM on
        // days -2 and -1. Five of them are taken: day -3 both doses, day -1 8 PM, today 8 AM, and
        // day -2 Vitatab.
        for (int d = -3; d <= 0; d++) {
            dose("Lumidrops", "Drops", d, "08.00 AM", 800, d == -3 || d == 0 ? "08.10 AM" : null);
            dose("Lumidrops", "Drops", d, "08.00 PM", 2000, d == -3 ? "08.25 PM" : d == -1 ? "08.20 PM" : null);
        }
        for (int d = -2; d <= -1; d++) {
            dose("Vitatab", "Tablet", d, "09.30 AM", 930, d == -2 ? "09.45 AM" : null);
        }
    }

    /**
     * Each row's start date is its own day and its end date is today. The time format is the
     * schedule as an hhmm number, for example 2000 for 08.00 PM.
     */
    private static void dose(String name, String type, int day, String time, int format, String takenAt) {
        PrescriptionModel m = new PrescriptionModel();
        m.setPrescription_name("Dr visit");
        m.setMedicine_name(name);
        m.setMedicine_type(type);
        m.setDescription("daily");
        m.setStart_date(day(day));
        m.setEnd_date(day(0));
        m.setTime(time);
        m.setTime_format(format);
        m.setCompleted_status("0");
        m.setCurrent_update("2");
        m.setDoctorName("Dr Rao");
        m.setDropsCount("1");
        m.setEyeSide(type.equals("Drops") ? "B" : "");
        m.setReason("Glaucoma");
        m.setOtherReason("");
        m.setInstruction("After food");
        m.setMedicineImage("");
        m.setInfinity("");
        m.setSnoozeDate("");
        m.setTakenTime("");
        // Every dose is inserted untaken first. Only taken doses are then changed and saved,
        // following the two steps the app uses.
        m.insert();
        if (takenAt != null) {
            m.setTakenTime(takenAt);
            m.setCompleted_status("1");
            m.setCurrent_update("0");
            m.save();
        }
    }

    /**
     * Depends on the current calendar day, so the expected strings follow the test clock rather
     * than a fixed date.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
    }

    private static String head(int offset) {
        // Text views in a row are joined with "|" because rows replaces each newline with one, so
        // a day's first dose row starts with this date and the column titles.
        return day(offset) + "|Medicine|Schedule|Status|";
    }

    /**
     * Items are matched by toString(). Idling the main looper lets the selection's posted callback
     * run before the caller checks the overlay or the list. An AssertionError is thrown if no item
     * matches.
     */
    private static void pickMedicine(Activity activity, String name) {
        Spinner spinner = activity.findViewById(R.id.medicineSpinner);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(name)) {
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    private static void pickDate(Activity activity, int layoutId, int offset) {
        AppRun.click(activity, layoutId);
        AppRun.pickDate(offset);
    }

    /** Each row's visible texts, then its type and status icons when it shows a dose; one view is rebound for every row. */
    private static List<String> rows(Activity report) {
        ListView list = report.findViewById(R.id.medicineListView);
        List<String> out = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Passing the previous row back in as the convert view runs the adapter's reuse path for
        // every position. A visibility left over from an earlier row would therefore show up in
        // the output.
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            row = list.getAdapter().getView(i, row, list);
            String text = AppRun.texts(row).trim().replace('\n', '|');
            // Date-only no-medicine rows have the details layout hidden, so they carry no icon
            // names.
            if (row.findViewById(R.id.detailsLayout).getVisibility() == View.VISIBLE) {
                text += " " + icon(row, R.id.medicineImageView) + " " + icon(row, R.id.snoozeValueImageView);
            }
            out.add(text);
        }
        return out;
    }

    private static String icon(View row, int id) {
        ImageView image = row.findViewById(id);
        // A hidden icon is written as "-", which is how today's not-yet-marked dose shows its
        // missing status icon.
        if (image.getVisibility() != View.VISIBLE) {
            return "-";
        }
        // Robolectric's shadow keeps the resource id the drawable was created from, so the icon is
        // named by its drawable resource, for example taken_icon.
        return row.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static List<String> lineChart(Activity activity) {
        List<String> sets = new ArrayList<>();
        // Each data set becomes its label followed by x/y pairs in entry order. Float printing
        // gives values such as 20.0 and 9.3.
        for (ILineDataSet set : ((LineChart) activity.findViewById(R.id.chart)).getData().getDataSets()) {
            StringBuilder points = new StringBuilder(set.getLabel() + ":");
            for (int i = 0; i < set.getEntryCount(); i++) {
                points.append(" ").append(set.getEntryForIndex(i).getX()).append("/").append(set.getEntryForIndex(i).getY());
            }
            sets.add(points.toString());
        }
        return sets;
    }

    /** The x axis labels from 0 up to, not including, its maximum. */
    private static List<String> xLabels(Activity activity) {
        XAxis axis = ((LineChart) activity.findViewById(R.id.chart)).getXAxis();
        List<String> labels = new ArrayList<>();
        // Stops below the axis maximum, so a maximum of 2 gives labels for x 0 and 1 only.
        for (int x = 0; x < axis.getAxisMaximum(); x++) {
            labels.add(axis.getValueFormatter().getFormattedValue(x, axis));
        }
        return labels;
    }
}
