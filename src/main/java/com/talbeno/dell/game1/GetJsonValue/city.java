/*
 * Holds the forecast's city name, country code and coordinates as Gson fills them from the JSON
 * keys; any field whose key is missing stays null.
 */
package com.talbeno.dell.game1.GetJsonValue;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the "city" object of the forecast.
 */
public class city {
    @SerializedName("name")
    private String name;
    @SerializedName("country")
    private String country;
    @SerializedName("coord")
    private coord cord;

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public coord getCord() {
        return cord;
    }
}
