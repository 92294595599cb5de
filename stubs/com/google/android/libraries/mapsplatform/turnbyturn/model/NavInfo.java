/*
 * Stand-in for the Google Navigation SDK's turn-by-turn feed (mapsplatform.turnbyturn, not served
 * here): the guidance state, the current step and the distances and time left. A feed bundle
 * carries it under the keys below.
 */
package com.google.android.libraries.mapsplatform.turnbyturn.model;

import android.os.Bundle;

public class NavInfo {
    public static final String KEY_NAV_STATE = "navState";
    public static final String KEY_MANEUVER = "maneuver";
    public static final String KEY_FULL_ROAD_NAME = "fullRoadName";
    public static final String KEY_SIMPLE_ROAD_NAME = "simpleRoadName";
    public static final String KEY_DISTANCE_TO_STEP = "distanceToCurrentStepMeters";
    public static final String KEY_DISTANCE_TO_END = "distanceToFinalDestinationMeters";
    public static final String KEY_TIME_TO_END = "timeToFinalDestinationSeconds";

    private final int navState;
    private final StepInfo currentStep;
    private final Integer distanceToCurrentStepMeters;
    private final Integer distanceToFinalDestinationMeters;
    private final Integer timeToFinalDestinationSeconds;

    public NavInfo(int navState, StepInfo currentStep, Integer distanceToCurrentStepMeters,
                   Integer distanceToFinalDestinationMeters, Integer timeToFinalDestinationSeconds) {
        this.navState = navState;
        this.currentStep = currentStep;
        this.distanceToCurrentStepMeters = distanceToCurrentStepMeters;
        this.distanceToFinalDestinationMeters = distanceToFinalDestinationMeters;
        this.timeToFinalDestinationSeconds = timeToFinalDestinationSeconds;
    }

    static Integer intOrNull(Bundle bundle, String key) {
        return bundle.containsKey(key) ? bundle.getInt(key) : null;
    }

    public static NavInfo fromBundle(Bundle bundle) {
        StepInfo step = bundle.containsKey(KEY_MANEUVER)
                ? new StepInfo(bundle.getInt(KEY_MANEUVER), bundle.getString(KEY_FULL_ROAD_NAME), bundle.getString(KEY_SIMPLE_ROAD_NAME))
                : null;
        return new NavInfo(bundle.getInt(KEY_NAV_STATE), step, intOrNull(bundle, KEY_DISTANCE_TO_STEP),
                intOrNull(bundle, KEY_DISTANCE_TO_END), intOrNull(bundle, KEY_TIME_TO_END));
    }

    public int getNavState() {
        return navState;
    }

    public StepInfo getCurrentStep() {
        return currentStep;
    }

    public Integer getDistanceToCurrentStepMeters() {
        return distanceToCurrentStepMeters;
    }

    public Integer getDistanceToFinalDestinationMeters() {
        return distanceToFinalDestinationMeters;
    }

    public Integer getTimeToFinalDestinationSeconds() {
        return timeToFinalDestinationSeconds;
    }
}
