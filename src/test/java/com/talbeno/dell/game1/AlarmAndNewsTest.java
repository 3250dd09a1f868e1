/*
 * Robolectric tests of the background parts: the repeating alarm's schedule, what a fired alarm
 * posts, the news list screen with the fragment shown for a tapped link, and DatabaseHelper's link
 * table. Storedata is reached through getInstance, and the news counts are taken relative to items
 * already stored, so the checks hold whatever earlier tests left behind.
 */
package com.talbeno.dell.game1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talbeno.dell.game1.AlaramManager.AlaramManager;
import com.talbeno.dell.game1.Notification.News_Intent;
import com.talbeno.dell.game1.Retrofit.Data;
import com.talbeno.dell.game1.SqliteDatabase.DatabaseHelper;
import com.talbeno.dell.game1.SqliteDatabase.Storedata;
import com.talbeno.dell.game1.SubFragments.Fragment1;
import com.talbeno.dell.game1.SubFragments.fragment2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmAndNewsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts the local server before the tests; StubServer.start returns early once the
     * weather.url property is set, so the server starts only once per run.
     */
    @BeforeClass
    public static void startStub() throws Exception {
        StubServer.start();
    }

    /**
     * Reads the notification's body text; throws NullPointerException if no text was set.
     */
    static String text(android.app.Notification notification) {
        return notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString();
    }

    /**
     * Class name of the activity that the notification's PendingIntent would start, read from
     * Robolectric's saved intent.
     */
    static String opens(android.app.Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    /**
     * Expects the first trigger at 01:01:01 local time, an interval of 3 × 60 × 60 × 1000 =
     * 10,800,000 ms, a wall-clock wake-up type and AlaramReceiver as the target. Calling alaram1
     * afterwards must not add a second alarm.
     */
    @Test
    public void alarmRepeatsEveryThreeHoursFrom010101AndStaysSingle() {
        new AlaramManager(context).alaram();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(1, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(1, first.get(Calendar.MINUTE));
        assertEquals(1, first.get(Calendar.SECOND));
        assertEquals(3 * 60 * 60 * 1000, alarm.getIntervalMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlaramReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        new AlaramManager(context).alaram1();
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void firedAlarmPostsTheWeatherAndOneNotificationPerStoredNewsItem() {
        Data data = Data.getInstance();
        // 300.15 K gives 27 through MainActivity.celsius, hence "27 Degree" below. A non-null
        // currenttemp makes the receiver post the weather notification.
        data.currenttemp = "300.15";
        data.city1 = "Lima";
        data.description = "clear sky";
        Storedata store = Storedata.getInstance(context);
        store.setDescription(new ArrayList<>(Arrays.asList("Rain ahead", "Sun later")));
        store.url(new ArrayList<>(Arrays.asList("http://127.0.0.1/rain", "http://127.0.0.1/sun")));
        // Schedules and fires the alarm, then idles the main looper so the broadcast reaches
        // AlaramReceiver before anything is checked.
        new AlaramManager(context).alaram();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // The weather notification is expected under id 6.
        android.app.Notification weather = shadowOf(notifications).getNotification(6);
        assertEquals("WEATHER UPDATE", weather.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("27 Degree  \n Lima \n clear sky", text(weather));
        assertEquals(MainActivity.class.getName(), opens(weather));
        // The count includes items stored by other tests, so the total expected is one
        // notification per item plus the weather one.
        int news = store.getArrayList2().size();
        assertEquals(news + 1, shadowOf(notifications).size());
        // News notifications are expected at ids 0 to news − 1, so the last one belongs to the
        // item just appended, "Sun later".
        android.app.Notification last = shadowOf(notifications).getNotification(news - 1);
        assertEquals("NEWS UPDATE", last.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("Sun later", text(last));
        assertEquals(News_Intent.class.getName(), opens(last));
    }

    @Test
    public void newsScreenListsTheStoredItemsAndShowsATappedRowsLink() {
        Storedata store = Storedata.getInstance(context);
        // Counted first because earlier tests may already have stored items.
        int before = store.getArrayList2().size();
        store.setDescription(new ArrayList<>(Arrays.asList("Storm warning", "Heat wave")));
        store.url(new ArrayList<>(Arrays.asList("http://127.0.0.1/storm", "http://127.0.0.1/heat")));
        // Texts and links sit in two lists that must grow by the same amount.
        assertEquals(before + 2, store.getArrayList2().size());
        assertEquals(before + 2, store.getArrayList1().size());

        ActivityController<News_Intent> controller = Robolectric.buildActivity(News_Intent.class).setup();
        ListView rows = controller.get().findViewById(R.id.mobile_list);
        assertEquals(before + 2, rows.getAdapter().getCount());
        // Row before + 1 is the second of the two new items.
        View row = rows.getAdapter().getView(before + 1, null, rows);
        assertEquals("Heat wave", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("http://127.0.0.1/heat", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // For each of the first two rows, the test taps the row and then checks twice, recreating
        // the activity in between, that the shown fragment and its loaded URL survive recreation.
        for (int position = 0; position < 2; position++) {
            shadowOf((ListView) controller.get().findViewById(R.id.mobile_list)).performItemClick(position);
            for (int turn = 0; turn < 2; turn++) {
                shadowOf(Looper.getMainLooper()).idle();
                Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.layout_frame1);
                // Row 0 is expected to put Fragment1 into layout_frame1, and row 1 to put
                // fragment2 there.
                assertEquals(position == 0 ? Fragment1.class : fragment2.class, shown.getClass());
                WebView page = shown.getView().findViewById(R.id.webview);
                // The fragment's WebView must have loaded the link stored at the tapped position.
                assertEquals(store.getArrayList1().get(position), shadowOf(page).getLastLoadedUrl());
                controller.recreate();
            }
        }
    }

    /**
     * The third address is refused by addtable because id 1 is taken, then written over id 2 by
     * update. The asserted values fix what getData returns for positions 0, 1 and 2 over the two
     * rows.
     */
    @Test
    public void linkTableStoresUpdatesAndReadsByPosition() {
        DatabaseHelper table = DatabaseHelper.getInstance(context);
        assertTrue(table.addtable("http://127.0.0.1/a", 1));
        assertTrue(table.addtable("http://127.0.0.1/b", 2));
        assertFalse(table.addtable("http://127.0.0.1/c", 1));
        assertTrue(table.update("http://127.0.0.1/c", 2));
        assertEquals("http://127.0.0.1/a", table.getData(0));
        assertEquals("http://127.0.0.1/c", table.getData(1));
        assertEquals("http://127.0.0.1/c", table.getData(2));
        // try-with-resources closes the cursor. A count of 2 shows that the refused insert added
        // no row.
        try (Cursor all = table.getAllData()) {
            assertEquals(2, all.getCount());
        }
    }
}
