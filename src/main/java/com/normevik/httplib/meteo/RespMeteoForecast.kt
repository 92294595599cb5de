/*
 * Kotlin data class holding a parsed weather-forecast response: current values, their units,
 * location coordinates and timezone offset.
 */
package com.normevik.httplib.meteo

data class RespMeteoForecast(
    val current: Current?,
    val current_units: CurrentUnits?,
    val elevation: Double,
    val generationtime_ms: Double,
    val latitude: Double,
    val longitude: Double,
    val timezone: String,
    val timezone_abbreviation: String,
    val utc_offset_seconds: Int
)
