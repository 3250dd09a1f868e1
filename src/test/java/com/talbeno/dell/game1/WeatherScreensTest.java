/*
 * Robolectric tests of the weather screens against the local server that StubServer starts. They
 * cover what MainActivity and its three tabs show for a stored city, how typing filters
 * suggestions and loads a city, what tapping a suggestion stores and starts, that a refused key
 * changes nothing, and the rounding, picture and filtering rules. Expected values are read from
 * the server's own answer through the app's model classes rather than written into the test.
 */
package com.talbeno.dell.game1;

import static com.talbeno.dell.game1.StubServer.forecast;
import static com.talbeno.dell.game1.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.talbeno.dell.game1.GetJsonValue.list;
import com.talbeno.dell.game1.GetJsonValue.object;
import com.talbeno.dell.game1.Retrofit.Data;
import com.talbeno.dell.game1.SubFragments.ViewPagerAdapter2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WeatherScreensTest {
    @BeforeClass
    public static void startStub() throws Exception {
        StubServer.start();
    }

    /**
     * commit writes synchronously, so the city is stored before onCreate reads it; setup then runs
     * create, start and resume.
     */
    static ActivityController<MainActivity> launch(String storedCity) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit().putString("key", storedCity).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static MainActivity start(String storedCity) {
        return launch(storedCity).get();
    }

    /**
     * Gets the fragment from the pager's adapter by position; its getView stays null until the
     * pager has created that page.
     */
    static Fragment fragment(MainActivity activity, int position) {
        return ((ViewPagerAdapter2) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getItem(position);
    }

    static View tab(MainActivity activity, int position) {
        return fragment(activity, position).getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Samples the pixel at (24, 24); throws ClassCastException while the drawable is not a
     * BitmapDrawable.
     */
    static int colour(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void startShowsTheStoredCityInTheSummaryAndEveryTabAndSchedulesTheAlarm() throws Exception {
        ActivityController<MainActivity> controller = launch("London");
        MainActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Today", tabs.getTabAt(0).getText());
        assertEquals("Tomorrow", tabs.getTabAt(1).getText());
        assertEquals("Day after tomorrow", tabs.getTabAt(2).getText());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Selecting tab 1 makes all three fragments exist. A clock step of 0 is used because the
        // answer arrives in real time.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.city).equals("London")
                && text(tab(activity, 0), R.id.PLACE).equals("London")
                && text(tab(activity, 1), R.id.PLACE).equals("London")
                && text(tab(activity, 2), R.id.PLACE).equals("London"), 0);

        // Entries are three hours apart, so indices 0, 8 and 16 are 0, 24 and 48 hours ahead,
        // matching Today, Tomorrow and the day after.
        object answer = forecast("London");
        list first = answer.getList().get(0), second = answer.getList().get(8), third = answer.getList().get(16);
        View summary = activity.getWindow().getDecorView();
        assertEquals("GB", text(summary, R.id.country));
        assertEquals(MainActivity.celsius(first.getMainvalue().getCurrenttemp()) + "°C "
                + first.getWeather().get(0).getDescription(), text(summary, R.id.temperature));
        assertEquals("Tomorrow: " + MainActivity.celsius(second.getMainvalue().getMin_temp()) + "°C / "
                + MainActivity.celsius(second.getMainvalue().getMax_temp()) + "°C "
                + second.getWeather().get(0).getDescription(), text(summary, R.id.tomorrow));
        // Only the end of the third line is compared.
        assertTrue(text(summary, R.id.dayaftertomorrow).endsWith("°C " + third.getWeather().get(0).getDescription()));
        for (int day = 0; day < 3; day++) {
            list entry = answer.getList().get(8 * day);
            View tab = tab(activity, day);
            // Each tab shows the bare rounded temperature, and the same day's humidity with "%",
            // pressure with "pa" and wind speed with "kn", under the view ids as named.
            assertEquals(String.valueOf(MainActivity.celsius(entry.getMainvalue().getCurrenttemp())), text(tab, R.id.tem));
            assertEquals(entry.getWeather().get(0).getDescription(), text(tab, R.id.DescriPtion1));
            assertEquals(entry.getMainvalue().getHumidity() + "%", text(tab, R.id.drotem));
            assertEquals(entry.getMainvalue().getPressure() + "pa", text(tab, R.id.humiditytem));
            assertEquals(entry.getWind().getSpeeedofwind() + "kn", text(tab, R.id.windtem));
            assertEquals("GB", text(tab, R.id.Country));
        }
        // Each start must leave exactly one scheduled alarm.
        assertEquals(1, shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().size());

        // After recreation the Today tab must show London again.
        View turned = controller.recreate().get().getWindow().getDecorView();
        waitFor(() -> text(turned, R.id.PLACE).equals("London"), 0);
    }

    @Test
    public void typingInATabFiltersTheSuggestionsAndLoadsTheCityAfterThePause() throws Exception {
        // An empty stored city, so nothing is loaded at start.
        View today = tab(start(""), 0);
        SearchView search = today.findViewById(R.id.editCityname);
        ListView suggestions = today.findViewById(R.id.listview);
        int all = suggestions.getAdapter().getCount();
        search.setIconified(false);

        // A one-letter query shows the list and keeps only names containing t, ignoring case.
        search.setQuery("t", false);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertTrue(suggestions.getAdapter().getCount() < all);
        for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
            assertTrue(suggestions.getAdapter().getItem(i).toString().toLowerCase().contains("t"));
        }
        // Waits past the typing pause, runs the queued main-thread work, then gives the server
        // time to log; no request for "t" may appear.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertFalse(StubServer.requests.toString().contains("q=t&"));

        // A query matching one city loads that city after the pause, and submitting the query
        // hides the suggestions.
        search.setQuery("tokyo", false);
        assertEquals(1, suggestions.getAdapter().getCount());
        waitFor(() -> text(today, R.id.PLACE).equals("Tokyo"), 0);
        search.setQuery("tokyo", true);
        assertEquals(View.INVISIBLE, suggestions.getVisibility());

        // Clearing the query restores the full list. The test expects setIconified(true) to leave
        // the view expanded.
        search.setQuery("", false);
        search.setIconified(true);
        assertFalse(search.isIconified());
        assertEquals(all, suggestions.getAdapter().getCount());
    }

    @Test
    public void tappingASuggestionStoresItAndStartsTheSummaryAfreshWithIt() throws Exception {
        MainActivity activity = start("");
        View today = tab(activity, 0);
        ListView suggestions = today.findViewById(R.id.listview);
        ((SearchView) today.findViewById(R.id.editCityname)).setQuery("paris", false);
        // Builds row 0 of the filtered list and clicks it directly, without any layout pass.
        suggestions.getAdapter().getView(0, null, suggestions).performClick();

        assertEquals("Paris", activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("key", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Only the CLEAR_TOP bit is compared, so other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A fresh MainActivity built from the started intent must read the stored Paris.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.city).equals("Paris")
                && text(tab(again, 0), R.id.PLACE).equals("Paris"), 0);
    }

    @Test
    public void aRefusedKeyLeavesTheTabAsItWas() throws Exception {
        MainActivity activity = start("");
        Weathertoday today = (Weathertoday) fragment(activity, 0);
        // Calls the Today tab's loader with a wrong key. The wait only proves the server logged
        // the request; the extra sleep and idle let any reply be handled.
        Data.getInstance().find_weather12("Tokyo", "not the key", today);
        waitFor(() -> StubServer.requests.toString().contains("appid=not"), 0);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // PLACE must stay empty, because the refused reply leaves the tab untouched.
        assertEquals("", text(today.getView(), R.id.PLACE));
    }

    @Test
    public void screensRoundKelvinPickThePictureOfTheDescriptionAndFilterCities() throws Exception {
        MainActivity activity = start("");
        Weathertoday today = (Weathertoday) fragment(activity, 0);
        // The first argument is Kelvin: 273.85 gives 0.70, which rounds to 1, and 272.45 gives
        // -0.70, which rounds to -1.
        today.setvalues("273.85", "light rain", "Lima", "1000", "50", "3", "PE");
        assertEquals("1", text(today.getView(), R.id.tem));
        today.setvalues("272.45", "light rain", "Lima", "1000", "50", "3", "PE");
        assertEquals("-1", text(today.getView(), R.id.tem));
        // A min of 272.45 and a max of 273.85 give "-1°C / 1°C" on the Today line.
        activity.setvalues("300.15", "snow", "Lima", "272.45", "273.85", "PE", "280", "290", "250", "260", "snow", "snow");
        assertEquals("Today: -1°C / 1°C snow", text(activity.getWindow().getDecorView(), R.id.today));

        ImageView tabPicture = today.getView().findViewById(R.id.weathericon);
        today.setbackground("light rain");
        // Waits until Picasso has drawn the picture, recognised by the pixel value the test
        // expects for it.
        waitFor(() -> colour(tabPicture) == 0xFF00897B, 100);
        // Unknown descriptions must leave both pictures as they were, which is checked after two
        // seconds of clock.
        today.setbackground("no such sky");
        ImageView summaryPicture = activity.findViewById(R.id.summaryicon);
        activity.setbackground("heavy intensity rain");
        waitFor(() -> colour(summaryPicture) == 0xFF1A237E, 100);
        activity.setbackground("no such sky");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(0xFF00897B, colour(tabPicture));
        assertEquals(0xFF1A237E, colour(summaryPicture));

        CityAdapterclass cities = (CityAdapterclass) ((ListView) today.getView().findViewById(R.id.listview)).getAdapter();
        int all = cities.getCount();
        // Filtering ignores case, so "NEW" keeps only New York; text with no match empties the
        // adapter; null restores every city.
        cities.filter("NEW");
        assertEquals(1, cities.getCount());
        assertEquals("New York", cities.getItem(0));
        cities.filter("no such city");
        assertEquals(0, cities.getCount());
        cities.filter(null);
        assertEquals(all, cities.getCount());
    }
}
