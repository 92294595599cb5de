/*
 * Stand-in for the Google Navigation SDK (not served here): a destination, by place id or by
 * coordinates.
 */
package com.google.android.libraries.navigation;

public class Waypoint {
    private final String placeId;
    private final double latitude;
    private final double longitude;

    private Waypoint(Builder builder) {
        placeId = builder.placeId;
        latitude = builder.latitude;
        longitude = builder.longitude;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getPlaceId() {
        return placeId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public static class Builder {
        private String placeId;
        private double latitude;
        private double longitude;

        public Builder setPlaceIdString(String placeId) {
            this.placeId = placeId;
            return this;
        }

        public Builder setLatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public Waypoint build() {
            return new Waypoint(this);
        }
    }
}
