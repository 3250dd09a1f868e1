package com.talbeno.dell.game1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talbeno.dell.game1.Notification.Notification;
import com.talbeno.dell.game1.Retrofit.Data;
import com.talbeno.dell.game1.SqliteDatabase.Storedata;

/**
 * Receives the three-hourly alarm of AlaramManager: posts the weather that Data last parsed, when
 * it has parsed any, and one notification per stored news item.
 */
public class AlaramReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Data data = Data.getInstance();
        Notification notification = new Notification(context);
        // Until a forecast has been parsed currenttemp is null and celsius would throw on it, so
        // only the news is posted then.
        if (data.currenttemp != null) {
            notification.addNotificationWeather(MainActivity.celsius(data.currenttemp), data.city1, data.description);
        }
        // Posts one news notification per stored item.
        notification.addNotificationNews(Storedata.getInstance(context).getArrayList2());
    }
}
