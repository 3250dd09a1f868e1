/*
 * Shows the weather for one city in a fragment built from its own layout. onCreateView wires up
 * the views, loads the city list asset into a hidden ListView, starts a debounced search on the
 * SearchView, and requests the city last stored in preferences. Every request goes through
 * find_weather to Data.find_weather113 with API_KEY and this fragment. The public setvalues and
 * setbackground then fill the text fields and pick the weather icon. Those views exist only after
 * onCreateView, and the search subscription lives until onDestroyView.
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
public class WeatherTommorrow extends Fragment {
    private static final String API_KEY = "YOUR_API_KEY";
    ListView listView;
    SearchView searchview;
    TextView place;
    TextView country;
    TextView tem;
    ImageView cloudicon;
    TextView description;
    ImageView diagram;
    TextView dropicon;
    TextView humidityitem;
    TextView windtem;
    /**
     * Used by setbackground for Picasso; onCreateView overwrites whatever the constructor stored.
     */
    Context context;
    /**
     * Holds the search subscription from setUpSearchObservable so onDestroyView can dispose it.
     */
    Disposable search;

    @SuppressLint("ValidFragment")
    public WeatherTommorrow(Context context) {
        // onCreateView sets the context again to the one the fragment is attached to and reads
        // SharedPreferences through it.
        this.context = context;
    }
    /**
     * The system uses this no-argument form when it rebuilds the fragment; context is then set
     * only in onCreateView.
     */
    public WeatherTommorrow() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reassigned here so that preferences and Picasso use the attached context, whichever
        // constructor built the fragment.
        context = getContext();
        View rootView = inflater.inflate(R.layout.fragment_weather_tommorrow, container, false);
        searchview=rootView.findViewById(R.id.editCityname);
        // Walks into the SearchView and turns each TextView inside it black.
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
        // Same weathericon id as diagram, so this is the view setbackground loads icons into.
        cloudicon=rootView.findViewById(R.id.weathericon);

        SharedPreferences preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // "" is returned when no search was ever saved, and find_weather still sends it because it
        // only rejects null.
        String lastsearch = preferences.getString("key", "");
        //get search list string from assests
        citynamelist c1 = new citynamelist();
        c1.readJSONFromAsset(getContext());
        CityAdapterclass cityAdapterclass = new CityAdapterclass(getContext(), c1);
        listView.setAdapter( cityAdapterclass );
        // Hidden at first; the list and its adapter go to RxSearchableObservable.fromView.
        listView.setVisibility(ListView.INVISIBLE);
        setUpSearchObservable(searchview, cityAdapterclass, listView);
        // Called last, once all view fields are set, because the fill methods write into them.
        find_weather(lastsearch);
        return rootView;
    }
    public void find_weather(String name){
        // A null name is ignored; any other string, empty included, is sent.
        if(name!=null) {
            Data data = Data.getInstance();
            data.find_weather113(name, API_KEY, this);
        }
    }
    public void setvalues(String temperatureString,String description1,String name,String presureString,String humString,String windSpeedString,String country1) {
        description.setText(description1);
        // The input must parse as a float and is treated as Kelvin. For example, 300.0 minus
        // 273.15 gives 26.85, which is shown as "27".
        float kelvin = Float.parseFloat(temperatureString);
        float celsius = (float) (kelvin - 273.15);
        int answer = Math.round(celsius);
        tem.setText(String.valueOf(answer));
        // The humidity string goes to dropicon with "%", and the pressure string goes to
        // humidityitem with "pa".
        dropicon.setText(humString+ "%");
        humidityitem.setText(presureString+ "pa");
        windtem.setText(windSpeedString + "kn");
        place.setText(name);
        country.setText(country1);
    }
    /**
     * Recursively sets every TextView below the view to black. Other leaf views are left alone,
     * and null stops the walk.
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
    private void setUpSearchObservable(SearchView searchView, CityAdapterclass cityAdapterclass, ListView listView) {
      Data.getInstance();
        // The chain waits for one second of quiet typing and ignores texts of one character. It
        // then skips a text equal to the last one passed and delivers the result on the main
        // thread to find_weather. For example, typing "Rome" quickly yields one call with "Rome".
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
     * Every description is checked in turn with exact, case-sensitive equals. If none matches,
     * cloudicon keeps its current image; a null argument throws at the first check.
     */
    public void setbackground(String weatherDescription) {
        // Several descriptions share a drawable: "clear sky" and "sunny" both load sunny1, and the
        // cloud phrases all load cloud1.
        if (weatherDescription.equals("clear sky")) {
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
