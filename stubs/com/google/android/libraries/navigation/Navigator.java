/*
 * Stand-in for the Google Navigation SDK (com.google.android.libraries.navigation, not served
 * here): the guidance interface, with the members the app calls. Nothing here implements it
 * (NavigationApi hands out no navigator on this host).
 */
package com.google.android.libraries.navigation;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface Navigator {

    void setTaskRemovedBehavior(int behavior);

    ListenableResultFuture<RouteStatus> setDestination(Waypoint destination, RoutingOptions options);

    ListenableResultFuture<RouteStatus> setDestinations(List<Waypoint> destinations, CustomRoutesOptions options, DisplayOptions displayOptions);

    void clearDestinations();

    void startGuidance();

    void stopGuidance();

    void setAudioGuidance(int guidance);

    Simulator getSimulator();

    boolean registerServiceForNavUpdates(String packageName, String serviceName, int numNextStepsToPreview);

    boolean unregisterServiceForNavUpdates();

    void addArrivalListener(ArrivalListener listener);

    void removeArrivalListener(ArrivalListener listener);

    void addRouteChangedListener(RouteChangedListener listener);

    void removeRouteChangedListener(RouteChangedListener listener);

    void addRemainingTimeOrDistanceChangedListener(int timeChangeThresholdSeconds, int distanceChangeThresholdMeters, RemainingTimeOrDistanceChangedListener listener);

    void removeRemainingTimeOrDistanceChangedListener(RemainingTimeOrDistanceChangedListener listener);

    enum RouteStatus { OK, NO_ROUTE_FOUND, NETWORK_ERROR, QUOTA_CHECK_FAILED, ROUTE_CANCELED, LOCATION_DISABLED, LOCATION_UNKNOWN, WAYPOINT_ERROR }

    interface ArrivalListener {
        void onArrival(ArrivalEvent event);
    }

    interface RouteChangedListener {
        void onRouteChanged();
    }

    interface RemainingTimeOrDistanceChangedListener {
        void onRemainingTimeOrDistanceChanged();
    }

    interface Simulator {
        void setUserLocation(LatLng location);

        void unsetUserLocation();

        void simulateLocationsAlongExistingRoute(SimulationOptions options);
    }
}
