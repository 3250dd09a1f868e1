/*
 * Singleton that sends forecast requests through a Retrofit Api and pushes the parsed values into
 * one of four screens. Each find_weather method enqueues the same getTasks(city, key) call. When
 * the body is non-null and its cod is not "401", the callback reads entries from the forecast
 * list, stores them in the shared public fields, passes them to the screen's setvalues and then
 * calls setbackground with the description. The variants differ only in which entries they read:
 * 0, 8 and 16 for MainActivity, and entry 0, 8 or 16 alone for Weathertoday, WeatherTommorrow and
 * WeatherDayaftertomorrow. Failures are ignored, so the screen keeps its previous values.
 */
package com.talbeno.dell.game1.Retrofit;

import com.talbeno.dell.game1.GetJsonValue.Api;
import com.talbeno.dell.game1.GetJsonValue.list;
import com.talbeno.dell.game1.GetJsonValue.object;
import com.talbeno.dell.game1.MainActivity;
import com.talbeno.dell.game1.WeatherDayaftertomorrow;
import com.talbeno.dell.game1.WeatherTommorrow;
import com.talbeno.dell.game1.Weathertoday;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Data {
    static Data mInstance;
    Api api;
    /**
     * These fields hold the last values written by any callback. All four requests write into the
     * same fields, so after overlapping calls they hold whichever response arrived last.
     */
    public String pressure1,pressure2,pressure3,humidity1,wind1,wind2,wind3,rain2,rain3
            ,s1,cod,country ,city1,humidity,s2,description,description1,description2,max_temp1
            ,min_temp1,max_temp3,min_temp3,latitude,longitude,max_temp,min_temp,currenttemp;


    public String API_KEY = "YOUR_API_KEY";
    /**
     * The constructor is private, so instances come only from getInstance. GsonConverterFactory
     * turns response bodies into object, and the RxJava2 adapter lets Api declare Rx return types
     * alongside the plain Call used below.
     */
    private Data() {
        // Relative paths in Api resolve against this base URL, which ends in "/"; the system
        // property weather.url points it elsewhere.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("weather.url", "http://api.openweathermap.org/data/2.5/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Retrofit generates the Api implementation from its annotated interface methods.
        api = retrofit.create(Api.class);
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static Data getInstance() {
        if (mInstance == null) {
            mInstance = new Data();
            return mInstance;
        }
        return mInstance;
    }
    /**
     * synchronized covers only the enqueue step, and the callback runs later, outside the lock.
     * Retrofit on Android delivers onResponse on the main thread, so the screen setters can update
     * views.
     */
    public synchronized void find_weather1(String city, String api1,MainActivity Weather)
    {
        Call<object> calls = api.getTasks(city,api1);
        calls.enqueue(new Callback<object>() {
            @Override
            public void onResponse(Call<object> call, Response<object> response) {
                // Retrofit returns a null body for a non-2xx status, and then nothing is updated.
                if(response.body() !=null)
                {
                    cod=response.body().getCod();
                    // cod is compared as a string with the literal on the left, so a null cod does
                    // not throw and is let through.
                    if(!"401".equals(cod))
                    {
                        List<list> data = response.body().getList();
                        if (data != null) {
                            // Assertions run only when enabled for the VM, so this check is
                            // normally skipped.
                            assert Weather != null;
                            // Reads entries 0, 8 and 16, so the list needs at least 17 entries or
                            // get throws IndexOutOfBoundsException inside the callback. Each
                            // description comes from an entry's first weather element.
                            currenttemp = data.get(0).getMainvalue().getCurrenttemp();
                            description = data.get(0).getWeather().get(0).getDescription();
                            description1 = data.get(8).getWeather().get(0).getDescription();
                            description2 = data.get(16).getWeather().get(0).getDescription();
                            // City name, coordinates and country come from the response's city
                            // object, not from a list entry.
                            city1 = response.body().getCity()
                                    .getName();
                            max_temp = data.get(0).getMainvalue().getMax_temp();
                            min_temp = data.get(0).getMainvalue().getMin_temp();
                            pressure1 = data.get(0).getMainvalue().getPressure();
                            humidity = data.get(0).getMainvalue().getHumidity();
                            max_temp1=data.get(8).getMainvalue().getMax_temp();
                            min_temp1 = data.get(8).getMainvalue().getMin_temp();
                            max_temp3 = data.get(16).getMainvalue().getMax_temp();
                            min_temp3= data.get(16).getMainvalue().getMin_temp();
                            latitude = response.body().getCity().getCord().getLatitude();
                            longitude = response.body().getCity().getCord().getLongitude();
                            country = response.body().getCity().getCountry();
                            // The argument order must match MainActivity.setvalues: current
                            // temperature, description, city, min, max and country for entry 0,
                            // then min and max for entry 8, min and max for entry 16, and the
                            // descriptions of entries 8 and 16.
                            Weather.setvalues(currenttemp, description, city1, min_temp,max_temp, country, min_temp1, max_temp1 , min_temp3, max_temp3, description1, description2);
                            Weather.setbackground(description);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<object> call, Throwable t) {
            }
        });
    }
    /**
     * Same request as find_weather1, but fills Weathertoday from entry 0 only and also stores
     * humidity in humidity1 and wind speed in wind1.
     */
    public synchronized void find_weather12(String city, String api1, final Weathertoday Weather)
    {
        Call<object> calls = api.getTasks(city,api1);
        calls.enqueue(new Callback<object>() {
            @Override
            public void onResponse(Call<object> call, Response<object> response) {
                if(response.body() !=null)
                {
                    cod=response.body().getCod();
                    if(!"401".equals(cod)) {
                        List<list> data = response.body().getList();
                        if (data != null) {
                            assert Weather != null;
                            currenttemp = data.get(0).getMainvalue().getCurrenttemp();
                            description = data.get(0).getWeather().get(0).getDescription();
                            city1 = response.body().getCity()
                                    .getName();
                            pressure1 = data.get(0).getMainvalue().getPressure();
                            humidity1 = data.get(0).getMainvalue().getHumidity();
                            // getWind is dereferenced directly, so entry 0 must carry a wind
                            // object.
                            wind1 =  data.get(0).getWind().getSpeeedofwind();
                            country = response.body().getCity().getCountry();
                            // The order here is temperature, description, city, pressure,
                            // humidity, wind speed and country.
                            Weather.setvalues(currenttemp, description, city1,pressure1, humidity1, wind1,country);
                            Weather.setbackground(description);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<object> call, Throwable t) {
            }
        });
    }
    /**
     * Same flow for WeatherTommorrow, with every value read from entry 8, so the list needs at
     * least 9 entries.
     */
    public synchronized void find_weather113(String city, String api1, final WeatherTommorrow Weather)
    {
        Call<object> calls = api.getTasks(city,api1);
        calls.enqueue(new Callback<object>() {
            @Override
            public void onResponse(Call<object> call, Response<object> response) {
                if(response.body() !=null)
                {
                    cod=response.body().getCod();
                    if(!"401".equals(cod))
                    {
                        List<list> data = response.body().getList();
                        if (data != null) {
                            assert Weather != null;
                            currenttemp = data.get(8).getMainvalue().getCurrenttemp();
                            description = data.get(8).getWeather().get(0).getDescription();
                            city1 = response.body().getCity()
                                    .getName();
                            pressure1 = data.get(8).getMainvalue().getPressure();
                            humidity1 = data.get(8).getMainvalue().getHumidity();
                            wind1 =  data.get(8).getWind().getSpeeedofwind();
                            country = response.body().getCity().getCountry();
                            Weather.setvalues(currenttemp, description, city1,pressure1, humidity1, wind1,country);
                            Weather.setbackground(description);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<object> call, Throwable t) {
            }
        });
    }

    /**
     * Same flow for WeatherDayaftertomorrow, with every value read from entry 16, so the list
     * needs at least 17 entries.
     */
    public synchronized void find_weather114(String city, String api1, final WeatherDayaftertomorrow Weather)
    {
        Call<object> calls = api.getTasks(city,api1);
        calls.enqueue(new Callback<object>() {
            @Override
            public void onResponse(Call<object> call, Response<object> response) {
                if(response.body() !=null)
                {
                    cod=response.body().getCod();
                    if(!"401".equals(cod))
                    {
                        List<list> data = response.body().getList();
                        if (data != null) {
                            assert Weather != null;
                            currenttemp = data.get(16).getMainvalue().getCurrenttemp();
                            description = data.get(16).getWeather().get(0).getDescription();
                            city1 = response.body().getCity()
                                    .getName();
                            pressure1 = data.get(16).getMainvalue().getPressure();
                            humidity1 = data.get(16).getMainvalue().getHumidity();
                            wind1 =  data.get(16).getWind().getSpeeedofwind();
                            country = response.body().getCity().getCountry();
                            Weather.setvalues(currenttemp, description, city1,pressure1, humidity1, wind1,country);
                            Weather.setbackground(description);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<object> call, Throwable t) {
            }
        });
    }
}
