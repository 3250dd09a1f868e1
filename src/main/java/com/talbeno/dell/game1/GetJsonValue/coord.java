package com.talbeno.dell.game1.GetJsonValue;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the "coord" object of the city.
 */
public class coord {
    /**
     * Gson reads the JSON lat and lon values into these strings.
     */
    @SerializedName("lat")
    private String latitude;
    @SerializedName("lon")
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
