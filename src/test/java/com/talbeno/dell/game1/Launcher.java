/*
 * Drives the app end to end under Robolectric, prints what the screen shows and saves a picture of
 * it. It reuses WeatherScreensTest's view helpers and StubServer.waitFor, which alternates real
 * sleeps with moves of Robolectric's clock.
 */
package com.talbeno.dell.game1;

import static com.talbeno.dell.game1.StubServer.waitFor;
import static com.talbeno.dell.game1.WeatherScreensTest.colour;
import static com.talbeno.dell.game1.WeatherScreensTest.tab;
import static com.talbeno.dell.game1.WeatherScreensTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start here (README): runs MainActivity against the weather stand-in, types -Dcity into
 * the Today tab's search box, taps its suggestion, prints the screen's texts and writes
 * target/screen.png. The plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Pixel value that colour must move away from; the pictures count as loaded once both image
     * views differ from it.
     */
    static final int PLACEHOLDER = 0xFFBDBDBD;

    @Test
    public void run() throws Exception {
        // Started here because this class has no @BeforeClass hook.
        StubServer.start();
        // Falls back to London when no city property is given.
        String city = System.getProperty("city", "London");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View today = tab(activity, 0);
        SearchView search = today.findViewById(R.id.editCityname);
        // Expands the search view before typing, as the other tests do.
        search.setIconified(false);
        search.setQuery(city, false);
        ListView suggestions = today.findViewById(R.id.listview);
        // Takes the first suggestion from the adapter, so later checks compare against its exact
        // spelling.
        String name = suggestions.getAdapter().getItem(0).toString();
        // Waits until the list has laid out a row showing that name, because the click needs a
        // real child view; the clock moves 100 ms each round.
        waitFor(() -> suggestions.getChildCount() > 0
                && ((TextView) suggestions.getChildAt(0)).getText().toString().equals(name), 100);
        suggestions.getChildAt(0).performClick();

        // The tap only asks to start MainActivity. Robolectric records that intent, and the new
        // activity is built from it by hand after the old one is finished.
        Intent next = shadowOf(activity).getNextStartedActivity();
        activity.finish();
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = shown.findViewById(R.id.viewpager);
        // Selecting the second tab makes the pager create the third tab's fragment as well, so all
        // three PLACE texts can be checked.
        pager.setCurrentItem(1);
        // A clock step of 0 is used because the network answers arrive in real time.
        waitFor(() -> text(shown.getWindow().getDecorView(), R.id.city).equals(name)
                && text(tab(shown, 0), R.id.PLACE).equals(name)
                && text(tab(shown, 1), R.id.PLACE).equals(name)
                && text(tab(shown, 2), R.id.PLACE).equals(name), 0);
        // Prints the summary while skipping the pager; its tabs are then printed one by one under
        // their titles.
        print(shown.getWindow().getDecorView(), pager);
        for (int position = 0; position < 3; position++) {
            System.out.println("[" + pager.getAdapter().getPageTitle(position) + "]");
            print(tab(shown, position), null);
        }

        // Back to the first tab, then one second of clock so Picasso's loads can go ahead.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> colour(shown.findViewById(R.id.summaryicon)) != PLACEHOLDER
                && colour(tab(shown, 0).findViewById(R.id.weathericon)) != PLACEHOLDER, 100);
        View screen = shown.getWindow().getDecorView();
        // Draws the whole decor view at its laid-out size into an ARGB bitmap and writes it as
        // PNG. The target directory must already exist, or FileOutputStream throws.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /** Prints each shown text under the view, leaving out the branch skip. */
    static void print(View view, View skip) {
        // isShown also checks the ancestors, so a hidden parent hides its whole branch.
        if (view == skip || !view.isShown()) {
            return;
        }
        // Empty texts are left out; groups are walked depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), skip);
            }
        }
    }
}
