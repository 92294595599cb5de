/*
 * Holds one location point with a timestamp, coordinates and an integer duration.
 */
package com.normevik.httplib.codeTable.resp

data class RespLocationRecord(
    val timestamp:Long,
    val latitude:Double,
    val longitude:Double,
    val duration:Int
)
