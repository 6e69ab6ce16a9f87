/*
 * Runs the settings, help, about us and contact us screens under Robolectric, always reaching them
 * through drawer rows with open, starting from the home screen. After each answer, the reminder
 * test checks the toggle, the stored "notify" preference and the count of alarms aimed at
 * ServiceReceiver. The language tests pick a spinner position, then read texts on the same screen
 * and on later ones. Spinner selection and back-key handling are finished by idling the main
 * looper before anything is asserted.
 */
package com.garronor.eyedropremainderlite.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garronor.eyedropremainderlite.AppRun;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.ServiceReceiver;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

/** Reminders switch, language, help, about us and contact us, each reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFlowTest {

    @Test
    public void remindersSwitchOffAsksThenCancelsTodaysAlarmsAndOnSchedulesThemAgain() {
        AppRun.middayClock();
        // A dose later today is stored before the app starts. With the switch on when settings
        // opens, there is then exactly one alarm aimed at ServiceReceiver.
        addDoseToday("06.00 PM");
        Activity settings = open(AppRun.start(), R.id.slideSettingsLayout);
        ToggleButton toggle = settings.findViewById(R.id.remainderToggle);
        assertTrue(toggle.isChecked());
        assertEquals(1, doseAlarms());

        // Okay on the overlay turns reminders off and cancels today's alarm.
        switchOff(settings, R.id.reminderOkayTextView);
        assertFalse(toggle.isChecked());
        assertFalse(prefs().getBooleanValue("notify"));
        assertEquals(0, doseAlarms());

        // Switching back on needs no answer and schedules the alarm again, still exactly one.
        AppRun.click(settings, R.id.remainderToggle);
        assertTrue(toggle.isChecked());
        assertTrue(prefs().getBooleanValue("notify"));
        assertEquals(1, doseAlarms());

        // The same switch in another screen's drawer: Cancel keeps reminders on, Okay turns them off.
        Activity about = open(settings, R.id.slideAboutUsLayout);
        ToggleButton drawerToggle = about.findViewById(R.id.remainderToggle);
        // Cancel leaves the toggle, the preference and the alarm as they were.
        switchOff(about, R.id.reminderCancelTextView);
        assertTrue(drawerToggle.isChecked());
        assertTrue(prefs().getBooleanValue("notify"));
        assertEquals(1, doseAlarms());
        switchOff(about, R.id.reminderOkayTextView);
        assertFalse(drawerToggle.isChecked());
        assertFalse(prefs().getBooleanValue("notify"));
        assertEquals(0, doseAlarms());
    }

    @Test
    public void tamilRelabelsSettingsAndLaterScreensDrawersAndSpinners() {
        Activity settings = open(AppRun.start(), R.id.slideSettingsLayout);
        // Position 1 of the language spinner stores "ta", and the settings screen is relabelled at
        // once without being reopened.
        chooseLanguage(settings, 1);
        assertEquals("ta", prefs().getStringValue("lang"));
        assertEquals("அமைப்புகள்", text(settings, R.id.settingsTextView));
        assertEquals("உதவி", text(settings, R.id.slideHelpTextView));

        // A screen opened afterwards also starts in the chosen language, down to its drawer and
        // the type spinner's first entry.
        Activity add = open(settings, R.id.slideAddPrescriptionLayout);
        assertEquals("மருந்துச் சீட்டைச் சேர்", text(add, R.id.slideAddPrescriptionTextView));
        Spinner type = add.findViewById(R.id.typeSpinner);
        assertEquals("மருந்து வகை தேர்வு", ((TextView) type.getSelectedView()).getText().toString());
    }

    @Test
    public void helpShowsThePageOfTheLanguageAndBackGoesBackInThePageFirst() throws Exception {
        Activity settings = open(AppRun.start(), R.id.slideSettingsLayout);
        // Position 2 is the language whose help page is help_es.html, loaded from the app's
        // assets.
        chooseLanguage(settings, 2);
        Activity help = open(settings, R.id.slideHelpLayout);
        WebView web = help.findViewById(R.id.scheduleWebView);
        String page = "file:///android_asset/help_es.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = help.getAssets().open("help_es.html")) {
            // The \A delimiter makes the scanner return the whole asset as one token, so the
            // contains checks search the entire file.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("Añadir una receta") && html.contains("Tomar una dosis")
                    && html.contains("Leer los informes"));
        }

        // A tapped link: the page's own navigation adds to the WebView's history.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory(page + "#reports");
        // With two history entries, the first back press goes back in the WebView and the screen
        // stays open. One entry is left after that, so the second back press finishes the screen.
        pressBack(help);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(help.isFinishing());
        pressBack(help);
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutUsShowsTitleLogoAndThreeParagraphs() {
        Activity about = open(AppRun.start(), R.id.slideAboutUsLayout);
        assertEquals(about.getString(R.string.about_us), text(about, R.id.aboutUsTitleTextView));
        assertNotNull(((ImageView) about.findViewById(R.id.logoImageView)).getDrawable());
        // Each paragraph view must be a JustifiedTextView showing its own string resource,
        // compared index by index.
        int[] ids = {R.id.aboutDesc1TextView, R.id.aboutDesc2TextView, R.id.aboutDesc3TextView};
        int[] texts = {R.string.about_us_paragraph_1, R.string.about_us_paragraph_2, R.string.about_us_paragraph_3};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(about.findViewById(ids[i]) instanceof JustifiedTextView);
            assertEquals(about.getString(texts[i]), text(about, ids[i]));
        }
    }

    @Test
    public void contactUsRowsOpenTheDialerAndTheMailChooser() {
        Activity contact = open(AppRun.start(), R.id.slideContactUsLayout);
        int[] rows = {R.id.phoneNumber1TextView, R.id.phoneNumber2TextView, R.id.telNumberTextView, R.id.faxNumberTextView};
        // The first two rows share a number, and each tap must start an ACTION_DIAL with a tel:
        // URI.
        String[] numbers = {"tel:+15550100001", "tel:+15550100001", "tel:+15550100002", "tel:+15550100003"};
        for (int i = 0; i < rows.length; i++) {
            AppRun.click(contact, rows[i]);
            Intent dial = shadowOf(contact).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(numbers[i], dial.getDataString());
            // Only digits are compared, so the shown number may carry spaces, dashes or a plus
            // sign.
            assertEquals(numbers[i].replaceAll("\\D", ""), text(contact, rows[i]).replaceAll("\\D", ""));
        }
        AppRun.click(contact, R.id.emailTextView);
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent sits inside the chooser as EXTRA_INTENT, and its mailto address must
        // equal the shown email text.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(text(contact, R.id.emailTextView), mail.getData().getSchemeSpecificPart());
    }

    private static Activity open(Activity from, int drawerRow) {
        // open returns what AppRun.next gives after the drawer-row click, and the tests use it as
        // the newly opened screen.
        AppRun.click(from, drawerRow);
        return AppRun.next(from);
    }

    /** Taps the switch while on: the overlay asks first and nothing changes until it is answered. */
    private static void switchOff(Activity activity, int answer) {
        AppRun.click(activity, R.id.remainderToggle);
        View overlay = activity.findViewById(R.id.reminderFrameLayout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(((ToggleButton) activity.findViewById(R.id.remainderToggle)).isChecked());
        assertTrue(prefs().getBooleanValue("notify"));
        // Either answer hides the overlay; the caller checks what the answer changed.
        AppRun.click(activity, answer);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    private static void chooseLanguage(Activity settings, int position) {
        ((Spinner) settings.findViewById(R.id.languageSpinner)).setSelection(position);
        // Spinner selection callbacks are posted, so idling lets the language change happen before
        // the caller reads anything.
        ShadowLooper.idleMainLooper();
    }

    private static void pressBack(Activity activity) {
        // Back is handled on key up after the matching key down, so both events are sent; idling
        // then runs anything the handling posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PreferencesManager prefs() {
        return new PreferencesManager(RuntimeEnvironment.getApplication());
    }

    /** A pending dose for today, stored the way AddPrescriptionActivity stores each day and time. */
    private static void addDoseToday(String time) {
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        PrescriptionModel dose = new PrescriptionModel();
        dose.setPrescription_name("Glaucoma");
        dose.setMedicine_name("Timolol");
        dose.setMedicine_type("Drops");
        dose.setDropsCount("1");
        dose.setEyeSide("B");
        dose.setReason("Glaucoma");
        dose.setOtherReason("");
        dose.setInstruction("");
        dose.setDoctorName("");
        dose.setDescription("");
        dose.setInfinity("");
        dose.setMedicineImage("");
        dose.setSnoozeDate("");
        dose.setTakenTime("");
        // Start and end are both today, so the dose belongs to this day only.
        dose.setStart_date(today);
        dose.setEnd_date(today);
        dose.setTime(time);
        // 1800 is 06.00 PM as hours*100+minutes on a 24-hour clock, matching the one time the test
        // passes in.
        dose.setTime_format(1800);
        dose.setCompleted_status("0");
        dose.setCurrent_update("2");
        dose.insert();
    }

    /** Alarms that would fire a dose reminder (ServiceReceiver). */
    private static int doseAlarms() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        int count = 0;
        // Only alarms whose PendingIntent saved an intent aimed at ServiceReceiver are counted;
        // other alarms, and intents with no component, are ignored.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(ServiceReceiver.class.getName())) {
                count++;
            }
        }
        return count;
    }
}
