/*
 * Schedules a repeating broadcast to AlaramReceiver through the system AlarmManager. Both methods
 * build the same start time and the same PendingIntent, so calling either one replaces an alarm
 * set by the other rather than adding a second.
 */
package com.talbeno.dell.game1.AlaramManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import com.talbeno.dell.game1.AlaramReceiver;

import java.util.Calendar;

public class AlaramManager extends ActivityCompat {
    Context context;
    public AlaramManager(Context context) {
        this.context = context;
    }
    public void alaram( ) {
        Calendar calendar = Calendar.getInstance();
        // Only the hour, minute and second change, so the date stays today at 01:01:01. If that
        // time has already passed, the first trigger is in the past and the system fires it right
        // away.
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 1);
        Intent intent = new Intent(context, AlaramReceiver.class);
        // Request code 100 with FLAG_UPDATE_CURRENT matches the same PendingIntent on every call,
        // so the repeating alarm is replaced, not duplicated.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and wakes the device. INTERVAL_HOUR * 3 repeats the
        // broadcast every three hours.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), AlarmManager.INTERVAL_HOUR * 3,pendingIntent );
    }
    public  void alaram1() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 1);
        Intent intent = new Intent(context, AlaramReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), AlarmManager.INTERVAL_HOUR * 3,pendingIntent );
    }
}
