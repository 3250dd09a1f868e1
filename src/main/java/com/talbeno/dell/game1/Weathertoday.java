/*
 * Shows the weather for one city in a fragment. onCreateView inflates the layout, binds the views,
 * fills a city list adapter from a JSON asset, starts a debounced search on the SearchView, and
 * asks for the city stored under "key" in MyPrefs. find_weather hands each name, with API_KEY and
 * this fragment, to Data.find_weather12. setvalues converts the Kelvin temperature and writes
 * every text field, and setbackground maps a description to an icon drawable. All view fields are
 * set in onCreateView, so the public fill methods depend on it having run; the search subscription
 * is disposed in onDestroyView.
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
import android.widget.EditText;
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
public class Weathertoday extends Fragment {
    private static final String API_KEY = "YOUR_API_KEY";
    ListView listView;
    SearchView searchview;
    EditText searchviewtext;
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
     * Set from the constructor argument and then from getContext in onCreateView; setbackground
     * loads icons through it.
     */
    Context context;
    /**
     * Disposable of the search chain, created in setUpSearchObservable.
     */
    Disposable search;

    @SuppressLint("ValidFragment")
    public Weathertoday(Context context) {
        // Kept for SharedPreferences access in onCreateView, which sets it again to the context
        // the fragment is attached to.
        this.context = context;
    }
    /**
     * The form the system calls when recreating the fragment, so context comes only from
     * onCreateView.
     */
    public Weathertoday() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must come before getSharedPreferences below, which reads through this field.
        context = getContext();
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_weathertoday, container, false);
        searchview=rootView.findViewById(R.id.editCityname);
        // Recolours every text view inside the SearchView to black.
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
        // Uses the same weathericon id as diagram; this is the target of setbackground.
        cloudicon=rootView.findViewById(R.id.weathericon);
        SharedPreferences preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Gives "" when the preference was never written, and that empty name is still passed to
        // find_weather.
        String lastsearch = preferences.getString("key", "");
        //get search list string from assests
        citynamelist c1 = new citynamelist();
        c1.readJSONFromAsset(getContext());
        CityAdapterclass cityAdapterclass = new CityAdapterclass(getContext(), c1);
        listView.setAdapter( cityAdapterclass );
        // The list starts invisible; fromView below receives it together with its adapter.
        listView.setVisibility(ListView.INVISIBLE);
        setUpSearchObservable(searchview, cityAdapterclass, listView);
        // Runs once the views are bound, since setvalues and setbackground fill them.
        find_weather(lastsearch);
        return rootView;
    }
    /**
     * Walks the view tree and sets every TextView to Color.BLACK. Null and
     * non-container views stop the recursion.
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
        // Rejects only null, so an empty name still leads to a request.
        if(name!=null) {
            Data data = Data.getInstance();
            // Each fragment in the package calls a different numbered find_weather method on Data,
            // passing itself along with the name and key.
            data.find_weather12(name, API_KEY, this);
        }
    }

    /**
     * temperatureString is a Kelvin temperature that must parse as a float. For example 280.0
     * gives 6.85, which rounds to 7.
     */
    public void setvalues(String temperatureString,String description1,String name,String presureString,String humString,String windSpeedString,String country1) {
        description.setText(description1);
        float kelvin = Float.parseFloat(temperatureString);
        // The double literal makes the subtraction double before the cast to float. Math.round
        // rounds half up, so 273.65 gives 0.5, which becomes 1.
        float celsius = (float) (kelvin - 273.15);
        int answer = Math.round(celsius);
        tem.setText(String.valueOf(answer));
        // The raw strings get only a unit suffix: humidity "%", pressure "pa" and wind speed "kn".
        dropicon.setText(humString+ "%");
        humidityitem.setText(presureString+ "pa");
        windtem.setText(windSpeedString + "kn");
        place.setText(name);
        country.setText(country1);
    }
    /**
     * The Data.getInstance call here keeps no result; the search stream is built below.
     */
    private void setUpSearchObservable(SearchView searchView, CityAdapterclass cityAdapterclass, ListView listView) {
      Data.getInstance();
        // One second with no new text ends a burst of typing. Texts of length 0 or 1 are then
        // dropped, and a text equal to the last one passed is skipped. Survivors reach
        // find_weather on the main thread.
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
     * Each if is checked on its own with exact, case-sensitive equals. An unlisted description
     * leaves cloudicon unchanged, and null throws NullPointerException.
     */
    public void setbackground(String weatherDescription) {
        if (weatherDescription.equals("clear sky")) {
            // common_google_signin_btn_icon_light is shown as the placeholder until the chosen
            // drawable is loaded.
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
            // "moderate rain" and "light rain" share the moderaterain drawable, and "heavy rain"
            // uses rain1, like "drizzle".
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
            if(weatherDescription.equals("overcast clouds")){
                Picasso.with(context).load(R.drawable.cloud1).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
            }
          // "heavy intensity rain" is the only description that loads heavyrain.
          if(weatherDescription.equals("heavy intensity rain")){
                Picasso.with(context).load(R.drawable.heavyrain).placeholder(R.drawable.common_google_signin_btn_icon_light).into(cloudicon);
            }

    }
}
