/*
 * Decodes Google's encoded polyline format: each coordinate is the difference from the previous one
 * in 1e-5 degrees, zig-zag signed and written in 5-bit chunks offset by 63, latitude first.
 */
package com.callatro.navigation.lib.google

import com.google.android.gms.maps.model.LatLng

fun decodeEncodedPolyline(encoded: String): List<LatLng> {
    val points = ArrayList<LatLng>()
    var index = 0
    var lat = 0
    var lng = 0
    fun nextDelta(): Int {
        var result = 0
        var shift = 0
        var b: Int
        do {
            b = encoded[index++].code - 63
            result = result or ((b and 0x1f) shl shift)
            shift += 5
        } while (b >= 0x20)
        return if (result and 1 != 0) (result shr 1).inv() else result shr 1
    }
    while (index < encoded.length) {
        lat += nextDelta()
        lng += nextDelta()
        points.add(LatLng(lat / 1e5, lng / 1e5))
    }
    return points
}
