/*
 * Builds the medicine reminder notification on a background IntentService worker thread. It first
 * applies the stored language, so every string resource read afterwards is localised. On API 21
 * and 22 it builds a channel-less notification with the alarm ringtone and a large icon. On every
 * other version it creates the channel and uses the default notification sound. Both paths attach
 * the same three HomeActivity actions and post under an id equal to the current time in seconds.
 */
package com.garronor.eyedropremainderlite;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateFormat;

import com.garronor.eyedropremainderlite.activity.HomeActivity;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AlarmService extends IntentService {

    /**
     * A different channel id from the one AlarmJobIntentService uses, so notifications from the
     * two services land in separate channels.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "com.garronor.eyedropremainderlite.REMINDER_UPDATES";
    int currentNotificationID = 1;
    private Bitmap icon;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mNotificationBuilder;

    public AlarmService() {
        // The string passed to super only names the IntentService worker thread; queued intents
        // are handled one at a time on it.
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PreferencesManager myPref = new PreferencesManager(AlarmService.this);
        NotificationManager notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String alarmTime = intent.getStringExtra("alarmTime");
        String medicineName = intent.getStringExtra("medicineName");
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat todayDate = new SimpleDateFormat("dd-MM-yyyy");
        String DayToday = todayDate.format(cal.getTime());

        icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The language is set before any getResources().getString call below, so the title, text
        // and action labels follow the saved "lang" preference.
        AppUtils.setLanguage(this, myPref.getStringValue("lang"));
        // This branch runs only on API 21 and 22. Those versions use the builder without a channel
        // id and the alarm ringtone instead of the notification sound.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(icon)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                    .setContentTitle("" + getResources().getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(getResources().getString(R.string.your_medicine) + " " + medicineName + " " + getResources().getString(R.string.on) + " " + DayToday + " " + getResources().getString(R.string.at) + " " + alarmTime))
                    .setContentText("" + getResources().getString(R.string.time_take_medicine));
            // Gives minute-resolution text such as "05-03-2024 09.30 PM", appended to each action
            // so reminders from different minutes get distinct intents.
            String notifyDate_time = DateFormat.format("dd-MM-yyyy hh.mm a",new Date()).toString();

            Intent applyintent = new Intent(AlarmService.this, HomeActivity.class);
            applyintent.putExtra("medicineName", medicineName);
            applyintent.putExtra("medicineTime", alarmTime);
            applyintent.setAction("1 " + notifyDate_time);
            // All three actions here share a request code taken from the medicine name and time,
            // and are told apart by their action strings.
            PendingIntent applyPendingIntent = PendingIntent.getActivity(AlarmService.this, (medicineName + alarmTime).hashCode(), applyintent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(R.drawable.apply_icon, "" + getResources().getString(R.string.apply), applyPendingIntent);

            Intent snoozeintent = new Intent(AlarmService.this, HomeActivity.class);
            snoozeintent.putExtra("medicineName", medicineName);
            snoozeintent.putExtra("medicineTime", alarmTime);
            snoozeintent.setAction("Snooze " + notifyDate_time);
            PendingIntent sonopendingIntent = PendingIntent.getActivity(AlarmService.this, (medicineName + alarmTime).hashCode(), snoozeintent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(R.drawable.green_not_taken, "" + getResources().getString(R.string.snooze), sonopendingIntent);

            Intent cancelintent = new Intent(AlarmService.this, HomeActivity.class);
            cancelintent.putExtra("medicineName", medicineName);
            cancelintent.putExtra("medicineTime", alarmTime);
            cancelintent.setAction("5 " + notifyDate_time);
            PendingIntent cancelPendingIntent = PendingIntent.getActivity(AlarmService.this, (medicineName + alarmTime).hashCode(), cancelintent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(R.drawable.green_not_taken_icon, "" + getResources().getString(R.string.cancel), cancelPendingIntent);

            // Each reminder gets a new notification id, the whole seconds since the epoch, so
            // reminders stack instead of replacing each other.
            long timemilis = System.currentTimeMillis();
            String milisecond = "" + TimeUnit.MILLISECONDS.toSeconds(timemilis);
            int notificationid = Integer.parseInt(milisecond);
            notificationmanager.notify(notificationid, builder.build());
        } else {
            // This path covers every API level except 21 and 22; the channel step inside
            // createNotificationChannel only takes effect from O upward.
            String notifyDate_time = DateFormat.format("dd-MM-yyyy hh.mm a", new Date()).toString();
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // mNotificationManager is assigned on the line above because createNotificationChannel
            // relies on that field.
            createNotificationChannel();
            mNotificationBuilder = new NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getResources().getString(R.string.app_name))

                    .setContentText("" + getResources().getString(R.string.time_take_medicine))
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(getResources().getString(R.string.your_medicine) + " " + medicineName + " " + getResources().getString(R.string.on) + " " + DayToday + " " + getResources().getString(R.string.at) + " " + alarmTime))
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

            Intent applyintent = new Intent(AlarmService.this, HomeActivity.class);
            applyintent.putExtra("medicineName", medicineName);
            applyintent.putExtra("medicineTime", alarmTime);
            applyintent.setAction("1 " + notifyDate_time);
            // The request code here depends on the medicine name and time, unlike
            // AlarmJobIntentService, which uses the prescription id. Two doses with the same name
            // and time therefore share PendingIntents, and FLAG_UPDATE_CURRENT overwrites the
            // extras.
            PendingIntent applyPendingIntent = PendingIntent.getActivity(AlarmService.this, (medicineName + alarmTime).hashCode(), applyintent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationBuilder.addAction(R.drawable.apply_icon, "" + getResources().getString(R.string.apply), applyPendingIntent);

            Intent snoozeintent = new Intent(AlarmService.this, HomeActivity.class);
            snoozeintent.putExtra("medicineName", medicineName);
            snoozeintent.putExtra("medicineTime", alarmTime);
            snoozeintent.setAction("Snooze " + notifyDate_time);
            PendingIntent sonopendingIntent = PendingIntent.getActivity(AlarmService.this, (medicineName + alarmTime).hashCode(), snoozeintent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationBuilder.addAction(R.drawable.green_not_taken, "" + getResources().getString(R.string.snooze), sonopendingIntent);

            Intent cancelintent = new Intent(AlarmService.this, HomeActivity.class);
            cancelintent.putExtra("medicineName", medicineName);
            cancelintent.putExtra("medicineTime", alarmTime);
            cancelintent.setAction("5 " + notifyDate_time);
            PendingIntent cancelPendingIntent = PendingIntent.getActivity(AlarmService.this, (medicineName + alarmTime).hashCode(), cancelintent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationBuilder.addAction(R.drawable.green_not_taken_icon, "" + getResources().getString(R.string.cancel), cancelPendingIntent);

            // The same seconds-based id as in the Lollipop branch, so two reminders posted within
            // the same second replace one another.
            long timemilis = System.currentTimeMillis();
            String milisecond = "" + TimeUnit.MILLISECONDS.toSeconds(timemilis);
            int notificationid = Integer.parseInt(milisecond);
            mNotificationManager.notify(notificationid, mNotificationBuilder.build());
        }
    }

    /**
     * Registers the channel under this class's NOTIFICATION_CHANNEL_ID; repeated calls leave an
     * existing channel in place.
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
