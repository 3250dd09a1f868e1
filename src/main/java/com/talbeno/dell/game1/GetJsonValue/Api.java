package com.talbeno.dell.game1.GetJsonValue;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the 5-day / 3-hour forecast call, relative to Data's base URL.
 */
public interface Api {
    @GET("forecast")
    Call<object> getTasks(@Query("q") String city, @Query("appid") String key);
}
