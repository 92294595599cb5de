/*
 * Stand-in for the Google Navigation SDK (not served here): locations snapped to the road.
 */
package com.google.android.libraries.navigation;

import android.location.Location;

public interface RoadSnappedLocationProvider {

    void addLocationListener(LocationListener listener);

    void removeLocationListener(LocationListener listener);

    interface LocationListener {
        void onLocationChanged(Location location);

        default void onRawLocationUpdate(Location location) {
        }
    }
}
