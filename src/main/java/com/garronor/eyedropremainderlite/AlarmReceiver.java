/*
 * Posts a generic "time to take it" notification each time the broadcast arrives, after showing a
 * short "Received" toast. On Android O and later it first registers a vibrating channel. Tapping
 * the notification opens HomeActivity. The notification id is the current time in whole seconds,
 * so successive broadcasts produce separate notifications.
 */
package com.garronor.eyedropremainderlite;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.garronor.eyedropremainderlite.activity.HomeActivity;

import java.util.concurrent.TimeUnit;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "eyedrop_reminder_channel";

    int currentNotificationID = 0;

    private Bitmap icon;

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Received", Toast.LENGTH_SHORT).show();
        Intent resultintent = new Intent(context, HomeActivity.class);
        NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel and its vibration pattern apply only on O and later; older versions fall
        // back to the builder's own setVibrate pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{700, 700, 700, 700});
            notificationmanager.createNotificationChannel(channel);
        }
        Notification builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, resultintent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentTitle("" + context.getResources().getString(R.string.app_name))
                .setContentText("" + context.getResources().getString(R.string.time_consume))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[]{700, 700, 700, 700})
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .build();

        // Worked example: 1700000000123 ms becomes 1700000000 seconds, then the string
        // "1700000000", then that int. Parsing succeeds only while the seconds value fits in an
        // int.
        long timemilis = System.currentTimeMillis();
        String milisecond = "" + TimeUnit.MILLISECONDS.toSeconds(timemilis);
        int notificationid = Integer.parseInt(milisecond);
        // If the seconds value is exactly 2147483646, the id is reset to 0 instead.
        if (notificationid == 2147483646) {
            notificationid = 0;
        }
        notificationmanager.notify(notificationid, builder);
    }
}
