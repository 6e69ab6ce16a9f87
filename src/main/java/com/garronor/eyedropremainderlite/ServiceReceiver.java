/*
 * Receives a fired dose alarm and hands its id, alarm time and medicine name to
 * AlarmJobIntentService as queued work, which builds the notification.
 */
package com.garronor.eyedropremainderlite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id becomes 0, and that value then serves as the notification id and request
        // code downstream.
        int id = intent.getIntExtra("id", 0);
        String alarmTime = intent.getStringExtra("alarmTime");
        String medicineName = intent.getStringExtra("medicineName");
        Intent returnIntent = new Intent(context, AlarmJobIntentService.class);
        returnIntent.putExtra("id", id);
        returnIntent.putExtra("alarmTime", alarmTime);
        returnIntent.putExtra("medicineName", medicineName);
        // Queuing the work in the service keeps the notification building out of this short-lived
        // receiver.
        AlarmJobIntentService.enqueueWork(context, returnIntent);
    }
}
