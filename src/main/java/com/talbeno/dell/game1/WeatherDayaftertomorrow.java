/*
 * Shows the weather for one city in a fragment. onCreateView inflates the layout, finds the text
 * and image views, fills a hidden city list from a JSON asset, starts a search stream on the
 * SearchView, and requests the last saved city name. Each city name, whether from preferences or
 * from the search, goes through find_weather to the Data singleton's find_weather114, together
 * with API_KEY and this fragment. setvalues writes the temperature, humidity, pressure, wind,
 * place and country into the views, and setbackground picks a weather icon for a description
 * string. The view fields and context are assigned only in onCreateView, so both fill methods need
 * it to have run first; onDestroyView disposes the search subscription.
 */
package com.talbeno.dell.game1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talbeno.dell.game1.Retrofit.Data;
import com.talbeno.dell.game1.Searchview.RxSearchableObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@SuppressLint("ValidFragment")
public class WeatherDayaftertomorrow extends Fragment {
    private static final String API_KEY = "YOUR_API_KEY";
    ListView listView;
    SearchView searchview;
    TextView place;
    TextView tem;
    TextView country;
    ImageView cloudicon;
    TextView description;
    ImageView diagram;
    TextView dropicon;
    TextView humidityitem;
    TextView windtem;
    /**
     * Assigned by the Context constructor, then replaced in onCreateView. setbackground passes it
     * to Picasso.with.
     */
    Context context;
    /**
     * Subscription to the debounced search text; it is created in setUpSearchObservable and
     * disposed in onDestroyView.
     */
    Disposable search;
    /**
     * onCreateView sets the context again to the one the fragment is attached to and reads
     * preferences through it. The lint suppression is needed because a fragment normally exposes
     * only a no-argument constructor, which the system uses to rebuild it.
     */
    @SuppressLint("ValidFragment")
    public WeatherDayaftertomorrow(Context context) {
        this.context = context;
    }
    public WeatherDayaftertomorrow() {
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Taking the attached context here means the no-argument constructor also works, since
        // that form never sets this field.
        context = getContext();
        View rootView = inflater.inflate(R.layout.fragment_weather_dayaftertomorrow, container, false);
        searchview=rootView.findViewById(R.id.editCityname);
        // Recolours the text views inside the SearchView, so the typed query is drawn in black.
        changetextcolor(searchview);
        listView = rootView.findViewById(R.id.listview);
        place=rootView.findViewById(R.id.PLACE);
        country=rootView.findViewById(R.id.Country);
        description=rootView.findViewById(R.id.DescriPtion1);
        tem=rootView.findViewById(R.id.tem);
        diagram=rootView.findViewById(R.id.weathericon);
        dropicon=rootView.findViewById(R.id. drotem);
        humidityitem=rootView.findViewById(R.id.humiditytem);
        windtem=rootView.findViewById(R.id.windtem);
        // cloudicon is looked up by the same weathericon id as diagram, so both fields reach one
        // view; setbackground loads into it.
        cloudicon=rootView.findViewById(R.id.weathericon);
        SharedPreferences preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // When nothing was ever saved under "key", the default "" is returned. It passes the null
        // check in find_weather, so a request is still made with an empty name.
        String lastsearch = preferences.getString("key", "");
        citynamelist c1 = new citynamelist();
        c1.readJSONFromAsset(getContext());
        CityAdapterclass cityAdapterclass = new CityAdapterclass(getContext(), c1);
        listView.setAdapter( cityAdapterclass );
        // The list starts hidden and is handed, with its adapter, to
        // RxSearchableObservable.fromView.
        listView.setVisibility(ListView.INVISIBLE);
        setUpSearchObservable(searchview, cityAdapterclass, listView);
        // Runs after every view field is assigned, because setvalues and setbackground write into
        // those fields.
        find_weather(lastsearch);
        return rootView;
    }
    /**
     * Recolours every TextView under the given view to Color.BLACK. Any other
     * view is left as it is. A null view ends the recursion.
     */
    private void changetextcolor(View view){
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.BLACK);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    changetextcolor(((ViewGroup) view).getChildAt(i));
            }
        }
    }
    public void find_weather(String name){
        // Only null is rejected; empty or unknown names are passed on as they are.
        if(name!=null) {
            Data data = Data.getInstance();
            // Passes this fragment along with the name and key, and each fragment in the package
            // calls its own numbered find_weather method.
            data.find_weather114(name, API_KEY, this);
        }
    }
    /**
     * temperatureString must parse as a float, otherwise parseFloat throws
     * NumberFormatException. It is treated as Kelvin, so 293.15 becomes 20.0 and is shown as "20".
     */
    public void setvalues(String temperatureString,String description1,String name,String presureString,String humString,String windSpeedString,String country1) {
        description.setText(description1);
        float kelvin = Float.parseFloat(temperatureString);
        // 273.15 is a double literal, so the subtraction is done in double and then cast back to
        // float. Math.round then rounds half up: 273.65 gives 0.5, which becomes 1.
        float celsius = (float) (kelvin - 273.15);
        int answer = Math.round(celsius);
        tem.setText(String.valueOf(answer));
        // Humidity goes into dropicon and pressure into humidityitem, each with its unit suffix
        // appended to the raw string.
        dropicon.setText(humString+ "%");
        humidityitem.setText(presureString+ "pa");
        windtem.setText(windSpeedString + "kn");
        place.setText(name);
        country.setText(country1);
    }
    private void setUpSearchObservable(SearchView searchView, CityAdapterclass cityAdapterclass, ListView listView) {
        Data.getInstance();
        // Text from the SearchView goes through the chain below; only the surviving strings reach
        // find_weather.
        search = RxSearchableObservable.fromView(searchView, cityAdapterclass,listView)
                .debounce(1, TimeUnit.SECONDS)
                .filter(text -> text.length() > 1)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    find_weather(result);
                });
    }
    /**
     * The search set up for this view ends with it; the next view sets up its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        search.dispose();
    }
    /**
     * Each check is independent and case-sensitive. A description that matches none leaves the
     * icon as it was, and a null description throws NullPointerException at the first equals.
     */
    public void setbackground(String weatherDescription) {
        if (weatherDescription.equals("clear sky")) {
            // The placeholder shows in cloudicon while the drawable loads.
            Picasso.with(context).load(R.drawable.sunny1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if (weatherDescription.equals("sunny")) {
            Picasso.with(context).load(R.drawable.sunny1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if (weatherDescription.equals("heavy rain")) {
            Picasso.with(context).load(R.drawable.rain1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if (weatherDescription.equals("cloudy")) {
            Picasso.with(context).load(R.drawable.cloud1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if (weatherDescription.equals("scattered clouds")) {
            Picasso.with(context).load(R.drawable.cloud1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if (weatherDescription.equals("thunderstorm")) {
            Picasso.with(context).load(R.drawable.thunderstrom1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if(weatherDescription.equals("drizzle")){
            Picasso.with(context).load(R.drawable.rain1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if(weatherDescription.equals("snow")){
            Picasso.with(context).load(R.drawable.snow1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if(weatherDescription.equals("moderate rain")){
            Picasso.with(context).load(R.drawable.moderaterain).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if(weatherDescription.equals("few clouds")){
            Picasso.with(context).load(R.drawable.cloud1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if(weatherDescription.equals("light rain")){
            Picasso.with(context).load(R.drawable.moderaterain).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if(weatherDescription.equals("overcast clouds")){
            Picasso.with(context).load(R.drawable.cloud1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if(weatherDescription.equals("broken clouds")){
            Picasso.with(context).load(R.drawable.cloud1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
        if(weatherDescription.equals("heavy intensity rain")){
            Picasso.with(context).load(R.drawable.heavyrain).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
        }
    }

}
