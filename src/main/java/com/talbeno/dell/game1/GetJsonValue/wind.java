/*
 * Gson model for wind data. "speed" and "deg" are read into string fields, which stay null when
 * the keys are missing, and Data reads the speed.
 */
package com.talbeno.dell.game1.GetJsonValue;

import com.google.gson.annotations.SerializedName;

public class wind {

    @SerializedName("speed")
    private String speeedofwind;
    @SerializedName("deg")
    private String  Deg ;
    public String getSpeeedofwind() {
        return speeedofwind;
    }

    public String getDeg() {
        return Deg;
    }
}
