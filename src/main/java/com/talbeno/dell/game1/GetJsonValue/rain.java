/*
 * Gson model that maps the JSON key "3h" to measurement, kept as a string.
 */
package com.talbeno.dell.game1.GetJsonValue;

import com.google.gson.annotations.SerializedName;

public class rain {
    @SerializedName("3h")
    String measurement;

    public String getMeasurement()
    {
        return measurement;
    }
}
