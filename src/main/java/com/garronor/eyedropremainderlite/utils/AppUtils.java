/*
 * Static helpers used across the app. They cover connectivity and email checks, turning null,
 * empty or "null" text into fixed defaults, formatting and parsing time values, showing and hiding
 * a progress dialog, switching the resource locale, going back to HomeActivity, and creating two
 * external-storage folders whose paths are saved to preferences. They also cancel the alarms held
 * in DailyAlarmReceiver's static list, and seed four lookup tables with fixed rows in three
 * languages. The class keeps no shared state of its own apart from the counter in UniqueID.
 */
package com.garronor.eyedropremainderlite.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Window;
import android.widget.EditText;

import com.garronor.eyedropremainderlite.DailyAlarmReceiver;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.activity.HomeActivity;
import com.garronor.eyedropremainderlite.database.EyePositionModel;
import com.garronor.eyedropremainderlite.database.InstructionModel;
import com.garronor.eyedropremainderlite.database.MedicationTypeModel;
import com.garronor.eyedropremainderlite.database.PrescribedReasonModel;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * {Utilities class and its methods list out below}
 */

public class AppUtils {

    private static String PREFERENCE_LAST_NOTIF_ID = "LAST_NOTIF_ID";
    static PreferencesManager myPref;

    /**
     * <p>It will check weather the internet connection is available/unavailable</p>
     *
     * @param context Application context
     * @return Return true if internet connection is available otherwise it will return false
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getSystemService can return null, and in that case the device is reported as offline
        // rather than throwing.
        if (connectivityManager != null) {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // A connection that is still being set up also counts as available.
            return activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
        }
        return false;
    }


    /**
     * <p>Checks the Email Id whether it is in proper format or not.</p>
     *
     * @param target EditText control
     * @return Returns <b>true</b> if email Id contains in proper format otherwise <b>false</b>
     */
    public static final boolean isValidEmail(EditText target) {
        CharSequence email = target.getText();
        // This is true only when the text is non-empty and fully matches the platform email
        // pattern; an empty field is rejected before the pattern runs.
        return !((TextUtils.isEmpty(email)) || !Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }


    /**
     * <p>Validates the email id is in correct format.</p>
     *
     * @param emailId Email Id.
     * @return boolean returns <b>true</b> if the id is valid otherwise <b>false</b>
     */
    public static boolean isValidEmailId(String emailId) {
        Pattern p = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*"
                + "@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matchEmail = p.matcher(emailId);
        return matchEmail.matches();
    }


    /**
     * <p>Replaces an empty or "null" value with an empty string.</p>
     *
     * @param string Value to check
     * @return returns "" when the value is empty or "null", otherwise the value itself
     */
    public static String isEmptyString(String string) {
        // TextUtils.isEmpty is true for both null and zero length. The "null" text test ignores
        // case, so "NULL" also becomes "". Whitespace such as "  " is not treated as empty and is
        // returned as given.
        if (TextUtils.isEmpty(string)) return "";
        else if (string.equalsIgnoreCase("null")) return "";
        else if (string == null) return "";
        return string;
    }


    /**
     * <p>Replaces an empty or "null" value with a single space.</p>
     *
     * @param string Value to check
     * @return returns " " when the value is empty or "null", otherwise the value itself
     */
    public static String emptyString(String string) {
        // This applies the same checks as isEmptyString, but the fallback is a single space, which
        // gives a non-empty value for display.
        if (TextUtils.isEmpty(string)) return " ";
        else if (string.equalsIgnoreCase("null")) return " ";
        else if (string == null) return " ";
        return string;
    }

    /**
     * <p>Replaces an empty or "null" value with "0".</p>
     *
     * @param string Value to check
     * @return returns "0" when the value is empty or "null", otherwise the value itself
     */
    public static String emptyValue(String string) {
        // Missing values become "0" so the result can be parsed as a number. For example, "NuLL"
        // gives "0" and "12" gives "12".
        if (TextUtils.isEmpty(string)) return "0";
        else if (string.equalsIgnoreCase("null")) return "0";
        else if (string == null) return "0";
        return string;
    }


    /**
     * <p>Formats the given time with the given date pattern.</p>
     *
     * @param time   Time in milliseconds.
     * @param format date format pattern
     * @return Returns the formatted date time.
     */
    public static String getTimeStamp(long time, String format) {
        // The pattern is applied in the device's default locale and time zone, so the same
        // millisecond value can format differently on different devices.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return sdf.format(calendar.getTime());
    }


    /**
     * <p>Shows the progress dialog.</p>
     */
    public static void showProgressDialog(Dialog dialog) {
        // The check stops show() from being called again on a dialog that is already visible.
        // dialog must not be null.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * <p>Hide the progress dialog.</p>
     */
    public static void hideProgressDialog(Dialog dialog) {
        // dismiss() is called only while the dialog is visible.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Builds a cancelable, untitled dialog on a translucent full-screen theme, using the
     * progress_dialog layout. It is returned without being shown, and callers pass it to
     * showProgressDialog and hideProgressDialog.
     */
    public static Dialog showCustomDialog(Context context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.progress_dialog);
        return dialog;
    }


    /**
     * <p>This function is used for converts the current app language into app desired language.</p>
     *
     * @param context The context
     */
    public static void setLanguage(Context context, String languageCode) {

        // This changes the configuration of the Resources object behind the given context, so
        // strings loaded later through that context use the new locale.
        Locale myLocale = new Locale(languageCode);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }


    /**
     * This only tests for null, so an empty String or collection still gives false.
     */
    public static boolean isEmpty(Object obj) {
        return obj == null;
    }


    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if HomeActivity is already in the task, the activities above
     * it are finished instead of a second copy being stacked on top.
     */
    public static void BacktoDashBoard(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * Creates two folders under the external storage root when they are absent, then saves their
     * absolute paths to preferences under the keys "ImageFolderPath" and "medicineFolderPath".
     * Those preference values exist only after this method has run.
     */
    public static void makeAppDirectories(Context activity) {
        PreferencesManager prefs = new PreferencesManager(activity);
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Sathyan Lite");
        if (!folder.exists()) folder.mkdirs();
        // The trailing "/" lets callers append a file name directly to the stored path.
        prefs.setStringValue("ImageFolderPath", folder.getAbsolutePath() + "/");

        File folder1 = new File(Environment.getExternalStorageDirectory() + File.separator + "Sathyan_Lite Medicines");
        if (!folder1.exists()) folder1.mkdirs();
        prefs.setStringValue("medicineFolderPath", folder1.getAbsolutePath() + "/");

    }

    /**
     * Returns the text after the last "/". When there is no slash, lastIndexOf gives -1, the start
     * index becomes 0, and the whole string comes back; "a/b/c.jpg" gives "c.jpg", and a trailing
     * slash gives "". filePath must not be null.
     */
    public static String getFileName(String filePath) {
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    /**
     * Parses a date and time in English with a 12-hour clock and an AM/PM marker. It first tries a
     * dot between hours and minutes, then a colon. For example, "09.30 PM" matches the first
     * format, while "09:30 PM" fails it, is logged, and is read by the second. If both fail, it
     * returns 0, which callers cannot tell apart from the epoch.
     */
    public static long milliseconds(String date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh.mm a", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH);
        try {
            // Only this first format prints the result to standard output.
            Date mDate = sdf.parse(date);
            long timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
            return timeInMilliseconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date mDate = sdf2.parse(date);
            long timeInMilliseconds = mDate.getTime();
            return timeInMilliseconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static void remainderOff(){
        // The null and size checks let this run safely before any alarms have been stored. Each
        // entry is passed to DailyAlarmReceiver.alarmMgr.cancel, and the list itself is not
        // cleared.
        if (DailyAlarmReceiver.intentArray != null && DailyAlarmReceiver.intentArray.size() > 0) {
            for (int i = 0; i < DailyAlarmReceiver.intentArray.size(); i++)
                DailyAlarmReceiver.alarmMgr.cancel(DailyAlarmReceiver.intentArray.get(i));
        }
    }

    /**
     *<p>Insert medication type data into data base</p>
    * */

    public static void insertMedicationType(Context context)
    {
        // A single model instance is reused: _id and the three text fields are overwritten before
        // each save() call, giving five rows with ids 1 to 5. Row 5 holds the "Select Medication
        // Type" prompt text.
        final MedicationTypeModel typeModel = new MedicationTypeModel();
        typeModel.set_id(1);
        typeModel.setType_en("Drops");
        typeModel.setType_ta("\u0b9a\u0bca\u0b9f\u0bcd\u0b9f\u0bc1 \u0bae\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bc1");
        typeModel.setType_sp("Gotas");
        typeModel.save();
        typeModel.set_id(2);
        typeModel.setType_en("Tablet");
        typeModel.setType_ta("\u0bae\u0bbe\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc8");
        typeModel.setType_sp("Tableta");
        typeModel.save();
        typeModel.set_id(3);
        typeModel.setType_en("Injection");
        typeModel.setType_ta("\u0b8a\u0b9a\u0bbf");
        typeModel.setType_sp("Inyecci\u00f3n");
        typeModel.save();
        typeModel.set_id(4);
        typeModel.setType_en("Checkup");
        typeModel.setType_ta("\u0b9a\u0bc7\u0bbe\u0ba4\u0ba9\u0bc8");
        typeModel.setType_sp("Chequeo");
        typeModel.save();
        typeModel.set_id(5);
        typeModel.setType_en("Select Medication Type");
        typeModel.setType_ta("\u0bae\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bc1 \u0bb5\u0b95\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0bb5\u0bc1");
        typeModel.setType_sp("Seleccionar tipo de medicina");
        typeModel.save();
    }


    /**
     * Insert eye position data into database
     * */

    public static void insertEyePosition(Context context)
    {
        // This follows the same reuse-and-save pattern as insertMedicationType, with ids 1 to 4.
        // Id 4 holds the "Select Eye Position" prompt.
        final EyePositionModel eyePositionModel = new EyePositionModel();
        eyePositionModel.set_id(1);
        eyePositionModel.setPosition_en("Right");
        eyePositionModel.setPosition_ta("\u0bb5\u0bb2\u0ba4\u0bc1");
        eyePositionModel.setPosition_sp("Derecha");
        eyePositionModel.save();
        eyePositionModel.set_id(2);
        eyePositionModel.setPosition_en("Left");
        eyePositionModel.setPosition_ta("\u0b87\u0b9f\u0ba4\u0bc1");
        eyePositionModel.setPosition_sp("Izquierda");
        eyePositionModel.save();
        eyePositionModel.set_id(3);
        eyePositionModel.setPosition_en("Both");
        eyePositionModel.setPosition_ta("\u0b87\u0bb0\u0bc1\u0bb5\u0bb0\u0bc1\u0bae\u0bcd");
        eyePositionModel.setPosition_sp("Ambos");
        eyePositionModel.save();
        eyePositionModel.set_id(4);
        eyePositionModel.setPosition_en("Select Eye Position");
        eyePositionModel.setPosition_ta("\u0b95\u0ba3\u0bcd \u0ba8\u0bbf\u0bb2\u0bc8\u0baf\u0bc8\u0ba4\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        eyePositionModel.setPosition_sp("Seleccionar la posici\u00f3n del ojo");
        eyePositionModel.save();

    }

    /**
     *  Insert prescription reason data into databse
     * */
    public static void insertPrescriptionReason(Context context)
    {
        // This builds six rows on one reused instance. Ids 1 to 5 are reasons, and id 6 is the
        // "Select Prescribed Reason" prompt.
        final PrescribedReasonModel reasonModel = new PrescribedReasonModel();
        reasonModel.set_id(1);
        reasonModel.setReason_en("Cataract");
        reasonModel.setReason_ta("\u0b95\u0ba3\u0bcd\u0baa\u0bc1\u0bb0\u0bc8");
        reasonModel.setReason_sp("Catarata");
        reasonModel.save();
        reasonModel.set_id(2);
        reasonModel.setReason_en("Glaucoma");
        reasonModel.setReason_ta("\u0baa\u0b9a\u0bc1\u0bae\u0bcd\u0baa\u0b9f\u0bb2\u0bae\u0bcd");
        reasonModel.setReason_sp("Glaucoma");
        reasonModel.save();
        reasonModel.set_id(3);
        reasonModel.setReason_en("Retina");
        reasonModel.setReason_ta("\u0bb5\u0bbf\u0bb4\u0bbf\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc8");
        reasonModel.setReason_sp("Retina");
        reasonModel.save();
        reasonModel.set_id(4);
        reasonModel.setReason_en("Cornea");
        reasonModel.setReason_ta("\u0b95\u0bb0\u0bc1\u0bb5\u0bbf\u0bb4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd");
        reasonModel.setReason_sp("C\u00f3rnea");
        reasonModel.save();
        reasonModel.set_id(5);
        reasonModel.setReason_en("Others");
        reasonModel.setReason_ta("\u0bae\u0bb1\u0bcd\u0bb1\u0bb5\u0bb0\u0bcd\u0b95\u0bb3\u0bcd");
        reasonModel.setReason_sp("Otros");
        reasonModel.save();
        reasonModel.set_id(6);
        reasonModel.setReason_en("Select Prescribed Reason");
        reasonModel.setReason_ta("\u0baa\u0bb0\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1\u0bb0\u0bc8\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f \u0b95\u0bbe\u0bb0\u0ba3\u0ba4\u0bcd\u0ba4\u0bc8\u0ba4\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        reasonModel.setReason_sp("Seleccionar el motivo prescrito");
        reasonModel.save();
    }

    /**
     * Insert Instruction data into database
     * */

    public static void insertInstruction(Context context)
    {
        // The English setter is spelled setInstrction_en while the other two are spelled
        // setInstruction. Ids 1 to 4 are saved, and id 4 is the "Select Instruction" prompt.
        final InstructionModel instructionModel = new InstructionModel();
        instructionModel.set_id(1);
        instructionModel.setInstrction_en("Before Food");
        instructionModel.setInstruction_ta("\u0b89\u0ba3\u0bb5\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0bae\u0bc1\u0ba9\u0bcd");
        instructionModel.setInstruction_sp("Antes de la comida");
        instructionModel.save();

        instructionModel.set_id(2);
        instructionModel.setInstrction_en("After Food");
        instructionModel.setInstruction_ta("\u0b89\u0ba3\u0bb5\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0baa\u0bcd \u0baa\u0bbf\u0bb1\u0b95\u0bc1");
        instructionModel.setInstruction_sp("Despu\u00e9s de la comida");
        instructionModel.save();

        instructionModel.set_id(3);
        instructionModel.setInstrction_en("Not Applicable");
        instructionModel.setInstruction_ta("\u0baa\u0bca\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bbe\u0ba4\u0bc1");
        instructionModel.setInstruction_sp("No aplica");
        instructionModel.save();

        instructionModel.set_id(4);
        instructionModel.setInstrction_en("Select Instruction");
        instructionModel.setInstruction_ta("\u0b85\u0bb1\u0bbf\u0bb5\u0bc1\u0bb1\u0bc1\u0ba4\u0bcd\u0ba4\u0bb2\u0bc8\u0ba4\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
        instructionModel.setInstruction_sp("Seleccionar instrucci\u00f3n");
        instructionModel.save();
    }

    /**
     *
     *<p>Generated Unique Id</p>
     * */


    public static class UniqueID
    {
        /**
         * The counter is static and lives only in memory. It is shared by all threads, and
         * incrementAndGet makes concurrent calls return distinct values. IDs start at 1 and rise
         * by one per call, for example 1, 2, 3. They restart from 1 when the process restarts, and
         * after Integer.MAX_VALUE they wrap to negative numbers.
         */
        private static final AtomicInteger c = new AtomicInteger(0);
        public static int getID() {
            return c.incrementAndGet();
        }
    }
}
