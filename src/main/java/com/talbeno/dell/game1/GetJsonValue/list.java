/*
 * One forecast entry as Gson maps it: the main readings, a list of weather items, wind, clouds,
 * rain and sys. Only main, weather and wind have getters here, so the other three are filled but
 * not reachable through this class.
 */
package com.talbeno.dell.game1.GetJsonValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for one forecast entry, three hours after the one before it.
 */
public class list {
    @SerializedName("main")
    private main mainvalue;
    @SerializedName("weather")
    private List<weather> weather;
    @SerializedName("wind")
    private wind wind;
    @SerializedName("clouds")
    private clouds clouds;
    @SerializedName("rain")
    private rain rain;
    @SerializedName("sys")
    private sys sys;

    public main getMainvalue() {
        return mainvalue;
    }

    public List<weather> getWeather() {
        return weather;
    }

    public wind getWind() {
        return wind;
    }
}
