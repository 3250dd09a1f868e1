/*
 * Builds and posts status-bar notifications: one weather notice that opens MainActivity, and one
 * news notice per string that opens News_Intent. Each call creates its own NotificationCompat
 * builder and posts through the system NotificationManager. The context given to the constructor
 * is used for the intents, the drawables and the service lookup.
 */
package com.talbeno.dell.game1.Notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;

import com.talbeno.dell.game1.MainActivity;
import com.talbeno.dell.game1.R;

import java.util.ArrayList;

public class Notification  extends ActivityCompat{

    PendingIntent contentIntent;
    String message;
    Context context;
    public  Notification(Context context)
    {
        this.context = context;
    }

    public void addNotificationWeather(int temperature,String city,String description){
        // For example, temperature 25, city Paris and description clear sky give "25 Degree  \n
        // Paris \n clear sky".
        String message=String.valueOf(temperature)+" Degree "+ " \n "+city+" \n "+description;
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.weather1)
                .setContentTitle("WEATHER UPDATE")
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManager mnotificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 6 means each new weather notice replaces the previous one instead of stacking.
        mnotificationmanager.notify(6, mBuilder.build());
    }
    public void addNotificationNews(ArrayList<String> news)
    {
        // Ids run from 0 to size - 1, so a later call replaces notices with the same index, and an
        // empty list posts nothing. Id 6 is shared with the weather notice, so a list of seven or
        // more strings replaces it.
        for(int i=0;i<news.size();i++) {
            message = news.get(i);
            Intent notificationIntent = new Intent(context, News_Intent.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT resolves to the same PendingIntent on every
            // pass, so every news notice opens News_Intent with the same intent.
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.news)
                    .setContentTitle("NEWS UPDATE")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(contentIntent)
                    .setContentText(message).setAutoCancel(true);
            NotificationManager mnotificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mnotificationmanager.notify(i, mBuilder.build());
        }

    }
}
