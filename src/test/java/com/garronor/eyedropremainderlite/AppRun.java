/*
 * Drives the real app under Robolectric the way a user would. start launches the manifest's
 * launcher activity, and next builds whichever activity the previous one started, from that exact
 * intent. Because Robolectric records started activities without running them, tests must call
 * next after every navigation. The clock helpers change the JVM-wide default time zone, so they
 * affect every later test in the same process.
 */
package com.garronor.eyedropremainderlite;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Runs the app as Android would: the launcher entry, then each screen the previous one starts. */
public final class AppRun {
    /**
     * Only static helpers; never instantiated.
     */
    private AppRun() {
    }

    /** Starts the manifest's launcher activity, waits out the splash delay and opens the screen it starts. */
    public static Activity start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher entry", launcher);
        // setup takes the activity through create, start, postCreate, resume and becoming visible
        // before it is returned.
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        // Advances the main looper's clock by three seconds and runs the delayed posts that fall
        // due, including the splash screen's start of the next activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return next(splash);
    }

    /**
     * Sets the default time zone so that the local clock reads between 12:00 and 13:00: the app's
     * dose windows compare clock times within one day, so tests must not run near midnight.
     */
    public static void middayClock() {
        clockAt(12);
    }

    /** Sets the default time zone so that the local clock reads between hour:00 and hour:59. */
    public static void clockAt(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // %+03d writes a sign and two digits. With a UTC hour of 9 and hour 12 the zone is
        // GMT+03:00; with a UTC hour of 20 it is GMT-08:00. The offset always lies between -23 and
        // +23, which custom GMT zone IDs accept.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", hour - utcHour)));
    }

    /** Opens the activity that {@code from} last started, with the intent it used. */
    public static Activity next(Activity from) {
        // Removes the intent from Robolectric's queue, so a second next on the same activity fails
        // unless it started something again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        // Built from the recorded intent, so extras such as medicine_name reach the new activity.
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Sets the open date picker to today + days, confirms it and runs what that posted. */
    public static void pickDate(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // Requires the most recent dialog to be a DatePickerDialog; anything else throws
        // ClassCastException.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which matches what updateDate expects.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a view and runs what the click posted. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible TextViews under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is INVISIBLE or GONE contributes nothing, and neither does anything beneath
        // it.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // EditText and Button are TextViews too, so their text is included; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name its component explicitly; an implicit intent has none, and
            // getComponent returns null.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
