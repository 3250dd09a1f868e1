/*
 * Gson model that exposes the JSON field "pod" as a string.
 */
package com.talbeno.dell.game1.GetJsonValue;

import com.google.gson.annotations.SerializedName;

public class sys {
    @SerializedName("pod")
    private String pod;
    public String getPod() {
        return pod;
    }
}
