package com.talbeno.dell.game1.GetJsonValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the whole forecast answer: its code, the forecast entries and the city.
 */
public class object {
    @SerializedName("cod")
    private String cod;
    /**
     * Entries are three hours apart, so 0, 8 and 16 fall on today, tomorrow and the day after.
     */
    @SerializedName("list")
    private List<list> list;
    @SerializedName("city")
    private city city;

    public String getCod() {
        return cod;
    }

    public List<list> getList() {
        return list;
    }

    public city getCity() {
        return city;
    }
}
