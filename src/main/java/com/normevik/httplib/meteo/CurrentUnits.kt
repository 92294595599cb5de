/*
 * Holds the unit label text for each field of Current.
 */
package com.normevik.httplib.meteo

data class CurrentUnits(
    val interval: String,
    val pressure_msl: String,// hPa
    val time: String,
)
