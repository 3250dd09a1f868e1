/*
 * Gson model that holds the JSON field "all" as a string, or null if it is absent.
 */
package com.talbeno.dell.game1.GetJsonValue;

import com.google.gson.annotations.SerializedName;

public class clouds {
    @SerializedName("all")
    private String all;

    public  String getAll() {
        return all;
    }

}
