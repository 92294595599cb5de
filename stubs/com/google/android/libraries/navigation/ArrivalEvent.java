/*
 * Stand-in for the Google Navigation SDK (not served here): arrival at a waypoint.
 */
package com.google.android.libraries.navigation;

public class ArrivalEvent {
    private final boolean finalDestination;

    public ArrivalEvent(boolean finalDestination) {
        this.finalDestination = finalDestination;
    }

    public boolean isFinalDestination() {
        return finalDestination;
    }
}
