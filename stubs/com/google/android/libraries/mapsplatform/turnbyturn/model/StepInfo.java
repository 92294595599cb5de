/*
 * Stand-in for the Google Navigation SDK's turn-by-turn feed (not served here): one step of the
 * route, its maneuver and road names.
 */
package com.google.android.libraries.mapsplatform.turnbyturn.model;

public class StepInfo {
    private final int maneuver;
    private final String fullRoadName;
    private final String simpleRoadName;

    public StepInfo(int maneuver, String fullRoadName, String simpleRoadName) {
        this.maneuver = maneuver;
        this.fullRoadName = fullRoadName;
        this.simpleRoadName = simpleRoadName;
    }

    public int getManeuver() {
        return maneuver;
    }

    public String getFullRoadName() {
        return fullRoadName;
    }

    public String getSimpleRoadName() {
        return simpleRoadName;
    }
}
