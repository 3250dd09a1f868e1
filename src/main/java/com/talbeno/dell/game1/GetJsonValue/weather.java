package com.talbeno.dell.game1.GetJsonValue;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for one "weather" item; only the description is read.
 */
public class weather {
    /**
     * Callers compare this text with setbackground's cases, so its exact wording matters.
     */
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }
}
