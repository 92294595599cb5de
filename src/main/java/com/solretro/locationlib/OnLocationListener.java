/*
 * Callback that receives one location result: address parts, coordinates, altitude and a
 * GPS-accuracy flag.
 */
package com.solretro.locationlib;

public interface OnLocationListener {
    void onLocation(String province, String city, String district, String street, String streetNumber, String address, double longitude, double latitude, double altitude, boolean isGpsAccurate);
}
