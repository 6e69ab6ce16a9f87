/*
 * Runs once per received broadcast to schedule today's dose alarms when notifications are enabled
 * in preferences. It queries prescriptions whose start_date equals today's "dd-MM-yyyy" string and
 * whose completed_status is "0". It turns each stored time into an absolute timestamp and, for
 * times still ahead, sets an exact RTC_WAKEUP alarm. Each alarm is a broadcast to ServiceReceiver
 * carrying the id, time and name, and any earlier alarm with the same request code is cancelled
 * first.
 */
package com.garronor.eyedropremainderlite;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DailyAlarmReceiver extends BroadcastReceiver {
    /**
     * This is static and reassigned on every onReceive, so it holds the AlarmManager from the
     * latest run.
     */
    public static AlarmManager alarmMgr;
    /**
     * Collects the PendingIntents scheduled in the latest run; each run replaces and clears the
     * list, so it never spans runs.
     */
    public static ArrayList<PendingIntent> intentArray;
    PreferencesManager myPref;

    @Override
    public void onReceive(Context context, Intent intent) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        myPref = new PreferencesManager(context);
        intentArray = new ArrayList<PendingIntent>();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat curr_date_frmat = new SimpleDateFormat("dd-MM-yyyy");
        String currant_date = curr_date_frmat.format(cal.getTime());
        // With the "notify" preference off, nothing is queried or scheduled, and alarms set by
        // earlier runs are left as they are.
        if (myPref.getBooleanValue("notify")) {
            // start_date is matched as an exact string, so rows must store the date in the same
            // "dd-MM-yyyy" form used to build currant_date.
            List<PrescriptionModel> prescriptionModelList = SQLite.select().from(PrescriptionModel.class).where(PrescriptionModel_Table.start_date.is(currant_date)).and(PrescriptionModel_Table.completed_status.is("0")).queryList();
            if (prescriptionModelList.size() > 0) {
                intentArray.clear();
                for (int d = 0; d < prescriptionModelList.size(); d++) {
                    try {
                        int id = prescriptionModelList.get(d).getUniqueId();
                        String medicineName = prescriptionModelList.get(d).getMedicine_name();
                        String medicineTime = prescriptionModelList.get(d).getTime();
                        String completed_status = prescriptionModelList.get(d).getCompleted_status();
                        int timeformat = prescriptionModelList.get(d).getTime_format();
                        String alaarmTimes = prescriptionModelList.get(d).getTime();
                        if (completed_status.equals("0")) {
                            // Worked example: "09.30 AM" becomes "09:30 AM" and then "09:30 am",
                            // which is joined to today's date and parsed with "dd-MM-yyyy hh:mm a"
                            // in English.
                            String newalarmtime = alaarmTimes.replaceAll("\\.", ":").replace("AM", "am");
                            SimpleDateFormat curr_date_frmat1 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                            String currant_date1 = currant_date + " " + newalarmtime;
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH);
                            // A time that does not match the pattern throws here; the catch below
                            // skips only that prescription and the loop goes on.
                            Date date = sdf.parse(currant_date1);
                            long sdk = date.getTime();
                            long dateTiMillis = Calendar.getInstance().getTimeInMillis();
                            // Only times later than now are scheduled; a dose whose time has
                            // already passed today gets no alarm from this run.
                            if (sdk > dateTiMillis) {
                                PrescriptionModel prescriptionModel = prescriptionModelList.get(d);
                                String medicine_name = prescriptionModel.getMedicine_name();
                                String time = prescriptionModel.getTime();
                                Intent i = new Intent(context, ServiceReceiver.class);
                                i.putExtra("id", id);
                                i.putExtra("alarmTime", time);
                                i.putExtra("medicineName", medicine_name);
                                // The request code is the prescription id, as for the snooze alarm
                                // HomeActivity sets, so a later run re-arms this dose's own alarm
                                // and leaves another dose's snooze alone.
                                PendingIntent myAlarmPendingIntent = PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
                                // The cancel must come before set. Cancelling afterwards would
                                // look up the same PendingIntent and remove the alarm just
                                // scheduled.
                                cancelAlarmIfExists(context, id, i);
                                alarmMgr.set(AlarmManager.RTC_WAKEUP, sdk, myAlarmPendingIntent);
                                intentArray.add(myAlarmPendingIntent);
                            }
                        }
                    } catch (Exception e) {
                        // Errors are handled per prescription, so one bad row never stops the
                        // alarms for the rest.
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Cancels whatever alarm was registered with a PendingIntent matching this request code and
     * intent. Any exception is only logged.
     */
    private void cancelAlarmIfExists(Context context, int requestCode, Intent intent) {
        try {
            // With flags 0, getBroadcast returns the PendingIntent that already matches, here the
            // one just created with FLAG_UPDATE_CURRENT. AlarmManager.cancel then removes any
            // alarm set with it.
            PendingIntent pi =
                    PendingIntent.getBroadcast(context, requestCode, intent, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
