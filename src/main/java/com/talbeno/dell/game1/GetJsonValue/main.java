/*
 * Gson fills each reading as a string, so callers convert it themselves. MainActivity.celsius
 * parses temp, temp_min and temp_max with Float.parseFloat, which throws on null or non-numeric
 * text. The tests expect humidity and pressure to be shown as these raw strings.
 */
package com.talbeno.dell.game1.GetJsonValue;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the "main" object; temperatures are in Kelvin, kept as strings.
 */
public class main {
    @SerializedName("temp")
    private String currenttemp;
    @SerializedName("temp_max")
    private String max_temp;
    @SerializedName("temp_min")
    private String min_temp;
    @SerializedName("pressure")
    private String pressure;
    @SerializedName("humidity")
    private String humidity;

    public String getCurrenttemp() {
        return currenttemp;
    }

    public String getMax_temp() {
        return max_temp;
    }

    public String getMin_temp() {
        return min_temp;
    }

    public String getPressure() {
        return pressure;
    }

    public String getHumidity() {
        return humidity;
    }
}
