/*
 * Turns a fired dose alarm into a reminder notification that offers apply, snooze and cancel
 * actions. The job reads the prescription id, alarm time and medicine name from the work intent.
 * It makes sure the notification channel exists, then builds a text like "your medicine X on
 * today's date at the alarm time". It adds three actions, each opening HomeActivity with the same
 * extras and a distinct action string. Any exception while building or posting is printed and the
 * job ends without a notification.
 */
package com.garronor.eyedropremainderlite;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateFormat;

import com.garronor.eyedropremainderlite.activity.HomeActivity;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmJobIntentService extends JobIntentService {
    /**
     * JobIntentService groups queued work by this job id, so no other JobIntentService in the app
     * may use 1000.
     */
    static final int JOB_ID = 1000;
    /**
     * Channel id used both when creating the channel and when building the notification; the two
     * must match or the notification has no channel on Android O and later.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "com.garronor.eyedropremainderlite.REMINDER_LANG";
    private Bitmap icon;
    PreferencesManager myPref;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mNotificationBuilder;

    /**
     * Callers such as ServiceReceiver go through this helper so every piece of work lands in this
     * service under the fixed JOB_ID.
     */
    static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, AlarmJobIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {

            myPref = new PreferencesManager(AlarmJobIntentService.this);
            // A missing id defaults to 0. The id serves as the request code of all three action
            // PendingIntents and as the notification id, so it decides which earlier notification
            // and intents get replaced.
            int id = intent.getIntExtra("id", 0);
            String alarmTime = intent.getStringExtra("alarmTime");
            String medicineName = intent.getStringExtra("medicineName");
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat todayDate = new SimpleDateFormat("dd-MM-yyyy");
            String DayToday = todayDate.format(cal.getTime());
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            // Gives a string such as "05-03-2024 09.30 PM".
            String notifyDate_time = DateFormat.format("dd-MM-yyyy hh.mm a", new Date()).toString();
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // This must come after mNotificationManager is assigned, because
            // createNotificationChannel calls it directly.
            createNotificationChannel();
            mNotificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getResources().getString(R.string.app_name))

                    .setContentText("" + getResources().getString(R.string.time_take_medicine))
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(getResources().getString(R.string.your_medicine) + " " + medicineName + " " + getResources().getString(R.string.on) + " " + DayToday + " " + getResources().getString(R.string.at) + " " + alarmTime))
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            // HomeActivity tells the three actions apart by the action prefix "1 ", "Snooze " or
            // "5 ". The appended minute-resolution timestamp keeps these intents distinct from
            // those of earlier reminders.
            Intent applyintent = new Intent(this, HomeActivity.class);
            applyintent.putExtra("id", id);
            applyintent.putExtra("medicineName", medicineName);
            applyintent.putExtra("medicineTime", alarmTime);
            applyintent.setAction("1 " + notifyDate_time);
            // All three PendingIntents share the request code id, but their action strings differ,
            // so Android keeps them as separate PendingIntents. FLAG_UPDATE_CURRENT refreshes the
            // extras if an identical one already exists.
            PendingIntent applyPendingIntent = PendingIntent.getActivity(this, id, applyintent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationBuilder.addAction(R.drawable.apply_icon, "" + getResources().getString(R.string.apply), applyPendingIntent);

            Intent snoozeintent = new Intent(this, HomeActivity.class);
            snoozeintent.putExtra("id", id);
            snoozeintent.putExtra("medicineName", medicineName);
            snoozeintent.putExtra("medicineTime", alarmTime);
            snoozeintent.setAction("Snooze " + notifyDate_time);
            PendingIntent snoozePendingIntent = PendingIntent.getActivity(this, id, snoozeintent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationBuilder.addAction(R.drawable.green_not_taken, "" + getResources().getString(R.string.snooze), snoozePendingIntent);

            Intent cancelintent = new Intent(this, HomeActivity.class);
            cancelintent.putExtra("id", id);
            cancelintent.putExtra("medicineName", medicineName);
            cancelintent.putExtra("medicineTime", alarmTime);
            cancelintent.setAction("5 " + notifyDate_time);
            PendingIntent cancelPendingIntent = PendingIntent.getActivity(this, id, cancelintent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationBuilder.addAction(R.drawable.green_not_taken_icon, "" + getResources().getString(R.string.cancel), cancelPendingIntent);
            // The notification is keyed by the tag medicineName plus id, so a later reminder with
            // the same name and id replaces this one rather than stacking.
            mNotificationManager.notify(medicineName, id, mNotificationBuilder.build());
        } catch (Exception e) {
            // Failures are only logged; the job still counts as finished and is not retried.
            e.printStackTrace();
        }
    }


    /**
     * Creating a channel with an id that already exists does not add a second channel, so calling
     * this on every job is harmless.
     */
    private void createNotificationChannel() {
        // Notification channels exist only on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.notification_channel_name);
            String description = getString(R.string.notification_channel_desc);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            notificationChannel.setDescription(description);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
