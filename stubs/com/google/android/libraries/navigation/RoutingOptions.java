/*
 * Stand-in for the Google Navigation SDK (not served here): how a route is computed.
 */
package com.google.android.libraries.navigation;

public class RoutingOptions {
    private int travelMode;

    public RoutingOptions travelMode(int travelMode) {
        this.travelMode = travelMode;
        return this;
    }

    public int getTravelMode() {
        return travelMode;
    }
}
