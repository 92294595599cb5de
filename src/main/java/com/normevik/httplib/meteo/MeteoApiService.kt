/*
 * Declares the Retrofit GET to v1/forecast, sending coordinates and the requested current fields
 * as query parameters.
 */
package com.normevik.httplib.meteo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MeteoApiService {
    @GET("v1/forecast")
    suspend fun getForecast(
        @Query("latitude") lat: Double,
        @Query("longitude") lon: Double,
        @Query("current") current: String = "pressure_msl"
    ): Response<RespMeteoForecast>
}
