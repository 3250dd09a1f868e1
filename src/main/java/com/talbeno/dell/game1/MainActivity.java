/*
 * Builds the weather screen: a summary header above a pager of three day fragments. It then asks
 * Data for the stored city's forecast and schedules the repeating alarm. Data.find_weather1 hands
 * the result to setvalues, which fills the header texts and turns each Kelvin string into Celsius
 * through celsius. setbackground picks the header picture. The views are bound in onCreate before
 * the request is made, so they exist when the values arrive.
 */
package com.talbeno.dell.game1;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talbeno.dell.game1.AlaramManager.AlaramManager;
import com.talbeno.dell.game1.Retrofit.Data;
import com.talbeno.dell.game1.SubFragments.ViewPagerAdapter2;

/**
 * The app's start: a three-day summary of the last searched city above the tabs Today, Tomorrow
 * and Day after tomorrow.
 */
public class MainActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter2 viewPagerAdapter;
    TextView city;
    TextView country;
    TextView temperature;
    TextView today;
    TextView tomorrow;
    TextView dayaftertomorrow;
    ImageView weathericon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        city = findViewById(R.id.city);
        country = findViewById(R.id.country);
        temperature = findViewById(R.id.temperature);
        today = findViewById(R.id.today);
        tomorrow = findViewById(R.id.tomorrow);
        dayaftertomorrow = findViewById(R.id.dayaftertomorrow);
        weathericon = findViewById(R.id.summaryicon);
        viewPager = findViewById(R.id.viewpager);
        // Fragments are added in tab order, so position 0 is Today; the tests read the tabs by
        // these positions.
        viewPagerAdapter = new ViewPagerAdapter2(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new Weathertoday(this), "Today");
        viewPagerAdapter.addFragment(new WeatherTommorrow(this), "Tomorrow");
        viewPagerAdapter.addFragment(new WeatherDayaftertomorrow(this), "Day after tomorrow");
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout = findViewById(R.id.tabs);
        // The tab titles are read from the adapter's getPageTitle, so the fragments and their
        // titles are added before this call.
        tabLayout.setupWithViewPager(viewPager);
        SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Data data = Data.getInstance();
        // When no city has been stored yet, the lookup gets an empty name.
        data.find_weather1(preferences.getString("key", ""), data.API_KEY, this);
        // This runs on each creation; the tests expect exactly one scheduled alarm afterwards.
        new AlaramManager(this).alaram();
    }

    /**
     * Kelvin to whole degrees Celsius, rounded as the tabs round it.
     */
    public static int celsius(String kelvin) {
        // Subtracts 273.15 as a double, narrows the result to float and rounds half up. "273.85"
        // gives 0.70, which rounds to 1; "272.45" gives -0.70, which rounds to -1; "300.15" gives
        // 27. A null or non-numeric string throws.
        return Math.round((float) (Float.parseFloat(kelvin) - 273.15));
    }

    /**
     * Takes the values in the order Data.find_weather1 passes them.
     */
    public void setvalues(String temp, String description, String name, String min, String max, String country1,
                          String min1, String max1, String min2, String max2, String description1, String description2) {
        city.setText(name);
        country.setText(country1);
        // The current reading shows only the rounded temperature and the description; the three
        // day lines come from day with their own min, max and description.
        temperature.setText(celsius(temp) + "°C " + description);
        today.setText(day("Today: ", min, max, description));
        tomorrow.setText(day("Tomorrow: ", min1, max1, description1));
        dayaftertomorrow.setText(day("Day after tomorrow: ", min2, max2, description2));
    }

    /**
     * Formats one day line. For example, "Today: " with min "272.45", max "273.85" and "snow"
     * gives "Today: -1°C / 1°C snow".
     */
    private static String day(String label, String min, String max, String description) {
        return label + celsius(min) + "°C / " + celsius(max) + "°C " + description;
    }

    /**
     * Shows the picture for the description, by the same descriptions as the tabs; any other text
     * leaves the picture as it was.
     */
    public void setbackground(String weatherDescription) {
        int picture;
        // A switch on a String throws NullPointerException for a null description. The match is
        // exact and case-sensitive.
        switch (weatherDescription) {
            case "clear sky": case "sunny":
                picture = R.drawable.sunny1; break;
            case "heavy rain": case "drizzle":
                picture = R.drawable.rain1; break;
            case "cloudy": case "scattered clouds": case "few clouds": case "overcast clouds": case "broken clouds":
                picture = R.drawable.cloud1; break;
            case "thunderstorm":
                picture = R.drawable.thunderstrom1; break;
            case "snow":
                picture = R.drawable.snow1; break;
            case "moderate rain": case "light rain":
                picture = R.drawable.moderaterain; break;
            case "heavy intensity rain":
                picture = R.drawable.heavyrain; break;
            default:
                return;
        }
        // Picasso loads the drawable asynchronously and shows the placeholder until it is ready,
        // so the icon changes after this method returns.
        Picasso.with(this).load(picture).placeholder(R.drawable.common_google_signin_btn_icon_light).into(weathericon);
    }
}
