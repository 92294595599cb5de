/*
 * Holds the current forecast reading; pressure_msl may be null.
 */
package com.normevik.httplib.meteo

data class Current(
    val interval: Int,
    val pressure_msl: Double?, // *百帕：hPa
    val time: String,
)
